package com.flamingo.sdk.access;

/*
 * Stand-in for the GuoPan channel SDK (sign-in and billing), which no registry serves; only what
 * guopan/GuoPanSDK uses.
 */
public class GPSDKGamePayment {
    public String mItemId;
    public android.app.Activity mCurrentActivity;
    public String mItemName;
    public String mPaymentDes;
    public float mItemPrice;
    public float mItemOrigPrice;
    public float mRate;
    public int mItemCount;
    public String mSerialNumber;
    public String mReserved;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
}
