/*
 * Returns a random UUID that is created once and then reused from private SharedPreferences.
 */
package com.valvivia.qpgame;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备唯一标识：首次生成后保存在 SharedPreferences 中
 */
public class UniqueId {
    public static String get(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = sp.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply() writes in the background, but the id is returned at once; clearing app data
            // or reinstalling produces a new one.
            sp.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
