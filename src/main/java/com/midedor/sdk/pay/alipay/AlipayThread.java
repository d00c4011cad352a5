/*
 * Moves the PayTask.pay call onto its own thread so that waiting for it does not hold the main
 * thread. It reads activity and payHandler straight from AlipayPayment, so both must be set before
 * start().
 */
package com.midedor.sdk.pay.alipay;

import com.alipay.sdk.app.PayTask;
import com.midedor.sdk.bean.response.AlipayResponse;

/**
 * 调用支付宝支付, 把结果文本交给 payHandler (what == 1)
 */
final class AlipayThread extends Thread {
    private final AlipayPayment payment;
    private final AlipayResponse response;

    AlipayThread(AlipayPayment payment, AlipayResponse response) {
        this.payment = payment;
        this.response = response;
    }

    @Override
    public void run() {
        String result = new PayTask(payment.activity).pay(response.getPayInfo(), true);
        payment.payHandler.sendMessage(payment.payHandler.obtainMessage(1, result));
    }
}
