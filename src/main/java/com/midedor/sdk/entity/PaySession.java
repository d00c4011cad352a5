/*
 * Immutable; SessionFactory.create fills it from the context's package name and Build.MODEL, and
 * PaymentActivity.order copies both into each order map.
 */
package com.midedor.sdk.entity;

/**
 * 手机信息: 应用包名与机型, 随每笔订单发送
 */
public final class PaySession {
    private final String packageName;
    private final String model;

    public PaySession(String packageName, String model) {
        this.packageName = packageName;
        this.model = model;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getModel() {
        return model;
    }
}
