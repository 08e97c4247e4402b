package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the game engine's script bridge. No script engine runs here: the script that
 * would be evaluated is logged.
 */
public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
