/*
 * Handles the request reply for this channel. When the reply carries pay info, it starts an
 * AlipayThread with this payment and the reply, then copies the reply's attach value into params.
 */
package com.midedor.sdk.pay.alipay;

import android.os.Handler;
import android.text.TextUtils;

import com.midedor.sdk.bean.response.AlipayResponse;
import com.midedor.sdk.entity.PayResult;
import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.pay.BasePayment;

/**
 * payHandler uses the no-argument Handler constructor, which binds to the calling thread's Looper,
 * so this class must be created on a thread that has one.
 */
public final class AlipayPayment extends BasePayment {

    // msg process
    Handler payHandler = new AlipayHandler(this);

    @Override
    protected final void handleResponse(final FastPayRequest fastPayRequest) {

        PayResult result = new PayResult();
        if (fastPayRequest != null) {
            try {
                if(fastPayRequest.getResponseData() != null){
                    AlipayResponse response = (AlipayResponse) fastPayRequest.getResponseData();
                    // Null response data or empty pay info ends the call with no listener
                    // callback. Data of another type throws ClassCastException, and the catch
                    // reports code 1.
                    if (!TextUtils.isEmpty(response.getPayInfo()) ) {
                        AlipayThread thread = new AlipayThread(this, response);
                        thread.start();
                        this.params.setAttach(response.getAttach());
                    }
                }
            } catch (Exception e) {
                result.code = 1;
                result.message = "支付失败";
                this.listener.onResult(result);
            }
        }
    }
}
