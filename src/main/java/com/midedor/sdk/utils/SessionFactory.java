/*
 * Builds the PaySession sent with every order and checks amount text.
 */
package com.midedor.sdk.utils;

import android.content.Context;
import android.os.Build;

import com.midedor.sdk.entity.PaySession;

public final class SessionFactory {

    public static PaySession create(Context context) {
        return new PaySession(context.getPackageName(), Build.MODEL);
    }

    /**
     * 非负金额, 最多两位小数
     */
    public static boolean isValidAmount(String amount) {
        // matches must cover the whole string: "6" and "6.5" pass, while "6.505", "-1" and ".5"
        // fail; a null amount throws NullPointerException.
        return amount.matches("\\d+(\\.\\d{1,2})?");
    }
}
