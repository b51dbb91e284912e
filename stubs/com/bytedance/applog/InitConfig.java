// Stand-in for ByteDance AppLog's config.
package com.bytedance.applog;

public class InitConfig {
    final String aid;
    final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    /**
     * These setters ignore their argument, while the real InitConfig keeps it.
     */
    public void setUriConfig(int uriConfig) { }

    public void setAbEnable(boolean enable) { }

    public void setEnablePlay(boolean enable) { }

    public void setAutoStart(boolean autoStart) { }
}
