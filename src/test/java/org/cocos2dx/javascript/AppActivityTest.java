/*
 * Launches the app the way the launcher would, then checks that the activity it starts is
 * AppActivity and that creating it registers it with SDKWrapper.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Starts the app as Android does: the launcher activity that the manifest declares. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for the manifest's launcher entry instead of naming
        // AppActivity, so the manifest itself is under test.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume, so onCreate has run before the activity is
        // returned.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launcherStartsAppActivityAndHandsItToSDKWrapper() throws Exception {
        Activity activity = launch();

        assertSame(AppActivity.class, activity.getClass());
        assertSame(activity, SDKWrapper.getInstance().getContext());
    }
}
