// Stand-in for OpenInstall (its server can't be had): answers with empty data, or a test's.
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static String installData = "";

    public static void init(Context context) { }

    public static void setInstallData(String data) {
        installData = data;
    }

    /**
     * Calls back at once; the real SDK first asks its server.
     */
    public static void getInstall(AppInstallAdapter adapter) {
        adapter.onInstall(new AppData(installData));
    }
}
