/*
 * Exercises pay, role reports and custom events in the default build after a login through the
 * base test's startAndLogin. payParams builds a fixed order of price 6 that GuoPanBuildTest also
 * uses. payWith pays through the pay dialog and returns the payAct reported to the server, so each
 * pay test reads both the App/Pay request and the ReportPayAct report. Event tests answer the
 * SDK's alert dialog by hand and then check the log for custom callbacks.
 */
package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.dialog.SimplePayDialog;
import com.ixnofen.sdk.plugin.JZCustomize;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Pay, role reports and custom events in the default build, after login.
 */
public class PayRoleEventTest extends SdkTest {

    /**
     * Package-private static so GuoPanBuildTest can reuse it. The extension is "ext-" plus the cp
     * order id, which is the value the success log is checked for.
     */
    static PayParams payParams(String cpOrderId, int price) {
        PayParams pay = new PayParams();
        pay.setProductId("gem60");
        pay.setProductName("60 gems");
        pay.setProductDesc("a bag of gems");
        pay.setPrice(price);
        pay.setRoleId("r1");
        pay.setRoleName("hero");
        pay.setServerId("s1");
        pay.setServerName("server 1");
        pay.setVip("0");
        pay.setOrderID(cpOrderId);
        pay.setExtension("ext-" + cpOrderId);
        return pay;
    }

    /**
     * Pays through the pay dialog, pressing the button; returns the state reported to the server.
     */
    private static String payWith(String cpOrderId, String button) {
        // The order request must reach the server before the dialog shows, so its body can be
        // checked before any button is pressed.
        JZPay.getInstance().pay(payParams(cpOrderId, 6));
        waitFor("the pay dialog", () -> latestDialog(SimplePayDialog.class) != null);
        JSONObject order = server.received("App/Pay");
        assertEquals(cpOrderId, order.optString("cpOrderId"));
        assertEquals("6", order.optString("amount"));
        assertEquals("pay-user", order.optString("userId"));
        // The count is taken before the click, so the wait below needs exactly one new report.
        int reports = server.count("App/Log/ReportPayAct");
        click(latestDialog(SimplePayDialog.class), button);
        waitFor("the pay report", () -> server.count("App/Log/ReportPayAct") == reports + 1 && log().contains(cpOrderId));
        return server.received("App/Log/ReportPayAct").optString("payAct");
    }

    @Test
    public void payReportsEachDialogChoice() {
        startAndLogin("pay-user");
        // The three buttons are expected to report payAct "2", "1" and "3", in that order.
        assertEquals("2", payWith("cp-1", "成功"));
        assertTrue(log().matches("(?s).*pay success JZ\\d+ cp-1 ext-cp-1.*"));
        assertEquals("1", payWith("cp-2", "失败"));
        assertTrue(log().contains("pay failed cp-2 支付失败"));
        assertEquals("3", payWith("cp-3", "取消"));
        assertTrue(log().contains("pay cancel cp-3"));
    }

    @Test
    public void payChecksFieldsThenTheServerAnswer() throws Exception {
        startAndLogin("pay-user");
        int orders = server.count("App/Pay");
        // Price 0 with an empty role id fails locally with code -1. No App/Pay request is sent, so
        // the field check comes before the server call.
        PayParams missing = payParams("cp-4", 0);
        missing.setRoleId("");
        JZPay.getInstance().pay(missing);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log().contains("pay failed cp-4 price 不能传0 -1"));
        assertEquals(orders, server.count("App/Pay"));

        // A negative price does reach the server, which answers with 7007.
        JZPay.getInstance().pay(payParams("cp-5", -6));
        waitForLog("pay failed cp-5 支付参数错误(商品ID和商品价格不对应) 7007");

        // With no server, creating the order fails with -1.
        withoutServer(() -> {
            JZPay.getInstance().pay(payParams("cp-6", 6));
            waitForLog("pay failed cp-6 创建订单失败 -1");
        });
    }

    @Test
    public void roleIsShownAndReported() {
        startAndLogin("role-user");
        RoleInfo role = new RoleInfo();
        role.setRoletype("2");
        role.setServerID("s1");
        role.setServerName("server 1");
        role.setGameRoleID("r9");
        role.setGameRoleName("hero");
        role.setGameRoleLevel("12");
        role.setGameRoleBalance("30");
        int reports = server.count("App/Log/ReportRoleInfo");
        JZRole.getInstance().submitGameRoleInfo(role);
        waitFor("the role report", () -> server.count("App/Log/ReportRoleInfo") == reports + 1);
        JSONObject report = server.received("App/Log/ReportRoleInfo");
        assertEquals("role-user", report.optString("userId"));
        assertEquals("r9", report.optString("roleId"));
        assertEquals("12", report.optString("roleLevel"));
        assertEquals("30", report.optString("roleBalance"));
        // The role is also shown as a toast whose text equals role.toString().
        assertEquals(role.toString(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openMallEventCallsBackTheTopUp() {
        startAndLogin("event-user");
        JZCustomize.getInstance().event("levelUp", "{\"level\":3}");
        shadowOf(Looper.getMainLooper()).idle();
        // Both events raise an alert dialog. Only openMall leads to a custom callback when its
        // negative button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(log().contains("custom"));

        JZCustomize.getInstance().event("openMall", "{\"mall\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The top-up callback gets the event's JSON exactly as it was passed.
        assertTrue(log().contains("custom onTopupClick {\"mall\":1}"));
    }
}
