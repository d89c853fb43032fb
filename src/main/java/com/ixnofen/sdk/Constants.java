/*
 * Shared integer codes and string keys for the SDK. Each plugin interface sets its PLUGIN_TYPE
 * field to one of the PLUGIN_TYPE codes below, so the codes must stay distinct. The string
 * constants are keys, and OPEN_AGREEMENT and CLOSE_AGREEMENT are the two flag values.
 */
package com.ixnofen.sdk;

public class Constants {
    /**
     * The plugin type codes run from 1 to 14 with no gaps, so a new plugin type needs a number not
     * yet used.
     */
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_ANALYTICS = 5;
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;
    public static final int PLUGIN_TYPE_ROLE = 7;
    public static final int PLUGIN_TYPE_JIUZUNSDK = 8;
    public static final int PLUGIN_TYPE_ANALYTICS2 = 9;

    public static final int PLUGIN_TYPE_CUSTOMIZE = 10;

    public static final int PLUGIN_TYPE_REWARDVIDEOAD = 11;
    public static final int PLUGIN_TYPE_SPLASHAD = 12;
    public static final int PLUGIN_TYPE_INTERSTITIALAD = 13;
    public static final int PLUGIN_TYPE_BANNERAD = 14;

    public static final String SP_KEY_PRIVACY_STATUS = "privacyStatus";
    public static final String SP_KEY_PRIVACY_URL = "privacyUrl";
    public static final String SP_KEY_PRIVACY_IS_AGREE = "isAgree";
    public static final int OPEN_AGREEMENT = 1;
    public static final int CLOSE_AGREEMENT = 0;
    public static final String IS_CHANGE = "Is_Change";

    public static final String PF = "PF";
}
