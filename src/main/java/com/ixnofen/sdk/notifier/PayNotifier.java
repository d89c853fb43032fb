package com.ixnofen.sdk.notifier;

/**
 * The game's pay result, with its own order id (cpOrderId).
 */
public interface PayNotifier {
    /**
     * SimplePayDialog passes the server order id, the game's order id and PayParams' extension.
     */
    void onSuccess(String sdkOrderId, String cpOrderId, String extension);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String msg, String trace);
}
