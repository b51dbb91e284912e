// Stand-in for the AIHelp customer-service SDK (not to be had here): keeps the host activity.
package com.aihelp.chatservice;

import android.app.Activity;

public class ElvaChatServiceHelper {
    private static Activity hostActivity;

    public static void setHostActivity(Activity activity) {
        hostActivity = activity;
    }
}
