/*
 * Reads a result intent delivered to PaymentActivity, such as the one QQWalletCallbackActivity
 * builds, and turns its statusCode extra into a callback or a message. The pay type is 11, or 12
 * when reqCode is 98107. Status "0" closes the host activity and reports success. Any other status
 * may call onPayFailed and then shows a message: -999 means cancelled, -100 means a parameter
 * error, and anything else is a generic failure.
 */
package com.midedor.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.midedor.sdk.dialog.DialogUtils;

final class PayResultRunnable implements Runnable {
	final PaymentActivity activity;
	private final Intent intent;

	PayResultRunnable(PaymentActivity paymentactivity, Intent intent2) {
		activity = paymentactivity;
		intent = intent2;
	}

	public final void run() {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			String s = bundle.getString("statusCode");
			// With no extras or an empty statusCode, nothing is reported and the activity stays as
			// it is.
			if (!TextUtils.isEmpty(s)) {
				int i = 11;
				if (bundle.getInt("reqCode") == 98107)
					i = 12;
				if (s.equals("0")) {
					activity.hostActivity.finish();
					activity.payCallback.onPayCallback(0, i, "支付成功");
				} else {
					// This uses the same attach rule as PayResultListener: onPayFailed runs only
					// for a non-empty attach other than "null".
					if (!"null".equals(PaymentActivity.payParams.getAttach()) && !TextUtils.isEmpty(PaymentActivity.payParams.getAttach())) {
						this.activity.onPayFailed();
					}
					if (s.equals("-999")) 
						DialogUtils.showMessage(activity.hostActivity, "用户取消操作");
					else if (s.equals("-100")) 
						DialogUtils.showMessage(activity.hostActivity, "支付参数错误!");
					else {
						DialogUtils.showMessage(activity.hostActivity, "支付失败");
					}
				}
			}
		}
	}
}
