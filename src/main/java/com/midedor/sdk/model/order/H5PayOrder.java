/*
 * Server reply for the H5 channels: the pay page URL and the attach value.
 */
package com.midedor.sdk.model.order;

public final class H5PayOrder {
    private String payUrl;
    private String attach;

    public String getPayUrl() {
        return payUrl;
    }

    public String getAttach() {
        return attach;
    }
}
