/*
 * Click listener that opens a new LoadingDialog on the payment activity's host activity at every
 * click. It keeps no reference to the dialogs, so repeated clicks add more dialogs, and this class
 * never dismisses them.
 */
package com.midedor.sdk;

import android.view.View;

import com.midedor.sdk.dialog.LoadingDialog;

final class ShowDialogClickListener implements android.view.View.OnClickListener {
	final PaymentActivity activity;

	ShowDialogClickListener(PaymentActivity paymentactivity) {
		activity = paymentactivity;
	}

	public final void onClick(View view) {
		new LoadingDialog(activity.hostActivity).show();
	}
}
