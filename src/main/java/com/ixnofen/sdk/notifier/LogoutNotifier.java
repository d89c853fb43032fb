package com.ixnofen.sdk.notifier;

/**
 * Tells the game that the player logged out.
 */
public interface LogoutNotifier {
    /**
     * Carries nothing; the game only learns that the logout happened.
     */
    void onSuccess();
}
