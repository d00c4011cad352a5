/*
 * Builds a payment URL from the server's YeePay order and opens it in H5PayActivity for a result
 * under request code 98105. Unlike the other processors, it calls startActivityForResult directly
 * from handleResponse instead of posting to the UI thread.
 */
package com.midedor.sdk.pay.yeepay;

import android.content.Intent;

import com.midedor.sdk.H5PayActivity;
import com.midedor.sdk.model.order.YeePayOrder;
import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.pay.BasePayment;
import com.midedor.sdk.entity.PayResult;

import java.net.URLEncoder;

public final class YeePayProcessor extends BasePayment {

    @Override
    protected final void handleResponse(FastPayRequest reqData) {

        PayResult result = new PayResult();
        // The preset code 16 is overwritten with 1 on every path that reports; the launch path
        // reports nothing.
        result.code = 16;

        try {
            if (reqData == null || reqData.getResponseData() == null) {

                result.code = 1;
                result.message = "服务端系统繁忙,请稍后";
                listener.onResult(result);
                return;
            } else {

                YeePayOrder yeePayOrder = (YeePayOrder) reqData.getResponseData();

                if (yeePayOrder != null) {
                    params.setAttach(yeePayOrder.getAttach());

                    StringBuilder sb = new StringBuilder();
                    // The three values are URL-encoded as UTF-8 and appended as query parameters,
                    // so data "a+b" yields "P?merchantaccount=M&data=a%2Bb&encryptkey=K".
                    sb.append(yeePayOrder.getPayUrl()).append("?");
                    sb.append("merchantaccount=")
                            .append(URLEncoder.encode(yeePayOrder.getMerchantAccount(), "UTF-8"));
                    sb.append("&data=").append(URLEncoder.encode(yeePayOrder.getData(), "UTF-8"));
                    sb.append("&encryptkey=").append(URLEncoder.encode(yeePayOrder.getEncryptKey(), "UTF-8"));

                    Intent intent = new Intent();
                    intent.setClass(activity, H5PayActivity.class);
                    intent.putExtra("wapPayRequestUrl", sb.toString());
                    activity.startActivityForResult(intent, 98105);
                }
            }
        } catch (Exception e) {

            // Encoding errors and a failed cast to YeePayOrder both end here with code 1.
            result.code = 1;
            result.message = "服务端系统繁忙,请稍后";
            listener.onResult(result);
            return;
        }
    }
}
