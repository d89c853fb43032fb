package com.ixnofen.sdk;

/**
 * Role plugin: reports the game role to the channel and the server.
 */
public interface IRole extends IPlugin {
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_ROLE;

    /**
     * roleInfo.roletype tells a new role, a login and a level-up apart.
     */
    void submitGameRoleInfo(RoleInfo roleInfo);
}
