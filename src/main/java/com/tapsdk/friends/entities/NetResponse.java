/*
 * Wraps a parsed server answer and reads its fields leniently: a missing key gives false, 0 or an
 * empty string instead of throwing.
 */
package com.tapsdk.friends.entities;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The friends server's answer: {"success": true, "data": ...} or
 * {"success": false, "code": ..., "message": ...}.
 */
public class NetResponse {
    private final JSONObject json;
    private final boolean dataIsArray;

    public NetResponse(JSONObject json, boolean dataIsArray) {
        this.json = json;
        this.dataIsArray = dataIsArray;
    }

    public boolean isSuccess() {
        return json.optBoolean("success");
    }

    public JSONArray getDataArray() {
        // Gives null when this was built without dataIsArray, or when data is absent or not an
        // array.
        return dataIsArray ? json.optJSONArray("data") : null;
    }

    public int getErrorCode() {
        return json.optInt("code");
    }

    public String getMessage() {
        return json.optString("message");
    }
}
