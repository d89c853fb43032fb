/*
 * Drives AgreementActivity through Robolectric for the privacy branches other than acceptance:
 * declining the dialog, the server switching privacy off, an agreement already stored, and no
 * network or an error answer. Each test may first change the stub server, the shared preferences
 * or the connectivity, then builds the activity with start(). It then checks whether the activity
 * is finishing and which activity, if any, it launched next. assertStartsGame is the shared check
 * that the next activity is StatActivity and that the agreement screen is closing.
 */
package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixnofen.sdk.impl.dialog.SimpleAgreementDialog;
import com.ixnofen.sdk.impl.jzimp.game.AgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The privacy agreement's branches (the accepted path is in AppStartTest).
 */
public class AgreementActivityTest extends SdkTest {

    private static AgreementActivity start() {
        // setup() runs create, start and resume, so anything the activity does in those steps has
        // already happened when this returns.
        return Robolectric.buildActivity(AgreementActivity.class).setup().get();
    }

    private static void assertStartsGame(AgreementActivity agreement) {
        Intent next = shadowOf(agreement).getNextStartedActivity();
        assertEquals(StatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void notAgreeingCloses() {
        AgreementActivity agreement = start();
        // The dialog shows up asynchronously, so the test polls for it before clicking.
        waitFor("the privacy dialog", () -> latestDialog(SimpleAgreementDialog.class) != null);
        click(latestDialog(SimpleAgreementDialog.class), "不同意");
        assertTrue(agreement.isFinishing());
        // No next started activity means declining launches nothing and only closes the screen.
        assertNull(shadowOf(agreement).getNextStartedActivity());
    }

    @Test
    public void privacyOffStartsTheGameAtOnce() {
        // With the stub server's privacy status at 0 no dialog is expected, so the test waits for
        // the activity to finish instead.
        server.privacyStatus = 0;
        AgreementActivity agreement = start();
        waitFor("the game", agreement::isFinishing);
        assertStartsGame(agreement);
    }

    @Test
    public void alreadyAgreedStartsWithoutARequest() {
        // commit() writes synchronously, so the flag is stored before the activity reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("jzsdk", Context.MODE_PRIVATE)
                .edit().putBoolean("isagree", true).commit();
        // The count is taken before the start, so an unchanged count afterwards shows that no
        // privacy request was sent.
        int requests = server.count("App/Log/GetPrivacyInfo");
        // There is no wait here, so the launch has to happen synchronously within setup.
        assertStartsGame(start());
        assertEquals(requests, server.count("App/Log/GetPrivacyInfo"));
    }

    @Test
    public void noNetworkOrAnErrorAnswerToastsAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before the error-answer half of the
        // test.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AgreementActivity offline = start();
        // Offline, the activity is already finishing right after setup, with no wait.
        assertTrue(offline.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // An unknown app id makes the stub server answer with an error; the setting applies only
        // inside the lambda.
        withSetting("JZ_APPID", "unknown-game", () -> {
            ShadowToast.reset();
            int requests = server.count("App/Log/GetPrivacyInfo");
            AgreementActivity refused = Robolectric.buildActivity(AgreementActivity.class).setup().get();
            waitFor("the error answer", refused::isFinishing);
            // Unlike the offline case, exactly one privacy request is sent here before the same
            // toast appears.
            assertEquals(requests + 1, server.count("App/Log/GetPrivacyInfo"));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
            assertNull(shadowOf(refused).getNextStartedActivity());
        });
    }
}
