/*
 * Stand-in for the Ipaynow (WeChat pay) plugin, a billing service that is not rebuilt here.
 * It takes no money: it answers "02" (not paid), "01" for an order text without mhtSignature,
 * and "00" only after a test called setPaid(true).
 */
package com.ipaynow.plugin.api;

import android.content.Context;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {
    private static final IpaynowPlugin instance = new IpaynowPlugin();
    private static boolean paid;
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return instance;
    }

    public static void setPaid(boolean paid) {
        IpaynowPlugin.paid = paid;
    }

    public IpaynowPlugin init(Context context) {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String orderText) {
        ResponseParams params = new ResponseParams();
        if (!orderText.contains("mhtSignature=")) {
            params.respCode = "01";
            params.errorCode = "PE002";
            params.respMsg = "缺少签名";
        } else if (paid) {
            params.respCode = "00";
        } else {
            params.respCode = "02";
            params.respMsg = "用户取消了支付";
        }
        receiver.onIpaynowTransResult(params);
    }
}
