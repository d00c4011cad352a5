/*
 * Turns the server's QQ wallet order into a signed PayApi request and hands it to the QQ open-pay
 * SDK. The order's app id and serial number are first copied into the inherited params. The
 * installed client is then checked for presence and pay support, and only after that is the
 * HMAC-SHA1 signature built and the request executed. Every failure path reports a PayResult to
 * the inherited listener, while a successful execApi reports nothing here.
 */
package com.midedor.sdk.pay.qq;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.midedor.sdk.model.order.QqPayOrder;
import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.pay.BasePayment;
import com.midedor.sdk.entity.PayResult;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class QqPayProcessor extends BasePayment {

    /**
     * Replaced on each handleResponse call by an instance created from that order's app id.
     */
    private IOpenApi openApi;
    @Override
    protected final void handleResponse(FastPayRequest reqData) {

        PayResult result = new PayResult();

        try {
            if (reqData != null && reqData.getResponseData() != null) {

                QqPayOrder qqPayOrder = (QqPayOrder) reqData.getResponseData();

                // An order without an app id is rejected with code 1 before params are touched,
                // since both the API instance and the callback scheme depend on that id.
                if (TextUtils.isEmpty(qqPayOrder.getAppId())) {
                    result.code = 1;
                    result.message = "支付失败";
                    listener.onResult(result);
                    return;
                }

                params.setQqAppId(qqPayOrder.getAppId());
                params.setAttach(qqPayOrder.getSerialNumber());
                openApi = OpenApiFactory.getInstance(activity, qqPayOrder.getAppId());
                if (null != openApi) {
                    // Reports -1000 when the client is missing and -1001 when it lacks the pay
                    // API; both stop before any signing happens.
                    if (!openApi.isMobileQQInstalled()) {
                        result.code = -1000;
                        result.message = "是否安装QQ?";
                        listener.onResult(result);
                    } else if (!openApi.isMobileQQSupportApi("pay")) {
                        result.code = -1001;
                        result.message = "当前QQ版本太旧暂不支持支付,您可以选择财付通支付!";
                        listener.onResult(result);
                    } else {
                        PayApi api = new PayApi();
                        api.appId = qqPayOrder.getAppId();
                        api.serialNumber = qqPayOrder.getSerialNumber();
                        // Built from the app id just stored in params, so app id 100 gives the
                        // scheme "qwallet100".
                        api.callbackScheme = "qwallet" + params.getQqAppId();
                        api.tokenId = qqPayOrder.getTokenId();
                        api.pubAcc = qqPayOrder.getPubAcc();
                        api.pubAccHint = "";
                        // The serial number doubles as the nonce, and the timestamp is in whole
                        // seconds since the epoch.
                        api.nonce = qqPayOrder.getSerialNumber();
                        api.timeStamp = System.currentTimeMillis() / 1000;
                        api.bargainorId = qqPayOrder.getBargainorId();

                        // HMAC-SHA1 signature over the request parameters, keyed with the app key followed by '&'
                        StringBuilder sb = new StringBuilder();
                        // The signed string lists keys in alphabetical order with pubAcc written
                        // empty, giving for example
                        // "appId=A&bargainorId=B&nonce=N&pubAcc=&tokenId=T".
                        sb.append("appId=").append(api.appId);
                        sb.append("&bargainorId=").append(api.bargainorId);
                        sb.append("&nonce=").append(api.nonce);
                        sb.append("&pubAcc=");
                        sb.append("&tokenId=").append(api.tokenId);

                        String appKey = qqPayOrder.getAppKey();
                        byte[] keyBytes = new StringBuilder()
                                .append(appKey).append("&").toString().getBytes("UTF-8");
                        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
                        Mac mac = Mac.getInstance("HmacSHA1");
                        mac.init(signingKey);
                        byte[] rawHmac = mac.doFinal(sb.toString().getBytes("UTF-8"));
                        // NO_WRAP keeps the Base64 signature on one line with no trailing newline;
                        // checkParams then decides whether the request is executed or code 1 is
                        // reported.
                        api.sig = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
                        api.sigType = "HMAC-SHA1";
                        if (api.checkParams()) {
                            openApi.execApi(api);
                        } else {
                            result.code = 1;
                            result.message = "支付失败";
                            listener.onResult(result);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failed cast, UTF-8 encoding error or Mac setup failure all end here and report
            // code 1.
            result.code = 1;
            result.message = "支付失败";
            listener.onResult(result);
        }
    }
}
