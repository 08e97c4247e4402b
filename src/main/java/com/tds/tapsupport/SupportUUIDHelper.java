/*
 * Keeps one random id per install for support use. init binds to private preferences of the
 * application context, and getUUID returns the stored id, creating and saving a random UUID on
 * first read. Until init gets a non-null context, getUUID falls back to GUIDHelper's id.
 */
package com.tds.tapsupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tds.common.utils.GUIDHelper;

import java.util.UUID;

public enum SupportUUIDHelper {
    INSTANCE;

    private static final String UUID_KEY = "tap_support_uuid";
    private static final String UUID_KEY_SP = "tap_support_uuid_sp";
    private SharedPreferences mSp;

    public void init(Context context) {
        if (mSp == null && context != null){
            mSp = context.getApplicationContext().getSharedPreferences(UUID_KEY_SP,Context.MODE_PRIVATE);
        }
    }

    public String getUUID(){
        if(mSp != null){

            String uuid = mSp.getString(UUID_KEY,"");
            if(TextUtils.isEmpty(uuid)){
                uuid = UUID.randomUUID().toString();
                mSp.edit().putString(UUID_KEY,uuid).apply();
            }
            return uuid;
        }

        return GUIDHelper.INSTANCE.getUID();

    }
}
