/*
 * Server reply carrying the QQ wallet order fields. RequestManager sets each field from the JSON
 * key with the same name, so renaming a field changes which key it reads.
 */
package com.midedor.sdk.model.order;

public final class QqPayOrder {
    private String appId;
    private String serialNumber;
    private String tokenId;
    private String pubAcc;
    private String bargainorId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getPubAcc() {
        return pubAcc;
    }

    public String getBargainorId() {
        return bargainorId;
    }

    public String getAppKey() {
        return appKey;
    }
}
