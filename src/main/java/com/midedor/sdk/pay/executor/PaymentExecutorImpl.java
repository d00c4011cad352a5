/*
 * Routes a request to a channel handler. A quick-pay id is first swapped for the id stored under
 * fastPayChannelIdKey. The id is then matched against the known channels, the reply class that
 * RequestManager will parse into is set, and everything goes to that BasePayment's start. Unknown
 * ids, including 0 when nothing was saved, return without any callback, so the screen stays as it
 * was.
 */
package com.midedor.sdk.pay.executor;

import android.app.Activity;
import android.os.Handler;

import com.midedor.sdk.bean.response.AlipayResponse;
import com.midedor.sdk.bean.response.IpaynowResponse;
import com.midedor.sdk.model.order.H5PayOrder;
import com.midedor.sdk.model.order.QqPayOrder;
import com.midedor.sdk.model.order.UnionPayOrder;
import com.midedor.sdk.model.order.YeePayOrder;
import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.pay.BasePayment;
import com.midedor.sdk.pay.PayParams;
import com.midedor.sdk.pay.PaymentCallbackListener;
import com.midedor.sdk.pay.PaymentExecutor;
import com.midedor.sdk.pay.alipay.AlipayPayment;
import com.midedor.sdk.pay.ipaynow.IpaynowPayment;
import com.midedor.sdk.pay.qq.H5PayProcessor;
import com.midedor.sdk.pay.qq.QqPayProcessor;
import com.midedor.sdk.pay.unionpay.UnionPayProcessor;
import com.midedor.sdk.pay.yeepay.YeePayProcessor;
import com.midedor.sdk.utils.PreferenceUtils;

/**
 * 按请求的渠道选出支付方式及其回复类; 快捷支付 (1000200040000000) 用上次成功的渠道
 */
public final class PaymentExecutorImpl implements PaymentExecutor {

    @Override
    public void start(Activity activity, PayParams params, PaymentCallbackListener listener, Handler handler,
                      FastPayRequest request) {
        long channelId = request.getChannelId();
        // Reads 0 when nothing was saved, and that falls through to default below.
        if (channelId == 1000200040000000L) {
            channelId = PreferenceUtils.getLong(activity, "fastPayChannelIdKey", 0);
        }
        BasePayment payment;
        // Switching on the decimal string lets the long id match string case labels. Example:
        // 1000200016000000L becomes "1000200016000000" and picks YeePayProcessor with YeePayOrder.
        switch (String.valueOf(channelId)) {
            case "1000200020000000":
                payment = new AlipayPayment();
                request.setResponseClass(AlipayResponse.class);
                break;
            case "1000200046000000":
                payment = new IpaynowPayment();
                request.setResponseClass(IpaynowResponse.class);
                break;
            case "1000200010000000":
                payment = new UnionPayProcessor();
                request.setResponseClass(UnionPayOrder.class);
                break;
            case "1000200012000001":
                payment = new QqPayProcessor();
                request.setResponseClass(QqPayOrder.class);
                break;
            case "1000200016000000":
                payment = new YeePayProcessor();
                request.setResponseClass(YeePayOrder.class);
                break;
            // These four ids share one processor and one reply type.
            case "1000200012000000":
            case "1000200071000000":
            case "1000200072000000":
            case "1000200073000000":
                payment = new H5PayProcessor();
                request.setResponseClass(H5PayOrder.class);
                break;
            default:
                return;
        }
        // The reply class is set before start, so it is already in place whenever the request gets
        // posted.
        payment.start(activity, params, listener, handler, request);
    }
}
