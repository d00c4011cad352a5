/*
 * Base for payment screens: subclasses fill in the callback, progress dialog and handler in
 * onCreate, and Back is turned into a cancel confirmation handled by PayCancelCallback instead of
 * closing the screen.
 */
package com.midedor.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.midedor.sdk.dialog.DialogUtils;
import com.midedor.sdk.pay.PayCallback;

public abstract class IBaseActivity extends Activity {
	final Activity hostActivity = this;
	PayCallback payCallback;
	Dialog progressDialog;
	Handler handler;

	abstract void handleStatus(int status);

	@Override
	public void onBackPressed() {
		DialogUtils.showConfirm(hostActivity, "确定取消支付?", new PayCancelCallback(this));
	}
}
