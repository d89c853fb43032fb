/*
 * Drives the default build's account flows end to end. Each test starts MainActivity, acts on
 * dialogs and the float view as a player would, and checks the result in three places: the
 * MainActivity log, what is now on screen, and what the shared SdkServer recorded. Steps that wait
 * on the server use waitForLog, while steps that stay on the device only idle the main looper.
 */
package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.ixnofen.sdk.impl.SimpleFloatView;
import com.ixnofen.sdk.impl.dialog.SimpleActionDialog;
import com.ixnofen.sdk.impl.dialog.SimpleLoginDialog;
import com.ixnofen.sdk.plugin.JZUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * Init, login, the float view's account actions, logout and exit in the default build.
 */
public class UserJobsTest extends SdkTest {

    @Test
    public void initFailsWhenTheServerDoesNotKnowTheGame() {
        // Overlay permission is granted, so a missing login dialog cannot come from the overlay
        // request being shown first.
        ShadowSettings.setCanDrawOverlays(true);
        // The server answers 7004 to any sdkappid other than its own, and withSetting restores
        // JZ_APPID for the tests that follow.
        withSetting("JZ_APPID", "unknown-game", () -> {
            // The activity is built directly because startGame would wait for "init success" and
            // time out.
            org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
            waitForLog("init failed");
            assertNull(latestDialog(SimpleLoginDialog.class));
        });
    }

    @Test
    public void loginSendsTheAccountAndRemembersIt() {
        startAndLogin("alice");
        // received gives the last App/Login body, which is the one this login sent.
        assertEquals("alice", server.received("App/Login").optString("userId"));
        JZUser.getInstance().login();
        shadowOf(Looper.getMainLooper()).idle();
        // The second login dialog must be prefilled with the account used last.
        assertEquals("alice", edit(latestDialog(SimpleLoginDialog.class)).getText().toString());
    }

    @Test
    public void loginDialogFailureCancelAndEmptyAccount() {
        ShadowSettings.setCanDrawOverlays(true);
        startGame();
        // The server's counts include all earlier tests, so a baseline is taken here; none of the
        // three attempts below may add an App/Login request.
        int requests = server.count("App/Login");
        SimpleLoginDialog dialog = latestDialog(SimpleLoginDialog.class);
        // An empty account is refused with 账号为空.
        edit(dialog).setText("");
        click(dialog, "成功");
        assertTrue(log().contains("login failed 账号为空"));
        // login() is called again before each button press, so a login dialog is showing for that
        // press.
        JZUser.getInstance().login();
        shadowOf(Looper.getMainLooper()).idle();
        click(latestDialog(SimpleLoginDialog.class), "失败");
        assertTrue(log().contains("login failed login failed"));
        JZUser.getInstance().login();
        shadowOf(Looper.getMainLooper()).idle();
        click(latestDialog(SimpleLoginDialog.class), "取消");
        assertTrue(log().contains("login cancel"));
        assertEquals(requests, server.count("App/Login"));
    }

    @Test
    public void overlaySettingsAskAgainUntilAllowedThenLogin() {
        MainActivity game = startGame();
        // Activities started during setup are dropped, so the next started activity is the one
        // that the positive button launches.
        shadowOf(game).clearNextStartedActivities();
        AlertDialog overlay = ShadowAlertDialog.getLatestAlertDialog();
        overlay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // A cancelled result while permission is still off must bring up a new AlertDialog and no
        // login dialog.
        shadowOf(game).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != overlay && again.isShowing());
        assertNull(latestDialog(SimpleLoginDialog.class));
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Permission is turned on before the result arrives, so the app sees it when it handles
        // the returned result.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertNotNull(latestDialog(SimpleLoginDialog.class));
    }

    @Test
    public void floatViewSwitchesAccountAndLogsOut() {
        startAndLogin("bob");
        SimpleFloatView floatView = SimpleFloatView.getInstance();
        assertEquals(View.VISIBLE, floatView.getVisibility());

        // tap opens the float view's action dialog.
        tap(floatView);
        click(latestDialog(SimpleActionDialog.class), "切换账号");
        // Choosing 切换账号 hides the float view until a new account has logged in.
        assertEquals(View.GONE, floatView.getVisibility());
        SimpleLoginDialog login = latestDialog(SimpleLoginDialog.class);
        edit(login).setText("carol");
        click(login, "成功");
        waitForLog("switch account success UserInfo{userid=carol}");
        assertEquals(View.VISIBLE, floatView.getVisibility());

        tap(floatView);
        click(latestDialog(SimpleActionDialog.class), "切换账号");
        click(latestDialog(SimpleLoginDialog.class), "取消");
        assertTrue(log().contains("switch account cancel"));

        tap(floatView);
        click(latestDialog(SimpleActionDialog.class), "退出登录");
        assertTrue(log().contains("logout success"));
        assertEquals(View.GONE, floatView.getVisibility());
    }

    /**
     * Sends a down event at 0 ms and an up event at 10 ms on the same point (20, 20), straight to
     * the view and not through a window, then idles so the click handlers run.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void floatViewComesBackWithANewGame() {
        startAndLogin("erin");
        assertNotNull(SimpleFloatView.getInstance().getParent());
        // Destroying the game must detach the float view singleton from its window.
        gameController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SimpleFloatView.getInstance().getParent());
        // A game that is started and then destroyed without a login comes before the frank login,
        // which must still attach the float view again and show it.
        startGame();
        gameController.pause().stop().destroy();

        startAndLogin("frank");
        assertNotNull(SimpleFloatView.getInstance().getParent());
        assertEquals(View.VISIBLE, SimpleFloatView.getInstance().getVisibility());
    }

    @Test
    public void logoutAndExitOnBack() {
        MainActivity game = startAndLogin("dave");
        JZUser.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log().contains("logout success"));
        // Pausing and resuming must not bring the float view back while no one is logged in.
        gameController.pause().resume();
        assertEquals(View.GONE, SimpleFloatView.getInstance().getVisibility());

        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出", shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The check looks for the substring "exit" anywhere in the log, so an earlier line that
        // contains it would break this test.
        assertFalse(log().contains("exit"));
        assertFalse(game.isFinishing());

        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // This time the positive button is pressed, so "exit" must be logged and the activity must
        // finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log().contains("exit"));
        assertTrue(game.isFinishing());
    }
}
