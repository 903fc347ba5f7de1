/*
 * Binds images to ImageViews off the main thread. bindBitmap tags the view with its uri and shows
 * a memory-cached bitmap at once; otherwise it queues a task on the shared pool that loads the
 * bitmap (cache first, then a thumbnail rotated by the degree read from the uri), caches it and
 * posts a LoaderResult to the main-thread handler. The handler sets the bitmap only if the view's
 * tag still matches. clearCache stops new loads, drops pending results and nulls the handler and
 * cache, which pool threads and callers share.
 */
package com.fenratia.srpaas.video.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class ImageLoader {
    /**
     * For example, 4 processors give a core size of 5 and a maximum of 9.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final long KEEP_ALIVE = 10L;
    public static final int MESSAGE_POST_RESULT = 1;
    private static final ThreadFactory sThreadFactory =
            new ThreadFactory() {
                // Numbers the pool threads ImageLoader#1, ImageLoader#2 and so on.
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "ImageLoader#" + mCount.getAndIncrement());
                }
            };
    /**
     * The pool is static, so every ImageLoader shares it, and clearCache does not stop it. With
     * the unbounded LinkedBlockingQueue, tasks beyond the core threads wait in the queue rather
     * than starting extra threads.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), sThreadFactory);

    SRLog log = new SRLog(ImageLoader.class.getName(), BaseAppConfigure.LOG_LEVE);
    private boolean isEnd = false;
    /**
     * Bound to the main looper, so setImageBitmap runs on the UI thread even though the bitmaps
     * are decoded on pool threads.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LoaderResult result = (LoaderResult) msg.obj;
            ImageView imageView = result.imageView;
            String uri = (String) imageView.getTag();
            // A view that was bound again to another uri has a new tag, so a late result for its
            // old uri is dropped here.
            if (uri.equals(result.uri)) {
                try {
                    imageView.setImageBitmap(result.bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };
    private ImageCache mImageCache = ImageCache.getInstance();

    /**
     * Rotates by the degree read from the source whenever it is nonzero, so the image shows
     * upright.
     */
    private Bitmap loadBitmapFromUrl(final String uri, int maxWithd, int maxHeight) {

        Bitmap bitmap = null;
        bitmap = BitUtils.getImageThumbnail(uri, maxWithd, maxHeight);
        int degree = BitUtils.readPictureDegree(uri);
        if (degree != 0) {
            bitmap = BitUtils.rotateBitmap(bitmap, degree, true);//旋转当前获取的图片
        }
        return bitmap;
    }

    public void bindBitmap(final String uri, final ImageView imageView, final int maxWithd, final int maxHeight) {
        // The tag is set before any loading so that handleMessage can reject results for uris this
        // view no longer shows.
        imageView.setTag(uri);
        Bitmap bitmap = loadBitmapFromMemCache(uri);
        if (bitmap != null) {//bitmap 存在则直接显示
            try {
                log.E("ImageLoader.....111.....isRecycled:" + bitmap.isRecycled());
                imageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Reached only on a cache miss; once clearCache has run, no further load tasks are queued.
        if (isEnd) {
            log.E("ImageLoader.......停止加载图片...");
            return;
        }
        Runnable loadBitmapTask = new Runnable() {
            @Override
            public void run() {
                // clearCache may have nulled the handler while this task waited in the queue.
                if (mMainHandler == null) {
                    return;
                }
                Bitmap bitmap = loadBitmap(uri, maxWithd, maxHeight);
                if (bitmap != null) {
                    // The fields are copied to locals because clearCache can null them on another
                    // thread between the check and the use.
                    ImageCache imageCache = mImageCache;
                    if (imageCache != null) {
                        imageCache.addBitmapToCache(uri, bitmap);
                    }
                    //bindBitmap完成加载bitmap展示到imageView上面
                    Handler mainHandler = mMainHandler;
                    if(mainHandler != null) {
                        LoaderResult result = new LoaderResult(imageView, uri, bitmap);
                        mainHandler.obtainMessage(MESSAGE_POST_RESULT, result).sendToTarget();
                    }
                }
            }
        };
        THREAD_POOL_EXECUTOR.execute(loadBitmapTask);
    }

    public void clearCache() {
        log.E("ImageLoader.......clearCache...");
        // Set first so that bindBitmap stops queueing tasks before the handler and cache are
        // released.
        isEnd = true;
        if(mMainHandler != null){
            // Removes results that are already posted, so no bitmap reaches a view after the
            // clear.
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        if(mImageCache != null){
            mImageCache.clearCache();
            mImageCache = null;
        }
    }

    /**
     * Runs on a pool thread and returns null once clearCache has nulled the cache.
     */
    public Bitmap loadBitmap(String uri, int maxWithd, int maxHeight) {
        ImageCache imageCache = mImageCache;
        if(imageCache == null){
            return null;
        }
        Bitmap bitmap = null;
        bitmap = imageCache.getBitmapFromMemCache(uri);
        if (bitmap != null) {
            return bitmap;
        }
        if (bitmap == null) {
            bitmap = loadBitmapFromUrl(uri, maxWithd, maxHeight);
        }
        return bitmap;
    }

    public Bitmap loadBitmapFromMemCache(String uri) {
        if(mImageCache == null){
            return null;
        }
        Bitmap bitmap = null;
        bitmap = mImageCache.getBitmapFromMemCache(uri);
        return bitmap;
    }

    /**
     * Carries the target view, the requested uri and the decoded bitmap from the pool thread to
     * the main-thread handler.
     */
    private static class LoaderResult {
        public ImageView imageView;
        public String uri;
        public Bitmap bitmap;

        public LoaderResult(ImageView imageView, String uri, Bitmap bitmap) {
            this.imageView = imageView;
            this.uri = uri;
            this.bitmap = bitmap;
        }
    }
}
