/*
 * Holds the values for one payment request as strings, plus a pay-way number and a progress flag.
 * Most members are plain getters and setters, but three getters write back. getAmount clamps and
 * stores the amount, getOrderId creates and keeps an id when read while empty, and getBaseUrl
 * stores a default address. Because these reads change state, the first read fixes the value that
 * later reads return.
 */
package com.midedor.sdk.pay;

import android.text.TextUtils;

import com.midedor.sdk.utils.SessionFactory;

import java.io.Serializable;

/**
 * Request values for one payment. signType, channelId, subChannelId, payerId and version start at
 * their literal defaults; orderId and baseUrl are filled by their getters when empty.
 */
public final class PayParams implements Serializable {

    private String partnerId;
    private String amount;
    private String productName;
    private String body;
    private String notifyUrl;
    private String remark;
    private String appId;
    private String signType="MD5";//		支付签名方式
    private String channelId="0";
    private String subChannelId="0";
    private String payerId="0";
    private String privateKey;
    private String secretKey;
    private String qqAppId;
    /**
     * attach starts as the empty string rather than null, so getAttach returns "" until setAttach
     * is called, for example by AlipayPayment with the reply's attach value.
     */
    private String attach = "";
    private String baseUrl;
    private String orderId;//		商户订单号
    private String version = "0";
    private String wpayPublicKey;

    /**
     * payWay starts at 2 and showProgress at true, and both are stored and returned with no range
     * check.
     */
    private int payWay = 2;
    private boolean showProgress = true;


    /**
     * A null productName gives the prefix followed by "null", since string concatenation prints
     * null that way.
     */
    public final String describeProduct() {
        return "购买商品:" + this.productName;
    }

    public final boolean isShowProgress() {
        return showProgress;
    }


    /**
     * Clamps the amount on read and stores the result. For example, "6000" or "-1" becomes "10",
     * and "5000" is kept only if SessionFactory.isValidAmount accepts it. Null or empty is
     * returned unchanged. Text that is not a number becomes "10" too.
     */
    public final String getAmount() {
        // 金额超出范围或格式不合法时回退为10
        if (!TextUtils.isEmpty(this.amount)) {
            try {
                // The range check runs first, and any value from 5001 up or below zero is
                // replaced. A value like 5000.5 passes this test and is then judged by
                // SessionFactory.isValidAmount. The text is parsed once for each bound.
                if (Double.valueOf(this.amount) >= 5001D || Double.valueOf(this.amount) < 0) {
                    this.amount = "10";
                } else if (!SessionFactory.isValidAmount(this.amount)) {
                    this.amount = "10";
                }
            } catch (NumberFormatException e) {
                // Unparsable text such as "abc" lands here after Double.valueOf throws.
                this.amount = "10";
            }
        }
        // A null or empty amount skips every check, so callers can still get null.
        return this.amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getSignType() {
        return signType;
    }

    public final void setSignType(String signType) {
        this.signType = signType;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final String getSubChannelId() {
        return subChannelId;
    }

    public final void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public final String getPartnerId() {
        return partnerId;
    }

    public final void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public final String getPrivateKey() {
        return privateKey;
    }

    public final void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public final String getPayerId() {
        return payerId;
    }

    public final void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public final String getSecretKey() {
        return secretKey;
    }

    public final void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public final String getAttach() {
        return attach;
    }

    public final void setWpayPublicKey(String wpayPublicKey) {
        this.wpayPublicKey = wpayPublicKey;
    }

    public final int getPayWay() {
        return payWay;
    }

    public final void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public final void setAttach(String attach) {
        this.attach = attach;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * The first read of a null or empty id stores the current time in milliseconds as decimal
     * text. Later reads return that same id until setOrderId replaces it, and setting "" makes the
     * next read create a new one.
     */
    public final String getOrderId() {
        if (TextUtils.isEmpty(orderId)) {
            orderId = System.currentTimeMillis() + "";
        }
        return orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getBaseUrl() {
        // Uses the same write-back pattern: a null or empty baseUrl is replaced by the built-in
        // default, and the default is kept.
        if (TextUtils.isEmpty(this.baseUrl))
            this.baseUrl = "https://pay.gamevendor.example";
        return baseUrl;
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getQqAppId() {
        return qqAppId;
    }

    public final void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public final String getAppId() {
        return appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public final String getNotifyUrl() {
        return notifyUrl;
    }

    public final void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
