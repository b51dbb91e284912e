// Stand-in for ByteDance's AppLog attribution SDK (not to be had here): logs what it is handed.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class AppLog {
    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init aid=" + config.aid + " channel=" + config.channel);
    }

    public static void setHeaderInfo(HashMap<String, Object> header) {
        Log.i(TAG, "header " + header);
    }

    /**
     * Empty here; the real AppLog uses this and onResume to track sessions.
     */
    public static void onPause(Context context) { }

    public static void onResume(Context context) { }
}
