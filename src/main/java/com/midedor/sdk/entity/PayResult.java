/*
 * Plain holder for a payment outcome, passed to PaymentCallbackListener.onResult.
 */
package com.midedor.sdk.entity;

public final class PayResult {
    public int code;
    public int payType;
    public int flag;
    public String message;
    public String detail;
}
