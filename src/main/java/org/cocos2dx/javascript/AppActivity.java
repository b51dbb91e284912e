/*
 * Hosts the Cocos2d-x game and gives the JavaScript side a large set of static methods for device
 * data, downloads, analytics and attribution SDKs, the clipboard, external app intents and
 * orientation changes. onCreate runs setup only for the task root. There it fills the static app
 * and mContext references and creates the toast, battery receiver, wake lock and call listener
 * that nearly every static method dereferences, so none of those methods may run before it.
 * userAgreement is a second startup stage that script triggers: it starts the OAID lookup, whose
 * callback then runs initKsSDK, and it requests permissions, collects device data and initializes
 * the other SDKs. Results go back to script through native methods and through evalString calls
 * posted to the GL thread. onPause and onResume release and restore the wake lock, call listening
 * and battery receiver as a pair.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.aihelp.chatservice.ElvaChatServiceHelper;
import com.baidu.mobads.action.BaiduAction;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.bytedance.hume.readapk.HumeSDK;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.oaid.MiitHelper;
import com.valvivia.qpgame.AppUtil;
import com.valvivia.qpgame.BatteryBroadcastReceiver;
import com.valvivia.qpgame.DeviceInfo;
import com.valvivia.qpgame.Downloader;
import com.valvivia.qpgame.HttpUtil;
import com.valvivia.qpgame.NetUtil;
import com.valvivia.qpgame.NetWorkStateReceiver;
import com.valvivia.qpgame.PermissionUtil;
import com.valvivia.qpgame.UniqueId;
import com.valvivia.qpgame.xjmh.clipimage.MainActivity;
import com.valvivia.sdk.wechat.WeChatSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Static handle to the task-root instance, set in onCreate. Every static bridge method
     * dereferences it, so it stays null until a task-root onCreate has run.
     */
    public static AppActivity app = null;
    private Activity mActivity = null;
    private long mkeyTime = 0;
    /**
     * Request code for the clip-image screen. onActivityResult uses it both to route the crop
     * result and to keep a cancelled crop from triggering the exit that follows a cancelled
     * install.
     */
    private static final int FLAG_CLIPIMAGE = 0x1;
    /**
     * A single toast reused by showToast, so a new message replaces the text of the old one
     * instead of stacking another toast. It is created in onCreate.
     */
    private static Toast s_tipToast = null;
    public static native void DownloadFileResult(String res,String res2);
    /**
     * Native entry point that hands the cropped image path back to the engine. onActivityResult
     * calls it only after a successful crop.
     */
    private static native void ClipImageResult(String res);
    private static final String TAG = AppActivity.class.getName();
    /**
     * Screen-bright wake lock, held from onCreate or onResume. onPause releases it and sets it to
     * null, so null means it is currently released.
     */
    private static PowerManager.WakeLock mWakeLock = null;
    /**
     * Created in onCreate, but registered with the telephony service only after beganListenCall
     * runs.
     */
    private static CallStateListener phoneStateListener = null;
    private static TelephonyManager telephonyManager;
    /**
     * Set by beganListenCall. It gates registering and unregistering the call listener in
     * onResume, onPause and onDestroy, so no listener is registered until script asks for one.
     */
    private static boolean isInitCall = false;
    /**
     * Set once installApk opens the installer. After that, any cancelled activity result other
     * than the crop screen exits the game.
     */
    private static boolean mIsRestallApk = false;
    private static Context mContext;
    /**
     * Defaults to true and changes only through setIsSupportOaid. In this class only its getter
     * reads it.
     */
    private static boolean isSupportOaid = true;
    /**
     * Stays null until the MiitHelper callback, started from userAgreement, delivers ids.
     */
    private static String oaid;
    /**
     * The receiver and filter are kept static so onPause and onResume can unregister and register
     * the same objects that onCreate registered.
     */
    private static BatteryBroadcastReceiver batteryBroadcastReceiver = null;
    private static IntentFilter filterBattery = null;
    /**
     * Callback handed to MiitHelper in userAgreement. When ids arrive it stores them as the OAID,
     * refreshes network info and then initializes TurboAgent, so initKsSDK always runs after the
     * id lookup.
     */
    private static MiitHelper.a_2 appIdsUpdater = new MiitHelper.a_2() {
        @Override
        public void a(String ids) {
            Log.e("++++++ids: ", ids);
            oaid = ids;
            DeviceInfo.readNetwork(getContext());
            initKsSDK();
        }
    };


    /**
     * Created in onCreateView. hideSystemUI sets flags on this view, so the view has to exist
     * before that method runs.
     */
    private Cocos2dxGLSurfaceView glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Virtual-button handling is switched off before super.onCreate, because the engine builds
        // its view inside that call.
        this.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // 只有任务根实例才做初始化
        if (!isTaskRoot()) {
            // Returning here leaves every static field as it was, so a non-root instance relies on
            // state set up by an earlier root instance.
            return;
        }

        // In debug builds the window also keeps the screen on through a flag, on top of the wake
        // lock taken below.
        if (nativeIsDebug()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }

        mActivity = this;
        app = this;
        // Static context used later by userAgreement, getPackageChannelInfo, getDeviceOSNetType
        // and isAlipayAppInstall.
        mContext = this.getContext();
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        //短时间弹出窗口
        s_tipToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        batteryBroadcastReceiver = new BatteryBroadcastReceiver();
        filterBattery = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // onPause unregisters this receiver and onResume registers it again with the same filter.
        AppActivity.this.registerReceiver(batteryBroadcastReceiver, filterBattery);
        //保持屏幕常亮
        PowerManager pm = (PowerManager) AppActivity.app.getSystemService(Context.POWER_SERVICE);
        // Acquired with no timeout. onPause releases it, and onResume creates a new lock if the
        // old one was released.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "app:new");
        mWakeLock.acquire();
        //监听电话
        phoneStateListener = new CallStateListener();
        // Downloader and the network-state receiver get the activity here, before any script call
        // to downloadFile can reach them.
        Downloader.init(app);
        NetWorkStateReceiver.register(app);
        //初始化微信
        WeChatSDK.initialize(this);

    }

    /**
     * Opens the system package installer for an APK path. The file is made world-readable, then a
     * file URI with the package-archive MIME type is sent as ACTION_VIEW in a new task.
     * mIsRestallApk is set so that a cancelled result afterwards closes the game.
     */
    public  static  void installApk(String path){
        File apkFile = new File(path);
        try{
            // If the permission change fails, the error is logged and ignored, and the install
            // intent is still sent.
            apkFile.setReadable(true, false);
        }catch (Exception e) {
            e.printStackTrace();
        }
        mIsRestallApk = true;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(path));
        // 执行的数据类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        app.startActivity(intent);
    }

    /**
     * Static bridge for script. It forwards to the instance so that startActivityForResult runs on
     * the live activity.
     */
    public static void ClipImage() {
        AppActivity.app.onClipImage();
    }
    /**
     * Second-stage startup that runs only when script calls it. It starts the asynchronous OAID
     * lookup, requests permissions, collects device data, sets the help-chat host, initializes
     * OpenInstall, and then initializes the ad SDK and AppLog from manifest meta-data.
     */
    public static void userAgreement() {

        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(mContext);
        PermissionUtil.request(app);
        DeviceInfo.collect(app, mContext);
        ElvaChatServiceHelper.setHostActivity(app);

        //初始化openInstall
        OpenInstall.init(app);
        //获取OpenInstall保存的数据
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道安装数据
                String data = appData.getData();
                // An empty string leaves the earlier openInstallData value unchanged.
                if (!data.isEmpty()) {
                    DeviceInfo.openInstallData = data;
                    System.out.println(DeviceInfo.openInstallData);
                }
            }
        });

        //穿山甲
        String appid = app.getMetaDataFromApp("TTAd_appId");
        System.out.println("TTAdVideoTTAd_TTAd_appId++++++++++++加载" +appid);
        if(appid!=null){
            // The manifest value carries an appId_ prefix, which is removed here. For example,
            // appId_123 becomes 123.
            String appidRep = appid.replace("appId_","");
            com.a.b_2.a(app,appidRep);
        }
        //初始化AppLog
        String ttAppid = app.getMetaDataFromApp("tt_appid");
        String channel = app.getMetaDataFromApp("tt_chanleId");
        System.out.println(" 111111111 +++++++++++++"+ttAppid);
        System.out.println(" 1111111111111 ++++++++++"+channel);
        if(ttAppid!=null){
            // The same prefix scheme applies: appid_456 becomes 456 and is used as the AppLog app
            // id, with the tt_chanleId value as the channel. If that key is missing, the channel
            // is null.
            String appidRep = ttAppid.replace("appid_","");
            InitConfig config = new InitConfig(appidRep, channel);
            config.setUriConfig(0);
            config.setAbEnable(false);
            config.setEnablePlay(true);
            config.setAutoStart(true);
            AppLog.init(AppActivity.app, config);
            // Fixed level and gender values go into the AppLog header. The map is cast to the raw
            // HashMap type that setHeaderInfo is given.
            Map<String, Object> header = new HashMap<String, Object>();
            header.put("level",8);
            header.put("gender","female");
            AppLog.setHeaderInfo((HashMap)header);
        }
    }

    public static void bdBuy(float m) {
        //JSON格式，{"purchase_money":3.0}
        JSONObject buyBean = new JSONObject();
        try {

            // JSONObject.put takes a double and throws for NaN or infinity. For example, a NaN
            // amount is swallowed below, and the event is sent with an empty object.
            buyBean.put("purchase_money", m);
        } catch (Exception e) {        }
        BaiduAction.logAction("PURCHASE", buyBean);
    }

    //获取设置唯一标识
    public static String getLocalUniqueID() {
        return UniqueId.get(app);
    }

    //百度统计 注册
    public static void bdRegiste() {
        BaiduAction.logAction("REGISTER");
    }

    // 穿山甲 视频
    public static void TTAdVideoInit() {
        System.out.println("TTAdVideoInit++++++++++++初始化");
        com.a.a_2.a(app);
    }

    /**
     * Logs the ad id, then passes it on with a fixed second argument of 1.
     */
    public static void TTAdVideoLoad(String adid) {
        System.out.println("TTAdVideoLoad++++++++++++加载"+adid);
        com.a.a_2.a(adid,1);
    }


    public static void ksRegiste()
    {
        TurboAgent.onRegister();
    }



    /**
     * Forwards the amount unchanged. TurboAgent is initialized only in initKsSDK, which runs after
     * the OAID callback.
     */
    public static void ksBuy(float m) {
        TurboAgent.onPay(m);
    }


    /**
     * Registers the listener created in onCreate and sets isInitCall. From then on, onPause,
     * onResume and onDestroy manage the registration.
     */
    public static void beganListenCall() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        isInitCall = true;
    }

    public static int checkIsRunningInEmulator() {
        return DeviceInfo.checkEmulator();
    }

    public static void deleteDownloadFolder(String downloaded) {
        Downloader.deleteFolder(downloaded);
    }

    public static void downloadFile(int downloadId, String url, String savePath) {
        Downloader.download(downloadId, url, savePath);
    }

    public static String getSdcardPath() {
        return AppUtil.getSdcardPath();
    }

    public static String getFileMD5(String filename) {
        return AppUtil.getFileMD5(filename);
    }

    /**
     * Opens a QQ chat with the given user. It prefers the QQ app and falls back to TIM, and
     * returns false with a toast only when neither package is installed.
     */
    public static boolean openMobileQQ(String userInfo) {
        String mobileqq_pkgname = "com.tencent.mobileqq";
        String tim_pkgname = "com.tencent.tim";
        boolean isQQInstalled = AppUtil.checkApkExist(app, mobileqq_pkgname);
        boolean isTimInstalled = AppUtil.checkApkExist(app, tim_pkgname);
        boolean bret=true;
        if (isQQInstalled || isTimInstalled) {
            if (isQQInstalled){
                // userInfo goes into the uin query parameter as-is, with no encoding.
                app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + userInfo + "&version=1&src_type=web&web_src=oicqzone.com")));
            }else {
                app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tim://im/chat?chat_type=wpa&uin="+userInfo+"&version=1&src_type=web&web_src=oicqzone.com")));
            }
        }else {
            bret=false;
            app.showToast("本机未安装QQ应用");
        }
        return bret;
    }

    public static String getPackageChannelInfo(String info) {
        // The third argument is the default that ChannelReader is given when it finds no value for
        // the key.
        String st_channel = com.android.a.a.ChannelReader.getChannel(mContext, info, "");
        System.out.println(" getPackageChannelInfo ----   key=" + info + ", appInfo=" + st_channel);
        return st_channel;
    }

    public static void TTAdVideoShow() {
        System.out.println("TTAdShowVideo++++++++++++");
        com.a.a_2.a();
    }

    /**
     * Reads a string from the application's manifest meta-data. It returns an empty string only
     * when the package lookup fails, and null when the key is absent, which is why callers test
     * for null.
     */
    private String getMetaDataFromApp(String key) {
        String appId = "";
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * Initializes TurboAgent from manifest meta-data, with ks_appName and ks_channel as name and
     * channel. Every ks_ is removed from the app id, so ks_789 becomes 789. It then reports app
     * activation. A missing ks_appId skips all of this. The OAID callback calls this method.
     */
    public static void initKsSDK() {
        String appId = app.getMetaDataFromApp("ks_appId");
        if (appId != null) {
            String appIdRep = appId.replace("ks_", "");
            String appname = app.getMetaDataFromApp("ks_appName");
            String ks_chanleId = app.getMetaDataFromApp("ks_channel");
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(app)
                    .setAppId(appIdRep)
                    .setAppName(appname)
                    .setAppChannel(ks_chanleId)
                    .build());
            TurboAgent.onAppActive();
            System.out.println("ks_appId_ks_appId_ks_appId"+appIdRep);
        }
    }

    /**
     * These getters return a DeviceInfo field as it currently stands. No lookup happens here, so
     * each value is whatever DeviceInfo last stored.
     */
    public static String getLocalMacAddress() {
        return DeviceInfo.mac;
    }

    public static String getLocalIpAddress() {
        return DeviceInfo.ip;
    }

    /**
     * Filled by the OpenInstall callback in userAgreement, and only when that callback delivers
     * non-empty data.
     */
    public static String getOpenInstallData() {
        return DeviceInfo.openInstallData;
    }

    /**
     * Null until the MiitHelper callback has delivered ids.
     */
    public static String getOaid() {
        return AppActivity.oaid;
    }

    public static boolean isSupportOaid() {
        return AppActivity.isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupport) {
        AppActivity.isSupportOaid = isSupport;
    }

    public static String getDevicePhoneNumber() {
        String PhoneNumber = DeviceInfo.phoneNumber;
        System.out.println(" NetType getWifi ----  phone=" + PhoneNumber);
        return PhoneNumber;
    }

    public static String getDeviceOSNetType() {
        return NetUtil.getNetType(mContext);
    }

    public static String getDeviceOSVersion() {
        return DeviceInfo.getOSVersion();
    }

    public static String getDeviceModel() {
        return DeviceInfo.getModel();
    }

    public static String getDeviceEmulatorInfo() {
        return DeviceInfo.emulatorInfo;
    }

    public static String getDeviceSimSerialNumber() {
        return DeviceInfo.simSerialNumber;
    }

    public static String getDeviceAndroidID() {
        return DeviceInfo.getAndroidId();
    }

    public static String getDeviceSerialNumber() {
        return DeviceInfo.serialNumber;
    }

    public static String getDeviceImeiNumber() {
        return DeviceInfo.imei;
    }

    public static String getDeviceImsiNumber() {
        return DeviceInfo.imsi;
    }

    public static String getDeviceDpi() {
        return DeviceInfo.dpi;
    }

    public static String getAppSign() {
        return DeviceInfo.appSign;
    }

    public static String getAppVersionInfo() {
        return AppUtil.getVersionName(mContext);
    }

    public static int getDownloadFileSize(String url) {
        // The long length is cast to int, so a value above 2147483647 does not come through the
        // cast unchanged.
        return (int) HttpUtil.getContentLength(url);
    }

    // 保存图片到相册
    public static boolean saveToPhoto(String image){
        Bitmap bitmap = null;
        boolean isSuccess=false;
        try {
            File file = new File(image);
            if (file.exists())
            {
                bitmap = BitmapFactory.decodeFile(image);
            }
            //将图片传到相册
            if (bitmap != null) {
                isSuccess=saveImageToGallery(app, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Writes the bitmap as a JPEG at quality 60 into a folder under the external storage root. The
     * file name is the current millisecond time, for example 123456789.jpg. A media-scanner
     * broadcast follows so the file gets indexed. The method returns the result of compress, or
     * false on an IOException.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        //生成路径
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dirName = "游戏截图";
        File appDir = new File(root + File.separator + dirName);
        if (!appDir.exists()) {
            // mkdir's result is not checked. If the folder cannot be created, opening the stream
            // throws, and the method returns false.
            appDir.mkdir();
        }
        //文件名为时间
        long timeStamp = System.currentTimeMillis();
        String sd = timeStamp + ".jpg";
        File file = new File(appDir, sd);

        try {
            //获取文件流
            FileOutputStream  fos  = new FileOutputStream(file);
            //写入数据
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            // The scan broadcast is sent even when compress returned false.
            Uri uri = Uri.fromFile(file);
            // 通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return isSuccess;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAlipayAppInstall() {
        // Checks for any app that handles the alipays scheme by resolving a view intent, rather
        // than looking up a package name.
        final Uri alipayUri = Uri.parse("alipays://platformapi/startApp");
        Intent aliPayIntent = new Intent(Intent.ACTION_VIEW, alipayUri);
        ComponentName componentName = aliPayIntent.resolveActivity(mContext.getPackageManager());
        return componentName != null;
    }

    //加入QQ群
    public static boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The group key is appended after a query that is already URL-encoded, so it becomes the
        // final k= value.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            app.startActivity(intent);
            // startActivity throws when no app handles this scheme. That case is caught below and
            // turned into a toast and false.
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            app.showToast("未安装手Q或安装的版本不支持!");
            return false;
        }
    }
    //uri打开
    public static boolean openURI(String key) {
        // Any failure to start the activity, including no handler for the URI, returns false with
        // no message.
        try {
            app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(key)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns 0 once the copy is posted to the UI thread, not when it finishes, and -1 only if
     * posting itself throws. The clipboard write and the toast happen later on the UI thread.
     */
    public static int copyToClipboard(final String text) {
        int ret = -1;
        try {
            System.out.println("copyToClipboard " + text);
            Runnable runnable = new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    ClipboardManager clipboard =
                            (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", text);
                    clipboard.setPrimaryClip(clip);
                    app.showToast("复制成功");
                }
            };
            app.runOnUiThread(runnable);
            ret = 0;
        } catch (Exception e) {
            System.out.println("copyToClipboard error");
            e.printStackTrace();
        }
        return ret;
    }

    public static void exitGame()
    {
        // finish and System.exit run together on the UI thread, so the process ends right after
        // the activity is asked to close.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.finish();
                System.exit(0);
            }});
    }

    public static void restartApp()
    {
        app.restart();
    }

    /**
     * Maps 1 to landscape and 2 to portrait. Any other value leaves the orientation unchanged.
     */
    public static void changedActivityOrientation(int nDir) {
        switch (nDir)
        {
            case 1://1横屏
                app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            {

            }
            break;
            case 2://2竖屏
                app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            {

            }
            break;
            default:
                break;

        }
    }

    public static void changeOrientation(int nDir)
    {
        app._changeOrientation(nDir);
    }

    public static String getBatteryLevel() {
        return BatteryBroadcastReceiver.getLevel();
    }

    public static boolean checkApkExist(String packageName) {
        return AppUtil.checkApkExist(app, packageName);
    }
    //上传登陆事件
    public static void uploadLogin(String userName) {
        System.out.println("uploadLogin++++++++++++");
        GameReportHelper.onEventLogin(userName, true);
    }
    //上传注册事件
    public static void uploadReg(String userName) {
        System.out.println("uploadReg++++++++++++");
        GameReportHelper.onEventRegister(userName, true);
    }
    //上传付费事件
    public static void uploadPay(String userName) {
        System.out.println("uploadPay++++++++++++");
        // The purchase report uses fixed item values and a count of 1. Only the user name changes
        // between calls.
        GameReportHelper.onEventPurchase("gift", "flower", "008", 1, userName, "¥", true, 1);
    }
    //字节SDK获取渠道
    public static String getHumeSDKChannel() {
        return HumeSDK.getChannel(app);
    }
    //字节SDK获取版本号
    public static String getHumeSDKVersion() {
        return HumeSDK.getVersion();
    }


    public static void GDTActionPurchase() {
    }

    public static void GDTActionReg(String userName) {
    }

    public static void GDTActionLogin(String userName) {
    }

    /**
     * Native flag read in onCreate to decide whether to set the keep-screen-on window flag.
     */
    private static native boolean nativeIsDebug();

    private static native boolean nativeIsLandScape();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Called after the view is created, because hideSystemUI sets flags on glSurfaceView.
        hideSystemUI();
        // The arguments ask for 5-6-5 red, green and blue bits with no alpha, a 16-bit depth
        // buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;

    }

    @SuppressLint("NewApi")
    private void hideSystemUI() {
        // Immersive-sticky with a stable layout. onWindowFocusChanged applies it again each time
        // the window gains focus.
        glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Uses the reverse of changedActivityOrientation's mapping: 2 gives landscape, and every other
     * value, including 1, gives portrait.
     */
    public void _changeOrientation(int nDir) {

        if (nDir == 2) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Shows a dialog whose single button only dismisses it. It builds the dialog directly, so it
     * has to be called on the UI thread.
     */
    public void alert(String text) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(text)
                .setPositiveButton("确定", null).show();
    }

    /**
     * Turns telephony call states into calls on the script's CallListen singleton. Each call is
     * posted to the GL thread, where the Cocos2d-x JavaScript engine runs. Idle maps to callEnd,
     * off-hook to callPlayOrAnswer, and ringing to callBegan.
     */
    class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // 电话挂断
                    app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // The script name must match the singleton and method on the script
                            // side. A mismatch only fails inside evalString.
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callEnd()");
                        }
                    });
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callPlayOrAnswer()");
                        }
                    });

                    // 当等待接听时候，振铃结束，接听
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callBegan()");
                        }
                    });
                    // 当电话来临时，振铃
                    break;
                default:
                    break;
            }
            // Other states fall through to the base implementation without notifying script.
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume. Setting the lock to null below is what tells onResume to build a new
        // one.
        super.onPause();
        TurboAgent.onPagePause(this);
        AppLog.onPause(this);
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock=null;
        }
        if (isInitCall) {
            // Listening is stopped only if beganListenCall started it, which keeps calls from
            // reaching script while the game is in the background.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        AppActivity.this.unregisterReceiver(batteryBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TurboAgent.onPageResume(this);
        AppLog.onResume(this);
        // A new lock is created only when onPause released the previous one, so exactly one lock
        // is held while the game is in front.
        if (mWakeLock==null) {
            PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
            mWakeLock.acquire();
        }
        if (isInitCall) {
            // Listening resumes only if script had started it through beganListenCall.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        AppActivity.this.registerReceiver(batteryBroadcastReceiver, filterBattery);
    }

    @Override
    protected void onDestroy() {
        // Only call listening is undone here. The wake lock and battery receiver were already
        // handled in onPause.
        super.onDestroy();
        if (isInitCall) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Posts to the UI thread, so it can be called from the GL thread. It reuses s_tipToast, so
     * onCreate must have run first.
     */
    public void showToast(final String s) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                s_tipToast.setText(s);
                s_tipToast.show();
            }
        });
    }

    /**
     * Finishes the activity, starts the launch intent with CLEAR_TOP, and then kills its own
     * process, so the new launch begins in a fresh process.
     */
    public void restart() {
        finish();
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After installApk, a cancelled result is taken as leaving the installer and exits the
        // game. The clip-image request is excluded, so cancelling a crop never exits.
        if (resultCode==RESULT_CANCELED && mIsRestallApk && requestCode != FLAG_CLIPIMAGE) {
            System.out.println("onActivityResult ---- exitGame");
            exitGame();
        }

        switch(requestCode) {
            case FLAG_CLIPIMAGE:

                // Only a successful crop that returns an intent sends its path extra to the native
                // side. A cancelled crop sends nothing.
                if(resultCode==RESULT_OK && data != null) {
                    String path = data.getStringExtra("path");
                    ClipImageResult(path);
                }
                break;
        }
    }

    /**
     * 跳转到裁剪图片界面
     */
    public void onClipImage() {
        // The request code links the result back to the FLAG_CLIPIMAGE case in onActivityResult.
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivityForResult(intent, FLAG_CLIPIMAGE);
    }

}
