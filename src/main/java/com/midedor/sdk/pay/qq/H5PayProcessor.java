/*
 * Handles the server response for an H5 payment. A response whose order carries a non-empty pay
 * URL is handed to H5PayLauncher on the UI thread; every other outcome is reported to the
 * inherited listener as a PayResult.
 */
package com.midedor.sdk.pay.qq;

import android.text.TextUtils;

import com.midedor.sdk.model.order.H5PayOrder;
import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.pay.BasePayment;
import com.midedor.sdk.entity.PayResult;

public final class H5PayProcessor extends BasePayment {

@Override
    protected final void handleResponse(FastPayRequest reqData) {

        PayResult result = new PayResult();

        try {
            // Missing response data and any exception, including a failed cast to H5PayOrder, both
            // report code 1; an order without a pay URL reports 4001 instead.
            if (reqData != null && reqData.getResponseData() != null) {

                H5PayOrder qqH5Order = (H5PayOrder) reqData.getResponseData();
                if (qqH5Order == null || TextUtils.isEmpty(qqH5Order.getPayUrl())) {
                    result.code = 4001;
                    result.message = "支付失败";
                    listener.onResult(result);
                } else {
                    activity.runOnUiThread(new H5PayLauncher(this, qqH5Order));
                }
            } else {
                // 返回数据错误
                result.code = 1;
                result.message = "服务端系统繁忙,请稍后";
                listener.onResult(result);
            }
        } catch (Exception e) {
            // 其他异常错误
            result.code = 1;
            result.message = "服务端系统繁忙,请稍后";
            listener.onResult(result);
        }
    }
}
