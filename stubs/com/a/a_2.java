// Stand-in for the rewarded-video ad service (not to be had here): logs load and show.
package com.a;

import android.app.Activity;
import android.util.Log;

public class a_2 {
    static final String TAG = "TTAd";
    private static String adId;

    public static void a(Activity activity) {
        Log.i(TAG, "video init");
    }

    public static void a(String id, int orientation) {
        adId = id;
        Log.i(TAG, "load " + id + " orientation=" + orientation);
    }

    public static void a() {
        Log.i(TAG, adId == null ? "no ad loaded" : "show " + adId);
    }
}
