package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the game engine's activity. The engine is not rebuilt here: there is no GL
 * thread, so tasks for it run on the UI thread.
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
