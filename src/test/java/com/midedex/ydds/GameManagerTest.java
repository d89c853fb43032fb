/*
 * Covers the server jobs the game calls through JZGameManager: the init check, the mall entry
 * check, the exit report and the default-channel pay. The tests set fields on the shared stub
 * server to choose its answers. They collect notifier and callback results in the heard list and
 * poll until something arrives. Login state matters here, so the tests start the game either with
 * or without a login.
 */
package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.dialog.SimpleLoginDialog;
import com.ixnofen.sdk.impl.jzimp.login.IxnoFenLoginImp;
import com.ixnofen.sdk.notifier.DefaultCallback;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.plugin.JZGameManager;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server jobs that the game calls through JZGameManager.
 */
public class GameManagerTest extends SdkTest {
    /**
     * Copy-on-write, so the test thread can iterate the list in waitFor and String.join while
     * callbacks add to it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /**
     * Sets the stub server's change fields, clears heard, and waits until at least one notifier
     * method fires. The result is every call joined by commas, so two callbacks would come back as
     * "all,half" and fail the equality checks.
     */
    private String initCheck(String isChange, String changePf) {
        server.isChange = isChange;
        server.changePf = changePf;
        heard.clear();
        JZGameManager.getInstance().initCheck(new InitCheckNotifier() {
            public void ChangedForAll() {
                heard.add("all");
            }

            public void ChangedForHalf() {
                heard.add("half");
            }

            public void unChange() {
                heard.add("none");
            }
        });
        waitFor("the init check", () -> !heard.isEmpty());
        return String.join(",", heard);
    }

    @Test
    public void initCheckFollowsTheServersChange() {
        startGame();
        // isChange "1" with a pf gives "all", "2" gives "half" and "0" gives "none". An empty
        // changePf also gives "none" even when isChange is "1".
        assertEquals("all", initCheck("1", "pf2"));
        assertEquals("half", initCheck("2", "pf2"));
        assertEquals("none", initCheck("0", ""));
        assertEquals("none", initCheck("1", ""));
    }

    @Test
    public void mallAnswerReachesTheCustomizeNotifier() {
        startAndLogin("mall-user");
        RoleInfo role = new RoleInfo();
        role.setGameRoleID("r5");
        // The role id r5 comes back in the custom log, and the request carries the logged-in
        // user's id.
        JZGameManager.getInstance().checkOpenMall(role);
        waitForLog("custom checkMall {\"roleId\":\"r5\"");
        assertEquals("mall-user", server.received("Mall/QueryMallEntry").optString("userId"));

        // A role with no id gets an HTTP 400 from the stub server. An unknown app id gets
        // resultCode 7004 instead.
        JZGameManager.getInstance().checkOpenMall(new RoleInfo());
        waitForLog("custom failed checkMall HTTP 400");
        withSetting("JZ_APPID", "unknown-game", () -> {
            JZGameManager.getInstance().checkOpenMall(role);
            waitForLog("custom failed checkMall resultCode 7004");
        });
    }

    @Test
    public void exitIsReportedOnlyWhenLoggedIn() throws Exception {
        // Clearing the static instance through reflection drops any login left from an earlier
        // test, so the first exit report below runs while logged out.
        Field instance = IxnoFenLoginImp.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // With overlays allowed, FloatTool does not ask first, so the login dialog comes straight
        // up.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        startGame();
        int reports = server.count("App/Log/ReportLoginOut");
        // This call happens before login; idle() lets any work it queued run, so a report from it
        // would already count.
        JZGameManager.getInstance().reportExitGame();
        shadowOf(Looper.getMainLooper()).idle();

        SimpleLoginDialog login = latestDialog(SimpleLoginDialog.class);
        edit(login).setText("exit-user");
        click(login, "成功");
        waitForLog("login success");
        JZGameManager.getInstance().reportExitGame();
        waitFor("the exit report", () -> server.count("App/Log/ReportLoginOut") > reports);
        // The short sleep gives a second, unwanted report time to arrive before the test asserts
        // that only one was sent.
        Thread.sleep(200);
        assertEquals(reports + 1, server.count("App/Log/ReportLoginOut"));
        assertEquals("exit-user", server.received("App/Log/ReportLoginOut").optString("userId"));
    }

    @Test
    public void defaultChannelPayHandsOnTheServersAnswer() {
        startAndLogin("channel-user");
        // The callback is expected to receive the server's answer text as it stands, with the
        // order id passed here inside it.
        JZGameManager.getInstance().payDefaultChannel("jz10086", "jiuzun", "o-77", new DefaultCallback() {
            public void onSuccess(String result) {
                heard.add(result);
            }

            public void onFailed(int code, String msg) {
                heard.add("failed " + msg);
            }
        });
        waitFor("the default-channel answer", () -> !heard.isEmpty());
        assertTrue(heard.get(0), heard.get(0).contains("\"orderId\":\"o-77\""));
        assertTrue(heard.get(0).contains("\"resultCode\":\"0\""));
    }
}
