/*
 * Stores long values in the private "midedor_sdk" preferences file; PaymentActivity and
 * PaymentExecutorImpl read the saved quick-pay channel from it.
 */
package com.midedor.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {
    private static final String NAME = "midedor_sdk";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        // apply writes to disk in the background, but getLong sees the new value straight away.
        preferences(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return preferences(context).getLong(key, defValue);
    }
}
