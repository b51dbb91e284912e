/*
 * Robolectric tests for the AppActivity bridge calls that start the third-party SDKs and report
 * device facts. Each test launches AppActivity first, then checks what the SDKs log under their
 * tags through the shared logs() helper, or what the getters return after the test environment has
 * been set up.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.net.*;
import android.os.*;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fm.openinstall.OpenInstall;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.zip.*;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The launched activity is not kept; launching it sets up the state the static bridge
        // methods need.
        AppActivityTest.start();
    }

    @Test
    public void userAgreementStartsTheSdksWithStrippedIds() {
        // The install data is set before userAgreement() and cleared after it, yet the getter
        // still returns it, so the value must be captured during that call.
        OpenInstall.setInstallData("{\"room\":\"8\"}");
        AppActivity.userAgreement();
        OpenInstall.setInstallData("");
        assertEquals("init appId=5000001", logs("TTAd"));
        // startsWith because AppLog logs more lines after init.
        assertTrue(logs("AppLog").startsWith("init aid=200001 channel=official|"));
        assertEquals("init appId=300001 appName=qpgame channel=official|appActive", logs("TurboAgent"));
        // Matches the 36-character UUID layout of hex digits and hyphens.
        assertTrue(AppActivity.getOaid().matches("[0-9a-f-]{36}"));
        assertEquals("{\"room\":\"8\"}", AppActivity.getOpenInstallData());
    }

    @Test
    public void gameEventsReachTheSdks() {
        AppActivity.bdRegiste();
        AppActivity.bdBuy(6.5f);
        AppActivity.ksRegiste();
        AppActivity.ksBuy(6.5f);
        AppActivity.uploadLogin("u1");
        AppActivity.uploadReg("u1");
        AppActivity.uploadPay("u1");
        AppActivity.TTAdVideoInit();
        // Showing before any load logs "no ad loaded"; after loading "901" the same call shows
        // that ad.
        AppActivity.TTAdVideoShow();
        AppActivity.TTAdVideoLoad("901");
        AppActivity.TTAdVideoShow();
        // The purchase amount 6.5 is sent as a JSON field under BaiduAction and as plain text
        // under TurboAgent.
        assertEquals("REGISTER|PURCHASE {\"purchase_money\":6.5}", logs("BaiduAction"));
        assertEquals("register|pay 6.5", logs("TurboAgent"));
        assertEquals("login u1 true|register u1 true|purchase gift flower 008 1 u1 ¥ true 1", logs("AppLog"));
        assertEquals("video init|no ad loaded|load 901 orientation=1|show 901", logs("TTAd"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void deviceFacts() {
        ShadowBuild.setModel("MI 9");
        ShadowBuild.setVersionRelease("11");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("860000000000001");
        shadowOf(tm).setReadPhoneStatePermission(false); // 无权限：IMEI 为空，其余照读
        // Device facts are read during userAgreement(), after the test has set them up.
        AppActivity.userAgreement();
        assertEquals("", AppActivity.getDeviceImeiNumber());
        assertEquals("MI 9", AppActivity.getDeviceModel());
        assertEquals("11", AppActivity.getDeviceOSVersion());
        assertEquals("a1b2c3d4", AppActivity.getDeviceAndroidID());
        assertEquals("480", AppActivity.getDeviceDpi());
        assertEquals("1.0.0", AppActivity.getAppVersionInfo());
        // Two calls must give the same ID, as it is stored after the first.
        assertEquals(AppActivity.getLocalUniqueID(), AppActivity.getLocalUniqueID());
    }

    @Test
    public void networkBatteryAndLostConnection() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", AppActivity.getDeviceOSNetType());
        // With no active network the type is "NONE", which the broadcast below turns into the
        // disconnect toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("NONE", AppActivity.getDeviceOSNetType());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 25).putExtra(BatteryManager.EXTRA_SCALE, 50));
        // Queued broadcasts are delivered only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接已断开", ShadowToast.getTextOfLatestToast());
        // Level 25 on scale 50 gives 25 * 100 / 50 = 50.
        assertEquals("50", AppActivity.getBatteryLevel());
    }

    @Test
    public void emulatorByFingerprint() {
        // The fingerprint contains "generic", so the check must report 1.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/R/1:userdebug/dev-keys");
        assertEquals(1, AppActivity.checkIsRunningInEmulator());
        // A release fingerprint with no marker, while the other build properties keep the test
        // environment's values, must report 0.
        ShadowBuild.setFingerprint("Xiaomi/cepheus/cepheus:11/R/1:user/release-keys");
        assertEquals(0, AppActivity.checkIsRunningInEmulator());
    }

    @Test
    public void channelsFromTheInstalledApk() throws Exception {
        File apk = new File(app.getCacheDir(), "base.apk");
        // A tiny archive stands in for the installed APK: one entry "META-INF/channel_huawei" and
        // an archive comment.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/channel_huawei"));
            zip.setComment("toutiao_01");
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        // Key "channel" matches the entry and gives "huawei"; "agent" matches nothing and falls
        // back to "".
        assertEquals("huawei", AppActivity.getPackageChannelInfo("channel"));
        assertEquals("", AppActivity.getPackageChannelInfo("agent"));
        // The Hume channel is expected to come from the archive comment.
        assertEquals("toutiao_01", AppActivity.getHumeSDKChannel());
    }
}
