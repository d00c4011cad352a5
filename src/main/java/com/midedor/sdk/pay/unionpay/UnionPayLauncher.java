/*
 * Runs on the UI thread after UnionPayProcessor posts it, starting the UnionPay plugin's
 * PayActivity with the order's tn, nulls for the two middle arguments and "00" as the last.
 */
package com.midedor.sdk.pay.unionpay;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.midedor.sdk.model.order.UnionPayOrder;

final class UnionPayLauncher implements Runnable {
    private final UnionPayOrder payOrder;

    final UnionPayProcessor processor;

    UnionPayLauncher(UnionPayProcessor processor, UnionPayOrder order) {
        this.processor = processor;
        payOrder = order;
    }

    @Override
    public final void run() {
        UPPayAssistEx.startPayByJAR(processor.activity, PayActivity.class, null, null, payOrder.getTn(), "00");
    }
}
