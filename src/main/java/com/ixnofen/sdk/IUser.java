package com.ixnofen.sdk;

/**
 * User plugin: login, account switch, account center, logout and exit.
 */
public interface IUser extends IPlugin {
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_USER;

    void login();

    /**
     * By default JZUserAdapter ignores customData and calls login().
     */
    void loginCustom(String customData);

    void switchLogin();

    void showAccountCenter();

    void hideAccountCenter();

    void logout();

    void exit();

    void postGiftCode(String giftCode);

    void isVerified();
}
