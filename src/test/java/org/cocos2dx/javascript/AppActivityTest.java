/*
 * Robolectric tests for AppActivity's static bridge methods, run against a real launched activity.
 * A shadow replaces the two engine callbacks so their arguments are recorded instead of sent to
 * the game. Each test launches AppActivity afresh in setUp(), then checks side effects through the
 * shadows: started intents, toasts, wake locks, clipboard, files on disk and bridge log lines. The
 * download and clip tests drive the Downloader and image-clip classes end to end, with a local
 * HTTP server and a fake content URI.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;
import com.valvivia.qpgame.mmna.wxapi.WXEntryActivity;
import com.valvivia.qpgame.xjmh.clipimage.MainActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppActivityTest.ShadowApp.class)
public class AppActivityTest {
    /**
     * Records "id|path" for downloads and the bare path for clips in one static list, which
     * setUp() and download() clear so each check starts empty.
     */
    @Implements(AppActivity.class)
    public static class ShadowApp extends ShadowActivity {
        static final List<String> results = new ArrayList<>();

        @Implementation
        protected static void DownloadFileResult(String id, String path) {
            results.add(id + "|" + path);
        }

        @Implementation
        protected static void ClipImageResult(String path) {
            results.add(path);
        }
    }

    ActivityController<AppActivity> controller;
    AppActivity activity;
    String base;

    /**
     * Uses the package's launch intent, as the system would, and setup() takes the activity
     * through create, start and resume; UserAgreementTest reuses it.
     */
    static ActivityController<AppActivity> start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(AppActivity.class, launch).setup();
    }

    static String logs(String tag) {
        // Joins all messages for a tag with "|", so tests compare a whole ordered sequence as one
        // string.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("|"));
    }

    @Before
    public void setUp() {
        ShadowApp.results.clear();
        controller = start();
        activity = controller.get();
    }

    @Test
    public void startSetsGoing() {
        assertTrue(shadowOf(activity).getContentView() instanceof Cocos2dxGLSurfaceView);
        // A wake lock is expected to be held once the activity has resumed.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void callStatesReachTheGame() {
        AppActivity.beganListenCall();
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // endsWith allows earlier bridge log lines; ringing, off-hook and idle must give began,
        // play-or-answer and end, in that order.
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").endsWith("|CallListen.getInstance().callBegan()"
                + "|CallListen.getInstance().callPlayOrAnswer()|CallListen.getInstance().callEnd()"));
    }

    @Test
    public void orientationClipboardAndQQ() {
        // The same argument 2 leads to landscape through one method and portrait through the
        // other.
        AppActivity.changeOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        AppActivity.changedActivityOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        AppActivity.copyToClipboard("房间号 123");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("房间号 123", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // With the package not installed, the method returns false and shows a toast instead of
        // starting anything.
        assertFalse(AppActivity.openMobileQQ("10001"));
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        assertTrue(AppActivity.openMobileQQ("10001"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=10001&"));
        // After this, starting an activity that nothing resolves fails, so openURI reports false
        // for an unknown scheme.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(AppActivity.openURI("nosuchapp://open"));
    }

    @Test
    public void installApkRestartAndWakeLock() {
        AppActivity.installApk("/sdcard/update.apk");
        // The started intent carries the APK MIME type, which the package installer handles.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        controller.pause();
        // Pausing must release the lock, and resuming must take a new one instead of reusing the
        // old.
        assertFalse(first.isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock() != first && ShadowPowerManager.getLatestWakeLock().isHeld());
        AppActivity.restartApp();
        // Restart finishes this activity and starts AppActivity again.
        assertTrue(activity.isFinishing());
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveToPhotoWritesAJpeg() throws Exception {
        File png = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8×6 PNG, so a width of 8 in the saved copy proves the image itself was written.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(AppActivity.saveToPhoto(png.getPath()));
        // Saved images are expected in the "游戏截图" folder under external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "游戏截图").listFiles();
        assertEquals(8, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        // A source path that doesn't exist must return false.
        assertFalse(AppActivity.saveToPhoto(png.getPath() + ".missing"));
    }

    @Test
    public void weChatEntryFinishesOnAForeignIntent() {
        // A plain intent from no SDK must make the entry activity close at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().isFinishing());
    }

    private String download(String path) throws Exception {
        ShadowApp.results.clear();
        // The id is fixed at 7 and the file is saved under dl/res in the cache, so results look
        // like "7|<path>".
        AppActivity.downloadFile(7, base + path, activity.getCacheDir() + "/dl/res" + path);
        // Polls for up to 500 × 10 ms = 5 s, idling the main looper each time so the posted result
        // callback can run.
        for (int n = 0; n < 500 && ShadowApp.results.isEmpty(); n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowApp.results.get(0);
    }

    @Test
    public void downloads() throws Exception {
        byte[] body = "abc".getBytes("UTF-8");
        // Port 0 binds a free port, which is then read back to build base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.zip", exchange -> {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // For HEAD, -1 tells HttpServer to send no body, while the explicit Content-Length
            // header still reports 3.
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            exchange.getResponseBody().write(head ? new byte[0] : body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        File file = new File(activity.getCacheDir(), "dl/res/game.zip");
        // A successful download reports the saved file's path after the id.
        assertEquals("7|" + file, download("/game.zip"));
        // Expected MD5 of the three-byte body.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppActivity.getFileMD5(file.getPath()));
        assertEquals(3, AppActivity.getDownloadFileSize(base + "/game.zip"));

        // No handler serves /lost.zip, so it returns a non-200 status; the result path is "", no
        // file is created and the HEAD size is -1.
        assertEquals("7|", download("/lost.zip"));
        assertFalse(new File(activity.getCacheDir(), "dl/res/lost.zip").exists());
        assertEquals(-1, AppActivity.getDownloadFileSize(base + "/lost.zip"));
        assertEquals("", AppActivity.getFileMD5(file.getPath() + ".missing"));

        // Deleting dl must remove the whole tree, including the res folder between it and the
        // file.
        AppActivity.deleteDownloadFolder(activity.getCacheDir() + "/dl");
        assertFalse(file.getParentFile().getParentFile().exists());
        server.stop(0);
    }

    private MainActivity pickImage(int resultCode, Intent data) {
        // Creating the clip activity starts the picker at once, so the picker intent is already
        // queued.
        MainActivity clip = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(clip).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Feeds the pick result straight back, as if the user had chosen or cancelled.
        shadowOf(clip).receiveResult(pick.intent, resultCode, data);
        return clip;
    }

    @Test
    public void clipImageOpensTheScreenAndHandsThePathOn() {
        AppActivity.ClipImage();
        ShadowActivity.IntentForResult clip = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), clip.intent.getComponent().getClassName());
        // A RESULT_OK reply with a "path" extra must reach ClipImageResult unchanged.
        shadowOf(activity).receiveResult(clip.intent, Activity.RESULT_OK, new Intent().putExtra("path", "/data/head.png"));
        assertEquals("/data/head.png", ShadowApp.results.get(0));
        // A cancelled pick makes the clip activity finish with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pickImage(Activity.RESULT_CANCELED, null)).getResultCode());
    }

    @Test
    public void clipConfirmSavesTheCentredSquare() {
        // 40×30：左 5 列红，中间 30 列绿，右 5 列蓝
        int[] colors = new int[40 * 30];
        for (int n = 0; n < colors.length; n++) {
            // n % 40 is the column, since rows are 40 pixels wide.
            colors[n] = n % 40 < 5 ? Color.RED : n % 40 < 35 ? Color.GREEN : Color.BLUE;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(colors, 40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The stream is returned when the picker's URI is opened, standing in for a gallery image.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        MainActivity clip = pickImage(Activity.RESULT_OK, new Intent().setData(uri));
        // The content frame, then the vertical layout; its child 1 is the button row and that
        // row's child 0 is the confirm button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) clip.findViewById(android.R.id.content)).getChildAt(0);
        Button ok = (Button) ((ViewGroup) layout.getChildAt(1)).getChildAt(0);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        Bitmap square = BitmapFactory.decodeFile(shadowOf(clip).getResultIntent().getStringExtra("path"));
        assertEquals(30, square.getWidth());
        assertEquals(30, square.getHeight());
        // Side min(40,30) = 30 and x offset 5 keep columns 5 to 34, so even the corners are green
        // and both outer stripes are cut off.
        assertEquals(Color.GREEN, square.getPixel(0, 0));
        assertEquals(Color.GREEN, square.getPixel(29, 29));
    }
}
