// Stand-in for ByteDance AppLog's game events (not to be had here): logs each event.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    /**
     * This stub and its two siblings only log, whereas AppLog's helper reports these game events
     * to its analytics.
     */
    public static void onEventLogin(String method, boolean success) {
        Log.i(AppLog.TAG, "login " + method + " " + success);
    }

    public static void onEventRegister(String method, boolean success) {
        Log.i(AppLog.TAG, "register " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.i(AppLog.TAG, "purchase " + type + " " + name + " " + id + " " + num + " " + channel
                + " " + currency + " " + success + " " + amount);
    }
}
