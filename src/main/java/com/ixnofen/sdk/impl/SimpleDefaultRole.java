/*
 * Reports a game role by showing the RoleInfo's text in a long toast on the main thread, and
 * passes the same object to JZGameManager for upload. The activity given to the constructor is not
 * kept.
 */
package com.ixnofen.sdk.impl;

import android.app.Activity;
import android.widget.Toast;

import com.ixnofen.sdk.IRole;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZGameManager;

public class SimpleDefaultRole implements IRole {


    public SimpleDefaultRole(Activity activity) {

    }


    @Override
    public void submitGameRoleInfo(final RoleInfo roleInfo) {

        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(JZSDK.getInstance().getContext(), roleInfo.toString(), Toast.LENGTH_LONG).show();
            }
        });

        // Runs on the calling thread straight after the toast is posted, without waiting for the
        // toast.
        JZGameManager.getInstance().uploadRoleInfo(roleInfo);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
