/*
 * Checks that SupportUUIDHelper gives GUIDHelper's process-wide id before init. After init it must
 * give a different id that repeats on later calls and is saved in shared preferences.
 */
package com.tds.tapsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.tds.common.utils.GUIDHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportUUIDHelperTest {

    @Test
    public void givesGuidHelpersIdUntilInitThenAStoredRandomId() {
        // Must run before init in this test, because init changes the answer.
        assertEquals(GUIDHelper.INSTANCE.getUID(), SupportUUIDHelper.INSTANCE.getUUID());

        Context context = RuntimeEnvironment.getApplication();
        SupportUUIDHelper.INSTANCE.init(context);
        String uuid = SupportUUIDHelper.INSTANCE.getUUID();

        assertNotEquals(GUIDHelper.INSTANCE.getUID(), uuid);
        assertEquals(uuid, SupportUUIDHelper.INSTANCE.getUUID());
        assertEquals(uuid, context.getSharedPreferences("tap_support_uuid_sp", Context.MODE_PRIVATE)
                .getString("tap_support_uuid", null));
    }
}
