/*
 * Holds one OkHttpRequest and forwards every post to it. getInstance returns null until init has
 * run, so init has to come before any request.
 */
package com.ixnofen.sdk.impl.yong.base.proxyframework.net;

import com.ixnofen.sdk.impl.yong.base.proxyframework.net.okhttp.OkHttpRequest;

/**
 * Hands every request to the implementation installed by init (the Application's onProxyCreate).
 */
public class HttpRequestPresenter {
    private static volatile HttpRequestPresenter instance = null;
    private final OkHttpRequest request;

    private HttpRequestPresenter(OkHttpRequest request) {
        this.request = request;
    }

    public static void init(OkHttpRequest request) {
        // Each call replaces the instance, so the latest init wins.
        instance = new HttpRequestPresenter(request);
    }

    public static HttpRequestPresenter getInstance() {
        return instance;
    }

    public void post(String url, String body, ICallback callback) {
        request.post(url, body, callback);
    }
}
