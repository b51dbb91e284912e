// Stand-in for Baidu's ad-conversion SDK (not to be had here): logs each action.
package com.baidu.mobads.action;

import android.util.Log;

import org.json.JSONObject;

public class BaiduAction {
    public static void logAction(String action) {
        Log.i("BaiduAction", action);
    }

    public static void logAction(String action, JSONObject data) {
        Log.i("BaiduAction", action + " " + data);
    }
}
