/*
 * Server reply holding the signature that the Ipaynow payment uses.
 */
package com.midedor.sdk.bean.response;

public final class IpaynowResponse {
    private String signature;

    public String getSignature() {
        return signature;
    }
}
