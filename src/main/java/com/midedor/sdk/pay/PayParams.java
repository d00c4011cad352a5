package com.midedor.sdk.pay;

import android.text.TextUtils;

import com.midedor.sdk.utils.SessionFactory;

import java.io.Serializable;

/**
 * Request values for one payment. signType, payMode, payStatus and voucher start at their literal
 * defaults; orderId and baseUrl are filled by their getters when empty.
 */
public final class PayParams implements Serializable {

    private String payerId;
    private String amount;
    private String productName;
    private String body;
    private String notifyUrl;
    private String remark;
    private String returnUrl;
    private String signType="MD5";//		支付签名方式
    private String payMode="0";
    private String payStatus="0";
    private String sign="0";
    private String merchantId;
    private String callbackUrl;//		回调地址
    private String callbackUrlValue;
    private String attach = "";
    private String baseUrl;
    private String orderId;//		商户订单号
    private String voucher = "0";
    private String notifyData;

    private int payWay = 2;
    private boolean showProgress = true;


    /**
     * A null productName gives the literal text "null" after the prefix.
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
                // The accepted range is [0, 5001): 5000.99 passes this test, 5001 does not.
                if (Double.valueOf(this.amount) >= 5001D || Double.valueOf(this.amount) < 0) {
                    this.amount = "10";
                } else if (!SessionFactory.isValidAmount(this.amount)) {
                    this.amount = "10";
                }
            } catch (NumberFormatException e) {
                this.amount = "10";
            }
        }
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

    public final String getPayMode() {
        return payMode;
    }

    public final void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public final String getPayStatus() {
        return payStatus;
    }

    public final void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public final String getPayerId() {
        return payerId;
    }

    public final void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public final String getMerchantId() {
        return merchantId;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public final String getFee() {
        return sign;
    }

    public final void setFee(String fee) {
        this.sign = fee;
    }

    public final String getCallbackUrl() {
        return callbackUrl;
    }

    public final void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public final String getAttach() {
        return attach;
    }

    public final void setSign(String sign) {
        this.notifyData = sign;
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
     * A null or empty orderId is replaced with the current time in milliseconds and kept, so later
     * calls return the same id until setOrderId.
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

    public final String getVoucher() {
        return voucher;
    }

    public final void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    /**
     * A null or empty baseUrl falls back to the default host and is stored; setBaseUrl can still
     * replace it afterwards.
     */
    public final String getBaseUrl() {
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

    public final String getCallbackUrlValue() {
        return callbackUrlValue;
    }

    public final void setCallbackUrlValue(String callbackUrlValue) {
        this.callbackUrlValue = callbackUrlValue;
    }

    public final String getReturnUrl() {
        return returnUrl;
    }

    public final void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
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
