/*
 * Runs each channel through the payment screen against the pay server started by PayTestBase. It
 * checks what the screen sends out (started intents, order text, signatures, URLs) and how each
 * reply becomes a dialog, a toast or a game result. Paid flags on the payment libraries switch
 * between the unpaid and paid outcomes, and PayTestBase resets them after each test. Network
 * replies arrive asynchronously, so most checks wait on the main looper.
 */
package com.midedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.midedor.sdk.utils.PreferenceUtils;
import com.unionpay.uppay.PayActivity;

import java.net.ServerSocket;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class ChannelPayTest extends PayTestBase {

	/**
	 * Picks the channel, polls until a for-result start is recorded, then removes it and returns
	 * it.
	 */
	private static IntentForResult pickAndWaitForScreen(PaymentActivity activity, String channel) throws InterruptedException {
		pick(activity, channel);
		waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/**
	 * Replays the result code and intent that the answering activity set into the payment screen's
	 * onActivityResult.
	 */
	private static void answer(PaymentActivity activity, IntentForResult started, Activity answered) {
		shadowOf(activity).receiveResult(started.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
	}

	@Test
	public void alipayUnpaidShowsAlipaysMemoAndDropsTheOrder() throws Exception {
		PaymentActivity activity = buy().get();
		pick(activity, "支付宝");

		waitForDialog("用户取消了支付");
		assertEquals("", PaymentActivity.payParams.getAttach());
		assertFalse(activity.isFinishing());
		assertEquals("", gameResult());
	}

	@Test
	public void wechatPaysThePluginWithTheServersSignature() throws Exception {
		pick(buy().get(), "微信支付");
		waitUntil(() -> "交易状态:取消".equals(ShadowToast.getTextOfLatestToast()));
		// 600 is the cents value that order() derives from the game's amount for the wechat
		// channel.
		assertTrue(PaymentActivity.orderData.contains("&mhtOrderAmt=600&"));

		IpaynowPlugin.setPaid(true);
		pick(buy().get(), "微信支付");
		waitUntil(() -> "交易状态:成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void unionPayStartsWithTheServersTnAndReportsItsResult() throws Exception {
		PaymentActivity activity = buy().get();
		IntentForResult started = pickAndWaitForScreen(activity, "银联/信用卡");
		assertTrue(started.intent.getStringExtra("tn").startsWith("TN"));

		answer(activity, started, Robolectric.buildActivity(PayActivity.class, started.intent).setup().get());
		assertEquals("用户取消操作", dialogMessage());
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
		assertEquals("支付失败", dialogMessage());
		PayActivity.setPaid(true);
		answer(activity, started, Robolectric.buildActivity(PayActivity.class, started.intent).setup().get());
		assertEquals("0 1 支付成功", gameResult());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void qqWalletWithoutQqAsksToInstallIt() throws Exception {
		pick(buy().get(), "QQ钱包");
		waitForDialog("是否安装QQ?");
	}

	@Test
	public void qqWalletPaysThroughQqAndComesBack() throws Exception {
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(game.getPackageManager()).installPackage(qq);
		ActivityController<PaymentActivity> screen = buy();
		pick(screen.get(), "QQ钱包");
		waitUntil(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);

		Intent toQq = shadowOf(screen.get()).getNextStartedActivity();
		assertEquals("com.tencent.mobileqq", toQq.getPackage());
		assertEquals("qwalletqq100001", toQq.getStringExtra("callbackScheme"));
		String signed = "appId=qq100001&bargainorId=1900000109&nonce=" + toQq.getStringExtra("serialNumber")
				+ "&pubAcc=&tokenId=" + toQq.getStringExtra("tokenId");
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec("midedor-qq-key&".getBytes("UTF-8"), "HmacSHA1"));
		assertEquals(Base64.encodeToString(mac.doFinal(signed.getBytes("UTF-8")), Base64.NO_WRAP), toQq.getStringExtra("sig"));

		// Each callback activity forwards an intent to onNewIntent: -1 gives the failure dialog, 0
		// gives success with payType 12, and the QQ channel is saved for quick pay.
		for (int retCode : new int[] {-1, 0}) {
			Activity callback = Robolectric.buildActivity(QQWalletCallbackActivity.class,
					new Intent().putExtra("retCode", retCode)).setup().get();
			screen.newIntent(shadowOf(callback).getNextStartedActivity());
		}
		assertEquals("支付失败", dialogMessage());
		assertEquals("0 12 支付成功", gameResult());
		assertEquals(1000200012000001L, PreferenceUtils.getLong(game, "fastPayChannelIdKey", 0));
	}

	@Test
	public void tenpayOpensTheServersPayPageAndReportsItsStatus() throws Exception {
		PaymentActivity activity = buy().get();
		IntentForResult started = pickAndWaitForScreen(activity, "财付通");
		assertEquals(98101, started.requestCode);

		H5PayActivity page = Robolectric.buildActivity(H5PayActivity.class, started.intent).setup().get();
		page.onBackPressed();
		answer(activity, started, page);
		assertEquals("用户取消操作", dialogMessage());

		page = Robolectric.buildActivity(H5PayActivity.class, started.intent).setup().get();
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		String payUrl = shadowOf(webView).getLastLoadedUrl();
		assertTrue(payUrl.startsWith("http://localhost:18766/h5pay?serial="));
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, payUrl + "&statusCode=0"));
		answer(activity, started, page);
		assertEquals("0 11 支付成功", gameResult());
	}

	@Test
	public void yeePayOpensItsPageWithTheEncodedOrder() throws Exception {
		PaymentActivity activity = buy().get();
		IntentForResult started = pickAndWaitForScreen(activity, "一键支付");
		assertEquals(98105, started.requestCode);

		Uri url = Uri.parse(started.intent.getStringExtra("wapPayRequestUrl"));
		assertEquals("/h5pay/yeepay", url.getPath());
		assertEquals("10000418926", url.getQueryParameter("merchantaccount"));
		String data = new String(Base64.decode(url.getQueryParameter("data"), Base64.DEFAULT), "UTF-8");
		assertTrue(data.contains("channelId=1000200016000000"));
	}

	@Test
	public void unreachableServerSaysBusyAndClosesTheProgressDialog() throws Exception {
		PaymentActivity activity = buy().get();
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		PaymentActivity.payParams.setBaseUrl("http://localhost:" + closed.getLocalPort());
		pick(activity, "支付宝");

		waitForDialog("服务器正忙...");
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void fastPayOffersTheSavedChannel() throws Exception {
		PreferenceUtils.putLong(game, "fastPayChannelIdKey", 1000200020000000L);
		PaymentActivity activity = buy().get();
		assertEquals("使用上次的支付方式(支付宝)支付?", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		buy().get();
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		waitForDialog("用户取消了支付");

		activity = buy("payMode", "1").get();
		pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("1 4 支付失败", gameResult());
		assertTrue(activity.isFinishing());
	}
}
