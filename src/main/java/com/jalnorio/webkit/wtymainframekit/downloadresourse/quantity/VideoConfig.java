/*
 * Holds a Context and a package name in static fields shared by all callers.
 */
package com.jalnorio.webkit.wtymainframekit.downloadresourse.quantity;

import android.content.Context;

public class VideoConfig {

    public static Context mContext;
    public static String packageName;
}
