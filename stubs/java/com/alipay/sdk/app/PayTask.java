/*
 * Stand-in for Alipay's payment SDK (PayTask), a billing service that is not rebuilt here.
 * It takes no money: it answers 6001 (not paid) unless a test called setPaid(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * Answers at once; Alipay's PayTask opens its pay page and blocks till done.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (TextUtils.isEmpty(orderInfo)) {
            return "resultStatus={4000};memo={订单信息为空};result={}";
        }
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消了支付};result={}";
    }
}
