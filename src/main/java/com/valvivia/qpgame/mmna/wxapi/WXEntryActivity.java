/*
 * Reuses WechatHandlerActivity unchanged under this package's wxapi.WXEntryActivity class name.
 */
package com.valvivia.qpgame.mmna.wxapi;

import com.valvivia.sdk.wechat.wxapi.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
}
