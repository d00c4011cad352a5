/*
 * Runs one payment request and passes its reply to the channel subclass. start saves the activity,
 * params, listener, handler and request in fields, then sends the request through RequestManager
 * with this object as its NetworkListener. The callbacks later read those fields, so start must
 * run first. Message 9 is posted in start and in urlRequestStart, and message 10 after the request
 * ends or fails.
 */
package com.midedor.sdk.pay;

import android.app.Activity;
import android.os.Handler;

import com.midedor.sdk.entity.PayResult;
import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.net.NetworkListener;
import com.midedor.sdk.net.RequestManager;

/**
 * Shared flow for a payment channel. start stores the context and sends the request, and the
 * NetworkListener callbacks pass the reply to handleResponse. Subclasses read activity, params and
 * listener directly.
 */
public abstract class BasePayment implements
        NetworkListener, PaymentExecutor {

    public Activity activity;
    public PayParams params;
    public PaymentCallbackListener listener;
    protected Handler handler;
    protected FastPayRequest request;

    /**
     * Final, so subclasses cannot skip storing the fields. A null request sends nothing and calls
     * no listener. Any exception while sending gives code -100 with a network-check message.
     */
    @Override
    public final void start(final Activity activity, final PayParams params,
                            final PaymentCallbackListener listener, final Handler handler,
                            final FastPayRequest fastPayRequest) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
        this.handler = handler;
        this.request = fastPayRequest;

        try {

            // 判断传入的request不为空
            if (request != null) {
                // The handler is optional, and without it no 9 or 10 messages are posted anywhere
                // in this class.
                if (handler != null) {
                    handler.sendEmptyMessage(9);
                }
                RequestManager.init();
                RequestManager.send(request, this);// 调用请求
            }
        } catch (Exception e) {
            PayResult result = new PayResult();
            result.code = -100;
            result.message = "请检查网络是否能正常连接";
            listener.onResult(result);
        }
    }

    protected abstract void handleResponse(FastPayRequest fastPayRequest);

    @Override
    public void urlRequestEnd(FastPayRequest request) {
        // A null request ends quietly, with no message 10 and no call to handleResponse.
        if (request != null) {
            if (this.handler != null) {
                this.handler.sendEmptyMessage(10);
            }
            handleResponse(request);
        }
    }

    @Override
    public void urlRequestException(FastPayRequest request) {
        // Gives a fixed code 1 with a busy-server message, and the listener is called before
        // message 10 is posted.
        PayResult result = new PayResult();
        result.code = 1;
        result.message = "服务器正忙...";
        this.listener.onResult(result);

        if (this.handler != null) {
            this.handler.sendEmptyMessage(10);
        }
    }

    @Override
    public void urlRequestStart(FastPayRequest request) {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(9);
        }
    }


}
