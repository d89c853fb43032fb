package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.user.UserInfo;

/**
 * Result of the server login.
 */
public interface AuthLoginNotifier {
    void onSuccess(UserInfo userInfo);

    /**
     * IxnoFenLoginImp passes the server's resultCode, or -1 when the answer could not be read.
     */
    void onFailed(int code, Throwable throwable);
}
