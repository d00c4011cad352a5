/*
 * Logs errors only while MideDorSDKCenter.isDebug is set; otherwise the message is dropped.
 */
package com.midedor.sdk.utils;

import android.util.Log;

import com.midedor.sdk.MideDorSDKCenter;

public final class Mlog {

    public static void e(String tag, String msg) {
        if (MideDorSDKCenter.isDebug) {
            Log.e(tag, msg);
        }
    }
}
