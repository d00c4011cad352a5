/*
 * Also checks that a paid Alipay run finishes the payment screen and stores channel id
 * 1000200020000000 under fastPayChannelIdKey in preferences.
 */
package com.midedor.sdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.midedor.sdk.PayTestBase;
import com.midedor.sdk.PaymentActivity;
import com.midedor.sdk.utils.PreferenceUtils;

import org.junit.Test;

/** Runs the example game: 购买, then 支付宝 with the Alipay stand-in set to pay. GameActivity prints the result. */
public class ExampleRunTest extends PayTestBase {

	@Test
	public void gameBuysWithAlipay() throws Exception {
		// paid is a static flag, so it stays set for later tests in the same JVM unless something
		// resets it.
		PayTask.setPaid(true);
		PaymentActivity payment = buy().get();
		pick(payment, "支付宝");

		waitUntil(() -> !gameResult().isEmpty());
		assertEquals("0 0 支付成功", gameResult());
		assertTrue(payment.isFinishing());
		assertEquals(1000200020000000L, PreferenceUtils.getLong(game, "fastPayChannelIdKey", 0));
	}
}
