/*
 * Stand-in for UnionPay's payment screen, a billing service that is not rebuilt here.
 * It takes no money: it returns pay_result "cancel", "fail" without a tn,
 * and "success" only after a test called setPaid(true).
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PayActivity extends Activity {
    private static boolean paid;

    public static void setPaid(boolean paid) {
        PayActivity.paid = paid;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Finishes at once with a result; UnionPay's screen waits for the user.
        String result = TextUtils.isEmpty(getIntent().getStringExtra("tn")) ? "fail" : paid ? "success" : "cancel";
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
