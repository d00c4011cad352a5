/*
 * Starts a payment for the request's channel; the handler lets the chosen payment post messages
 * back to the screen.
 */
package com.midedor.sdk.pay;

import android.app.Activity;
import android.os.Handler;

import com.midedor.sdk.net.FastPayRequest;

public interface PaymentExecutor {
    void start(Activity activity, PayParams params, PaymentCallbackListener listener, Handler handler,
               FastPayRequest fastPayRequest);
}
