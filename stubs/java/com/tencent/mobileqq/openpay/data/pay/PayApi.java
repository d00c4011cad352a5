/*
 * Stand-in for the QQ wallet SDK's payment request.
 */
package com.tencent.mobileqq.openpay.data.pay;

import android.text.TextUtils;

public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    public boolean checkParams() {
        for (String value : new String[] {appId, serialNumber, callbackScheme, tokenId, nonce, bargainorId, sig, sigType}) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return timeStamp > 0;
    }
}
