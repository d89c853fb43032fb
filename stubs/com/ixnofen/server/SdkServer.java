package com.ixnofen.server;

import android.util.Base64;

import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.jzsdk.da.tools.AESUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/*
 * Stand-in for the SDK's game server behind NetConstants (sign-in, orders, reports, ads), on
 * 127.0.0.1. It decrypts each body, checks its sign as SignUtils makes it, knows one game by its
 * app id, and answers each action from what the request holds. A body it cannot read gets HTTP 400.
 */
public class SdkServer {
    /**
     * The pf of the GuoPan build: its orders carry the channel's item as the extension.
     */
    public static final String PF_GUOPAN = "guopan";

    private final HttpServer server;
    private final String base;
    private final String appId;
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    private final List<JSONObject> bodies = Collections.synchronizedList(new ArrayList<JSONObject>());
    private int orders = 0;

    /**
     * The game's settings on the server: privacy module on (1) or off (0), and the pay change of
     * the init check.
     */
    public volatile int privacyStatus = 1;
    public volatile String isChange = "0";
    public volatile String changePf = "";

    public SdkServer(int port, String appId) throws IOException {
        this.appId = appId;
        this.base = "http://127.0.0.1:" + port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last body received at a path such as "App/Login", or null.
     */
    public JSONObject received(String path) {
        synchronized (paths) {
            for (int i = paths.size() - 1; i >= 0; i--) {
                if (paths.get(i).equals(path)) {
                    return bodies.get(i);
                }
            }
        }
        return null;
    }

    public int count(String path) {
        return Collections.frequency(new ArrayList<>(paths), path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        int status = 200;
        String answer;
        try {
            JSONObject json = new JSONObject(AESUtils.getDecryptedString(read(exchange.getRequestBody())));
            synchronized (paths) {
                paths.add(path);
                bodies.add(json);
            }
            answer = answer(path, json).toString();
        } catch (Exception e) {
            status = 400;
            answer = String.valueOf(e);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, JSONObject json) throws Exception {
        if (!json.optString("sign").equals(sign(json))) {
            return result("7003");
        }
        if (!appId.equals(json.optString("sdkappid"))) {
            return result("7004");
        }
        switch (path) {
            case "App/Log/GetPrivacyInfo":
                return result("0").put("privacyStatus", privacyStatus)
                        .put("privacyUrl", base + "/privacy.html").put("agreementUserUrl", base + "/agreement.html");
            case "App/Log/ReportInit":
                return result("0").put("extension", encode(new JSONObject().put("sdkappid", appId)))
                        .put("privacyStatus", privacyStatus).put("privacyUrl", base + "/privacy.html");
            case "App/Log/InitCheck":
                return result("0").put("extension", encode(new JSONObject().put("IsChange", isChange).put("Change_pf", changePf)));
            case "App/Login":
                return login(json);
            case "App/Pay":
                return order(json);
            case "App/Pay/DefaultChannel":
                return result("0").put("orderId", json.getString("orderId")).put("pf", json.optString("pf"));
            case "Mall/QueryMallEntry":
                String roleId = json.getString("roleId");
                return result("0").put("extension", encode(new JSONObject().put("roleId", roleId)
                        .put("mallUrl", base + "/mall?roleId=" + roleId)));
            case "Ad/GetAdLocation":
                return result("0").put("adLocationId", "ad" + json.getString("adType") + "-" + json.optString("adDirectionType"));
            case "Ad/AdPropCallBack":
                return result("0").put("message", "shipped " + json.getString("propId") + " for " + json.getString("adLocationId"));
            default:
                return result("0");
        }
    }

    /**
     * The default login names its account (userId); a GuoPan login brings the channel's player
     * and token.
     */
    private JSONObject login(JSONObject json) throws Exception {
        String userId = json.optString("userId");
        if (userId.isEmpty() && !json.optString("uIn").isEmpty() && !json.optString("loginToken").isEmpty()) {
            userId = PF_GUOPAN + "_" + json.optString("uIn");
        }
        return userId.isEmpty() ? result("7009") : result("0").put("userid", userId);
    }

    private synchronized JSONObject order(JSONObject json) throws Exception {
        if (json.optString("userId").isEmpty()) {
            return result("7009");
        }
        if (json.optString("productId").isEmpty() || json.optInt("amount") <= 0) {
            return result("7007");
        }
        orders++;
        String sdkOrderId = "JZ" + orders;
        String extension = "";
        if (PF_GUOPAN.equals(json.optString("pf"))) {
            extension = encode(new JSONObject().put("itemId", json.getString("productId"))
                    .put("itemName", json.optString("productName")).put("paymentDes", json.optString("productDesc"))
                    .put("itemPrice", json.getInt("amount")).put("itemOrigPrice", json.getInt("amount"))
                    .put("serialNumber", sdkOrderId).put("playerId", json.optString("roleId"))
                    .put("playerNickName", json.optString("roleName")).put("serverId", json.optString("serverId"))
                    .put("serverName", json.optString("serverName")));
        }
        return result("0").put("cp_orderid", json.optString("cpOrderId")).put("sdk_orderid", sdkOrderId)
                .put("extension", extension);
    }

    private static JSONObject result(String code) throws Exception {
        return new JSONObject().put("resultCode", code);
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String sign(JSONObject json) {
        HashMap<String, String> parameter = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!"sign".equals(key)) {
                parameter.put(key, json.isNull(key) ? "" : String.valueOf(json.opt(key)));
            }
        }
        return SignUtils.getIxnofenSign(parameter, NetConstants.SIGN_KEY);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
