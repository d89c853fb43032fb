package com.ixnofen.sdk;

/**
 * Base of the user plugins; a plugin overrides what its channel has.
 */
public abstract class JZUserAdapter implements IUser {

    /**
     * Custom data is not used by default: it logs in as login() does.
     */
    @Override
    public void loginCustom(String customData) {
        login();
    }

    /**
     * The empty bodies make these calls do nothing for a channel that lacks them. login, logout,
     * exit and isSupportMethod stay abstract.
     */
    @Override
    public void switchLogin() {
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void hideAccountCenter() {
    }

    @Override
    public void postGiftCode(String giftCode) {
    }

    @Override
    public void isVerified() {
    }
}
