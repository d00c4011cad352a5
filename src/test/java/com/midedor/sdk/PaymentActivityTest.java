/*
 * Drives the payment screen that the example game opens. The tests check that the header shows the
 * product and amount and that the nine channels are listed in a fixed order. They check that back
 * asks for confirmation before reporting a cancel to the game. They also check that a
 * LoadingDialog covers the order request, and that none appears when notifyUrl carries a
 * callbackinfo query. Every test gets its activity from buy() and reads the game's callback line
 * through gameResult().
 */
package com.midedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.midedor.sdk.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaymentActivityTest extends PayTestBase {

	@Test
	public void showsProductAmountAndTheNineChannels() {
		PaymentActivity activity = buy().get();

		// The content root's first child is the screen layout, and that layout's first child is
		// the header text.
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The header is built from GameActivity's order: tradeName "100钻石" and reqFee "6.00".
		assertEquals("购买商品:100钻石\n金额: 6.00元", ((TextView) screen.getChildAt(0)).getText().toString());
		ListView list = channelList(activity);
		String[] names = {"支付宝", "微信支付", "银联/信用卡", "QQ钱包", "财付通", "一键支付", "移动充值卡", "联通充值卡", "电信充值卡"};
		assertEquals(names.length, list.getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], list.getItemAtPosition(i));
		}
		screen.getChildAt(0).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backAsksBeforeCancelling() {
		PaymentActivity activity = buy().get();

		activity.onBackPressed();
		pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		// An empty result line means that the negative button sent no callback to the game.
		assertEquals("", gameResult());

		activity.onBackPressed();
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// The line reads code -999, pay type 0, then the message, in the order GameActivity
		// formats it.
		assertEquals("-999 0 用户取消支付", gameResult());
	}

	@Test
	public void progressDialogShowsWhileTheOrderRequestRuns() throws Exception {
		PaymentActivity activity = buy().get();

		pick(activity, "微信支付");
		// The main looper is idled so that the posted dialog show has run before the latest dialog
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof LoadingDialog);
		// The latest toast is taken as the sign that the order request has finished.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertFalse(progress.isShowing());
	}

	@Test
	public void noProgressDialogWhenTheGameAsksForNone() throws Exception {
		PaymentActivity activity = buy("notifyUrl", "http://localhost:18766/game/notify?callbackinfo=6_-1").get();

		pick(activity, "微信支付");
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNull(ShadowDialog.getLatestDialog());

		buy("notifyUrl", "http://localhost:18766/game/notify", "supportSMS", "false");
		// Without callbackinfo, supportSMS "false" still leaves the shared static payParams with
		// progress turned off.
		assertFalse(PaymentActivity.payParams.isShowProgress());
	}
}
