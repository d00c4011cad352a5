/*
 * Handles the server response for a UnionPay order. Only a response code of "0" with a non-null tn
 * stores the attach value in params and posts UnionPayLauncher to the UI thread. Any other order
 * reports code 1, and missing data or an exception reports code 1 with a different message.
 */
package com.midedor.sdk.pay.unionpay;

import com.midedor.sdk.model.order.UnionPayOrder;
import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.pay.BasePayment;
import com.midedor.sdk.entity.PayResult;

public final class UnionPayProcessor extends BasePayment {

@Override
    protected final void handleResponse(FastPayRequest reqData) {

        PayResult result = new PayResult();

        try {
            if (reqData != null && reqData.getResponseData() != null) {
                UnionPayOrder upPayOrder = (UnionPayOrder) reqData.getResponseData();

                // A null tn or any respCode other than "0" counts as a failed order.
                if (upPayOrder != null && "0".equals(upPayOrder.getRespCode()) && upPayOrder.getTn() != null) {
                    params.setAttach(upPayOrder.getAttach());
                    activity.runOnUiThread(new UnionPayLauncher(this, upPayOrder));
                } else {
                    result.code = 1;
                    result.message = "支付失败";
                    listener.onResult(result);
                }
            } else {
                result.code = 1;
                result.message = "服务端系统繁忙,请稍后";
                listener.onResult(result);
            }
        } catch (Exception e) {
            result.code = 1;
            result.message = "服务端系统繁忙,请稍后";
            listener.onResult(result);
        }
    }
}
