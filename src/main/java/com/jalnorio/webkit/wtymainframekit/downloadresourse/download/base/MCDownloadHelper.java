/*
 * Hands out one lazily created shared instance; getInstance is synchronized so concurrent first
 * calls still create only one.
 */
package com.jalnorio.webkit.wtymainframekit.downloadresourse.download.base;

public class MCDownloadHelper {

    private static MCDownloadHelper instance;

    private MCDownloadHelper() {
    }

    public static synchronized MCDownloadHelper getInstance() {
        if (instance == null) {
            instance = new MCDownloadHelper();
        }
        return instance;
    }
}
