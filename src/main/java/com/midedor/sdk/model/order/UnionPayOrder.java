/*
 * Server reply for the UnionPay channel; the test expects tn to reach the started pay screen as
 * its tn extra.
 */
package com.midedor.sdk.model.order;

public final class UnionPayOrder {
    private String respCode;
    private String tn;
    private String attach;

    public String getRespCode() {
        return respCode;
    }

    public String getTn() {
        return tn;
    }

    public String getAttach() {
        return attach;
    }
}
