/*
 * Gives the app's Robolectric tests a shared base: a local SdkServer kept in a static field,
 * helpers that drive MainActivity through init and login, and helpers that find dialogs, buttons
 * and text fields in the view tree. Server answers arrive off the main thread, so each wait polls
 * the MainActivity log and idles the main looper until a line appears or ten seconds pass.
 * withSetting and withoutServer put their changes back in finally blocks, since the settings and
 * the server are static and so outlive a single test.
 */
package com.midedex.ydds;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnofen.sdk.impl.dialog.SimpleLoginDialog;
import com.ixnofen.server.SdkServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the server stand-in, started once at the host that the
 * manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    protected static SdkServer server;
    /**
     * The game that startGame started last.
     */
    protected static ActivityController<MainActivity> gameController;

    @Before
    public void startServer() throws Exception {
        // Only the first test, or the first after withoutServer, builds a server; it listens on
        // the port of the JZ_HOST URI and accepts only the JZ_APPID game.
        if (server == null) {
            android.os.Bundle meta = RuntimeEnvironment.getApplication().getPackageManager()
                    .getApplicationInfo("com.midedex.ydds", PackageManager.GET_META_DATA).metaData;
            server = new SdkServer(Uri.parse(meta.getString("JZ_HOST")).getPort(), meta.getString("JZ_APPID"));
        }
        // These fields are reset before every test, not only when the server is created, because
        // tests change them on the shared server.
        server.privacyStatus = 1;
        server.isChange = "0";
        server.changePf = "";
    }

    /**
     * Starts the game as the player does and waits until init has succeeded; login then begins.
     */
    protected static MainActivity startGame() {
        // setup() runs create, start, post-create, resume and visible, so init has already begun
        // when waitForLog starts polling.
        gameController = Robolectric.buildActivity(MainActivity.class).setup();
        waitForLog("init success");
        return gameController.get();
    }

    /**
     * Logs in with the overlay allowed: the login dialog comes at once.
     */
    protected static MainActivity startAndLogin(String account) {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity game = startGame();
        // latestDialog gives null if any other dialog is on top, and edit would then throw on the
        // null dialog.
        SimpleLoginDialog dialog = latestDialog(SimpleLoginDialog.class);
        edit(dialog).setText(account);
        click(dialog, "成功");
        waitForLog("login success UserInfo{userid=" + account + "}");
        return game;
    }

    /**
     * Runs with one setting changed, then puts it back: the settings outlive a test.
     */
    protected static void withSetting(String key, String value, Runnable run) {
        android.os.Bundle settings = com.ixnofen.sdk.JZSDK.getInstance().getMetaData();
        String kept = settings.getString(key);
        settings.putString(key, value);
        try {
            run.run();
        } finally {
            // A key that was absent comes back mapped to a null string instead of being removed.
            settings.putString(key, kept);
        }
    }

    /**
     * Runs with the server down, as with no connection, then starts it again.
     */
    protected void withoutServer(Runnable run) throws Exception {
        server.stop();
        // A stopped HttpServer cannot be started again, so the field is cleared and startServer in
        // finally builds a new server on the same port.
        server = null;
        try {
            run.run();
        } finally {
            startServer();
        }
    }

    /**
     * Runs what the main thread has, until the condition holds; answers come on OkHttp's thread.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; log: " + log());
            }
            // idle() runs the callbacks the network thread posted to the main looper; the 5 ms
            // sleep gives that thread time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last pass runs anything posted together with the change that made the condition true,
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForLog(String text) {
        // This matches a substring anywhere in the log, so "init success" also matches any longer
        // line that contains it.
        waitFor(text, () -> log().contains(text));
    }

    /**
     * What the game's notifiers logged (MainActivity).
     */
    protected static String log() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /**
     * Only the most recent dialog is checked: if it has another type or is no longer showing, the
     * result is null, even while an older matching dialog still shows.
     */
    protected static <T extends Dialog> T latestDialog(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing() ? type.cast(dialog) : null;
    }

    /**
     * The walk is depth-first with each parent before its children, and this order decides which
     * match click and edit take.
     */
    protected static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    protected static String texts(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        // Buttons and edit fields are TextViews too, so their text is included in failure
        // messages.
        for (View view : views(dialog.getWindow().getDecorView())) {
            if (view instanceof TextView) {
                text.append(((TextView) view).getText()).append('\n');
            }
        }
        return text.toString();
    }

    protected static void click(Dialog dialog, String label) {
        for (View view : views(dialog.getWindow().getDecorView())) {
            // The first Button whose text equals the label in tree order is clicked, and the
            // looper is idled so its handlers finish before the caller checks.
            if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no button " + label + " in " + texts(dialog));
    }

    protected static EditText edit(Dialog dialog) {
        for (View view : views(dialog.getWindow().getDecorView())) {
            // Hidden fields are skipped, so the result is the first visible EditText, or null if
            // there is none.
            if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
                return (EditText) view;
            }
        }
        return null;
    }
}
