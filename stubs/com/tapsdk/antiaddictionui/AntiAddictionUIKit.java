package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;

import java.util.HashMap;

/**
 * Stand-in for the anti-addiction (real-name and play-time) service; it is not rebuilt. startup
 * keeps the player and waits: answer plays the service's verdict (tests and tries only).
 */
public class AntiAddictionUIKit {
    private static AntiAddictionUICallback uiCallback;
    private static String userId;
    private static boolean checksOn;
    private static boolean inGame;

    public static void init(Activity activity, String clientId, AntiAddictionFunctionConfig config,
                            AntiAddictionUICallback callback) {
        uiCallback = callback;
    }

    public static void startup(Activity activity, boolean useAntiAddiction, String id) {
        checksOn = useAntiAddiction;
        userId = id;
    }

    public static void enterGame() {
        inGame = true;
    }

    public static void leaveGame() {
        inGame = false;
    }

    public static void logout() {
        userId = null;
    }

    public static void answer(int code) {
        uiCallback.onCallback(code, new HashMap<String, Object>());
    }

    public static String getUserId() {
        return userId;
    }

    public static boolean isChecksOn() {
        return checksOn;
    }

    public static boolean isInGame() {
        return inGame;
    }
}
