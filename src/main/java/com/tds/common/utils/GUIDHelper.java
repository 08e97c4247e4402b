package com.tds.common.utils;

import java.util.UUID;

/**
 * A random id, made on first use and the same for the rest of the process.
 */
public enum GUIDHelper {
    INSTANCE;

    private final String uid = UUID.randomUUID().toString();

    public String getUID() {
        return uid;
    }
}
