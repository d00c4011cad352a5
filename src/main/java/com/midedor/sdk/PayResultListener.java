/*
 * Receives the PayResult from the payment executor. Code 0 reports success with the result's pay
 * type and closes the host activity. Any other code shows the result message and keeps the
 * activity open for another try.
 */
package com.midedor.sdk;

import android.text.TextUtils;

import com.midedor.sdk.entity.PayResult;
import com.midedor.sdk.pay.PaymentCallbackListener;
import com.midedor.sdk.dialog.DialogUtils;

final class PayResultListener implements PaymentCallbackListener {
	final PaymentActivity activity;

	PayResultListener(PaymentActivity paymentactivity) {
		activity = paymentactivity;
	}

	public final void onResult(PayResult payResult) {
		// The first test already requires a non-zero code, which makes the second clause always
		// true. So every non-zero code takes this branch, whatever the pay way.
		if (payResult.code != 0 && (payResult.code != 0 || PaymentActivity.payParams.getPayWay() != 1)) {
			// onPayFailed runs only when attach is non-empty and is not the literal text "null".
			// startPay sets attach to "", so payments started there skip it.
			if (!"null".equals(PaymentActivity.payParams.getAttach()) && !TextUtils.isEmpty(PaymentActivity.payParams.getAttach())) {
				activity.onPayFailed();
			}
			DialogUtils.showMessage(activity.hostActivity, payResult.message);
		} else {
			activity.payCallback.onPayCallback(0, payResult.payType, payResult.message);
			activity.hostActivity.finish();	
		}
	}

}
