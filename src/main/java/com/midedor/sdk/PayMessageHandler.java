/*
 * Turns message codes sent to the payment activity's handler into UI actions. Code 9 shows the
 * progress dialog, 10 dismisses it, and -1 and -2 go to handleStatus. Any other code is ignored.
 */
package com.midedor.sdk;

import android.os.Handler;
import android.os.Message;

final class PayMessageHandler extends Handler {
	final IBaseActivity activity;

	PayMessageHandler(IBaseActivity ibaseactivity) {
		activity = ibaseactivity;
	}

	public final void handleMessage(Message message) {
		try {
			super.handleMessage(message);
			switch (message.what) {
				case 9:
					// The finishing check keeps a dialog from opening on a closing activity. The
					// isShowing check makes repeated code 9 messages harmless.
					if (activity.hostActivity != null && !activity.hostActivity.isFinishing() && 
						activity.progressDialog != null && !activity.progressDialog.isShowing()) {
						activity.progressDialog.show();
					}
					break;
				case 10:
					if (activity.hostActivity != null && !activity.hostActivity.isFinishing() && 
						activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
					break;
				case -1:
					activity.handleStatus(-1);
					break;
				case -2:
					activity.handleStatus(-2);
					break;
			}
		} catch (Exception exception) {
		}
	}
}
