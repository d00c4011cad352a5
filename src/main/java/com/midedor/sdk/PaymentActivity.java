/*
 * Payment screen that takes the order and callback from PaymentCenterImpl, lists the channels from
 * PayChannels and, on a tap, builds an order map and passes it inside a FastPayRequest to
 * PaymentExecutorImpl. Results come back three ways: through PayResultListener and the handler,
 * through onActivityResult from started pay screens, and through onNewIntent. All three end in
 * payCallback. At start a saved quick-pay channel is offered in a confirm dialog whose order map
 * is prepared in advance.
 */
package com.midedor.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.midedor.sdk.dialog.DialogUtils;
import com.midedor.sdk.dialog.LoadingDialog;
import com.midedor.sdk.entity.PayChannel;
import com.midedor.sdk.entity.PayChannels;
import com.midedor.sdk.entity.PaySession;
import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.pay.PayParams;
import com.midedor.sdk.pay.executor.PaymentExecutorImpl;
import com.midedor.sdk.pay.impl.PaymentCenterImpl;
import com.midedor.sdk.utils.PreferenceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付界面: 商品与金额, 下面是可选的支付渠道
 */
public class PaymentActivity extends IBaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Only this channel adds the orderData text to its order map.
	 */
	private static final long WECHAT_CHANNEL_ID = 1000200046000000L;
	/**
	 * Static, so every new screen overwrites these values, and other classes and tests read
	 * whatever the latest screen set.
	 */
	public static PayParams payParams;
	public static String orderData;
	public static IpaynowPlugin ipaynowPlugin;
	/**
	 * Holds the channels in the same order as the names given to the adapter, so a list position
	 * indexes straight into it.
	 */
	private List channels;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		payParams = PaymentCenterImpl.getInstance().getPayRequest();
		payCallback = PaymentCenterImpl.getInstance().getPayCallback();
		handler = new PayMessageHandler(this);
		// progressDialog stays null unless the order asks for a progress display.
		if (payParams.isShowProgress()) {
			progressDialog = new LoadingDialog(this);
		}
		ipaynowPlugin = IpaynowPlugin.getInstance().init(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView header = new TextView(this);
		header.setText(payParams.describeProduct() + "\n金额: " + payParams.getAmount() + "元");
		header.setOnClickListener(new ShowDialogClickListener(this));
		layout.addView(header);

		// Reads 0 when nothing was saved; the dialog below appears only if a loaded channel has
		// the saved id.
		long fastPayChannelId = PreferenceUtils.getLong(this, "fastPayChannelIdKey", 0);
		String fastPayName = null;
		channels = PayChannels.loadChannels(payParams, 0);
		List names = new ArrayList();
		for (Object item : channels) {
			PayChannel channel = (PayChannel) item;
			names.add(channel.getName());
			if (channel.getId() == fastPayChannelId) {
				fastPayName = channel.getName();
			}
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(this);
		// The header and the list are children 0 and 1 of the layout; PayTestBase.channelList
		// finds the list by that position.
		layout.addView(listView);
		setContentView(layout);

		// FastPayCallback receives an order map that is already built for the saved channel.
		if (fastPayName != null) {
			DialogUtils.showConfirm(this, "使用上次的支付方式(" + fastPayName + ")支付?",
					new FastPayCallback(this, order(fastPayChannelId)));
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		long channelId = ((PayChannel) channels.get(position)).getId();
		// The endpoint is the process path added to payParams' base URL, so changing baseUrl
		// redirects every order.
		new PaymentExecutorImpl().start(this, payParams, new PayResultListener(this), handler,
				new FastPayRequest(this, channelId, payParams.getBaseUrl() + "/xtgamespay/service/process/", order(channelId)));
	}

	private Map order(long channelId) {
		Map order = new HashMap();
		order.put("channelId", String.valueOf(channelId));
		order.put("appId", payParams.getAppId());
		order.put("partnerId", payParams.getPartnerId());
		order.put("orderId", payParams.getOrderId());
		order.put("amount", payParams.getAmount());
		order.put("subject", payParams.describeProduct());
		order.put("body", payParams.getBody());
		order.put("notifyUrl", payParams.getNotifyUrl());
		order.put("remark", payParams.getRemark());
		PaySession session = PaymentCenterImpl.getInstance().getPhoneInfoVo();
		order.put("packageName", session.getPackageName());
		order.put("model", session.getModel());
		// Example: amount "6.00" becomes 600.00 and then 600; intValue drops anything finer than a
		// cent. orderData keeps its previous value when another channel is chosen.
		if (channelId == WECHAT_CHANNEL_ID) {
			// 现在支付的订单文本, 金额以分为单位
			orderData = "appId=" + payParams.getAppId() + "&mhtOrderNo=" + payParams.getOrderId()
					+ "&mhtOrderName=" + payParams.describeProduct()
					+ "&mhtOrderAmt=" + new BigDecimal(payParams.getAmount()).movePointRight(2).intValue()
					+ "&notifyUrl=" + payParams.getNotifyUrl() + "&payChannelType=13";
			order.put("orderData", orderData);
		}
		return order;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		new PayResultRunnable(this, intent).run();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that comes back with no data intent is ignored.
		if (data == null) {
			return;
		}
		String unionPayResult = data.getStringExtra("pay_result");
		// Results without pay_result, such as the statusCode intent from H5PayActivity, go to
		// PayResultRunnable. The pay_result value is compared ignoring case.
		if (unionPayResult == null) {
			new PayResultRunnable(this, data).run();
		} else if (unionPayResult.equalsIgnoreCase("success")) {
			payCallback.onPayCallback(0, 1, "支付成功");
			finish();
		} else {
			// Neither a cancel nor a failure finishes the screen, so the user can pick another
			// channel.
			DialogUtils.showMessage(this, unionPayResult.equalsIgnoreCase("cancel") ? "用户取消操作" : "支付失败");
		}
	}

	/**
	 * 支付未成功, 放弃本次订单
	 */
	void onPayFailed() {
		// Sets attach to an empty string rather than null; the Alipay test checks for "".
		payParams.setAttach("");
	}

	@Override
	void handleStatus(int status) {
		// Reports the given status with payType 0 and a failure message, then closes.
		payCallback.onPayCallback(status, 0, "支付失败");
		finish();
	}
}
