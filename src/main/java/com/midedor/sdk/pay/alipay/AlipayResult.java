/*
 * Reads the text between "key={" and the next "};", and falls back to the last "}" when the key is
 * last. A key that is absent gives null.
 */
package com.midedor.sdk.pay.alipay;

/**
 * 解析支付宝结果文本 resultStatus={..};memo={..};result={..}
 */
final class AlipayResult {
    String status;
    String memo;

    AlipayResult(String text) {
        status = value(text, "resultStatus");
        memo = value(text, "memo");
    }

    private static String value(String text, String key) {
        int start = text.indexOf(key + "={");
        if (start < 0) {
            return null;
        }
        // Example: for "resultStatus={x};memo={y}", status skips 14 characters to index 14 and
        // ends at the "};" at 15, giving "x". memo starts at 23, finds no "};" and ends at the
        // last "}" (24), giving "y".
        start += key.length() + 2;
        int end = text.indexOf("};", start);
        return text.substring(start, end < 0 ? text.lastIndexOf('}') : end);
    }
}
