package com.valvivia.qpgame;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 设备信息
 */
public class d_2 {
    public static String a = "";   // IPv4 地址
    public static String b = "";   // MAC 地址
    public static String d = "";   // densityDpi
    public static String e = "";   // 手机号
    public static String f = "";   // 序列号
    public static String g = "";   // SIM 卡序列号
    public static String h = "";   // IMEI
    public static String i = "";   // IMSI
    public static String j = "";   // 模拟器特征
    public static String k = "";   // 应用签名 MD5
    public static String l = "";   // OpenInstall 数据

    private interface Value {
        String get() throws Exception;
    }

    // 系统拒绝（无权限等）时返回空串
    private static String read(Value value) {
        try {
            String s = value.get();
            return s == null ? "" : s;
        } catch (Exception ex) {
            return "";
        }
    }

    private static final String[] EMULATOR_MARKS = {"generic", "emulator", "Emulator", "google_sdk", "sdk_gphone",
            "Android SDK built for", "goldfish", "ranchu", "vbox86p"};

    // 是否运行在模拟器中：1 是，0 否；命中的特征记在 j
    public static int a() {
        String[][] props = {{"fingerprint", Build.FINGERPRINT}, {"model", Build.MODEL},
                {"hardware", Build.HARDWARE}, {"product", Build.PRODUCT}};
        StringBuilder found = new StringBuilder();
        for (String[] prop : props) {
            for (String mark : EMULATOR_MARKS) {
                if (prop[1].contains(mark)) {
                    found.append(prop[0]).append('=').append(prop[1]).append(';');
                    break;
                }
            }
        }
        j = found.toString();
        return j.isEmpty() ? 0 : 1;
    }

    // 网络信息：IP 与 MAC
    public static void a(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback() || !ni.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        a = address.getHostAddress();
                        byte[] mac = ni.getHardwareAddress();
                        StringBuilder sb = new StringBuilder();
                        for (int n = 0; mac != null && n < mac.length; n++) {
                            sb.append(n == 0 ? "" : ":").append(String.format("%02X", mac[n]));
                        }
                        b = sb.toString();
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 其余设备信息
    public static void a(Activity activity, Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        d = String.valueOf(activity.getResources().getDisplayMetrics().densityDpi);
        e = read(() -> tm.getLine1Number());
        f = read(() -> Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL);
        g = read(() -> tm.getSimSerialNumber());
        h = read(() -> tm.getDeviceId());
        i = read(() -> tm.getSubscriberId());
        k = read(() -> {
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
        });
        a();
    }

    public static String f() {
        return Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String l() {
        return Build.MODEL;
    }

    public static String m() {
        return Build.VERSION.RELEASE;
    }
}
