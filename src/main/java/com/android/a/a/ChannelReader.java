/*
 * Finds the channel tag packed into the installed APK by scanning its zip entries for a name of
 * the form META-INF/<key>_<value> and returning the value part, or the caller's default when no
 * entry matches or the APK can't be read.
 */
package com.android.a.a;

import android.content.Context;

import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取打包进 APK 的渠道信息：META-INF/<key>_<value>
 */
public class ChannelReader {
    public static String getChannel(Context context, String key, String def) {
        String prefix = "META-INF/" + key + "_";
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            for (ZipEntry entry : Collections.list(apk.entries())) {
                if (entry.getName().startsWith(prefix)) {
                    // The first matching entry in zip order wins, so with key "channel" an entry
                    // "META-INF/channel_huawei" yields "huawei".
                    return entry.getName().substring(prefix.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }
}
