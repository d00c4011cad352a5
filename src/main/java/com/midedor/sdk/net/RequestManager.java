/*
 * Runs every request on one shared worker thread, so posts happen one at a time in the order they
 * were submitted. init must run before send, which uses the executor that init creates. On success
 * the parsed reply is stored in the request and urlRequestEnd is called. Any exception, including
 * a non-200 status or a bad JSON body, is logged and leads to urlRequestException. Both callbacks
 * are delivered through the request activity's runOnUiThread.
 */
package com.midedor.sdk.net;

import com.midedor.sdk.utils.Mlog;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程 POST 订单参数, 把 JSON 回复读入请求的回复类, 再回到主线程通知 NetworkListener
 */
public final class RequestManager {
    private static ExecutorService executor;

    /**
     * Synchronized with a null check, so repeated init calls keep the first executor.
     */
    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public static void send(final FastPayRequest request, final NetworkListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    // If post throws, responseData keeps its earlier value and ok stays false.
                    request.setResponseData(post(request));
                    ok = true;
                } catch (Exception e) {
                    Mlog.e("RequestManager", request.getUrl() + ": " + e);
                }
                // Copied into a final local because the inner Runnable can only capture
                // effectively final variables.
                final boolean success = ok;
                request.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.urlRequestEnd(request);
                        } else {
                            listener.urlRequestException(request);
                        }
                    }
                });
            }
        });
    }

    private static Object post(FastPayRequest request) throws Exception {
        StringBuilder form = new StringBuilder();
        // Builds the form body in the map's iteration order, URL-encoding keys and values as
        // UTF-8. Example: subject "a b" becomes "subject=a+b", and a null value gives "remark="
        // with nothing after it.
        for (Object item : request.getParams().entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=');
            if (entry.getValue() != null) {
                form.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        // Any status other than 200 throws before the body is read, which sends the request down
        // the failure path.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        // The \A delimiter makes Scanner return the whole stream as one token; an empty body
        // throws NoSuchElementException, which also counts as failure.
        JSONObject json = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        connection.disconnect();
        Object data = request.getResponseClass().newInstance();
        // Only fields declared on the reply class itself are filled; keys missing from the JSON
        // leave their fields null. Because a String is set, a non-String field makes Field.set
        // throw and the request fails.
        for (Field field : request.getResponseClass().getDeclaredFields()) {
            if (json.has(field.getName())) {
                field.setAccessible(true);
                field.set(data, json.getString(field.getName()));
            }
        }
        return data;
    }
}
