/*
 * Holds one purchase request as plain mutable fields with getters and setters and no checks. The
 * game fills it and passes it to the pay plugin's pay method. Unset strings stay null and price
 * defaults to 0.
 */
package com.ixnofen.sdk;

/**
 * What the game pays for; the game fills it and hands it to JZPay.pay.
 */
public class PayParams {
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * An int, so a fractional amount can't be held; its unit is not fixed by this class, and it is
     * stored as given, even when zero or negative.
     */
    private int price;
    /**
     * Role and server fields describe who pays; they are free text and are not checked against
     * RoleInfo.
     */
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vip;
    /**
     * orderID and extension travel with the order unchanged; nothing here generates or parses
     * them.
     */
    private String orderID;
    private String extension;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
