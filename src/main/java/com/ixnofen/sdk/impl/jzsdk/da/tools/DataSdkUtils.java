package com.ixnofen.sdk.impl.jzsdk.da.tools;

import android.content.Context;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.impl.jzimp.game.JZSDKImplApplication;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The fields that every request carries: the game (its app id and PF), and once the player has
 * agreed to the privacy policy, the device's OAID.
 */
public class DataSdkUtils {
    /**
     * Meta-data key of the app id that the server knows the game by.
     */
    public static final String KEY_APPID = "JZ_APPID";

    /**
     * For the privacy request, made before the player agrees: no device id.
     */
    public static HashMap<String, String> getBaseParameter_other(Context context) {
        // Every call builds a new map, so callers may add their own fields to it.
        SDKParams params = JZSDK.getInstance().getSDKParams();
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("sdkappid", params.getString(KEY_APPID));
        parameter.put("pf", params.getString(Constants.PF));
        return parameter;
    }

    /**
     * The OAID is whatever JZSDKImplApplication holds at call time, added on top of the fields of
     * getBaseParameter_other.
     */
    public static HashMap<String, String> getBaseParameter(Context context) {
        HashMap<String, String> parameter = getBaseParameter_other(context);
        parameter.put("oaid", JZSDKImplApplication.getOaid());
        return parameter;
    }

    public static JSONObject getBaseJSONObject_other(Context context) {
        return new JSONObject(getBaseParameter_other(context));
    }

    /**
     * The same fields as getBaseParameter, as a JSONObject.
     */
    public static JSONObject getBaseJSONObject(Context context) {
        return new JSONObject(getBaseParameter(context));
    }
}
