// Stand-in for the Kwai ad-conversion SDK (not to be had here): logs what it is handed.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName + " channel=" + config.appChannel);
    }

    public static void onAppActive() {
        Log.i(TAG, "appActive");
    }

    public static void onRegister() {
        Log.i(TAG, "register");
    }

    public static void onPay(double money) {
        Log.i(TAG, "pay " + money);
    }

    public static void onPagePause(Activity activity) { }

    public static void onPageResume(Activity activity) { }
}
