package com.ixnofen.sdk.impl.yong.base.proxyframework.net;

/**
 * Answer of a request: the response text, or the failure.
 */
public interface ICallback {
    void onSuccess(String result);

    /**
     * OkHttpRequest gives -1 when no answer came, else the HTTP status.
     */
    void onFailure(int code, Throwable t);
}
