package com.flamingo.sdk.access;

/*
 * Stand-in for the GuoPan channel SDK (sign-in and billing), which no registry serves; only what
 * guopan/GuoPanSDK uses.
 */
public class GPSDKInitResult {
    /**
     * 0: ready, 1: network error, 2: wrong settings, 3: the game needs an update.
     */
    public int mInitErrCode;
}
