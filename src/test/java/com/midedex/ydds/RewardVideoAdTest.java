/*
 * Tests the default reward video plugin: loading it against the server's ad location, choosing
 * outcomes in its load and status dialogs, and the prop shipped through the server after a reward.
 * listen registers load and status listeners that append a fixed word per callback to heard. The
 * assertions compare the whole ordered list or index into it. The load dialog is found by polling,
 * and every button click is followed by a main-looper idle so that posted callbacks run before the
 * next step.
 */
package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.ixnofen.sdk.adsdefault.AdStatusDialog;
import com.ixnofen.sdk.advertise.rewardad.JZReward;
import com.ixnofen.sdk.advertise.rewardad.JZRewardAdLoadListener;
import com.ixnofen.sdk.advertise.rewardad.JZRewardAdStatusListener;
import com.ixnofen.sdk.advertise.rewardad.JZRewardVideoAdParams;
import com.ixnofen.sdk.plugin.JZRewardVideoAd;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The default reward video: the server's ad location, the load and status dialogs, the reward
 * shipped by the server.
 */
public class RewardVideoAdTest extends SdkTest {
    /**
     * Order matters: assertions read the list by position, for example index 6 and the sublist 7
     * to 13.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * The rewarded entry includes the reward's cp order id, so the expected text shows which order
     * was rewarded.
     */
    private void listen() {
        JZRewardVideoAd.getInstance().setJzRewardAdLoadListener(new JZRewardAdLoadListener() {
            public void onRewardedLoaded() {
                heard.add("loaded");
            }

            public void onRewardAdFailedToLoad(int errCode, String msg) {
                heard.add("load failed " + errCode);
            }
        });
        JZRewardVideoAd.getInstance().setJzRewardAdStatusListener(new JZRewardAdStatusListener() {
            public void onRewardAdFailedToShow(int errCode) {
                heard.add("show failed " + errCode);
            }

            public void onRewardedVideoPlayStart() {
                heard.add("play start");
            }

            public void onRewardedVideoSkipped() {
                heard.add("skipped");
            }

            public void onRewardedVideoPlayComplete() {
                heard.add("play complete");
            }

            public void onRewardAdOpened() {
                heard.add("opened");
            }

            public void onRewarded(JZReward item) {
                heard.add("rewarded " + item.getCpOrderId());
            }

            public void onAdClick(long entityId) {
                heard.add("click");
            }

            public void onRewardAdClosed() {
                heard.add("closed");
            }
        });
    }

    private static JZRewardVideoAdParams params(String cpOrderId) {
        JZRewardVideoAdParams params = new JZRewardVideoAdParams();
        params.setCpOrderId(cpOrderId);
        params.setPropId("p1");
        params.setPropName("coin");
        params.setServerId("s1");
        params.setRoleId("r1");
        return params;
    }

    private static void clickAndIdle(Dialog dialog, String label) {
        click(dialog, label);
        // Idling runs the callbacks the click posted before the caller checks heard.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads an ad and picks "load succeeded" in the load dialog.
     */
    private static void load(JZRewardVideoAdParams params) {
        JZRewardVideoAd.getInstance().loadAd(params);
        waitFor("the load dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // ProgressDialog is a subclass of AlertDialog, so it is excluded to wait past the
            // loading spinner for the choice dialog.
            return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing();
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadShowAndRewardShipsTheProp() throws Exception {
        listen();
        startAndLogin("ad-user");
        load(params("ad-order-1"));
        assertEquals("ad-user", server.received("Ad/GetAdLocation").optString("userId"));
        // After a successful load the ad reports itself as ready, and the first callback is
        // "loaded".
        assertTrue(JZRewardVideoAd.getInstance().isReady());
        assertEquals("loaded", heard.get(0));

        JZRewardVideoAd.getInstance().showAd();
        shadowOf(Looper.getMainLooper()).idle();
        AdStatusDialog status = latestDialog(AdStatusDialog.class);
        // The five status buttons are pressed in order, and heard must show them in the same order
        // after "loaded".
        clickAndIdle(status, "激励广告打开");
        clickAndIdle(status, "激励广告视屏开始播放");
        clickAndIdle(status, "激励广告点击");
        clickAndIdle(status, "激励广告视屏播放完成");
        clickAndIdle(status, "激励广告奖励达成，发放奖励");
        assertEquals("[loaded, opened, play start, click, play complete, rewarded ad-order-1]", heard.toString());
        waitFor("the shipping notice", () -> server.received("Ad/AdPropCallBack") != null
                && "ad-order-1".equals(server.received("Ad/AdPropCallBack").optString("cpOrderId")));
        JSONObject ship = server.received("Ad/AdPropCallBack");
        assertEquals("ad-order-1", ship.optString("cpOrderId"));
        assertEquals("p1", ship.optString("propId"));
        // The shipped prop's adLocationId is expected to start with "ad1-".
        assertTrue(ship.optString("adLocationId").startsWith("ad1-"));

        // Showing again after the reward fails with -3, which becomes the seventh entry, at index
        // 6.
        JZRewardVideoAd.getInstance().showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("show failed -3", heard.get(6));

        // Each round reloads, shows and presses one ending button, and the status dialog is then
        // gone. Each round adds "loaded" and one closing entry, and the failure button reports -2.
        for (String button : new String[]{"激励广告关闭", "跳过激励广告", "激励广告展示失败"}) {
            load(params("ad-order-2"));
            JZRewardVideoAd.getInstance().showAd();
            shadowOf(Looper.getMainLooper()).idle();
            clickAndIdle(latestDialog(AdStatusDialog.class), button);
            assertFalse(latestDialog(AdStatusDialog.class) != null);
        }
        assertEquals("[loaded, closed, loaded, skipped, loaded, show failed -2]", heard.subList(7, 13).toString());
    }

    @Test
    public void failedRequestsReachTheCallbacks() throws Exception {
        listen();
        startAndLogin("ad-user3");
        JZRewardVideoAdParams noProp = params("ad-order-3");
        // With no prop id the load and reward still go through, but shipping the prop fails, and
        // the failure is logged under the plugin's tag.
        noProp.setPropId(null);
        load(noProp);
        JZRewardVideoAd.getInstance().showAd();
        shadowOf(Looper.getMainLooper()).idle();
        clickAndIdle(latestDialog(AdStatusDialog.class), "激励广告奖励达成，发放奖励");
        waitFor("the shipping failure", () -> ShadowLog.getLogsForTag("SimpleDefaultRewardVideoAd").stream()
                .anyMatch(item -> item.msg.startsWith("rewardVideoAdShipProp onFailure")));

        withoutServer(() -> {
            // With no server the load fails with -1.
            JZRewardVideoAd.getInstance().loadAd(params("ad-order-4"));
            waitFor("the load failure", () -> heard.contains("load failed -1"));
        });
    }

    @Test
    public void statusDialogOfTheImplPluginHasEveryStatus() {
        listen();
        // Type 11 is pointed at the impl plugin, whose status dialog is a plain AlertDialog with
        // its own button labels. Its reward gives a null cp order id, hence "rewarded null".
        withSetting("JZ_PLUGIN_11", "com.ixnofen.sdk.impl.SimpleDefaultRewardVideoAd", () -> {
            startAndLogin("ad-user4");
            load(params("ad-order-5"));
            JZRewardVideoAd.getInstance().showAd();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog status = (AlertDialog) ShadowDialog.getLatestDialog();
            for (String button : new String[]{"激励广告被打开", "激励广告被点击", "激励广告视屏开始播放", "激励广告视屏播放完成", "激励广告奖励达成"}) {
                clickAndIdle(status, button);
            }
            assertEquals("[loaded, opened, click, play start, play complete, rewarded null]", heard.toString());
        });
    }

    @Test
    public void badParamsAndShowBeforeLoadFail() {
        listen();
        startAndLogin("ad-user2");
        // Showing before any load fails with -3. An empty cp order id and null params both fail to
        // load with -2. The final show also fails with -3, even though ad-order-6 loaded before
        // the null load.
        JZRewardVideoAd.getInstance().showAd();
        shadowOf(Looper.getMainLooper()).idle();
        JZRewardVideoAd.getInstance().loadAd(params(""));
        load(params("ad-order-6"));
        JZRewardVideoAd.getInstance().loadAd(null);
        JZRewardVideoAd.getInstance().showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show failed -3, load failed -2, loaded, load failed -2, show failed -3]", heard.toString());
    }
}
