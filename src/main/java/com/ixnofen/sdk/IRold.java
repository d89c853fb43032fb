package com.ixnofen.sdk;

/**
 * Role plugin: reports the game role to the channel and the server.
 */
public interface IRold extends IPlugin {
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_ROLD;

    void submitGameRoleInfo(RoleInfo roleInfo);
}
