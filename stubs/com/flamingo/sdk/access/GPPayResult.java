package com.flamingo.sdk.access;

/*
 * Stand-in for the GuoPan channel SDK (sign-in and billing), which no registry serves; only what
 * guopan/GuoPanSDK uses.
 */
public class GPPayResult {
    /**
     * 0: paid, 4: cancelled by the player, other codes: not paid.
     */
    public int mErrCode;

    @Override
    public String toString() {
        return "GPPayResult{mErrCode=" + mErrCode + "}";
    }
}
