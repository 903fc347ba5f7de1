/*
 * Reads Android system properties by reflection, because android.os.SystemProperties is not part
 * of the public SDK.
 */
package org.fenratia.pub;

import android.content.Context;

public class SystemPropertiesUtil {

    /**
     * A system property (android.os.SystemProperties, reached by reflection), "" when unreadable.
     */
    public static String get(Context context, String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // The static get(key, default) is called with "" as the default, so a property that is
            // not set also gives "".
            Object value = properties.getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            // Any reflection or invocation failure also returns "".
            return "";
        }
    }
}
