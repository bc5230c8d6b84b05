/*
 * Keeps one shared instance tied to the application context, which registers a receiver for
 * storage mount and unmount broadcasts and shows a toast for each.
 */
package com.jalnorio.webkit.wtymainframekit.downloadresourse.maneger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

public class DownloadManager {

    private static DownloadManager instance;
    /**
     * The application context keeps this long-lived singleton from holding on to whatever Activity
     * was passed in.
     */
    private final Context mContext;
    private BroadcastReceiver sdReceiver;

    private DownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls get the existing instance whatever
     * context they pass.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * 监听SD卡的插入和移除，只注册一次
     */
    public void setSDListener() {
        // Guard so repeated calls do not register a second receiver and show two toasts per event.
        if (sdReceiver != null) {
            return;
        }
        sdReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any other action, which with this filter can only be UNMOUNTED, is reported as
                // removed.
                boolean mounted = Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction());
                Toast.makeText(context, mounted ? "SD卡已插入" : "SD卡已移除", Toast.LENGTH_SHORT).show();
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file: URI, and a filter without a data scheme does not match
        // intents that carry data, so without this line no broadcast would arrive.
        filter.addDataScheme("file");
        mContext.registerReceiver(sdReceiver, filter);
    }
}
