/*
 * Entry point a game calls to start a payment, passing the order, its activity, a result callback
 * and device info.
 */
package com.midedor.sdk.api;

import android.app.Activity;

import com.midedor.sdk.entity.PaySession;
import com.midedor.sdk.pay.PayCallback;
import com.midedor.sdk.pay.PayParams;

public interface GameCenter {
    void startPay(PayParams payRequest, Activity activity, PayCallback payCallback, PaySession phoneInfo);
}
