package com.flamingo.sdk.access;

/*
 * Stand-in for the GuoPan channel SDK (sign-in and billing), which no registry serves; only what
 * guopan/GuoPanSDK uses.
 */
public class GPExitResult {
    /**
     * 1: the player exits, 6: error, 7: the exit window was closed.
     */
    public int mResultCode;
}
