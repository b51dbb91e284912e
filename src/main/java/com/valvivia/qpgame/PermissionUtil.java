/*
 * Requests the phone-state and external-storage permissions that are not yet granted, in one
 * system dialog.
 */
package com.valvivia.qpgame;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    // 申请设备信息与相册所需、尚未授予的权限
    public static void request(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            // Activity.checkSelfPermission needs API 23 or later.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Request code 0; the outcome arrives in the activity's permission-result callback,
            // not here.
            activity.requestPermissions(missing.toArray(new String[0]), 0);
        }
    }
}
