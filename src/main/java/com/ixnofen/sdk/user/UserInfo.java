package com.ixnofen.sdk.user;

/**
 * The logged-in player, read with Gson from the server's login answer (App/Login).
 */
public class UserInfo {
    /**
     * Gson fills this from the answer's "userid" key; null if absent.
     */
    private String userid;

    public String getUserid() {
        return userid;
    }

    @Override
    public String toString() {
        return "UserInfo{userid=" + userid + "}";
    }
}
