// Stand-in for the Cocos2d-x activity: the engine is not rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    /**
     * Does nothing here; in Cocos2d-x it chooses whether the navigation buttons stay shown.
     */
    public void setEnableVirtualButton(boolean value) { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    // 没有 GL 线程：在 UI 线程上执行
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
