/*
 * Receives the outcome of one channel's payment; PaymentActivity supplies a PayResultListener.
 */
package com.midedor.sdk.pay;

import com.midedor.sdk.entity.PayResult;

public interface PaymentCallbackListener {
    void onResult(PayResult payResult);
}
