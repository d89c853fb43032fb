package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.user.UserInfo;

/**
 * The game's login result, and the account switch result.
 */
public interface LoginNotifier {
    /**
     * MainActivity uses one class for both login and switch account.
     */
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String msg, String trace);
}
