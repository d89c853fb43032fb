package com.ixnofen.sdk.advertise;

/**
 * The server's answer to the prop shipping notice (Ad/AdPropCallBack), read with Gson.
 */
public class AdShipPropResults {
    private String resultCode;
    private String message;

    @Override
    public String toString() {
        // The only way to read this result, since it has no getters.
        return "AdShipPropResults{resultCode=" + resultCode + ", message=" + message + "}";
    }
}
