/*
 * Stand-in for the QQ wallet SDK's reply: retCode 0 means done.
 */
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public int retCode = -1;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
