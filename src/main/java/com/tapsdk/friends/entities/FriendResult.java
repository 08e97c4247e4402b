package com.tapsdk.friends.entities;

import java.util.List;

public class FriendResult {
    private final List<TDSFriendInfo> friendList;
    private final String nextSkip;

    public FriendResult(List<TDSFriendInfo> friendList, String nextSkip) {
        this.friendList = friendList;
        this.nextSkip = nextSkip;
    }

    public List<TDSFriendInfo> getFriendList() {
        return friendList;
    }

    /**
     * The skip that loads the next page; null on the last page.
     */
    public String getNextSkip() {
        return nextSkip;
    }
}
