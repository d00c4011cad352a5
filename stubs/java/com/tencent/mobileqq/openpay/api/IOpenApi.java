/*
 * Stand-in for the QQ wallet SDK's API object, a billing service that is not rebuilt here.
 * execApi hands the request to the QQ app (package com.tencent.mobileqq) when the device has it;
 * handleIntent reads QQ's reply from the extras "retCode" (0: paid) and "payByWeChat".
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class IOpenApi {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final Context context;

    IOpenApi(Context context) {
        this.context = context;
    }

    public boolean isMobileQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isMobileQQSupportApi(String api) {
        return isMobileQQInstalled() && "pay".equals(api);
    }

    public boolean execApi(PayApi api) {
        if (!isMobileQQInstalled()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(QQ_PACKAGE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("appId", api.appId).putExtra("serialNumber", api.serialNumber)
                .putExtra("callbackScheme", api.callbackScheme).putExtra("tokenId", api.tokenId)
                .putExtra("pubAcc", api.pubAcc).putExtra("pubAccHint", api.pubAccHint)
                .putExtra("nonce", api.nonce).putExtra("timeStamp", api.timeStamp)
                .putExtra("bargainorId", api.bargainorId).putExtra("sig", api.sig)
                .putExtra("sigType", api.sigType);
        context.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, IOpenApiListener listener) {
        if (intent == null || !intent.hasExtra("retCode")) {
            return false;
        }
        PayResponse response = new PayResponse();
        response.retCode = intent.getIntExtra("retCode", -1);
        response.payByWeChat = intent.getBooleanExtra("payByWeChat", false);
        listener.onOpenResponse(response);
        return true;
    }
}
