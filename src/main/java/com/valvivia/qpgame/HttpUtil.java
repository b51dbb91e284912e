/*
 * Asks a server for a resource's size with a HEAD request, so nothing is downloaded.
 */
package com.valvivia.qpgame;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    // HEAD 请求的 Content-Length，取不到或状态不是 200 时为 -1
    public static long getContentLength(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            // getContentLengthLong also gives -1 when the header is absent.
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getContentLengthLong() : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
