package com.hikvision.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The linked resource apk loads: the manifest's label resolves to the app's name through R. */
@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    @Test
    public void manifestLabelIsTheAppName() {
        Application app = RuntimeEnvironment.getApplication();
        String name = app.getString(R.string.app_name);
        assertFalse(name.isEmpty());
        assertEquals(name, app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    }
}
