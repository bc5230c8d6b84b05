/*
 * Checks in the background whether a newer app version is published and offers it in a dialog.
 * Creating an instance immediately submits check to ThreadManager, so ThreadManager.init must have
 * run. check reads JSON from ConstantConfig.DOWNURL, compares its versionCode with the installed
 * one and moves to the UI thread to show the dialog, whose update button opens the returned url.
 * Any failure along the way is only logged.
 */
package com.jalnorio.webkit.wtymainframekit.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalnorio.webkit.baselib.manager.ThreadManager;
import com.jalnorio.webkit.wtymainframekit.config.ConstantConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * 检查更新：读取 ConstantConfig.DOWNURL 的版本信息，比当前版本新时提示更新
 */
public class CheckedUpgrade {

    private final Activity mActivity;

    private CheckedUpgrade(Activity activity) {
        mActivity = activity;
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                check();
            }
        });
    }

    /**
     * Each call builds a new object and so starts a further check; nothing is cached.
     */
    public static CheckedUpgrade getInstance(Activity activity) {
        return new CheckedUpgrade(activity);
    }

    private void check() {
        try (InputStream in = new URL(ConstantConfig.DOWNURL).openStream()) {
            // The "\\A" delimiter makes next() return the whole body at once; an empty body makes
            // next() throw, which the catch below logs.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            int versionCode = json.getInt("versionCode");
            final String url = json.getString("url");
            // Strictly greater: served 2 against installed 1 shows the dialog, while an equal
            // version shows nothing.
            if (versionCode > mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode) {
                // check runs on a pool thread, and dialogs must be built and shown on the main
                // thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(url);
                    }
                });
            }
        } catch (Exception e) {
            // Network, JSON, missing-key and package-lookup errors all end here, so a failed check
            // never reaches the user.
            LogUtil.e("CheckedUpgrade", "检查更新失败：" + e);
        }
    }

    private void showDialog(final String url) {
        new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本")
                .setMessage("有新版本可以下载，是否现在更新？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
