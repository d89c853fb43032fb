/*
 * Handles login, account switching, logout and exit through local dialogs, and ties the floating
 * button to the login state. The constructor builds the login and action dialogs, registers
 * activity lifecycle callbacks with JZSDK, and requests the overlay permission. loginFlag is set
 * on login or switch success and cleared on switch, logout and logout(); onResume and onPause show
 * or hide the float only while it is set. isShow stops a float tap from opening the action dialog
 * again while it is open. login() first goes through FloatTool's overlay-permission flow, whose
 * listener then opens the login dialog, asks again, or logs in without the float.
 */
package com.ixnofen.sdk.impl;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.JZUserAdapter;
import com.ixnofen.sdk.impl.dialog.SimpleActionDialog;
import com.ixnofen.sdk.impl.dialog.SimpleDialog;
import com.ixnofen.sdk.impl.dialog.SimpleLoginDialog;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.FloatTool;
import com.ixnofen.sdk.utils.LogUtils;
import com.ixnofen.sdk.utils.PermissionsHelper;

/**
 * 用户相关默认实现类
 */
public class SimpleDefaultUser extends JZUserAdapter {

    // log tag
    private final static String TAG = "SimpleDefaultUser";

    /**
     * Request code for the overlay permission request made in the constructor.
     */
    private static final int REQUEST_PERMISSION = 1264;

    // 登录窗口
    private SimpleLoginDialog simpleLoginDialog;

    // 操作窗口
    private SimpleActionDialog simpleActionDialog;

    private boolean loginFlag = false;

    private boolean isShow = false;


    public SimpleDefaultUser(Activity activity) {

        Log.e("JZSDK", "default User impl init");

        // 初始化各种窗口
        initLoginDialog(activity);

        // 初始化activity 回调
        initActivityCallback();

        // 请求悬浮窗权限
        String[] requestPermissionsList = {Manifest.permission.SYSTEM_ALERT_WINDOW};
        // Uses the SDK context rather than the passed activity.
        PermissionsHelper.requestSelfPermissions(JZSDK.getInstance().getContext(), requestPermissionsList, REQUEST_PERMISSION);
    }

    /**
     * 初始化登陆窗口
     *
     * @param activity
     */
    private void initLoginDialog(Activity activity) {

        // 初始化简单登录框
        simpleLoginDialog = new SimpleLoginDialog(activity, SimpleDialog.LOGIN_TITLE);
        simpleLoginDialog.setLoginCallback(new SimpleLoginDialog.LoginCallback() {
            @Override
            public void onSuccess() {
                loginFlag = true;
                // Shows the float after login; show itself returns early when FloatTool reports
                // that the float cannot be shown.
                SimpleFloatView.getInstance().show();
            }
        });
        simpleLoginDialog.setSwitchLoginCallback(new SimpleLoginDialog.SwitchLoginCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                loginFlag = true;
                // The new account is reported to JZSDK before the float appears.
                JZSDK.getInstance().onSwitchAccountSuccess(userInfo);
                SimpleFloatView.getInstance().show();
            }
        });

        simpleActionDialog = new SimpleActionDialog(activity, SimpleDialog.ACTION_TITLE);
        simpleActionDialog.setOnSwitchAccount(new SimpleActionDialog.onSwitchAccount() {
            @Override
            public void onSwitch() {
                // The float is hidden and both flags are cleared before the switch dialog opens,
                // so onResume keeps the float hidden until the new login succeeds.
                SimpleFloatView.getInstance().hide();

                // 切换账号 那么肯定记录下登录状态
                loginFlag = false;
                isShow = false;

                // 指定切换登录
                simpleLoginDialog.switchLogin();
            }
        });


        simpleActionDialog.setOnLogoutAccount(new SimpleActionDialog.onLogoutAccount() {
            @Override
            public void onLogout() {

                SimpleFloatView.getInstance().hide();

                loginFlag = false;

                isShow = false;

                // Local state is reset before JZSDK is told about the logout.
                JZSDK.getInstance().onLogoutSuccess();
            }
        });

        // Cancelling the action dialog clears isShow, so the next float tap opens it again; switch
        // and logout clear it themselves.
        simpleActionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                isShow = false;
            }
        });


        SimpleFloatView.getInstance().setClickListener(new SimpleFloatView.ClickListener() {
            @Override
            public void onClick() {

                // Ignores taps while the action dialog is already open.
                if (!isShow) {
                    simpleActionDialog.show();

                    isShow = true;
                }
            }
        });
    }

    /**
     * 初始化Activity　回调
     */
    private void initActivityCallback() {

        JZSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

            @Override
            public void onCreate() {

                // Service initialisation starts in the activity's onCreate; its result is routed
                // to JZSDK's init success or failure, and failure passes an empty second argument.
                JZGameManager.getInstance().initService(new JzInitNotifier() {
                    @Override
                    public void onSuccess(String msg) {
                        //初始化成功
                        JZSDK.getInstance().onInitSuccess();
                    }

                    @Override
                    public void onFailed() {
                        //初始化失败
                        JZSDK.getInstance().onInitFailed("初始化失败", "");
                    }
                });
            }

            @Override
            public void onResume() {

                // The float appears on resume only for a logged-in user.
                if (loginFlag) {

                    SimpleFloatView.getInstance().show();
                }
            }

            @Override
            public void onPause() {

                if (loginFlag) {

                    SimpleFloatView.getInstance().hide();
                }

            }

            @Override
            public void onDestroy() {

                // Removes the float from the WindowManager; a later show adds it again.
                SimpleFloatView.getInstance().destroy();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                // Every activity result is forwarded to FloatTool with the SDK context.
                FloatTool.onActivityResult(JZSDK.getInstance().getContext(), requestCode, resultCode, data);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            }
        });
    }



    @Override
    public void login() {
        // Login does not open a dialog here; the listener below continues once FloatTool reports
        // the permission outcome.
        FloatTool.requestOverlayPermission(JZSDK.getInstance().getContext(), this.mOnFloatToolListener);


    }
    /**
     * Each of the three outcomes either opens the login dialog or restarts the permission request.
     */
    private FloatTool.onFloatToolListener mOnFloatToolListener = new FloatTool.onFloatToolListener() {
        @Override
        public void onCanLogin() {
            // 明确登录
            simpleLoginDialog.login();
            LogUtils.i(TAG, "can login");
        }

        @Override
        public void onAddPermission() {
            LogUtils.i(TAG, "add permission again");
            // 重新添加权限
            FloatTool.requestOverlayPermission(JZSDK.getInstance().getContext(), mOnFloatToolListener);
        }

        @Override
        public void onRefusedAddPermission() {
            LogUtils.i(TAG, "refuse add permission and login");
            // 直接登录
            simpleLoginDialog.login();
        }
    };

    @Override
    public void logout() {

        // Like the action dialog's logout, this clears loginFlag, so onResume does not show the
        // float again.
        loginFlag = false;
        // JZSDK is notified before the float is hidden.
        JZSDK.getInstance().onLogoutSuccess();

        SimpleFloatView.getInstance().hide();
    }

    @Override
    public void switchLogin() {

        // The base class's switchLogin runs before the switch dialog opens.
        super.switchLogin();

        // 确认切换账号
        simpleLoginDialog.switchLogin();
    }

    @Override
    public void exit() {

        // Built on the SDK context; confirming reports onExitSuccess before dismissing, while
        // cancel only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(JZSDK.getInstance().getContext());
        builder.setTitle("母包退出接口对话框");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                JZSDK.getInstance().onExitSuccess();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        builder.setMessage("是否退出");
        builder.show();
    }

    @Override
    public boolean isSupportMethod(String methodName) {

        return true;
    }
    /**
     * Opens the overlay-permission settings for this package from API 23 on, and the app details
     * screen on older versions.
     */
    private void openSetting() {

        Intent intent = new Intent();
        // Needed because startActivity is called on the SDK context, which may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String pkgName = JZSDK.getInstance().getContext().getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + pkgName));
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", pkgName, null));
        }
        JZSDK.getInstance().getContext().startActivity(intent);
    }
}
