// Stand-in for the rewarded-video ad SDK's start-up (not to be had here): logs the app id.
package com.a;

import android.app.Activity;
import android.util.Log;

public class b_2 {
    public static void a(Activity activity, String appId) {
        Log.i(a_2.TAG, "init appId=" + appId);
    }
}
