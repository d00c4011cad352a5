/*
 * Checks how startPay turns the example game's order map into the PayParams held by
 * PaymentCenterImpl, and how input is refused or corrected. A valid order opens PaymentActivity
 * and sends no callback. An empty reqFee sends code -3 at once and opens nothing. Further tests
 * cover PayParams' amount clamping, MideDorSDKCenter's pay type names, and the reading of integer
 * application meta-data as text.
 */
package com.midedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.midedor.sdk.pay.PayParams;
import com.midedor.sdk.pay.impl.PaymentCenterImpl;
import com.midedor.sdk.utils.SessionFactory;

import org.junit.Test;

public class StartPayTest extends PayTestBase {

	@Test
	public void initAndStartPayOpenThePaymentScreenWithTheGamesOrder() {
		// These optional keys each map to a PayParams field: privateField becomes remark, tradeId
		// becomes orderId and payMode becomes payWay.
		game.order.put("channelId", "3");
		game.order.put("subChannelId", "7");
		game.order.put("payerId", "player-9");
		game.order.put("privateField", "level 12");
		game.order.put("tradeId", "game-42");
		game.order.put("payMode", "1");
		game.buyButton.performClick();

		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), started.getComponent().getClassName());
		// Opening the payment screen alone sends no callback to the game.
		assertEquals("", gameResult());
		PayParams params = PaymentCenterImpl.getInstance().getPayRequest();
		// The app, partner, key and version values do not come from the order map, which sets none
		// of them.
		assertEquals("100001", params.getAppId());
		assertEquals("800001", params.getPartnerId());
		assertEquals("midedor-merchant-100001", params.getPrivateKey());
		assertEquals("midedor-secret-100001", params.getSecretKey());
		assertEquals("1.0", params.getVersion());
		assertEquals("http://localhost:18766", params.getBaseUrl());
		// When the base URL is null, getBaseUrl falls back to a fixed default host.
		params.setBaseUrl(null);
		assertEquals("https://pay.gamevendor.example", params.getBaseUrl());
		// The amount comes from reqFee "6.00", and the body from tradeDesc rather than tradeName.
		assertEquals("6.00", params.getAmount());
		assertEquals("100颗钻石", params.getBody());
		assertEquals("3", params.getChannelId());
		assertEquals("7", params.getSubChannelId());
		assertEquals("player-9", params.getPayerId());
		assertEquals("level 12", params.getRemark());
		assertEquals("game-42", params.getOrderId());
		assertEquals(1, params.getPayWay());
		// Progress stays on because the notifyUrl set in GameActivity has no callbackinfo query.
		assertTrue(params.isShowProgress());
		assertEquals("com.midedor.sdk", PaymentCenterImpl.getInstance().getPhoneInfoVo().getPackageName());
	}

	@Test
	public void emptyReqFeeIsRefused() {
		game.order.put("reqFee", "");
		game.buyButton.performClick();

		assertEquals("-3 0 支付请求参数错误", gameResult());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void amountsOutOfRangeOrWithMoreThanTwoDecimalsBecomeTen() {
		PayParams params = new PayParams();
		// Each pair is an input and the expected getAmount value. 6000 and -1 are out of range,
		// and 12.345 has three decimals, so all three become "10". The values 12.34 and 0.5 are
		// kept as given.
		String[][] cases = {{"6000", "10"}, {"-1", "10"}, {"12.345", "10"}, {"12.34", "12.34"}, {"0.5", "0.5"}};
		for (String[] amount : cases) {
			params.setAmount(amount[0]);
			// The input amount is passed as the assertion message, so a failure names the case.
			assertEquals(amount[0], amount[1], params.getAmount());
		}
		// Exponent notation such as "1e3" is rejected even though it is numerically 1000.
		assertFalse(SessionFactory.isValidAmount("1e3"));
	}

	@Test
	public void payTypeNames() {
		assertEquals("支付宝", MideDorSDKCenter.getInstance().getPayType(2));
		assertEquals("微信支付", MideDorSDKCenter.getInstance().getPayType(11));
		// A code with no name, such as 9, gives an empty string rather than null.
		assertEquals("", MideDorSDKCenter.getInstance().getPayType(9));
	}

	@Test
	public void appMetaDataOrZero() {
		Bundle metaData = new Bundle();
		metaData.putInt("MIDEDOR_CHANNEL", 1001);
		// The meta-data is written into Robolectric's package info, which is where getAppInterMeta
		// reads it.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = metaData;

		// An integer meta value comes back as text, and a missing key gives "0".
		assertEquals("1001", PaymentCenterImpl.getAppInterMeta(game, "MIDEDOR_CHANNEL"));
		assertEquals("0", PaymentCenterImpl.getAppInterMeta(game, "MISSING"));
	}
}
