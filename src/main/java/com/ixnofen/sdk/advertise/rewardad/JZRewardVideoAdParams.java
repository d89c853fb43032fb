/*
 * Holds the order, prop, server, role and extra data that a reward video request carries, as plain
 * nullable String fields with getters and setters; nothing is validated here.
 */
package com.ixnofen.sdk.advertise.rewardad;

/**
 * What a reward video is loaded for; the prop is shipped by the server once the reward is earned.
 */
public class JZRewardVideoAdParams {
    /**
     * Not generated here; the caller supplies the game's own order id for this reward.
     */
    private String cpOrderId;
    /**
     * propId and propName are independent; setting one leaves the other null.
     */
    private String propId;
    private String propName;
    private String serverId;
    private String roleId;
    /**
     * Extra text passed along unchanged; its format is not defined by this class.
     */
    private String extrasParams;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getPropId() {
        return propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

}
