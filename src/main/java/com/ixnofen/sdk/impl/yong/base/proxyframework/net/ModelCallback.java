package com.ixnofen.sdk.impl.yong.base.proxyframework.net;

/**
 * Answer of a request, read into a model.
 */
public interface ModelCallback<T> {
    /**
     * The model read from the answer; failures as in ICallback.
     */
    void onSuccess(T result);

    void onFailure(int code, Throwable t);
}
