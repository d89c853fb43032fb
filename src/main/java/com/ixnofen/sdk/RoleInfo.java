/*
 * Carries one snapshot of the player's game role as plain String fields with getters and setters.
 * The game fills it and hands it to the role plugin's submitGameRoleInfo. Every field is text,
 * including numeric ones such as level, power and balance, so no parsing or range check happens
 * here and an unset field stays null. toString lists every field in declaration order, which is
 * useful in logs.
 */
package com.ixnofen.sdk;

/**
 * The game role reported through JZRole.submitGameRoleInfo; roletype 1 is a new role, 2 a login, 3 a level-up.
 */
public class RoleInfo {
    /**
     * Held as text: the codes 1, 2 and 3 must be set as the strings "1", "2" and "3", and no other
     * value is rejected here.
     */
    private String roletype;
    /**
     * serverID and serverName are stored separately; setting one does not set the other.
     */
    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;
    /**
     * Level, power and balance are numbers kept as strings, and a reader must convert them; for
     * example, level 35 is stored as "35".
     */
    private String gameRoleLevel;
    private String gameRoleGender;
    private String gameRolePower;
    private String gameRoleBalance;
    private String vipLevel;
    /**
     * The four party fields travel together; nothing here requires any of them to be set.
     */
    private String partyId;
    private String partyName;
    private String partyRoleId;
    private String partyRoleName;
    /**
     * professionId and profession are set independently; nothing keeps them consistent.
     */
    private String professionId;
    private String profession;
    /**
     * friendlist is one String; any list format inside it is up to the caller.
     */
    private String friendlist;
    private String chapter;

    public String getRoletype() {
        return roletype;
    }

    public void setRoletype(String roletype) {
        this.roletype = roletype;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(String gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public String getGameRoleGender() {
        return gameRoleGender;
    }

    public void setGameRoleGender(String gameRoleGender) {
        this.gameRoleGender = gameRoleGender;
    }

    public String getGameRolePower() {
        return gameRolePower;
    }

    public void setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    public String getGameRoleBalance() {
        return gameRoleBalance;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        this.gameRoleBalance = gameRoleBalance;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getFriendlist() {
        return friendlist;
    }

    public void setFriendlist(String friendlist) {
        this.friendlist = friendlist;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    @Override
    public String toString() {
        // Prints null for unset fields, since string concatenation turns a null reference into the
        // text "null"; a fresh RoleInfo gives roletype=null, serverID=null and so on.
        return "RoleInfo{" + "roletype=" + roletype + ", serverID=" + serverID + ", serverName=" + serverName + ", gameRoleID=" + gameRoleID + ", gameRoleName=" + gameRoleName + ", gameRoleLevel=" + gameRoleLevel + ", gameRoleGender=" + gameRoleGender + ", gameRolePower=" + gameRolePower + ", gameRoleBalance=" + gameRoleBalance + ", vipLevel=" + vipLevel + ", partyId=" + partyId + ", partyName=" + partyName + ", partyRoleId=" + partyRoleId + ", partyRoleName=" + partyRoleName + ", professionId=" + professionId + ", profession=" + profession + ", friendlist=" + friendlist + ", chapter=" + chapter + "}";
    }
}
