package com.tapsdk.antiaddictionui;

import java.util.Map;

/**
 * Stand-in for the anti-addiction service's answer to the game.
 */
public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extras);
}
