package com.taptap.sdk;

/**
 * Stand-in for the sign-in service's access token: it only tells that a player is signed in.
 */
public class AccessToken {
}
