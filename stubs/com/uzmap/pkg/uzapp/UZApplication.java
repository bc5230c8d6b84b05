// Stand-in for the hybrid-app engine's Application, which no registry serves: only what this module calls.
package com.uzmap.pkg.uzapp;

import android.app.Application;

public class UZApplication extends Application {

    private static UZApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application. */
    public static UZApplication instance() {
        return instance;
    }
}
