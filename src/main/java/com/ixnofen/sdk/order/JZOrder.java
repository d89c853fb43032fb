package com.ixnofen.sdk.order;

/**
 * The server's answer to the order request (App/Pay), read with Gson.
 */
public class JZOrder {
    /**
     * Gson fills the fields by name, so they must match the server's keys; a key missing from the
     * answer leaves its field null.
     */
    private String resultCode;
    private String cp_orderid;
    private String sdk_orderid;
    /**
     * Base64 JSON of what the channel needs to pay, e.g. GuoPan's item.
     */
    private String extension;

    public String getResultCode() {
        return resultCode;
    }

    public String getCp_orderid() {
        return cp_orderid;
    }

    public String getSdk_orderid() {
        return sdk_orderid;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return "JZOrder{resultCode=" + resultCode + ", cp_orderid=" + cp_orderid
                + ", sdk_orderid=" + sdk_orderid + ", extension=" + extension + "}";
    }
}
