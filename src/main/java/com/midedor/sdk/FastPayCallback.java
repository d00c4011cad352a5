/*
 * Handles the buttons of a fast-pay prompt. Confirm adds the current amount to the caller's
 * parameter map, posts it as a fast-pay request to the configured base URL, and runs it through a
 * payment executor. The executor reports to PayResultListener and can post to the activity's
 * handler. Cancel ends the payment only when the pay way is 1. Other pay ways leave the screen
 * open.
 */
package com.midedor.sdk;

import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.dialog.PayDialogListener;
import com.midedor.sdk.pay.executor.PaymentExecutorImpl;

import java.util.Map;

final class FastPayCallback implements PayDialogListener {
	final PaymentActivity activity;
	private final Map params;

	FastPayCallback(PaymentActivity paymentactivity, Map map) {
		activity = paymentactivity;
		params = map;
	}

	public final void onConfirm() {
		// This changes the map that was passed to the constructor, so the caller's map also gains
		// paidAmt.
		params.put("paidAmt", PaymentActivity.payParams.getAmount());
		FastPayRequest request = new FastPayRequest(this.activity.hostActivity, 1000200040000000L, PaymentActivity.payParams.getBaseUrl() + "/xtgamespay/service/fastProcess/", params);
		new PaymentExecutorImpl().start(this.activity.hostActivity, PaymentActivity.payParams, new PayResultListener(this.activity), this.activity.handler, request);
	}

	public final void onCancel() {
		if (PaymentActivity.payParams.getPayWay() == 1) {
			// Reports status 1 with pay type 4 and a failure message, then closes the host
			// activity.
			activity.payCallback.onPayCallback(1, 4, "支付失败");
			activity.hostActivity.finish();
		}
	}
}
