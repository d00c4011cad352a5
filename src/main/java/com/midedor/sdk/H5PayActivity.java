/*
 * Shows a web pay page in a JavaScript-enabled WebView and closes as soon as the page navigates to
 * a URL carrying a statusCode query parameter, returning that code as the statusCode extra with
 * RESULT_OK; Back returns "-999" the same way.
 */
package com.midedor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 打开 wapPayRequestUrl 的支付页; 页面转到带 statusCode 的地址时返回该 statusCode
 */
public class H5PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Example: a navigation to "…&statusCode=0" yields "0" and ends the screen; any
				// URL without the parameter returns false so the WebView loads it normally.
				String statusCode = Uri.parse(url).getQueryParameter("statusCode");
				if (statusCode == null) {
					return false;
				}
				returnStatus(statusCode);
				return true;
			}
		});
		setContentView(webView);
		// The caller must supply wapPayRequestUrl in the start intent.
		webView.loadUrl(getIntent().getStringExtra("wapPayRequestUrl"));
	}

	@Override
	public void onBackPressed() {
		returnStatus("-999");
	}

	private void returnStatus(String statusCode) {
		// The result code is always RESULT_OK, so the caller reads the outcome only from the
		// statusCode extra.
		setResult(RESULT_OK, new Intent().putExtra("statusCode", statusCode));
		finish();
	}
}
