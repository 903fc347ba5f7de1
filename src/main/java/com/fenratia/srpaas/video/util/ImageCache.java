package com.fenratia.srpaas.video.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The album thumbnails ImageLoader has decoded, kept in memory up to an eighth of the heap.
 */
public class ImageCache {
    private static ImageCache instance;
    private final LruCache<String, Bitmap> memoryCache;

    private ImageCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        memoryCache = new LruCache<String, Bitmap>(maxKb / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * A new cache after clearCache, so a released loader does not keep the old one.
     */
    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public void addBitmapToCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null && memoryCache.get(key) == null) {
            memoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : memoryCache.get(key);
    }

    public void clearCache() {
        memoryCache.evictAll();
        synchronized (ImageCache.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
