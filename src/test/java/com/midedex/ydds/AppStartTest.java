/*
 * Walks the whole start as a player sees it, in order: the privacy dialog with its two links,
 * acceptance, the StatActivity splash, its permission request, MainActivity, SDK init and the
 * login dialog. Each activity is built from the intent the previous one started, so every step
 * depends on the one before it. The main looper is advanced by hand to reach the delayed splash
 * step and the dialog shown after the overlay prompt is declined.
 */
package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.ixnofen.sdk.impl.dialog.SimpleAgreementDialog;
import com.ixnofen.sdk.impl.dialog.SimpleLoginDialog;
import com.ixnofen.sdk.impl.jzimp.game.AgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The app's start as a player sees it (the README's start command): privacy, splash, game, init,
 * login.
 */
public class AppStartTest extends SdkTest {

    @Test
    public void startsThroughPrivacyAndSplashToLogin() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        waitFor("the privacy dialog", () -> latestDialog(SimpleAgreementDialog.class) != null);
        SimpleAgreementDialog privacy = latestDialog(SimpleAgreementDialog.class);
        // Both links in the dialog text point at the local stub server.
        assertTrue(texts(privacy).contains("http://127.0.0.1:28765/privacy.html"));
        assertTrue(texts(privacy).contains("http://127.0.0.1:28765/agreement.html"));

        click(privacy, "同意");
        Intent splash = shadowOf(agreement).getNextStartedActivity();
        assertEquals(StatActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(agreement.isFinishing());

        // The splash is built from the intent the agreement screen started, so it gets exactly the
        // extras that screen passed.
        StatActivity stat = Robolectric.buildActivity(StatActivity.class, splash).setup().get();
        android.view.ViewGroup content = stat.findViewById(android.R.id.content);
        // The splash's first content child is expected to carry a bitmap background.
        assertTrue(content.getChildAt(0).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        // idleFor advances the main looper clock by three seconds, running the delayed splash
        // work; after that a permission request with code 888666 is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(888666, shadowOf(stat).getLastRequestedPermission().requestCode);
        // Calling the result directly with empty arrays stands in for the request returning with
        // nothing granted, which still leads to MainActivity.
        stat.onRequestPermissionsResult(888666, new String[0], new int[0]);
        Intent game = shadowOf(stat).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());

        // Counting before the game starts lets the assertion below require exactly one init
        // report.
        int inits = server.count("App/Log/ReportInit");
        Robolectric.buildActivity(MainActivity.class, game).setup();
        waitForLog("init success");
        assertEquals(inits + 1, server.count("App/Log/ReportInit"));
        // No overlay yet: FloatTool asks first; declining it still leads to the login dialog.
        AlertDialog overlay = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(overlay).getMessage().toString().contains("悬浮窗"));
        // The negative button declines the overlay prompt; idle() then runs the queued work that
        // shows the login dialog.
        overlay.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(latestDialog(SimpleLoginDialog.class));
    }
}
