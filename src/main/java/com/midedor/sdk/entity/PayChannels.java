/*
 * Builds a fixed, ordered list of nine payment channels, each a PayChannel with a display name and
 * a numeric id. The list is one static field that every call clears and refills, so all callers
 * share the same list object. A list returned earlier changes when loadChannels runs again.
 * currentChannel is only a scratch slot while filling and is null once the method returns.
 */
package com.midedor.sdk.entity;

import com.midedor.sdk.pay.PayParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PayChannels implements Serializable {
    private static List channels;
    private static PayChannel currentChannel =  null;

    static {
        channels = null;
        currentChannel = new PayChannel();
    }

    /**
     * Returns the shared static list, not a copy, and after the clear and nine adds its size is
     * always nine. payParams must be non-null because getAmount is called on it. That call stores
     * the clamped amount back into payParams, so a value like "6000" already reads "10" for later
     * users of the same object.
     */
    public static List loadChannels(final PayParams payParams, final int flag) {
        if ((PayChannels.channels == null) || PayChannels.channels.size() < 0) {
            PayChannels.channels = new ArrayList();
        }

        channels.clear();

        // 校正金额
        payParams.getAmount();

        if(flag > 0) {
            payParams.isShowProgress();
        }

        // Each block creates a fresh PayChannel before adding it, because reusing one object would
        // fill the list with nine references to the same entry.
        currentChannel = new PayChannel();
        currentChannel.setName(("支付宝"));
        currentChannel.setId(Long.valueOf(1000200020000000L));
        channels.add(currentChannel);

        currentChannel = new PayChannel();
        currentChannel.setName(("微信支付"));
        currentChannel.setId(Long.valueOf(1000200046000000L));
        channels.add(currentChannel);

        currentChannel = new PayChannel();
        currentChannel.setName(("银联/信用卡"));
        currentChannel.setId(Long.valueOf(1000200010000000L));
        channels.add(currentChannel);

        currentChannel = new PayChannel();
        currentChannel.setName(("QQ钱包"));
        currentChannel.setId(Long.valueOf(1000200012000001L));
        channels.add(currentChannel);

        currentChannel = new PayChannel();
        currentChannel.setName(("财付通"));
        currentChannel.setId(Long.valueOf(1000200012000000L));
        channels.add(currentChannel);

        currentChannel = new PayChannel();
        currentChannel.setName(("一键支付"));
        currentChannel.setId(Long.valueOf(1000200016000000L));
        channels.add(currentChannel);

        currentChannel = new PayChannel();
        currentChannel.setName(("移动充值卡"));
        currentChannel.setId(Long.valueOf(1000200071000000L));
        channels.add(currentChannel);

        currentChannel = new PayChannel();
        currentChannel.setName(("联通充值卡"));
        currentChannel.setId(Long.valueOf(1000200072000000L));
        channels.add(currentChannel);

        currentChannel = new PayChannel();
        currentChannel.setName(("电信充值卡"));
        currentChannel.setId(Long.valueOf(1000200073000000L));
        channels.add(currentChannel);

        currentChannel = null;
        return channels;
    }

}
