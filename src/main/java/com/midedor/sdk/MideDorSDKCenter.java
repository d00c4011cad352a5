/*
 * Lazy singleton entry point for games. initSDK stores the host activity, obtains the GameCenter,
 * creates a pay session and loads merchant settings from the init.data asset into one shared
 * PayParams. startPay copies the caller's map into that same PayParams and passes it to
 * GameCenter. initSDK must run first: getGameCenter returns null without a context, and startPay
 * dereferences both payRequest and gameCenter. payRequest is reused across payments, so channelId,
 * showProgress and payWay keep earlier values when a later map leaves them out.
 */
package com.midedor.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.midedor.sdk.api.GameCenter;
import com.midedor.sdk.entity.PaySession;
import com.midedor.sdk.pay.PayCallback;
import com.midedor.sdk.pay.PayParams;
import com.midedor.sdk.pay.impl.PaymentCenterImpl;
import com.midedor.sdk.utils.SessionFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Properties;

public class MideDorSDKCenter {

	public static boolean isDebug = false;
	private static GameCenter gameCenter = null;
	private static MideDorSDKCenter instance = null;
	private Activity context;
	private PayParams payRequest;
	private PaySession paySession;
	

	private MideDorSDKCenter() {
	}

	public static MideDorSDKCenter getInstance() {
		if(instance == null){
			instance = new MideDorSDKCenter();
		}
		return instance;
		
	}

	public Activity getContext() {
		return this.context;
	}
	/**
	 * Returns the cached static GameCenter. On first use it needs a context, creates an empty
	 * PayParams if none exists, and gets the implementation by calling
	 * PaymentCenterImpl.getInstance through reflection. Any reflective failure is printed and
	 * yields null, so the next call tries again.
	 */
	public GameCenter getGameCenter() {
		
		if (gameCenter != null) {
			return gameCenter;
		} else {
			try {
				if (context == null) {
					return null;
				}
				if (payRequest == null) {
					payRequest = new PayParams();
				}
				Class clazz = Class.forName(PaymentCenterImpl.class.getName());
				Method factoryMethod = clazz.getMethod("getInstance");
				gameCenter = (GameCenter) factoryMethod.invoke(factoryMethod);
				return gameCenter;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Maps a numeric pay-type code to its display name. Codes without a case, such as 9, 10, 13,
	 * 15 or anything above 19, return the empty string.
	 */
	public String getPayType(int payType) {
		String payTypeStr = "";
		switch (payType) {
			case 1:
				payTypeStr = "银联支付";
				break;
			case 2:
				payTypeStr = "支付宝";
				break;
			case 3:
				payTypeStr = "短信支付-深圳市盈华讯方通信(全网)";
				break;
			case 4:
				payTypeStr = "短信支付-广州朗天电信支付(电信)";
				break;
			case 5:
				payTypeStr = "神州付-玩乐付(类先玩后付)";
				break;
			case 6:
				payTypeStr = "移动MM";
				break;
			case 7:
				payTypeStr = "神州支付-充值卡";
				break;
			case 8:
				payTypeStr = "彩客易付(全网)";
				break;
			case 11:
				payTypeStr = "微信支付";
				break;
			case 12:
				payTypeStr = "财付通";
				break;
			case 14:
				payTypeStr = "联通沃支付";
				break;
			case 16:
				payTypeStr = "易宝-快捷支付";
				break;
			case 17:
				payTypeStr = "斯凯(全网)";
				break;
			case 18:
				payTypeStr = "首游时空(全网)";
				break;
			case 19:
				payTypeStr = "魅族支付";
				break;
		}
		return payTypeStr;
	}

	/**
	 * 启动支付SDK
	 * 
	 * @param activity
	 *            :第三方游戏Activity，必填
	 * @param debug
	 *            :是否为开发模式，必填
	 */
	public void initSDK(Activity activity, boolean debug) {
		this.context = activity;
		isDebug = debug;
		// On first use this call is what creates payRequest, so it must come before the setters
		// below. Without it they would hit null.
		getGameCenter();
		if (paySession == null) {
			paySession = SessionFactory.create(context);
		}
		Properties properties = new Properties();
		try {
			// If the asset is missing, open throws an IOException, which the empty catch drops,
			// and the merchant settings stay unset. Property keys that are absent set their fields
			// to null.
			InputStream inputStream = context.getAssets().open("init.data");
			if (inputStream != null) {
				properties.load(inputStream);
				payRequest.setAppId(properties.getProperty("appId"));
				payRequest.setPartnerId(properties.getProperty("partnerId"));
				payRequest.setSignType(properties.getProperty("signType"));
				payRequest.setPrivateKey(properties.getProperty("privateKey"));
				payRequest.setSecretKey(properties.getProperty("secretKey"));
				payRequest.setWpayPublicKey(properties.getProperty("wpay_public_key"));
				payRequest.setVersion(properties.getProperty("version"));
				payRequest.setBaseUrl(properties.getProperty("midedorPayHost"));
				inputStream.close();
			}
		} catch (IOException e) {
		}
	}

	/**
	 * 改变context
	 * 
	 * @param context
	 */
	public void setContext(Activity context) {
		this.context = context;
	}

	/**
	 * 启动支付
	 * 
	 * @param context
	 *            :第三方游戏Activity，必填
	 * @param parameters
	 *            :第三方游戏支付参数，必填
	 * @param callbackListener
	 *            :支付回调监听器，SDK会通过该类将支付结果返回，必填
	 */
	public void startPay(Activity context, Map parameters, PayCallback callbackListener) {
		getGameCenter();
		// channelId is overwritten only when the map supplies a non-empty value; otherwise the
		// previous payment's value stays.
		if (!TextUtils.isEmpty((CharSequence) parameters.get("channelId"))) {
			payRequest.setChannelId((String) parameters.get("channelId"));
		}

		payRequest.setSubChannelId((String) parameters.get("subChannelId"));
		payRequest.setNotifyUrl((String) parameters.get("notifyUrl"));
		payRequest.setAmount((String) parameters.get("reqFee"));
		payRequest.setBody((String) parameters.get("tradeDesc"));
		payRequest.setProductName((String) parameters.get("tradeName"));
		payRequest.setPayerId((String) parameters.get("payerId"));
		payRequest.setRemark((String) parameters.get("privateField"));
		payRequest.setOrderId((String) parameters.get("tradeId"));
		
		// A notify URL containing callbackinfo=6_-1 hides the progress display, unless supportSMS
		// below sets it again.
		if (!TextUtils.isEmpty(payRequest.getNotifyUrl()) && payRequest.getNotifyUrl().contains("callbackinfo=6_-1")) {
			payRequest.setShowProgress(false);
		}
		if (parameters.get("supportSMS") != null && !TextUtils.isEmpty((CharSequence) parameters.get("supportSMS"))) {
			// Any non-empty supportSMS decides the flag. "true" shows progress, and any other
			// value, such as "false" or "yes", hides it.
			payRequest.setShowProgress("true".equals(parameters.get("supportSMS")));
		}
		if (!TextUtils.isEmpty((CharSequence) parameters.get("payMode"))) {
			// payMode must be a decimal integer string. A value like "abc" throws
			// NumberFormatException out of startPay before the payment starts.
			payRequest.setPayWay(Integer.parseInt((String) parameters.get("payMode")));
		}
		payRequest.setAttach("");
		gameCenter.startPay(payRequest, context, callbackListener, paySession);
	}
}
