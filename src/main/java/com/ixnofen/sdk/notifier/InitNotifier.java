package com.ixnofen.sdk.notifier;

/**
 * The game's init result.
 */
public interface InitNotifier {
    void onSuccess();

    /**
     * MainActivity may see onSuccess twice and guards its login.
     */
    void onFailed(String msg, String trace);
}
