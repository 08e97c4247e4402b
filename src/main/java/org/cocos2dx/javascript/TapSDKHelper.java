/*
 * Bridges a Cocos2d-x JavaScript game to TapTap login and the anti-addiction UI kit. The first
 * getInstance call builds the single helper, which takes the activity from SDKWrapper, initializes
 * both SDKs and registers their callbacks. The static entry points post work onto the UI thread
 * before touching the instance. Every outcome goes back to the game through handlerMessageToGame
 * as an event name: login results as onCheckLoginSucc or onCheckLoginFail, and anti-addiction
 * results as onCheckIdSucc or onCheckIdFail.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.sdk.net.Api;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * TapSDK
 *
 */
public class TapSDKHelper {
    private static TapSDKHelper mInstance;

    /**
     * Static so the callbacks and static helpers share it; it is set in the constructor and used
     * for every SDK call and toast.
     */
    private static Activity acLayer = null;

     TapSDKHelper(){
        //拿到activity引用
         acLayer = ((Activity) SDKWrapper.getInstance().getContext());

        AntiAddictionFunctionConfig functionConfig = new AntiAddictionFunctionConfig.Builder()
                .enablePaymentLimit(true)
                .enableOnLineTimeLimit(true)
                .showSwitchAccount(true)
                .build();
        // 初始化
        AntiAddictionUIKit.init(
                acLayer, // 需要传入activity的引用
                "YOUR_CLIENT_ID",
                functionConfig,
                new AntiAddictionUICallback() {
                    @Override
                    public void onCallback(
                            int code,
                            Map<String, Object> extras
                    ) {
                        // Only code 500 lets the player in: enterGame is called and onCheckIdSucc
                        // is sent, while any other code sends onCheckIdFail.
                        if (code == 500) {
                            //防沉迷判断为合法用户
                            //调用进入游戏接口，开始计费
                            AntiAddictionUIKit.enterGame();

                            TapSDKHelper.getInstance().handlerMessageToGame("onCheckIdSucc", "");
                        } else {
                            //防沉迷判断为非法用户，不允许游戏
                            TapSDKHelper.getInstance().handlerMessageToGame("onCheckIdFail", "");
                        }
                    }
                }
        );

        TapLoginHelper.init(acLayer.getApplicationContext(), "YOUR_CLIENT_ID");
        // 登录监听
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {

            @Override
            public void onLoginSuccess(AccessToken token) {
                // 登录成功后检查测试资格
                TapLoginHelper.getTestQualification(
                        new Api.ApiCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                if (result) {
                                    // 该用户具有测试资格
                                    Toast.makeText(acLayer, "该玩家已具有篝火测试资格", Toast.LENGTH_SHORT).show();

                                    TapSDKHelper.getInstance().handlerMessageToGame("onCheckLoginSucc", "");
                                } else {
                                    // 该用户暂无测试资格
                                    Toast.makeText(acLayer, "该玩家不具备篝火测试资格", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // 网络异常或者服务端检查出错
                                Toast.makeText(acLayer, "服务端检查出错或者网络异常", Toast.LENGTH_SHORT).show();
                            }
                        }
                );
            }

            @Override
            public void onLoginCancel() {
                TapSDKHelper.getInstance().handlerMessageToGame("onCheckLoginFail", "");
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                TapSDKHelper.getInstance().handlerMessageToGame("onCheckLoginFail", "");
            }
        });
    }
    
    /**
     * Creates the helper lazily. The first call runs the constructor and its SDK setup, which
     * casts SDKWrapper's context to Activity, so that context must already be the activity at that
     * point.
     */
    public static TapSDKHelper getInstance(){
        if(mInstance == null){
            mInstance = new TapSDKHelper();
        }
        return mInstance;
    }
    
    /**
     * Unlike the other entry points, this runs on the caller's thread and does not create the
     * helper. It ends the anti-addiction session but leaves the TapTap token in place, which
     * clearLoginInfo removes.
     */
    public static void goLogout()
    {
        AntiAddictionUIKit.leaveGame();
        AntiAddictionUIKit.logout();
    }

    public static void checkLogin()
    {
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TapSDKHelper.getInstance().goLogin();
            }
        });


    }

    public static void checkID()
    {
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TapSDKHelper.getInstance().goCheckId();
            }
        });
    }

    public static void clearLoginInfo(){
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TapSDKHelper.getInstance().clearAccessToken();
            }
        });
    }

    public static void tryVisitorLogin(){
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TapSDKHelper.getInstance().visitorLogin();
            }
        });
    }

    private void handlerMessageToGame(final String eventName,final String placementId) {
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Builds a script call with both strings inside single quotes; for example,
                // onCheckIdSucc with an empty placement id evaluates
                // cc.TapSDK._eventReceiver('onCheckIdSucc','').
                Cocos2dxJavascriptJavaBridge.evalString("cc.TapSDK._eventReceiver('" + eventName + "','" + placementId +"')");
            }
        });
    }

    private void goLogin(){

        // 进入登录流程

        TapLoginHelper.startTapLogin(acLayer, "public_profile");

    }

    private void goCheckId(){

        // A logged-in player starts anti-addiction under their TapTap openid with real-name checks
        // on; otherwise every guest shares the id Visitor with them off.
        if (TapLoginHelper.getCurrentAccessToken() != null) {
            // 已登录的场景
            String userId = TapLoginHelper.getCurrentProfile().getOpenid();

            AntiAddictionUIKit.startup(
                    acLayer, // 需要传入activity的引用
                    true, // 设置为true，需要使用实名注册和防沉迷
                    userId // 用户的id字符串，注意对于同一个游戏，不同用户的id不能相同
            );

        } else {
            // 未登录的场景，使用游客ID
            AntiAddictionUIKit.startup(
                    acLayer, // 需要传入activity的引用
                    false, // 设置为true，需要使用实名注册和防沉迷
                    "Visitor" // 用户的id字符串，注意对于同一个游戏，不同用户的id不能相同
            );

        }
    }
    

    private void clearAccessToken(){
        // Logs out only when a token exists, so calling it while logged out does nothing.
        if (TapLoginHelper.getCurrentAccessToken() != null) {
            TapLoginHelper.logout();
        }
    }

    private void visitorLogin(){
        // The visitor id comes from the device, so repeat calls reuse the same id.
        String androidId =  getAndroidId(acLayer.getApplicationContext());

        // Unlike the guest path in goCheckId, each device gets its own id by appending the Android
        // id to Visitor.
        AntiAddictionUIKit.startup(
                acLayer, // 需要传入activity的引用
                false, // 设置为true，需要使用实名注册和防沉迷
                "Visitor" + androidId // 用户的id字符串，注意对于同一个游戏，不同用户的id不能相同
        );
    }

    public static String getAndroidId(Context context) {
        // The result is the same on each call; it is null when ANDROID_ID is missing.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
