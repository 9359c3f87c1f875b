/*
 * Checks that a data-collection flag stored in device-protected prefs overrides the default of
 * enabled, and only for the app name that the prefs file is keyed by.
 */
package firebase.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionStateTest {
    @Test
    public void storedPreferenceWinsOverTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new DataCollectionState(context, "app", null).isDataCollectionEnabled());
        // The file name ends in the app name, so writing it for "app" leaves "other" at the
        // default of true.
        context.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:app", 0)
                .edit().putBoolean("firebase_data_collection_default_enabled", false).commit();
        assertFalse(new DataCollectionState(context, "app", null).isDataCollectionEnabled());
        assertTrue(new DataCollectionState(context, "other", null).isDataCollectionEnabled());
    }
}
