package com.ixnofen.sdk.notifier;

/**
 * Result of the default-channel pay: the server's answer, or why there is none.
 */
public interface DefaultCallback {
    void onSuccess(String result);

    /**
     * JZSDKImpl passes only the throwable's message, which may be null.
     */
    void onFailed(int code, String msg);
}
