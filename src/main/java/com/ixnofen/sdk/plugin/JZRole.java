/*
 * Passes game role submissions to a role plugin chosen at init, with a context-based default when
 * the plugin factory yields none. submitGameRoleInfo counts each submission and posts the plugin
 * call to the activity's UI thread. init must run first; earlier calls are dropped without being
 * counted, and isSupport returns false.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.IRole;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.SimpleDefaultRole;
import com.ixnofen.sdk.impl.SimpleRecord;

/**
 * JZRole业务插件管理。
 *
 */
public class JZRole {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile JZRole instance = null;
    /**
     * Null until init; after init it holds the loaded plugin or the default.
     */
    private IRole rolePlugin;

    private JZRole() {

    }

    public void init() {
        rolePlugin = (IRole) PluginFactory.getInstance().initPlugin(IRole.PLUGIN_TYPE);

        JZSDK.getInstance().getMetaData().getString(Constants.PF);
        if (rolePlugin == null) {
            rolePlugin = new SimpleDefaultRole(JZSDK.getInstance().getContext());
        }
    }
    public static JZRole getInstance() {
        if (instance == null)
        {
            // Locks on this class while creating the single instance.
            synchronized (JZRole.class)
            {
                if(instance == null)
                {
                    instance = new JZRole();
                }
            }
        }
        return instance;
    }

    /**
     * 检查业务插件是否实现某接口。
     *
     * @param methodName 方法名称
     * @return 是否
     */
    public boolean isSupport(String methodName) {
        if (null == rolePlugin) {
            return false;
        }
        return rolePlugin.isSupportMethod(methodName);
    }

    // region 角色信息接口

    /**
     * 提交角色信息
     * @param roleInfo 角色信息
     */
    public void submitGameRoleInfo(final RoleInfo roleInfo) {
        if (null == rolePlugin) return;
        // Incremented on the caller's thread before posting, so the count reflects requests rather
        // than finished submissions.
        SimpleRecord.submitRoleInfo++;
        // runOnUiThread runs the call immediately when already on the UI thread and otherwise
        // queues it; roleInfo is captured as a reference, not copied.
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                rolePlugin.submitGameRoleInfo(roleInfo);
            }
        });
    }


    // endregion

}
