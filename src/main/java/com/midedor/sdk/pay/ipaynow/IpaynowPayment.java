/*
 * Completes a payment by appending the reply's signature to the static PaymentActivity.orderData.
 * It then hands that string to the static PaymentActivity.ipaynowPlugin, with an
 * IpaynowResultListener registered to receive the outcome.
 */
package com.midedor.sdk.pay.ipaynow;

import com.midedor.sdk.PaymentActivity;
import com.midedor.sdk.bean.response.IpaynowResponse;
import com.midedor.sdk.entity.PayResult;
import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.pay.BasePayment;
import com.midedor.sdk.utils.Mlog;

public final class IpaynowPayment extends BasePayment {


    @Override
    protected final void handleResponse(final FastPayRequest fastPayRequest) {

        PayResult result = new PayResult();
        result.flag = 46;
        // fastPayRequest itself is not null-checked here, because urlRequestEnd only calls
        // handleResponse with a non-null request.
        if (fastPayRequest.getResponseData() != null) {
            try {
                IpaynowResponse response = (IpaynowResponse) fastPayRequest.getResponseData();

                // For orderData "a=1&b=2" and signature "xyz", this yields
                // "a=1&b=2&mhtSignature=xyz".
                String pay= PaymentActivity.orderData+"&mhtSignature="+response.getSignature();
                Mlog.e("拼接数据启动支付界面=========",pay);
                PaymentActivity.ipaynowPlugin.setCallResultReceiver(new IpaynowResultListener(this))
                                 .pay(pay);
            } catch (Exception e) {
                // Only this failure path sends a result to the listener, carrying the flag 46 set
                // above.
                result.code = 1;
                result.message = "支付失败";
                this.listener.onResult(result);
            }
        }
    }
}
