/*
 * Turns the result string carried in a message into a PayResult and passes it to the payment's
 * listener. Only messages whose what equals 1 are handled, and other values produce no callback.
 * The payment's activity and listener are the fields stored by BasePayment.start.
 */
package com.midedor.sdk.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.midedor.sdk.entity.PayResult;
import com.midedor.sdk.utils.PreferenceUtils;

final class AlipayHandler extends Handler {

    final AlipayPayment payment;

    AlipayHandler(final AlipayPayment paramPayment) {
        this.payment = paramPayment;

    }

    @Override
    public final void handleMessage(final Message msg) {


        PayResult result = new PayResult();
        AlipayResult alipayResult = new AlipayResult((String)msg.obj);
        try {

            switch (msg.what) {
                case 1:
                    // "9000" maps to code 0. Any other status is parsed as the code, so "6001"
                    // gives code 6001 with memo as both message and detail.
                    String str = alipayResult.status;
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(str, "9000")) {
                        result.code = 0;
                        result.message = "支付成功";
                        result.detail = "支付成功";

                        // Saves the same id that PayChannels gives its first channel, under
                        // fastPayChannelIdKey.
                        PreferenceUtils.putLong(payment.activity, "fastPayChannelIdKey", 1000200020000000L);

                    } else {
                        // A null or non-numeric status throws here and falls to the catch, which
                        // reports code 1.
                        result.code = Integer.parseInt(str);
                        result.message = alipayResult.memo;
                        result.detail = alipayResult.memo;
                    }
                    this.payment.listener.onResult(result);
                    break;
            }
        } catch (Exception e) {
            result.code = 1;
            result.message = "订单支付失败";
            result.detail = result.message;
            this.payment.listener.onResult(result);
        }
    }

}
