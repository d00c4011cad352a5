/*
 * Carries one order request through the pay flow. PaymentActivity builds it with the channel,
 * endpoint and order map. PaymentExecutorImpl sets the reply class for the chosen channel.
 * RequestManager posts the map, stores the parsed reply, and uses the activity to return to the
 * main thread.
 */
package com.midedor.sdk.net;

import android.app.Activity;

import java.util.Map;

/**
 * 一次订单请求: 发往 url 的参数, 以及按 responseClass 读出的服务端回复
 */
public final class FastPayRequest {
    private final Activity activity;
    private final long channelId;
    private final String url;
    private final Map params;
    /**
     * Must be set before RequestManager.send, which creates an instance of it by reflection, so
     * the class needs a no-arg constructor and String fields.
     */
    private Class responseClass;
    /**
     * Null until a post succeeds; it is written on the worker thread and read in the listener
     * after the switch to the main thread.
     */
    private Object responseData;

    public FastPayRequest(Activity activity, long channelId, String url, Map params) {
        this.activity = activity;
        this.channelId = channelId;
        this.url = url;
        this.params = params;
    }

    public Activity getActivity() {
        return activity;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getUrl() {
        return url;
    }

    public Map getParams() {
        return params;
    }

    public Class getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(Class responseClass) {
        this.responseClass = responseClass;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }
}
