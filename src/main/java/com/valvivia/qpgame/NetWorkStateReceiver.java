/*
 * Registers for connectivity-change broadcasts and shows a short toast whenever the check through
 * NetUtil finds no connected network.
 */
package com.valvivia.qpgame;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.Toast;

/**
 * 网络状态监听：断网时提示玩家
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    public static void register(Activity activity) {
        // Registered at run time on the given activity, so it only hears changes while that
        // registration lasts.
        activity.registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reconnect broadcasts pass through silently; only the "NONE" case shows the toast.
        if ("NONE".equals(NetUtil.getNetType(context))) {
            Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
        }
    }
}
