package com.ixnofen.sdk.bean;

/**
 * The server's answer to the privacy request (App/Log/GetPrivacyInfo), read with Gson.
 */
public class AgreementBean {
    /**
     * Gson fills fields by name. Renaming one leaves it null, or 0 for privacyStatus, which then
     * reads as off.
     */
    private String resultCode;
    private String privacyUrl;
    private String agreementUserUrl;
    /**
     * 0: the privacy module is off, 1: on.
     */
    private int privacyStatus;

    public String getResultCode() {
        return resultCode;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getAgreementUserUrl() {
        return agreementUserUrl;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }
}
