/*
 * Meets the IRole contract by forwarding each role-info submission to GuoPanSDK, together with the
 * activity captured at construction, and it reports every method as supported.
 */
package com.ixnofen.sdk.guopan;

import android.app.Activity;

import com.ixnofen.sdk.IRole;
import com.ixnofen.sdk.RoleInfo;

/**
 * Description：果盘的角色信息上报接入
 */
public class GuoPanRole implements IRole {

    private Activity mActivity;

    public GuoPanRole(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void submitGameRoleInfo(RoleInfo roleInfo) {
        GuoPanSDK.getInstance().submitRole(mActivity, roleInfo);

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
