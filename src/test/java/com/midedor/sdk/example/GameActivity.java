/*
 * Minimal host activity. onCreate initialises the SDK, fills a public order map and builds a
 * vertical layout holding the buy button and a result text. The button passes the map itself to
 * startPay, so tests can change or add entries before clicking. The pay callback writes "code
 * payType message" into result and also prints it.
 */
package com.midedor.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midedor.sdk.MideDorSDKCenter;
import com.midedor.sdk.pay.PayCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Example game: starts the SDK on create and buys one item from its 购买 button.
 */
public class GameActivity extends Activity {
	/**
	 * This map is passed live to startPay, so entries a test puts in before clicking reach the
	 * order.
	 */
	public final Map<String, String> order = new HashMap<String, String>();
	public Button buyButton;
	public TextView result;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		MideDorSDKCenter.getInstance().initSDK(this, true);
		order.put("tradeName", "100钻石");
		order.put("tradeDesc", "100颗钻石");
		order.put("reqFee", "6.00");
		// Unless a test overwrites it, the trade id differs on every run because it is built from
		// the current time.
		order.put("tradeId", "game-" + System.currentTimeMillis());
		order.put("notifyUrl", "http://localhost:18766/game/notify");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		buyButton = new Button(this);
		buyButton.setText("购买");
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MideDorSDKCenter.getInstance().startPay(GameActivity.this, order, new PayCallback() {
					@Override
					public void onPayCallback(int code, int payType, String message) {
						// result is assigned before any click can happen, so it is never null when
						// the callback runs.
						result.setText(code + " " + payType + " " + message);
						System.out.println(result.getText());
					}
				});
			}
		});
		layout.addView(buyButton);
		result = new TextView(this);
		layout.addView(result);
		setContentView(layout);
	}
}
