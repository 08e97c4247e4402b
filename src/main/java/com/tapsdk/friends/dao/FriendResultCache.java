/*
 * Eagerly created singleton; the private constructor leaves getInstance as the only way to reach
 * it, and it holds no state.
 */
package com.tapsdk.friends.dao;

public class FriendResultCache {
    private static final FriendResultCache INSTANCE = new FriendResultCache();

    private FriendResultCache() {
    }

    public static FriendResultCache getInstance() {
        return INSTANCE;
    }
}
