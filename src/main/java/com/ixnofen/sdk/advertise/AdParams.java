/*
 * Holds the settings for one ad request: the ad type, the screen orientation, the caller's order
 * id and a free-form extras string, each with a plain getter and setter. Type and orientation are
 * stored as the string codes declared here, so they must be compared as Strings, not ints.
 */
package com.ixnofen.sdk.advertise;

public class AdParams {
    //1是横屏  2是竖屏
    public static final String ORIENTATION_LANDSCAPE="1";
    public static final String ORIENTATION_PORTRAIT="2";

    // 激励视频
    public static final String ADTYPE_REWARDEDADS="1";
    // banner
    public static final String ADTYPE_BANNERAD="2";
    // 插屏
    public static final String ADTYPE_INTERSTITIAL="3";
    // 开屏
    public static final String ADTYPE_SPLASHADS="4";
    // 原生
    public static final String ADTYPE_NATIVEADS="5";

    /**
     * An unset ad type is treated as a rewarded video.
     */
    private String adType=ADTYPE_REWARDEDADS;
    /**
     * Has no default, so it stays null until setCpOrderId is called.
     */
    private String cpOrderId;
    /**
     * Values are the string constants above, not ints.
     */
    private String adDirectionType=ORIENTATION_LANDSCAPE;//1是横屏  2是竖屏
    /**
     * Stored and returned unchanged; this class never reads it.
     */
    private String extrasParams;
    public void setAdType(String adType) {
        this.adType = adType;
    }
    public String getAdType() {
        return adType;
    }
    public String getCpOrderId() {
        return cpOrderId;
    }
    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
    public String getAdDirectionType() {
        return adDirectionType;
    }
    public void setAdDirectionType(String adDirectionType) {
        this.adDirectionType = adDirectionType;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }
}
