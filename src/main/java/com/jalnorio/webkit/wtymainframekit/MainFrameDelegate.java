/*
 * Hooks application and activity lifecycle callbacks to fill shared static configuration and start
 * services. On application create it records the application context, derives the package-name
 * flags once, and prepares the provider URIs, the thread manager and the X5 web core. Each
 * activity resume records the activity with its fragment manager and inflater, asks for storage
 * permission and wires the download listeners. When the appCode feature value is non-empty, a
 * resume also starts a one-time upgrade check. Pause and finish mark the app as backgrounded, and
 * finish also tears down the thread manager that create started.
 */
package com.jalnorio.webkit.wtymainframekit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.uzmap.pkg.uzapp.UZApplication;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;
import com.jalnorio.webkit.baselib.constant.BaseConstants;
import com.jalnorio.webkit.baselib.manager.ThreadManager;
import com.jalnorio.webkit.wtymainframekit.config.ConstantConfig;
import com.jalnorio.webkit.wtymainframekit.downloadresourse.download.base.MCDownloadHelper;
import com.jalnorio.webkit.wtymainframekit.downloadresourse.download.db.MoocContentProvider;
import com.jalnorio.webkit.wtymainframekit.downloadresourse.maneger.DownloadManager;
import com.jalnorio.webkit.wtymainframekit.downloadresourse.quantity.VideoConfig;
import com.jalnorio.webkit.wtymainframekit.utils.AppUtils;
import com.jalnorio.webkit.wtymainframekit.utils.CheckedUpgrade;

public class MainFrameDelegate extends ApplicationDelegate {

    /**
     * Both permissions are requested together, though the grant check below looks only at write
     * access.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Passed to X5 initialization; both callbacks are empty, so the init result is not acted on.
     */
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean isX5Core) {
            // x5内核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
        }

        @Override
        public void onCoreInitFinished() {
        }
    };

    /**
     * Runs only above Lollipop (API 22 and up) and reads mainActivity, so it must be called after
     * that field is set; request code 2 identifies the result in the activity's permission
     * callback.
     */
    private void getStoragePermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(BaseConstants.mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BaseConstants.mainActivity, PERMISSIONS_STORAGE, 2);
            }
        }
    }


    /**
     * 应用初始创建的时候调用
     *
     * @param context 应用上下文
     * @param appInfo 应用信息
     */
    @Override
    public void onApplicationCreate(Context context, AppInfo appInfo) {
        super.onApplicationCreate(context, appInfo);
        ConstantConfig.mContext = UZApplication.instance();
        BaseConstants.mContext = UZApplication.instance();
        VideoConfig.mContext = UZApplication.instance();

        // The null guard makes the package-name and filter derivation run once per process.
        // packageName_Fliter becomes true if the name contains any of "YSXT", "hdsf" or "SXZX",
        // and false otherwise.
        if (ConstantConfig.packageName  == null) {
            ConstantConfig.packageName = ConstantConfig.mContext.getPackageName();
            VideoConfig.packageName = VideoConfig.mContext.getPackageName();
            if (ConstantConfig.packageName.contains("YSXT") || ConstantConfig.packageName.contains("hdsf") || ConstantConfig.packageName.contains("SXZX")) {
                ConstantConfig.packageName_Fliter = true;
            }else{
                ConstantConfig.packageName_Fliter = false;
            }
        }
        // Runs once at application start, before the first activity callback.
        MoocContentProvider.initMatchUri();
        ThreadManager.init();
        // Builds a WebView once just to turn off password saving.
        WebView wv = new WebView(context);
        wv.getSettings().setSavePassword(false);
        QbSdk.initX5Environment(context, cb);
    }

    /**
     * 应用生命周期调用
     *
     * @param activity
     * @param appInfo
     */
    @Override
    public void onActivityResume(Activity activity, AppInfo appInfo) {
        super.onActivityResume(activity, appInfo);
        /**
         * 获取到当前的MainActivity
         */
        ConstantConfig.mainActivity = activity;
        // Set before getStoragePermission and the fragment-manager lookups below, which all read
        // it.
        BaseConstants.mainActivity = activity;
        getStoragePermission();

        if (activity != null) {
            // The ZHKT and ZHKS flags are only ever set to true here, so once a matching package
            // is seen they stay on.
            if (activity.getPackageName().contains("qyZHKT")) {
                BaseConstants.isZHKT = true;
                BaseConstants.isZHKS = true;
            }
        }


        BaseConstants.fragmentManager = BaseConstants.mainActivity.getFragmentManager();


        BaseConstants.INFLATER = BaseConstants.mainActivity.getLayoutInflater();
        BaseConstants.isFirstBoot = true;
        ConstantConfig.isPause = false;


        // Touches the download helper singleton so it exists, then attaches the SD listener and a
        // global layout listener to this activity.
        MCDownloadHelper.getInstance();
        DownloadManager.getInstance(activity).setSDListener();
        AppUtils.setGlobalLayoutListener(activity);

        // appCode 为 ""  是空值
        if (!TextUtils.isEmpty(appInfo.getFeatureValue("WTYMainFrameKit", "appCode"))) {
            updateApk(appInfo.getFeatureValue("WTYMainFrameKit", "appCode"), activity);
        }

    }

    @Override
    public void onActivityPause(Activity activity, AppInfo appInfo) {
        super.onActivityPause(activity, appInfo);
        // Pause and finish both mark the app as in the background; the next resume clears the flag
        // again.
        ConstantConfig.isPause = true;
    }

    @Override
    public void onActivityFinish(Activity activity, AppInfo appInfo) {
        super.onActivityFinish(activity, appInfo);
        ConstantConfig.isPause = true;
        // Pairs with ThreadManager.init in onApplicationCreate.
        ThreadManager.destroy();
    }


    /**
     * UPDATA_V makes the upgrade check run at most once per process, even though every resume with
     * an appCode calls this method; String.format puts appCode into the downloadUrl template to
     * form DOWNURL.
     */
    private void updateApk(@NonNull String appCode, Activity mActivity) {
        if (!ConstantConfig.UPDATA_V) {
            ConstantConfig.DOWNURL = String.format(ConstantConfig.downloadUrl, appCode);
            CheckedUpgrade.getInstance(mActivity);
            ConstantConfig.UPDATA_V = true;
        }

    }

}
