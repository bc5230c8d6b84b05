/*
 * Runs the upgrade check end to end against a local HTTP server. Each test chooses the versionCode
 * served, starts the delegate with an appCode and waits on the main looper. It then looks at
 * whether a dialog appeared, how many requests reached the server, or what was logged. The
 * server's address replaces ConstantConfig.downloadUrl for each test and the default comes back
 * afterwards, since that field is a process-wide static.
 */
package com.jalnorio.webkit.wtymainframekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.jalnorio.webkit.wtymainframekit.config.ConstantConfig;
import com.sun.net.httpserver.HttpServer;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    private static final String DEFAULT_URL = ConstantConfig.downloadUrl;
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Written on the test thread and read on the server's handler thread, hence volatile.
     */
    private volatile int servedVersion;
    private HttpServer server;
    private Activity activity;

    @Before
    public void startUpdateServer() throws Exception {
        // Static across the whole run, so it is cleared to keep each test from inheriting what an
        // earlier one left.
        ConstantConfig.UPDATA_V = false;
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler, so "demo" is the appCode whose request gets a version
        // answer.
        server.createContext("/apps/demo.json", exchange -> {
            byte[] body = ("{\"versionCode\": " + servedVersion + ", \"url\": \"http://127.0.0.1/demo.apk\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // Counted after the body has been sent, so requests counts finished responses, not
            // just arrivals.
            requests.incrementAndGet();
        });
        server.start();
        ConstantConfig.downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps/%s.json";
    }

    @After
    public void stopUpdateServer() {
        server.stop(0);
        ConstantConfig.downloadUrl = DEFAULT_URL;
    }

    private void resumeWith(String appCode) {
        AppInfo appInfo = new AppInfo();
        appInfo.setFeatureValue("WTYMainFrameKit", "appCode", appCode);
        MainFrameDelegate delegate = new MainFrameDelegate();
        delegate.onApplicationCreate(RuntimeEnvironment.getApplication(), appInfo);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        delegate.onActivityResume(activity, appInfo);
    }

    /** Runs the main looper until done or 10 s are up; then the upgrade dialog, if any. */
    static AlertDialog dialogAfter(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make up the limit, and each round idles the main looper so a dialog
        // posted through runOnUiThread actually gets shown.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Grace period after done turns true: requests reaches 1 as soon as the response is sent,
        // while check may still be parsing and posting, and this wait keeps a late dialog from
        // being missed.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void higherVersionShowsDialogThatOpensTheApk() throws Exception {
        // 2 exceeds the installed versionCode of 1 that sameVersionShowsNoDialog treats as equal,
        // so check's strict comparison holds.
        servedVersion = 2;
        resumeWith("demo");
        AlertDialog dialog = dialogAfter(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(dialog);
        // Drops any starts recorded during setup, so the next intent read is the one from the
        // update button.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/demo.apk", opened.getDataString());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        // 1 > 1 is false, so the test waits for the single request and then expects no dialog.
        servedVersion = 1;
        resumeWith("demo");
        assertNull(dialogAfter(() -> requests.get() == 1));
        assertEquals(1, requests.get());
    }

    @Test
    public void emptyAppCodeMakesNoRequest() throws Exception {
        // An empty appCode, which is also what AppInfo returns for an unset value, is expected to
        // make no request and to leave UPDATA_V false.
        resumeWith("");
        assertFalse(ConstantConfig.UPDATA_V);
        // done is true at once, so only the 200 ms grace period runs before the check for a
        // dialog.
        assertNull(dialogAfter(() -> true));
        assertEquals(0, requests.get());
    }

    @Test
    public void unreachableServerIsLoggedAndShowsNoDialog() throws Exception {
        // Stopped before resume, so openStream fails; check catches the exception and logs it once
        // under the CheckedUpgrade tag, which ShadowLog records.
        server.stop(0);
        resumeWith("demo");
        assertNull(dialogAfter(() -> !ShadowLog.getLogsForTag("CheckedUpgrade").isEmpty()));
        assertEquals(1, ShadowLog.getLogsForTag("CheckedUpgrade").size());
    }
}
