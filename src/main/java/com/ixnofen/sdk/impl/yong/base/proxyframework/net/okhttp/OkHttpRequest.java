/*
 * Posts the body as UTF-8 text/plain with one OkHttpClient and maps the outcome onto ICallback: a
 * network error becomes code -1, a non-2xx response becomes its HTTP status with an IOException
 * carrying status and body, and a 2xx response hands over the body text. Callbacks run on OkHttp's
 * worker thread, not the caller's.
 */
package com.ixnofen.sdk.impl.yong.base.proxyframework.net.okhttp;

import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the request body as text; the answer comes on OkHttp's thread.
 */
public class OkHttpRequest {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    /**
     * One client per OkHttpRequest, so all its calls share the client's connection pool and
     * threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    public void post(String url, String body, final ICallback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(TEXT, body)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so that error text can go into the
                // exception; string() reads the stream once.
                String text = response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(text);
                } else {
                    // For example, a 500 with body "err" becomes onFailure(500, IOException("HTTP
                    // 500 err")).
                    callback.onFailure(response.code(), new IOException("HTTP " + response.code() + " " + text));
                }
            }
        });
    }
}
