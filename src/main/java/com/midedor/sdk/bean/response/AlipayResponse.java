/*
 * Server reply for the Alipay channel; RequestManager fills both fields from the JSON keys with
 * the same names.
 */
package com.midedor.sdk.bean.response;

public final class AlipayResponse {
    private String payInfo;
    private String attach;

    public String getPayInfo() {
        return payInfo;
    }

    public String getAttach() {
        return attach;
    }
}
