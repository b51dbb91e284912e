/*
 * Creates the shared WeChat API object with the app id read from the manifest and registers that
 * id with the SDK.
 */
package com.valvivia.sdk.wechat;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 SDK 初始化：app id 取自 manifest 的 meta-data "WX_APPID"
 */
public class WeChatSDK {
    /**
     * Null until initialize() succeeds; the WeChat callback activity checks it and initializes on
     * demand.
     */
    public static IWXAPI api = null;

    public static void initialize(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            String appId = info.metaData.getString("WX_APPID");
            // The third argument asks the SDK to check the signature of the WeChat app it talks
            // to.
            api = WXAPIFactory.createWXAPI(activity, appId, true);
            api.registerApp(appId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
