/*
 * Holds one user of a friends list, built from a server JSON object by parseData.
 */
package com.tapsdk.friends.entities;

import org.json.JSONObject;

public class TDSFriendInfo {
    private String userId;
    private String name;
    private String avatar;

    /**
     * Returns null for a null object; optString turns absent keys into empty strings, so the
     * fields of a built info are never null.
     */
    public static TDSFriendInfo parseData(JSONObject json) {
        if (json == null) {
            return null;
        }
        TDSFriendInfo info = new TDSFriendInfo();
        info.userId = json.optString("userId");
        info.name = json.optString("name");
        info.avatar = json.optString("avatar");
        return info;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
