/*
 * Runs the SDK as the guopan build, with plugin class names for types 1, 2 and 7, against IGPApi.
 * IGPApi's static calls list records the calls it receives, and its buyAnswer and loginAnswer
 * fields pick the channel's outcomes. selectGuoPan edits the bundle from JZSDK's getMetaData
 * before each test starts the game, and restoreDefaultBuild puts PF back and removes the plugin
 * keys afterwards. The tests then cover init and lifecycle forwarding, channel login and its
 * failure, switching and both kinds of logout, pay results, role types and exit.
 */
package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.flamingo.sdk.access.IGPApi;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The GuoPan build: the settings name its plugins for types 1, 2 and 7 before JZSDK's init.
 */
public class GuoPanBuildTest extends SdkTest {
    private Bundle settings;
    /**
     * The PF value before the test. It is put back after each test, and also part way through the
     * pay test.
     */
    private String pf;

    @Before
    public void selectGuoPan() {
        settings = JZSDK.getInstance().getMetaData();
        pf = settings.getString("PF");
        settings.putString("PF", "guopan");
        settings.putString("JZ_PLUGIN_1", "com.ixnofen.sdk.guopan.GuoPanUser");
        settings.putString("JZ_PLUGIN_2", "com.ixnofen.sdk.guopan.GuoPanPay");
        settings.putString("JZ_PLUGIN_7", "com.ixnofen.sdk.guopan.GuoPanRole");
        IGPApi.calls.clear();
        // buyAnswer 4 leads to a cancelled pay (payAct "3") and 0 to a successful one. loginAnswer
        // 0 lets the channel login succeed and 1 makes it fail.
        IGPApi.buyAnswer = 4;
        IGPApi.loginAnswer = 0;
    }

    @After
    public void restoreDefaultBuild() {
        settings.putString("PF", pf);
        settings.remove("JZ_PLUGIN_1");
        settings.remove("JZ_PLUGIN_2");
        settings.remove("JZ_PLUGIN_7");
    }

    private static String loggedIn() {
        // Waits for a guopan login, then cuts the last userid= value out of the log up to the next
        // '}'. For example, "UserInfo{userid=guopan_gp42}" yields "guopan_gp42". Using lastIndexOf
        // means the latest login wins after a switch.
        waitForLog("login success UserInfo{userid=guopan_gp");
        String log = log();
        int at = log.lastIndexOf("userid=guopan_") + "userid=".length();
        return log.substring(at, log.indexOf('}', at));
    }

    @Test
    public void initWithTheChannelThenForwardTheLifecycle() {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        waitForLog("init success");
        assertTrue(IGPApi.calls.contains("initSdk 12345 gp-app-key"));
        IGPApi.calls.clear();
        // restart() runs onRestart and then onStart, so the four controller steps produce five
        // forwarded calls in this order.
        game.pause().stop().restart().resume();
        assertEquals("[onPause, onStop, onRestart, onStart, onResume]", IGPApi.calls.toString());
    }

    @Test
    public void initFailsWithoutTheChannelKey() {
        // An empty appKey makes the channel init fail, and the SDK init fails with it.
        withSetting("appKey", "", () -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitForLog("init failed 初始化失败 channel init failed");
        });
    }

    @Test
    public void loginSendsTheChannelPlayer() {
        startGame();
        String userId = loggedIn();
        JSONObject login = server.received("App/Login");
        // The SDK user id is "guopan_" plus the uIn sent to App/Login.
        assertEquals(userId, "guopan_" + login.optString("uIn"));
        assertTrue(login.optString("loginToken").startsWith("token-" + login.optString("uIn")));
        assertEquals("player_" + login.optString("uIn"), login.optString("accountName"));
    }

    @Test
    public void channelLoginFailureFailsTheLogin() {
        IGPApi.loginAnswer = 1;
        startGame();
        waitForLog("login failed 登录失败 channel login failed");
    }

    @Test
    public void switchAccountAndBothLogouts() {
        startGame();
        String first = loggedIn();
        JZUser.getInstance().switchLogin();
        waitForLog("switch account success UserInfo{userid=guopan_");
        assertTrue(IGPApi.calls.contains("reLogin"));
        // After the switch, the new account's id must differ from the first login's id.
        assertTrue(!log().contains("switch account success UserInfo{userid=" + first + "}"));

        int reports = server.count("App/Log/ReportLoginOut");
        // A logout through JZUser reaches the channel and sends one logout report.
        JZUser.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IGPApi.calls.contains("logout"));
        assertTrue(log().contains("logout success"));
        waitFor("the logout report", () -> server.count("App/Log/ReportLoginOut") == reports + 1);

        // A logout started by the channel side also sends a report and logs a second "logout
        // success".
        IGPApi.logoutInChannel();
        waitFor("the channel's logout report", () -> server.count("App/Log/ReportLoginOut") == reports + 2);
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one is
        // the number of occurrences. For example, "a logout success b logout success" gives 3
        // pieces, so 2 logouts.
        assertEquals(2, log().split("logout success", -1).length - 1);
    }

    @Test
    public void failedChannelSwitchIsASwitchFailure() {
        startGame();
        loggedIn();
        IGPApi.loginAnswer = 1;
        JZUser.getInstance().switchLogin();
        waitForLog("switch account failed 切换账号失败 channel switch login failed");
        IGPApi.loginAnswer = 0;
        JZUser.getInstance().login();
        // Three pieces mean two "login success" lines, the first login and this one, so the failed
        // switch added none.
        waitFor("the next login", () -> log().split("login success", -1).length == 3);
        assertFalse(log().contains("switch account success"));
    }

    /**
     * Pays 6 through JZPay, then waits for one more pay report whose order also shows up in the
     * log. It returns the reported payAct.
     */
    private static String pay(String cpOrderId) {
        int reports = server.count("App/Log/ReportPayAct");
        JZPay.getInstance().pay(PayRoleEventTest.payParams(cpOrderId, 6));
        waitFor("the pay report", () -> server.count("App/Log/ReportPayAct") == reports + 1 && log().contains(cpOrderId));
        return server.received("App/Log/ReportPayAct").optString("payAct");
    }

    @Test
    public void payBuysTheServersItemInTheChannel() {
        startGame();
        loggedIn();
        assertEquals("3", pay("gp-1"));
        assertTrue(log().contains("pay cancel gp-1"));
        // The last recorded call is the buy, and it carries the SDK's order id from the report,
        // not the cp order id.
        String buy = IGPApi.calls.get(IGPApi.calls.size() - 1);
        String sdkOrderId = server.received("App/Log/ReportPayAct").optString("orderId");
        assertEquals("buy gem60 60 gems 6.0 " + sdkOrderId + " r1 s1", buy);

        IGPApi.buyAnswer = 0;
        assertEquals("2", pay("gp-2"));
        assertTrue(log().matches("(?s).*pay success JZ\\d+ gp-2 ext-gp-2.*"));

        // With PF back at its saved value, the same pay is expected to report payAct "1" and log
        // the failure checked below.
        settings.putString("PF", pf);
        assertEquals("1", pay("gp-3"));
        assertTrue(log().contains("pay failed gp-3 支付失败 返回参数空"));
    }

    @Test
    public void roleTypesMapToTheChannelsCalls() {
        startGame();
        loggedIn();
        String[] types = {"1", "2", "3"};
        // Each type waits for its own roleId in turn, because received returns only the latest
        // report. Types 1, 2 and 3 map to createPlayerInfo 102, uploadPlayerInfo 100 and
        // uploadPlayerInfo 101.
        for (String type : types) {
            RoleInfo role = new RoleInfo();
            role.setRoletype(type);
            role.setGameRoleID("r" + type);
            role.setGameRoleBalance("");
            JZRole.getInstance().submitGameRoleInfo(role);
            waitFor("the role report", () -> server.received("App/Log/ReportRoleInfo") != null
                    && ("r" + type).equals(server.received("App/Log/ReportRoleInfo").optString("roleId")));
        }
        assertTrue(IGPApi.calls.contains("createPlayerInfo 102 r1"));
        assertTrue(IGPApi.calls.contains("uploadPlayerInfo 100 r2"));
        assertTrue(IGPApi.calls.contains("uploadPlayerInfo 101 r3"));
    }

    @Test
    public void exitReportsAndTellsTheGame() {
        MainActivity game = startGame();
        String userId = loggedIn();
        int reports = server.count("App/Log/ReportLoginOut");
        // The back press goes through the channel's exit. It finishes the game and reports a
        // logout for the current user.
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IGPApi.calls.contains("exit"));
        assertTrue(game.isFinishing());
        waitFor("the exit report", () -> server.count("App/Log/ReportLoginOut") == reports + 1);
        assertEquals(userId, server.received("App/Log/ReportLoginOut").optString("userId"));
    }
}
