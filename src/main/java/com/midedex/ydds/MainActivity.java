/*
 * Registers every game notifier on JZSDK before calling init and onCreate, so results from init
 * onward find a listener. Init success starts a login through JZUser once; login, account switch,
 * logout, pay and custom events are only logged, and the exit notifier finishes the activity. Each
 * lifecycle callback, new intent, activity result and permission result is passed to JZSDK after
 * the matching super call, so SDK code that waits on them receives them.
 */
package com.midedex.ydds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.notifier.CustomizeNotifier;
import com.ixnofen.sdk.notifier.ExitNotifier;
import com.ixnofen.sdk.notifier.InitNotifier;
import com.ixnofen.sdk.notifier.LoginNotifier;
import com.ixnofen.sdk.notifier.LogoutNotifier;
import com.ixnofen.sdk.notifier.PayNotifier;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.user.UserInfo;

/**
 * The game's activity: starts the SDK, forwards its lifecycle, logs in once init has succeeded
 * and asks to exit on Back.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    /**
     * A channel may report init success twice (its own init and the server's): log in once.
     */
    private boolean loginStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty layout is the content view.
        setContentView(new LinearLayout(this));
        JZSDK sdk = JZSDK.getInstance();
        sdk.setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "init success");
                // The flag is set before login is called, so a second init success, even one
                // raised during login, does not start another login.
                if (!loginStarted) {
                    loginStarted = true;
                    JZUser.getInstance().login();
                }
            }

            @Override
            public void onFailed(String msg, String trace) {
                Log.e(TAG, "init failed " + msg + " " + trace);
            }
        });
        // Login and account switch share one logging class that differs only by its label.
        sdk.setLoginNotifier(new UserLog("login"));
        sdk.setSwitchAccountNotifier(new UserLog("switch account"));
        sdk.setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "logout success");
            }
        });
        sdk.setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extension) {
                Log.i(TAG, "pay success " + sdkOrderId + " " + cpOrderId + " " + extension);
            }

            @Override
            public void onCancel(String cpOrderId) {
                Log.i(TAG, "pay cancel " + cpOrderId);
            }

            @Override
            public void onFailed(String cpOrderId, String msg, String trace) {
                Log.e(TAG, "pay failed " + cpOrderId + " " + msg + " " + trace);
            }
        });
        sdk.setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "exit");
                // The activity closes only here, once the SDK confirms the exit.
                finish();
            }
        });
        sdk.setCustomizeNotifier(new CustomizeNotifier() {
            @Override
            public void onSuccess(String eventType, String eventData) {
                Log.i(TAG, "custom " + eventType + " " + eventData);
            }

            @Override
            public void onFailed(String eventType, String eventData) {
                Log.e(TAG, "custom failed " + eventType + " " + eventData);
            }
        });
        // init and then onCreate, both after all the notifiers are set.
        sdk.init(this);
        sdk.onCreate();
    }

    /**
     * Static nested class, so it keeps no reference to the activity; TAG is reached as a static
     * field.
     */
    private static class UserLog implements LoginNotifier {
        private final String what;

        UserLog(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            // userInfo prints through its toString, e.g. "login success UserInfo{userid=...}".
            Log.i(TAG, what + " success " + userInfo);
        }

        @Override
        public void onCancel() {
            Log.i(TAG, what + " cancel");
        }

        @Override
        public void onFailed(String msg, String trace) {
            Log.e(TAG, what + " failed " + msg + " " + trace);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the activity; the SDK's exit flow decides,
        // ending in the ExitNotifier's finish().
        JZUser.getInstance().exit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        JZSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JZSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JZSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JZSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, with the same request code the SDK used, e.g. FloatTool's overlay
        // request.
        JZSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Gives the SDK the answers to permission requests made on this activity, such as those
        // from PermissionsHelper.
        JZSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
