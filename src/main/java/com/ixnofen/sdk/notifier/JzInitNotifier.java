package com.ixnofen.sdk.notifier;

/**
 * Result of the server init; success carries the decoded extension.
 */
public interface JzInitNotifier {
    void onSuccess(String extension);

    /**
     * A failure carries no reason.
     */
    void onFailed();
}
