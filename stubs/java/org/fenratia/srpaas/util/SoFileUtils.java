// Stands in for the native meeting engine's installer of its library and asset files (there are none to write).
package org.fenratia.srpaas.util;

import android.content.Context;

public class SoFileUtils {
    private static volatile SoFileUtils instance;

    public static SoFileUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SoFileUtils.class) {
                if (instance == null) {
                    instance = new SoFileUtils();
                }
            }
        }
        return instance;
    }

    private SoFileUtils() {
    }

    /** The stand-in engine needs no files, so writing them is complete at once. */
    public void initAssetsFile(WriteFileListener listener) {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public interface WriteFileListener {
        void onComplete();

        void onError();
    }
}
