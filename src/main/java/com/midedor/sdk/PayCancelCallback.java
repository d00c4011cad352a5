/*
 * Listener for a cancel-confirmation dialog. Confirm reports code -999 with type 0 and a
 * user-cancelled message, then closes the host activity. Dismiss does nothing, leaving the payment
 * screen open.
 */
package com.midedor.sdk;

import com.midedor.sdk.dialog.PayDialogListener;

final class PayCancelCallback implements PayDialogListener {
	final IBaseActivity activity;

	PayCancelCallback(IBaseActivity ibaseactivity) {
		activity = ibaseactivity;
	}

	public final void onConfirm() {
		activity.payCallback.onPayCallback(-999, 0, "用户取消支付");
		activity.hostActivity.finish();
	}

	public final void onCancel() {
	}
}
