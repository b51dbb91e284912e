/*
 * Downloads a URL to a file on a new thread and then reports back to the game engine on its GL
 * thread with the download id and either the saved path or "" on failure. init() must run first,
 * because the report is dispatched through the stored activity. A recursive delete clears whole
 * download folders.
 */
package com.valvivia.qpgame;

import android.app.Activity;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
    /**
     * Set by init(); download() casts it to Cocos2dxActivity, so it must be that kind of activity.
     */
    private static Activity activity;

    public static void init(Activity act) {
        activity = act;
    }

    // 后台下载，完成后在 GL 线程通知引擎：失败时回传 ""
    public static void download(int downloadId, String url, String savePath) {
        // Each call starts its own thread, so several downloads can run at once and their results
        // may arrive in any order.
        new Thread(() -> {
            boolean ok = download(url, new File(savePath));
            ((Cocos2dxActivity) activity).runOnGLThread(
                    () -> AppActivity.DownloadFileResult(String.valueOf(downloadId), ok ? savePath : ""));
        }).start();
    }

    /**
     * Any status other than 200 returns false before the file or its folders are created.
     */
    private static boolean download(String url, File file) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Creates missing parent folders such as dl/res so the output stream can open.
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file, so a failure never leaves a truncated download in
            // place.
            file.delete();
            return false;
        }
    }

    public static void deleteFolder(String folder) {
        delete(new File(folder));
    }

    /**
     * Depth-first: children go before their parent because File.delete fails on a non-empty
     * directory; listFiles returns null for a plain file or a missing path, which ends the
     * recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
