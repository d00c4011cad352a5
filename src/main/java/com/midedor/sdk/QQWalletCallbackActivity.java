/*
 * Receives QQ wallet SDK responses and forwards each one to PaymentActivity as a statusCode extra
 * with reqCode 98107. onCreate reads the QQ app id from the PaymentCenterImpl pay request. An
 * empty id sends "-100" without creating the API. Otherwise IOpenApi parses the launching intent,
 * and onNewIntent does the same for later intents. Both paths end in onOpenResponse.
 */
package com.midedor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import com.midedor.sdk.pay.impl.PaymentCenterImpl;
import com.midedor.sdk.utils.PreferenceUtils;

/**
 * QQWallet用于返回支付结果的回调Activity
 */
public class QQWalletCallbackActivity extends Activity implements IOpenApiListener {
	private IOpenApi openApi;
	private String appId = "";

	/**
	 * Sends the status to PaymentActivity, where PayResultRunnable reads it. This activity does
	 * not finish itself here.
	 */
	private void returnStatus(String str) {
		Intent intent = new Intent();
		Bundle localBundle = new Bundle();
		localBundle.putString("statusCode", str);
		localBundle.putInt("reqCode", 98107);
		intent.putExtras(localBundle);
		intent.setClass(this, PaymentActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// This needs the payment center to already hold a pay request; a null request would throw
		// here before any status is sent.
		appId = PaymentCenterImpl.getInstance().getPayRequest().getQqAppId();
		if (TextUtils.isEmpty(appId)) {
			returnStatus("-100");
		} else {
			// IOpenApi对象用于发起请求
			openApi = OpenApiFactory.getInstance(this, appId);
			openApi.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the intent just handled.
		setIntent(intent);
		if (openApi != null) {
			openApi.handleIntent(intent, this);
		}
	}

	@Override
	public void onOpenResponse(BaseResponse baseResponse) {
		String error = "-1";
		// A null response is reported as failure "-1".
		if (baseResponse == null) {
			returnStatus(error);
		} else if (baseResponse instanceof PayResponse) {
			PayResponse payResponse = (PayResponse) baseResponse;
			// A payment counts as success only if it did not go through WeChat. A successful
			// WeChat-paid response still reports "-1".
			if (payResponse.isSuccess() && !payResponse.isPayByWeChat()) {
				error = "0";
				// Stores this channel value under fastPayChannelIdKey, and only after a successful
				// wallet payment.
				PreferenceUtils.putLong(this, "fastPayChannelIdKey", 1000200012000001L);
			}
			returnStatus(error);
		}
	}
}
