/*
 * Robolectric tests of MainFrameDelegate's lifecycle callbacks. Each test starts the application
 * side, then resumes a freshly set-up activity. It checks the static state, the permission
 * request, the storage toast and the window size the callbacks are expected to leave.
 */
package com.jalnorio.webkit.wtymainframekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalnorio.webkit.baselib.constant.BaseConstants;
import com.jalnorio.webkit.wtymainframekit.downloadresourse.maneger.DownloadManager;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainFrameDelegateTest {

    private final MainFrameDelegate delegate = new MainFrameDelegate();
    private final AppInfo appInfo = new AppInfo();
    private Activity activity;

    @Before
    public void createAndResume() throws Exception {
        // one DownloadManager a process: forget the one an earlier test's application holds
        Field instance = DownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // setSDListener returns early once sdReceiver is set, so a surviving singleton would keep
        // its receiver on an earlier test's application and the broadcast in
        // storageCardBroadcastShowsToast would reach nothing.
        instance.set(null, null);
        // Application-level setup runs before any activity exists, as on a real start.
        delegate.onApplicationCreate(RuntimeEnvironment.getApplication(), appInfo);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        delegate.onActivityResume(activity, appInfo);
    }

    @Test
    public void lifecycleKeepsTheActivityAndForegroundFlag() {
        assertSame(activity, BaseConstants.mainActivity);
        assertNotNull(BaseConstants.fragmentManager);
        assertNotNull(BaseConstants.INFLATER);
        assertFalse(BaseConstants.isPause);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        delegate.onActivityPause(activity, appInfo);
        assertTrue(BaseConstants.isPause);
        // Reset by hand so the next assertion proves that onActivityFinish itself sets the flag,
        // not the earlier pause.
        BaseConstants.isPause = false;
        delegate.onActivityFinish(activity, appInfo);
        assertTrue(BaseConstants.isPause);
    }

    @Test
    public void storageCardBroadcastShowsToast() {
        // The file: URI matters, because DownloadManager's filter names the file data scheme and
        // an intent with no data would not match it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
        // Receivers run on the main looper, which Robolectric holds until idle() drains it, so the
        // toast only exists after this call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SD卡已移除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void layoutPassStoresWindowSize() {
        // Zeroed first so that positive values can only come from the layout pass started below.
        BaseConstants.width = 0;
        BaseConstants.height = 0;
        // requestLayout only schedules a pass; idle() runs it, and that fires the global layout
        // listener that copies the visible frame into BaseConstants.
        activity.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BaseConstants.width > 0 && BaseConstants.height > 0);
    }
}
