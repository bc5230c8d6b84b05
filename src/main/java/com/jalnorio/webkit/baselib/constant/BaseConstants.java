/*
 * Process-wide static state shared by the app delegate, fragments and downloads: the current
 * activity, its fragment manager and inflater, theme and screen flags, broadcast action names and
 * a few strings. The fields are plain public statics with no synchronization, so any reader
 * depends on the delegate's lifecycle callbacks having written them first.
 */
package com.jalnorio.webkit.baselib.constant;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.view.LayoutInflater;

import com.jalnorio.download.DownloadTask;
import com.jalnorio.webkit.baselib.fragment.BaseFragment;

public class BaseConstants {

    /**
     * Replaced on every activity resume with the current activity's framework fragment manager.
     */
    public static FragmentManager fragmentManager;
    public static BaseFragment currentScreen;
    /**
     * Null until the first activity resume fills it from mainActivity.
     */
    public static LayoutInflater INFLATER = null;
    public static Application mContext;
    /**
     * Set on every resume to the resumed activity; TabBar also falls back to it when its own
     * context is null.
     */
    public static Activity mainActivity;
    /**
     * TabBar applies this only when it starts with "#" and is exactly 7 characters long, such as
     * "#45c01a"; an empty value leaves the selected tab's text color unchanged.
     */
    public static String THEMECOLOR_STRING= "" ;
    public static String THEMECOLOR_STRING_Default= "#45c01a" ;
    public static String APPCODE_STRING= "" ;
    public static String STATUSBAR_STYLE_STRING= "1";
    public static String NAVBARTINTCOLOR_STRING = "";
    public static String NAVATTRIBUTE_COLOR_STRING = "";
    public static String LoginId = "";
    public static String learnspaceAddress = "";
    public static String DOWNURL = "http://software.example/cms//APICloudAndroid/index.htm";
    public static long currentTime;

    /**
     * Comment says false while in the foreground and true after leaving; MainFrameDelegate writes
     * it through ConstantConfig, which extends this class.
     */
    public static boolean isPause;//程序是在前台还是在后台,正常进入false,退出设为true
    public static boolean isStop = false;

    public static long liveStartTimeMills = 0;
    public static String liveStartTime;
    public static String liveCount;
    public static String packageName;
    /**
     * Set true on each activity resume and not cleared by the delegate.
     */
    public static boolean isFirstBoot = false;

    public static boolean isHorizontalScreen = false;//是否为水平状态
    /**
     * Set true, together with isZHKS, when the resumed activity's package name contains "qyZHKT".
     */
    public static boolean isZHKT = false ;//是否作业考试
    public static boolean isDownloadScreen = false;//是否在下载界面
    public static String CurrentRootScreenName = "";
    public static boolean audioFragmentIsHidden = true;
    public static boolean isBackgroundPlay = false;
    public static boolean isZHKS = false;

    public static boolean ThreeVideoIsShow = false;
    public static boolean is = false;//当前是子视频还是主视频
    public static int ThreeVideo_UpFragment_Number = 0;
    public static boolean Animation = true;//动画执行完毕
    public static final String REFRESH_WEB_BROADCAST = "refresh_web_broadcast";
    public static final String LOGIN_COOKIE = "cookie";
    public static String role = "1";
    public static final String MODULE_METHOD = "module_method_broadcast";
    public static boolean isUserClick = false;

    public static DownloadTask downloadTask;
    public static int height;

    public static int width;


    public static final boolean WEBVIEW_DEBUG = false;

}
