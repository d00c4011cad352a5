/*
 * Stand-in for the game vendor's pay server, which can't be had here. It runs on this machine
 * (JDK's com.sun.net.httpserver) at the port of midedorPayHost in init.data, makes each channel's
 * order reply from the posted order, and serves a plain H5 pay page that takes no money.
 */
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayServer {
    private static final String WECHAT_KEY = "midedor-wpay-key";
    private static final String QQ_APP_ID = "qq100001";
    private static final String QQ_BARGAINOR_ID = "1900000109";
    private static final String QQ_APP_KEY = "midedor-qq-key";
    private static final String YEEPAY_MERCHANT = "10000418926";
    private static final String YEEPAY_KEY = "midedor-yeepay-key";
    private static final AtomicInteger SERIALS = new AtomicInteger();
    private static HttpServer server;
    private static String host;

    /** Starts the server once, on localhost at the port of payHost (midedorPayHost). */
    public static synchronized void start(String payHost) throws IOException {
        if (server != null) {
            return;
        }
        host = payHost;
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(payHost).getPort()), 0);
        HttpHandler orders = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "text/plain", "POST only");
                    return;
                }
                Map<String, String> reply = reply(readForm(exchange));
                if (reply == null) {
                    send(exchange, 400, "text/plain", "unknown channel");
                } else {
                    send(exchange, 200, "application/json", json(reply));
                }
            }
        };
        server.createContext("/xtgamespay/service/process/", orders);
        server.createContext("/xtgamespay/service/fastProcess/", orders);
        server.createContext("/h5pay", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String order = String.valueOf(exchange.getRequestURI().getRawQuery());
                send(exchange, 200, "text/html", "<html><body><p>订单: " + order.replace("&", "&amp;").replace("<", "&lt;")
                        + "</p><a href=\"?statusCode=-999\">取消</a> <a href=\"?statusCode=-1\">支付</a></body></html>");
            }
        });
        server.start();
    }

    /** The reply for the order's channel, each value made from the order; null for an unknown channel. */
    static Map<String, String> reply(Map<String, String> order) throws IOException {
        String serial = String.format("%d%04d", System.currentTimeMillis(), SERIALS.incrementAndGet() % 10000);
        String amount = order.get("amount");
        Map<String, String> reply = new LinkedHashMap<String, String>();
        reply.put("attach", serial);
        switch (String.valueOf(order.get("channelId"))) {
            case "1000200020000000":
                reply.put("payInfo", join(order, "\""));
                break;
            case "1000200046000000":
                reply.put("signature", md5(order.get("orderData") + "&" + WECHAT_KEY));
                break;
            case "1000200010000000":
                boolean positive = amount != null && amount.matches("\\d+(\\.\\d+)?") && new BigDecimal(amount).signum() > 0;
                reply.put("respCode", positive ? "0" : "1");
                if (positive) {
                    reply.put("tn", "TN" + serial);
                }
                break;
            case "1000200012000001":
                reply.put("appId", QQ_APP_ID);
                reply.put("bargainorId", QQ_BARGAINOR_ID);
                reply.put("appKey", QQ_APP_KEY);
                reply.put("serialNumber", serial);
                reply.put("tokenId", md5(serial + order.get("orderId") + amount));
                reply.put("pubAcc", "");
                break;
            case "1000200016000000":
                reply.put("payUrl", host + "/h5pay/yeepay");
                reply.put("merchantAccount", YEEPAY_MERCHANT);
                reply.put("data", Base64.getEncoder().encodeToString(join(order, "").getBytes("UTF-8")));
                reply.put("encryptKey", md5(serial + YEEPAY_KEY));
                break;
            case "1000200012000000":
            case "1000200071000000":
            case "1000200072000000":
            case "1000200073000000":
                reply.put("payUrl", host + "/h5pay?serial=" + serial + "&amount=" + amount);
                break;
            default:
                return null;
        }
        return reply;
    }

    private static String join(Map<String, String> order, String quote) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(order).entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                    .append(quote).append(entry.getValue()).append(quote);
        }
        return text.toString();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String json(Map<String, String> values) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> entry : values.entrySet()) {
            json.append(json.length() == 1 ? "" : ",").append('"').append(entry.getKey()).append("\":\"")
                    .append(entry.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return json.append('}').toString();
    }

    private static String md5(String text) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
