/*
 * Builds the content authority and URI matcher for downloads from the app's package name.
 */
package com.jalnorio.webkit.wtymainframekit.downloadresourse.download.db;

import android.content.UriMatcher;

import com.jalnorio.webkit.wtymainframekit.config.ConstantConfig;

public class MoocContentProvider {

    public static String AUTHORITY;
    public static final int DOWNLOAD = 1;
    public static UriMatcher uriMatcher;

    /**
     * 包名确定之后才能生成 authority
     */
    public static void initMatchUri() {
        AUTHORITY = ConstantConfig.packageName + ".download";
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "download", DOWNLOAD);
    }
}
