/*
 * Receives WeChat callbacks in onCreate() and onNewIntent(), hands the intent to the shared API,
 * logs the request or response it reports, and then closes. An intent the SDK does not accept
 * closes the activity at once.
 */
package com.valvivia.sdk.wechat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valvivia.sdk.wechat.WeChatSDK;

/**
 * 接收微信的回调：记录结果后关闭；不是微信的 intent 直接关闭
 */
public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (WeChatSDK.api == null) { // 进程被回收后由微信直接拉起
            WeChatSDK.initialize(this);
        }
        // On true the SDK calls onReq or onResp, which close the activity; on false nothing else
        // will close it, so it closes here.
        if (!WeChatSDK.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Only the type is logged; the request is not acted on.
        Log.i("WeChatSDK", "onReq type=" + req.getType());
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("WeChatSDK", "onResp type=" + resp.getType() + " errCode=" + resp.errCode);
        finish();
    }
}
