package com.ixnofen.sdk.notifier;

/**
 * Tells the game that the player chose to exit.
 */
public interface ExitNotifier {
    /**
     * MainActivity finishes itself here; Back alone does not.
     */
    void onSuccess();
}
