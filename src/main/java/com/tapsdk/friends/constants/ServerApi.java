package com.tapsdk.friends.constants;

/**
 * The friends server's list endpoints. The server's base address is the system property
 * friends.server.url, read when this class is first used.
 */
public enum ServerApi {
    QUERY_FRIEND("friend"),
    QUERY_FOLLOW("follow"),
    QUERY_FANS("fan"),
    QUERY_BLACK("black");

    public final String url;

    ServerApi(String type) {
        url = System.getProperty("friends.server.url", "") + "/friends/list?type=" + type;
    }
}
