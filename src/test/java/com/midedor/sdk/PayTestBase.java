/*
 * Shared Robolectric setup: each test starts the pay server on the host from init.data, clears the
 * SDK singletons by reflection so no state carries over between tests, and opens the example game.
 * Helpers then press the game's buy button, click channels by their displayed name, and run the
 * main looper until asynchronous network callbacks have landed.
 */
package com.midedor.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.midedor.sdk.example.GameActivity;
import com.midedor.sdk.pay.impl.PaymentCenterImpl;
import com.unionpay.uppay.PayActivity;

import java.lang.reflect.Field;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import payserver.PayServer;

/** A game process under Robolectric: the stand-in pay server runs, the SDK starts fresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class PayTestBase {
	protected GameActivity game;

	@Before
	public void startGame() throws Exception {
		Properties init = new Properties();
		init.load(RuntimeEnvironment.getApplication().getAssets().open("init.data"));
		PayServer.start(init.getProperty("midedorPayHost"));
		// Nulls the static instance fields of MideDorSDKCenter and PaymentCenterImpl, so each test
		// begins with them unset.
		for (Field field : new Field[] {MideDorSDKCenter.class.getDeclaredField("instance"),
				MideDorSDKCenter.class.getDeclaredField("gameCenter"), PaymentCenterImpl.class.getDeclaredField("instance")}) {
			field.setAccessible(true);
			field.set(null, null);
		}
		game = Robolectric.setupActivity(GameActivity.class);
	}

	/**
	 * Resets the static paid flags so that a test which pays does not change the outcome of the
	 * next one.
	 */
	@After
	public void unpaid() {
		PayTask.setPaid(false);
		IpaynowPlugin.setPaid(false);
		PayActivity.setPaid(false);
	}

	/** Presses the game's 购买 with these order keys and opens the payment screen it starts. */
	protected ActivityController<PaymentActivity> buy(String... keysAndValues) {
		// Arguments come in key/value pairs, e.g. buy("payMode", "1"); an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			game.order.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		game.buyButton.performClick();
		// Takes the start intent for building the payment screen, then drains the for-result
		// record as well, so later peeks see only the screens the payment itself opens.
		Intent intent = shadowOf(game).getNextStartedActivity();
		shadowOf(game).getNextStartedActivityForResult();
		// setup runs the lifecycle through resume, so onCreate has built the list and any
		// quick-pay dialog before the caller continues.
		return Robolectric.buildActivity(PaymentActivity.class, intent).setup();
	}

	protected static ListView channelList(PaymentActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Depends on PaymentActivity's layout: the content's first child is the vertical layout,
		// with the header at 0 and the list at 1.
		return (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
	}

	protected static void pick(PaymentActivity activity, String channel) {
		ListView list = channelList(activity);
		for (int i = 0; i < list.getCount(); i++) {
			if (channel.equals(list.getItemAtPosition(i))) {
				// Clicks with position and id both set to i; a name that is not found fails the
				// test.
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no channel " + channel);
	}

	/** Runs the main looper until the condition holds, as the app's main thread would. */
	protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of about 10 ms each, roughly five seconds; idling the looper runs the
		// callbacks that RequestManager posts through runOnUiThread.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Fails the test if the condition never became true within the rounds.
		assertTrue(condition.getAsBoolean());
	}

	protected static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no AlertDialog has been shown yet.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	protected static void pressDialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idles the looper so the work posted by the click runs before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void waitForDialog(String message) throws InterruptedException {
		waitUntil(() -> message.equals(dialogMessage()));
	}

	protected String gameResult() {
		return game.result.getText().toString();
	}
}
