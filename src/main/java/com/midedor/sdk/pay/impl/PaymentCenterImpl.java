/*
 * Acts as the process-wide payment entry point. startPay validates the request, stores the
 * request, callback and session in one lazily created instance, then opens PaymentActivity; the
 * getters expose those stored values to whatever runs afterwards. getAppInterMeta separately reads
 * a manifest meta-data value as a string. The click and network-listener methods are empty, so no
 * state changes through them. Callers must go through getInstance so that later code sees the same
 * stored fields.
 */
package com.midedor.sdk.pay.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.midedor.sdk.PaymentActivity;
import com.midedor.sdk.api.GameCenter;
import com.midedor.sdk.net.FastPayRequest;
import com.midedor.sdk.net.NetworkListener;
import com.midedor.sdk.pay.PayCallback;
import com.midedor.sdk.pay.PayParams;
import com.midedor.sdk.entity.PaySession;

public class PaymentCenterImpl implements View.OnClickListener, NetworkListener, GameCenter {
    private static PaymentCenterImpl instance;
    private PayCallback payCallback;
    private PayParams payRequest;
    private PaySession phoneInfo;
    /**
     * Looks up metaKey in the application's manifest meta-data and returns its toString form, so
     * an integer value 1001 comes back as "1001". It falls back to "0" when the application info,
     * the meta-data bundle or the key is missing, and NameNotFoundException is only logged.
     */
    public static String getAppInterMeta(Context paramContext,String metaKey) {
        String metaString = "0";
        try {
            ApplicationInfo localApplicationInfo = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), PackageManager.GET_META_DATA);
            if ((localApplicationInfo != null) && (localApplicationInfo.metaData != null)){
                Object metaValue = localApplicationInfo.metaData.get(metaKey);
                if (metaValue != null) {
                    metaString = metaValue.toString();
                }
                return metaString;
            }
        }catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
        }
        return metaString;
    }
    /**
     * Creates the shared instance on the first call; every later call returns that same object, so
     * the fields set by startPay persist across callers.
     */
    public static PaymentCenterImpl getInstance() {
        if (instance == null) {
            instance = new PaymentCenterImpl();
        }
        return instance;
    }


    public PayCallback getPayCallback() {
        return this.payCallback;
    }

    public PayParams getPayRequest() {
        return this.payRequest;
    }

    public PaySession getPhoneInfoVo() {
        return this.phoneInfo;
    }

    @Override
    public void onClick(View v) {
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public void setPayRequest(PayParams payRequest) {
        this.payRequest = payRequest;
    }

    public void setPhoneInfoVo(PaySession phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    @Override
    public void startPay(PayParams payRequest, Activity activity, PayCallback payCallback, PaySession phoneInfo) {

        // TextUtils.isEmpty treats null as empty, so any missing required field rejects the
        // request with code -3 before anything is stored or launched.
        if (TextUtils.isEmpty(payRequest.getAppId()) || TextUtils.isEmpty(payRequest.getPartnerId())
                || TextUtils.isEmpty(payRequest.getChannelId()) || TextUtils.isEmpty(payRequest.getSignType())
                || TextUtils.isEmpty(payRequest.getPrivateKey()) || TextUtils.isEmpty(payRequest.getAmount())) {
            payCallback.onPayCallback(-3, 0, "支付请求参数错误");
            return;
        }

        // The amount is parsed as a double and truncated toward zero, so "4999.99" becomes 4999
        // and "5000.5" becomes 5000, and both pass; only truncated values below 0 or above 5000
        // get code -33.
        int tempAmout = Double.valueOf(payRequest.getAmount()).intValue();
        if (tempAmout < 0 || tempAmout > 5000) {
            payCallback.onPayCallback(-33, 0, "暂不支持该支付的商品");
            return;
        }

        // These are stored before the activity starts so they are already in place when it is
        // created; a later startPay call overwrites all three.
        setPayCallback(payCallback);
        setPayRequest(payRequest);
        setPhoneInfoVo(phoneInfo);
        Intent intent = new Intent();
        // No extras are attached to the intent, so the request reaches the activity only through
        // this shared instance.
        intent.setComponent(new ComponentName(activity, PaymentActivity.class));
        activity.startActivity(intent);
    }

    @Override
    public void urlRequestEnd(FastPayRequest request) {
    }

    @Override
    public void urlRequestException(FastPayRequest request) {
    }

    @Override
    public void urlRequestStart(FastPayRequest request) {
    }
}
