/*
 * Server reply for the YeePay channel; every field is a String set by RequestManager from the
 * matching JSON key, and a key missing from the reply leaves its field null.
 */
package com.midedor.sdk.model.order;

public final class YeePayOrder {
    private String payUrl;
    private String merchantAccount;
    private String data;
    private String encryptKey;
    private String attach;

    public String getPayUrl() {
        return payUrl;
    }

    public String getMerchantAccount() {
        return merchantAccount;
    }

    public String getData() {
        return data;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getAttach() {
        return attach;
    }
}
