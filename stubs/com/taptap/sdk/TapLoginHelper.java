package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;

import com.taptap.sdk.net.Api;

/**
 * Stand-in for the sign-in service; it is not rebuilt. startTapLogin opens no page: it waits for
 * the player, whom signIn, cancel and fail play (tests and tries only). The test qualification is
 * the store's entitlement: not qualified unless setTestQualification, a test's own call, says so.
 */
public class TapLoginHelper {

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private static TapLoginResultCallback loginCallback;
    private static boolean loginPageOpen;
    private static AccessToken accessToken;
    private static Profile profile;
    private static boolean testQualified;

    public static void init(Context context, String clientId) {
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        loginPageOpen = true;
    }

    public static AccessToken getCurrentAccessToken() {
        return accessToken;
    }

    public static Profile getCurrentProfile() {
        return profile;
    }

    public static void logout() {
        accessToken = null;
        profile = null;
    }

    public static void getTestQualification(Api.ApiCallback<Boolean> callback) {
        callback.onSuccess(testQualified);
    }

    public static void setTestQualification(boolean qualified) {
        testQualified = qualified;
    }

    public static void signIn(String openid) {
        closeLoginPage();
        accessToken = new AccessToken();
        profile = new Profile(openid);
        loginCallback.onLoginSuccess(accessToken);
    }

    public static void cancel() {
        closeLoginPage();
        loginCallback.onLoginCancel();
    }

    public static void fail() {
        closeLoginPage();
        loginCallback.onLoginError(new AccountGlobalError());
    }

    private static void closeLoginPage() {
        if (!loginPageOpen) {
            throw new IllegalStateException("no sign-in page is open");
        }
        loginPageOpen = false;
    }
}
