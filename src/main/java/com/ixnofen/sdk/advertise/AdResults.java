package com.ixnofen.sdk.advertise;

/**
 * The server's answer to the ad location request (Ad/GetAdLocation), read with Gson.
 */
public class AdResults {
    private String resultCode;
    private String adLocationId;

    public boolean isSuccess() {
        // Success only when resultCode is the text "0". A missing code means failure.
        return "0".equals(resultCode);
    }

    public String getAdLocationId() {
        return adLocationId;
    }
}
