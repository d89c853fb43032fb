/*
 * A SimpleDialog with no content and two buttons. The first button runs the switch-account
 * callback and the second runs the logout callback, after which the base class dismisses the
 * dialog. Both callbacks need to be set before a button is clicked.
 */
package com.ixnofen.sdk.impl.dialog;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Opened from the float view: switch account or log out.
 */
public class SimpleActionDialog extends SimpleDialog {
    private onSwitchAccount switchAccount;
    private onLogoutAccount logoutAccount;

    public interface onSwitchAccount {
        void onSwitch();
    }

    public interface onLogoutAccount {
        void onLogout();
    }

    public SimpleActionDialog(Context context, String title) {
        super(context, title);
    }

    public void setOnSwitchAccount(onSwitchAccount switchAccount) {
        this.switchAccount = switchAccount;
    }

    public void setOnLogoutAccount(onLogoutAccount logoutAccount) {
        this.logoutAccount = logoutAccount;
    }

    @Override
    public void initContent(Context context, LinearLayout layout) {
    }

    @Override
    public void initBottom(Context context, LinearLayout layout) {
        // Only two names, so no cancel button exists and clickBtnCancel is never reached.
        addButtons(layout, "切换账号", "退出登录");
    }

    @Override
    void clickBtnSuccess() {
        switchAccount.onSwitch();
    }

    @Override
    void clickBtnFailed() {
        logoutAccount.onLogout();
    }
}
