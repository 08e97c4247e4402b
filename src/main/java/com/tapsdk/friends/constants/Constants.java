/*
 * Groups shared constants; FriendType names the four kinds of friend lists.
 */
package com.tapsdk.friends.constants;

public class Constants {

    public enum FriendType {
        FRIEND, FOLLOW, FAN, BLACK
    }
}
