/*
 * Gathers device facts into public static strings that other code reads after collect() or
 * readNetwork() has run. Every risky read goes through read(), so a denied permission or a
 * throwing system call leaves that one field as "" and the rest are still filled. checkEmulator()
 * matches build properties against known marker substrings and records which ones hit. The
 * remaining getters read Build and Settings directly on each call.
 */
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

public class DeviceInfo {
    /**
     * Every field starts as "" and is only overwritten, so readers never see null but get ""
     * before collection.
     */
    public static String ip = "";
    public static String mac = "";
    public static String dpi = "";
    public static String phoneNumber = "";
    public static String serialNumber = "";
    public static String simSerialNumber = "";
    public static String imei = "";
    public static String imsi = "";
    public static String emulatorInfo = "";
    public static String appSign = "";
    public static String openInstallData = "";

    /**
     * Lets the lambdas in collect() throw checked exceptions, such as the package lookup in
     * appSign, which read() then absorbs.
     */
    private interface Value {
        String get() throws Exception;
    }

    // 系统拒绝（无权限等）时返回空串
    private static String read(Value value) {
        try {
            String s = value.get();
            // A null result also becomes "", so every field read this way is always non-null.
            return s == null ? "" : s;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Matched as case-sensitive substrings, which is why both "emulator" and "Emulator" are
     * listed.
     */
    private static final String[] EMULATOR_MARKS = {"generic", "emulator", "Emulator", "google_sdk", "sdk_gphone",
            "Android SDK built for", "goldfish", "ranchu", "vbox86p"};

    // 是否运行在模拟器中：1 是，0 否；命中的特征记在 emulatorInfo
    public static int checkEmulator() {
        // Build values are read at call time, so changes to them are seen on the next call.
        String[][] props = {{"fingerprint", Build.FINGERPRINT}, {"model", Build.MODEL},
                {"hardware", Build.HARDWARE}, {"product", Build.PRODUCT}};
        StringBuilder found = new StringBuilder();
        for (String[] prop : props) {
            for (String mark : EMULATOR_MARKS) {
                if (prop[1].contains(mark)) {
                    found.append(prop[0]).append('=').append(prop[1]).append(';');
                    // Each property adds at most one entry; a fingerprint
                    // "generic/sdk_gphone_x86/..." stops at "generic" and adds
                    // "fingerprint=generic/sdk_gphone_x86/...;".
                    break;
                }
            }
        }
        emulatorInfo = found.toString();
        return emulatorInfo.isEmpty() ? 0 : 1;
    }

    /**
     * Takes the first interface that is up, is not loopback and has an IPv4 address, and fills ip
     * and mac from that same interface; if none qualifies, both keep their earlier values.
     */
    public static void readNetwork(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback() || !ni.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        byte[] hardware = ni.getHardwareAddress();
                        StringBuilder sb = new StringBuilder();
                        for (int n = 0; hardware != null && n < hardware.length; n++) {
                            // Uppercase two-digit hex joined by colons, e.g. bytes 0x0A,0x1B give
                            // "0A:1B"; a null hardware address gives "".
                            sb.append(n == 0 ? "" : ":").append(String.format("%02X", hardware[n]));
                        }
                        mac = sb.toString();
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The activity is used only for display density, and the context for everything else.
     */
    public static void collect(Activity activity, Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        dpi = String.valueOf(activity.getResources().getDisplayMetrics().densityDpi);
        phoneNumber = read(() -> tm.getLine1Number());
        // From API 26, getSerial() replaces the Build.SERIAL field; both go through read(), so a
        // refused call gives "".
        serialNumber = read(() -> Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL);
        simSerialNumber = read(() -> tm.getSimSerialNumber());
        imei = read(() -> tm.getDeviceId());
        imsi = read(() -> tm.getSubscriberId());
        // MD5 of the first signing certificate, formatted as 32 lowercase hex digits like
        // getFileMD5.
        appSign = read(() -> {
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
        });
        // Refreshes emulatorInfo as part of the same collection pass; the 0/1 result is not kept
        // here.
        checkEmulator();
    }

    public static String getAndroidId() {
        // Uses the context from Cocos2dxActivity.getContext() instead of taking one as a
        // parameter.
        return Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
