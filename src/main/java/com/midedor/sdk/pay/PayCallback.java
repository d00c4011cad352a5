/*
 * PaymentActivity passes payType 1 when a screen reports pay_result success, and 0 from
 * handleStatus.
 */
package com.midedor.sdk.pay;

/**
 * 支付结果回调: code 0 成功, -3 参数错误, -33 不支持的金额, -999 用户取消, 1 失败
 */
public interface PayCallback {
    void onPayCallback(int code, int payType, String message);
}
