/*
 * Runs on the UI thread after H5PayProcessor posts it: copies the order's attach value into the
 * processor's params, then opens H5PayActivity on the order's pay URL, expecting a result under
 * request code 98101.
 */
package com.midedor.sdk.pay.qq;

import android.content.Intent;

import com.midedor.sdk.H5PayActivity;
import com.midedor.sdk.model.order.H5PayOrder;

final class H5PayLauncher implements Runnable {
    private final H5PayOrder payOrder;

    final H5PayProcessor processor;

    H5PayLauncher(H5PayProcessor processor, H5PayOrder order) {
        this.processor = processor;
        payOrder = order;
    }

    @Override
    public final void run() {
        processor.params.setAttach(payOrder.getAttach());
        Intent intent = new Intent();
        intent.setClass(processor.activity, H5PayActivity.class);
        intent.putExtra("wapPayRequestUrl", payOrder.getPayUrl());
        processor.activity.startActivityForResult(intent, 98101);
    }
}
