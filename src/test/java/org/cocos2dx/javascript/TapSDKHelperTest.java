/*
 * Drives TapSDKHelper's login, identity check, visitor login and logout against the sign-in and
 * anti-addiction services, playing the player's and the services' replies by hand. Results are
 * read from the scripts that reach the bridge, collected from the log, and from the state those
 * services record.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.TapLoginHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job is started as the game's script starts it, on a launched app. */
@RunWith(RobolectricTestRunner.class)
public class TapSDKHelperTest {

    @Before
    public void launch() throws Exception {
        // Launching gives the helpers SDKWrapper's activity; the qualification is reset because
        // the sign-in service keeps it in static state across tests.
        AppActivityTest.launch();
        TapLoginHelper.setTestQualification(false);
    }

    /** The events that the game's script was sent. */
    private static List<String> events() {
        // Runs the work posted to the main looper first, so that scripts queued for the engine are
        // logged before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        // evalString logs each script under this tag, so the log order is the order in which
        // events were sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            events.add(item.msg);
        }
        return events;
    }

    private static String event(String name) {
        // The expected script for an event with an empty payload.
        return "cc.TapSDK._eventReceiver('" + name + "','')";
    }

    @Test
    public void checkLoginSendsSuccessForAQualifiedPlayer() {
        TapLoginHelper.setTestQualification(true);
        // checkLogin must come before each signIn, cancel or fail, because those throw when no
        // sign-in page is open.
        TapSDKHelper.checkLogin();
        TapLoginHelper.signIn("player-1");

        assertEquals("该玩家已具有篝火测试资格", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(event("onCheckLoginSucc")), events());
    }

    @Test
    public void checkLoginFailsOnCancelAndErrorAndOnlyToastsWhenNotQualified() {
        TapSDKHelper.checkLogin();
        TapLoginHelper.signIn("player-2");
        assertEquals("该玩家不具备篝火测试资格", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), events());

        TapSDKHelper.checkLogin();
        TapLoginHelper.cancel();
        TapSDKHelper.checkLogin();
        TapLoginHelper.fail();
        assertEquals(List.of(event("onCheckLoginFail"), event("onCheckLoginFail")), events());
    }

    @Test
    public void checkIdUsesTheSignedInPlayerUntilClearLoginInfoThenTheVisitor() {
        TapSDKHelper.checkLogin();
        TapLoginHelper.signIn("player-3");
        TapSDKHelper.checkID();
        // checkID passes the signed-in player's openid and turns the checks on; answer 500 should
        // then enter the game and send onCheckIdSucc.
        assertEquals("player-3", AntiAddictionUIKit.getUserId());
        assertTrue(AntiAddictionUIKit.isChecksOn());
        AntiAddictionUIKit.answer(500);
        assertTrue(AntiAddictionUIKit.isInGame());

        TapSDKHelper.clearLoginInfo();
        assertNull(TapLoginHelper.getCurrentAccessToken());
        // With no access token, checkID starts a visitor with the checks off, and answer 1030
        // sends onCheckIdFail.
        TapSDKHelper.checkID();
        assertEquals("Visitor", AntiAddictionUIKit.getUserId());
        assertFalse(AntiAddictionUIKit.isChecksOn());
        AntiAddictionUIKit.answer(1030);

        assertEquals(List.of(event("onCheckIdSucc"), event("onCheckIdFail")), events());
    }

    @Test
    public void tryVisitorLoginStartsUpWithTheAndroidId() {
        String androidId = Settings.Secure.getString(
                SDKWrapper.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        TapSDKHelper.tryVisitorLogin();
        assertEquals("Visitor" + androidId, AntiAddictionUIKit.getUserId());
        // A second call must keep the same visitor id.
        TapSDKHelper.tryVisitorLogin();

        assertEquals("Visitor" + androidId, AntiAddictionUIKit.getUserId());
        assertFalse(AntiAddictionUIKit.isChecksOn());
    }

    @Test
    public void goLogoutLeavesTheGameAndLogsOut() {
        TapSDKHelper.tryVisitorLogin();
        // Reaches the in-game state first, so that leaving the game can be observed.
        AntiAddictionUIKit.answer(500);
        TapSDKHelper.goLogout();

        assertFalse(AntiAddictionUIKit.isInGame());
        assertNull(AntiAddictionUIKit.getUserId());
    }
}
