/*
 * Keeps the latest battery percentage from battery-change broadcasts in a static, so the game can
 * read it as text at any time.
 */
package com.valvivia.qpgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * 电量监听：保存电量百分比
 */
public class BatteryBroadcastReceiver extends BroadcastReceiver {
    /**
     * Stays -1 until the first broadcast arrives.
     */
    private static int level = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Integer math, so level 25 on scale 50 gives 2500 / 50 = 50; a missing scale defaults to
        // 100.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    public static String getLevel() {
        return String.valueOf(level);
    }
}
