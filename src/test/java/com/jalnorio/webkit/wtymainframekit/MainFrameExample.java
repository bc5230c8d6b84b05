/*
 * Drives MainFrameDelegate through application create, resume, a tab bar and click, the upgrade
 * check, pause and finish in one run. It prints each result instead of asserting it, so it fails
 * only when a step throws. It reuses the builders from TabBarTest and UpgradeCheckTest, so it
 * shows the same setup those tests depend on.
 */
package com.jalnorio.webkit.wtymainframekit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorio.webkit.baselib.constant.BaseConstants;
import com.jalnorio.webkit.wtymainframekit.config.ConstantConfig;
import com.jalnorio.webkit.wtymainframekit.fragment.TabBar;
import com.jalnorio.webkit.wtymainframekit.fragment.TabBarTest;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The start: plays the engine's part (Robolectric is the Android host) and prints what each step left.
 * mvn -q test -Dtest=MainFrameExample [-DdownloadUrl=...] [-DappCode=...]
 */
@RunWith(RobolectricTestRunner.class)
public class MainFrameExample {

    @Test
    public void run() throws Exception {
        // With no -DdownloadUrl the address stays as configured; a given one should keep the %s
        // where the appCode goes.
        ConstantConfig.downloadUrl = System.getProperty("downloadUrl", ConstantConfig.downloadUrl);
        AppInfo appInfo = new AppInfo();
        // "demo" is also the only code UpgradeCheckTest's server answers, so pointing downloadUrl
        // at such a server makes the dialog appear.
        appInfo.setFeatureValue("WTYMainFrameKit", "appCode", System.getProperty("appCode", "demo"));
        MainFrameDelegate delegate = new MainFrameDelegate();

        delegate.onApplicationCreate(RuntimeEnvironment.getApplication(), appInfo);
        System.out.println("onApplicationCreate: package " + ConstantConfig.packageName
                + ", packageName_Fliter = " + ConstantConfig.packageName_Fliter);

        // setup() takes the activity through create, start and resume before the delegate sees it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        delegate.onActivityResume(activity, appInfo);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("onActivityResume: mainActivity = " + BaseConstants.mainActivity
                + ", requested " + Arrays.toString(request.requestedPermissions) + " with code " + request.requestCode
                + ", isPause = " + ConstantConfig.isPause + ", upgrade check at " + ConstantConfig.DOWNURL);

        // Set before the tab bar is built, as TabBarTest does; the selected tab then prints as
        // #45c01a.
        BaseConstants.THEMECOLOR_STRING = "#45c01a";
        TabBar tabBar = TabBarTest.newTabBar((oldIndex, newIndex) ->
                System.out.println("TabBar: select(" + oldIndex + ", " + newIndex + ")"));
        // commitNow attaches the fragment synchronously, so its views exist for findViewById on
        // the next line.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, tabBar).commitNow();
        LinearLayout tabs = activity.findViewById(R.id.ll_rbtn_contain);
        printTabs(tabs);
        System.out.println("TabBar: click on tab 2");
        // The listener then prints select(0, 2), the same pair TabBarTest expects for this click.
        tabs.getChildAt(2).performClick();
        printTabs(tabs);

        // Waits up to 10 s for a dialog; null means no newer version was found or the check failed
        // and was only logged.
        AlertDialog dialog = UpgradeCheckTest.dialogAfter(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        System.out.println(dialog == null ? "upgrade: no dialog"
                : "upgrade dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());

        delegate.onActivityPause(activity, appInfo);
        System.out.println("onActivityPause: isPause = " + ConstantConfig.isPause);
        delegate.onActivityFinish(activity, appInfo);
        System.out.println("onActivityFinish: isPause = " + ConstantConfig.isPause);
    }

    private static void printTabs(LinearLayout tabs) {
        StringBuilder line = new StringBuilder("TabBar:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = tabs.getChildAt(i).findViewById(R.id.tv_tab);
            // Masking drops the alpha byte, so 0xff45c01a prints as #45c01a, and %06x keeps
            // leading zeros, so pure blue prints #0000ff.
            line.append(String.format(" [%s #%06x]", tab.getText(), tab.getCurrentTextColor() & 0xffffff));
        }
        System.out.println(line);
    }
}
