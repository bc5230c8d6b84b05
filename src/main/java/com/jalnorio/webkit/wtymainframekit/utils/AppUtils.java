/*
 * Keeps BaseConstants.width and height equal to the activity window's visible frame, recomputed
 * after every layout pass of its decor view.
 */
package com.jalnorio.webkit.wtymainframekit.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jalnorio.webkit.baselib.constant.BaseConstants;

public class AppUtils {

    /**
     * 每次布局后记录窗口可见区域的宽高
     */
    public static void setGlobalLayoutListener(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        // Each call adds another listener, and all of them write the same static fields, so the
        // latest layout pass of any registered activity wins.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // The visible frame leaves out areas covered by system bars or an open soft
                // keyboard, so height shrinks while the keyboard is shown.
                decorView.getWindowVisibleDisplayFrame(rect);
                BaseConstants.width = rect.width();
                BaseConstants.height = rect.height();
            }
        });
    }
}
