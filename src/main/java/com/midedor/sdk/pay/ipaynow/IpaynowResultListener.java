/*
 * Receives the plugin's outcome for an IpaynowPayment, shows a toast on that payment's activity
 * and writes a status line through Mlog.e. The only thing read from the payment reference is its
 * activity.
 */
package com.midedor.sdk.pay.ipaynow;

import android.widget.Toast;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.midedor.sdk.utils.Mlog;

final class IpaynowResultListener implements ReceivePayResult{

    final IpaynowPayment payment;

    IpaynowResultListener(IpaynowPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void onIpaynowTransResult(ResponseParams param) {

        String respCode = param.respCode;
        String errorCode = param.errorCode;
        String respMsg = param.respMsg;

        StringBuilder str = new StringBuilder();

        // respCode must be non-null, because equals is called on it. Codes "00", "02", "01" and
        // "03" each get a toast. "01" also records errorCode and respMsg, and "03" records
        // respMsg.
        if (respCode.equals("00") )
        {
            str.append("交易状态:成功");
            Toast.makeText(payment.activity,"交易状态:成功", Toast.LENGTH_LONG).show();

        } else if(respCode.equals("02"))
        {
            str.append("交易状态:取消");
            Toast.makeText(payment.activity,"交易状态:取消", Toast.LENGTH_LONG).show();

        }else if(respCode.equals("01"))
        {   Toast.makeText(payment.activity,"交易状态:失败", Toast.LENGTH_LONG).show();

            str.append("交易状态:失败").append("\n" + "错误码:").append(errorCode).append("原因:" + respMsg);
        }
        else if(respCode.equals("03"))
        {   Toast.makeText(payment.activity,"交易状态:未知", Toast.LENGTH_LONG).show();
            str.append("交易状态:未知").append("\n" + "原因:" + respMsg);
        } else {
            // Any other code, for example "99", gets no toast, and only the raw code and message
            // are logged.
            str.append("respCode=").append(respCode)
                .append("\nrespMsg=").append(respMsg);
        }
        Mlog.e("IpaynowPayment", "onIpaynowTransResult:" + str.toString());
    }
}
