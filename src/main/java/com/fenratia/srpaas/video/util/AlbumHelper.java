/*
 * Scans the device media store for JPEG and PNG images and either groups them by parent folder
 * into album buckets or lists the images of one bucket. Each scan runs in the background on an
 * AsyncTask and hands its result to a callback from onPostExecute on the main thread; a null
 * result means the callback is not called at all. The single shared instance owns photoList,
 * albumList and albumMap, and each new scan clears and refills them in place, so a list already
 * given to a callback is emptied by the next scan or by the clear methods.
 * getAllAlbumFromLocalStorage picks the paged album scan by SDK level, and cancelTask stops
 * whichever tasks were started last.
 */
package com.fenratia.srpaas.video.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.entry.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * Description: 获取本地设备中的所有图片文件，按目录分组
 */
public class AlbumHelper {
    SRLog log = new SRLog(AlbumHelper.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Reused by every call to getAlbumPhotosFromLocalStorage; the callback receives this same list
     * object, not a copy.
     */
    private ArrayList<ImageItem> photoList;
    /**
     * Filled from albumMap only after a full scan, so during a scan it stays empty; the callback
     * receives this object itself.
     */
    private ArrayList<ImageBucket> albumList;
    /**
     * Keys are the absolute path of each image's parent folder, so every folder maps to exactly
     * one bucket while a scan runs.
     */
    private HashMap<String, ImageBucket> albumMap;
    /**
     * Created lazily by getInstance under a class lock.
     */
    private static AlbumHelper instance;

    /**
     * Only the most recent task of each kind is kept; starting another scan overwrites this
     * reference without cancelling the earlier task.
     */
    private AsyncTask taskItem;
    private AsyncTask taskBucket;

    private AlbumHelper() {
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two threads from both constructing it.
     */
    public static AlbumHelper getInstance() {
        if (instance == null) {
            synchronized (AlbumHelper.class) {
                if (instance == null) {
                    instance = new AlbumHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Decides whether an image may open a new bucket: null or empty paths and paths ending in
     * ".downloading" are refused, so "/a/b.jpg.downloading" gives false. It is consulted only when
     * the folder has no bucket yet, so such files are still counted once their folder exists.
     */
    private boolean isAddBucket(String imagePath) {
        boolean isAdd = true;
        if (TextUtils.isEmpty(imagePath)) {
            isAdd = false;
        } else {
            if (imagePath.endsWith(".downloading")) {
                isAdd = false;
            }
        }
        return isAdd;
    }

    /**
     * cancel(true) may interrupt the worker thread, and AsyncTask then skips onPostExecute, so a
     * cancelled scan never reaches its callback. References are nulled so a second call does
     * nothing.
     */
    public void cancelTask() {
        if (taskItem != null) {
            taskItem.cancel(true);
            taskItem = null;
        }
        if (taskBucket != null) {
            taskBucket.cancel(true);
            taskBucket = null;
        }
    }

    /**
     * Also clears the photo list, so one call resets all cached scan results.
     */
    public void clearImageBucket() {
        clearImageItem();
        if (albumList != null) {
            albumList.clear();
            albumList = null;
        }
        if (albumMap != null) {
            albumMap.clear();
            albumMap = null;
        }
    }

    public void clearImageItem() {
        if (photoList != null) {
            photoList.clear();
            photoList = null;
        }
    }

    /**
     * Lists the JPEG and PNG images of one bucket, newest modified first, and delivers them
     * through completeCallback unless the result is null.
     */
    public void getAlbumPhotosFromLocalStorage(final Context cxt, final ImageBucket bucket, final AlbumPhotosCallback completeCallback) {
        taskItem = new AsyncTask<Void, Void, ArrayList<ImageItem>>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            protected ArrayList<ImageItem> doInBackground(Void... params) {
                // Reuses the shared list; clearing it here also empties any list an earlier
                // callback still holds.
                if (photoList == null) {
                    photoList = new ArrayList<>();
                } else {
                    photoList.clear();
                }
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                //只查询jpeg和png的图片
                if (cxt != null && bucket != null) {
                    ContentResolver contentResolver = cxt.getContentResolver();
                    // bucket.albumFolder is read here for every bucket, so it must be non-null
                    // even for the "Recently" bucket.
                    log.E("AlbumHelper....查询条件是==" + bucket.albumFolder.getAbsolutePath());
                    Cursor mCursor = null;
                    // The "Recently" bucket has no folder filter. It is capped at the 500 most
                    // recently modified images.
                    if ("Recently".equals(bucket.bucketName)) {
                        mCursor = queryPage(contentResolver, mImageUri, 0);
                    } else {
                        // The LIKE prefix also matches sibling folders that share the prefix:
                        // "/DCIM/Cam%" matches "/DCIM/Camera/x.jpg". The parent-folder test below
                        // removes those rows and images in subfolders.
                        mCursor = contentResolver.query(mImageUri,
                                new String[]{MediaStore.Images.Media.DATA},
                                "(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                        + MediaStore.Images.Media.MIME_TYPE + "=?) AND "
                                        + MediaStore.Images.Media.DATA + " LIKE ?",
                                new String[]{"image/jpeg", "image/png", bucket.albumFolder.getAbsolutePath() + "%"},
                                MediaStore.Images.Media.DATE_MODIFIED + " desc");
                    }
                    // A null cursor returns null, so the callback is skipped.
                    if (mCursor == null) {
                        return null;
                    }
                    int totalNumCount = mCursor.getCount();
                    log.E("AlbumHelper....查到的该相册的图片的数量是" + totalNumCount);
                    // An album with no matching rows also returns null, so the caller gets no
                    // callback rather than an empty list.
                    if (totalNumCount == 0) {
                        return null;
                    }
                    for (int i = 0; i < totalNumCount; i++) {
                        mCursor.moveToPosition(i);
                        String imagePath = mCursor.getString(0);
                        // 获取每个图片的本地存储路径
                        ImageItem item = new ImageItem();
                        item.imagePath = imagePath;
                        // For a folder bucket only images whose direct parent equals the bucket
                        // folder are kept. requireNonNull throws NullPointerException for a path
                        // with no parent directory.
                        if ("Recently".equals(bucket.bucketName) ||
                                Objects.requireNonNull(new File(imagePath).getParentFile()).getAbsolutePath().equals(bucket.albumFolder.getAbsolutePath())) {
                            photoList.add(item);
                        }
                    }
                    mCursor.close();
                    return photoList;
                } else {
                    // With a null context or bucket the freshly cleared empty list is returned, so
                    // the callback does fire, with no items.
                    return photoList;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<ImageItem> imageItems) {
                super.onPostExecute(imageItems);
                // Null comes only from the cursor cases above.
                if (imageItems == null) {
                    return;
                }
                completeCallback.onSuccess(imageItems);
            }
        }.execute();
    }

    /**
     * Android 10 (API 29) and later use the scan that pages through queryPage; older versions use
     * the COUNT(*) driven scan.
     */
    public void getAllAlbumFromLocalStorage(final Context cxt, final AlbumListCallback completeCallback) {
        log.E("AlbumHelper...获取所有的相册....start.....SDK_INT:" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 29) {
            // Android 10 Q
            getAllAlbumToSdcardQ(cxt, completeCallback);
        } else {
            getAllAlbumToSdcard(cxt, completeCallback);
        }
    }

    /**
     * Builds one bucket per folder holding at least one existing image, counting its images and
     * taking the newest modified image as its cover.
     */
    public void getAllAlbumToSdcard(final Context cxt, final AlbumListCallback completeCallback) {
        log.E("AlbumHelper...getAllAlbumToSdcard....获取相册start");
        taskBucket = new AsyncTask<Void, Void, ArrayList<ImageBucket>>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            protected ArrayList<ImageBucket> doInBackground(Void... params) {
                try {
                    // Refilled in place, like photoList.
                    if (albumList == null) {
                        albumList = new ArrayList<>();
                    } else {
                        albumList.clear();
                    }
                    Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    if (cxt == null) {
                        return albumList;
                    }
                    ContentResolver contentResolver = cxt.getContentResolver();
                    // The COUNT(*) projection yields a single row whose first column is the number
                    // of matching images.
                    Cursor mCursor = contentResolver.query(mImageUri,
                            new String[]{"COUNT(*) "},
                            MediaStore.Images.Media.MIME_TYPE + "=? or "
                                    + MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[]{"image/jpeg", "image/png"},
                            null);
                    // A null cursor here or on any page returns null, so no callback is made.
                    if (mCursor == null) {
                        return null;
                    }
                    mCursor.moveToFirst();//用来移动指j定鼠标的行
                    int totalNumCount = mCursor.getInt(0);//取出查到的总数据数量
                    mCursor.close();
                    // With no images the empty list goes to onPostExecute, which delivers it on
                    // the main thread.
                    if (totalNumCount == 0) {
                        return albumList;
                    }
                    // Cleared per scan so counts never carry over from an earlier scan.
                    if (albumMap == null) {
                        albumMap = new HashMap<String, ImageBucket>();
                    } else {
                        albumMap.clear();
                    }
                    // The offset advances by the rows each page actually returned. With 1200
                    // images the pages start at 0, 500 and 1000, the last giving 200 rows, and the
                    // offset then reaches 1200 and ends the loop; an empty page ends it early if
                    // the store shrank meanwhile.
                    int mCursorIndex = 0;
                    while (mCursorIndex < totalNumCount) {
                        //limit 0,500 就表示从0开始，获取500条数据， limi 500,500; 从500条开始，向后在取500条。以此类推
                        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc" + " limit "
                                + mCursorIndex + "," + 500;
                        Cursor subCursor = contentResolver.query(mImageUri,
                                new String[]{MediaStore.Images.Media.DATA},
                                MediaStore.Images.Media.MIME_TYPE + "=? or "
                                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                                new String[]{"image/jpeg", "image/png"},
                                sortOrder);
                        if (subCursor == null) {
                            return null;
                        }
                        int totalSubNumCount = subCursor.getCount();
                        mCursorIndex += totalSubNumCount;
                        if (totalSubNumCount == 0) {
                            break;
                        }
                        for (int i = 0; i < totalSubNumCount; i++) {
                            subCursor.moveToPosition(i);
                            int columnIndex = subCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            String imagePath = subCursor.getString(columnIndex);
                            ImageItem item = new ImageItem();
                            item.imagePath = imagePath;
                            File mFile = new File(imagePath);
                            // Rows whose file no longer exists on disk are skipped and not
                            // counted.
                            if (!mFile.exists()) {
                                continue;
                            }
                            String dataPath = Objects.requireNonNull(mFile.getParentFile()).getAbsolutePath();
                            String path = imagePath;
                            File imgFile = null;
                            // Rows arrive newest modified first, so the first image seen in a
                            // folder becomes its topImagePath and later ones only raise count.
                            if (albumMap.containsKey(dataPath)) {
                                albumMap.get(dataPath).count++;
                            } else if (isAddBucket(path)) {
                                imgFile = new File(dataPath);
                                // A missing parent folder opens no bucket.
                                if (!imgFile.exists()) {
                                    continue;
                                }
                                ImageBucket bucket = new ImageBucket();
                                bucket.albumFolder = imgFile;
                                bucket.bucketName = imgFile.getName();
                                bucket.count = 1;
                                bucket.topImagePath = path;
                                albumMap.put(dataPath, bucket);
                            }
                        }
                        subCursor.close();
                    }
                    // Buckets are added in HashMap iteration order, not sorted by name, count or
                    // date.
                    Iterator iterator = albumMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        Object key = iterator.next();
                        albumList.add(albumMap.get(key));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return albumList;
            }

            @Override
            protected void onPostExecute(ArrayList<ImageBucket> images) {
                super.onPostExecute(images);
                // Null means a cursor query returned null.
                if (images == null) {
                    return;
                }
                completeCallback.onSuccess(images);
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

    public void getAllAlbumToSdcardQ(final Context cxt, final AlbumListCallback completeCallback) {
        log.E("AlbumHelper...getAllAlbumToSdcardQ....获取相册start");
        // Same grouping as getAllAlbumToSdcard, but paged through queryPage so the offset works on
        // Android 11 and later.
        taskBucket = new AsyncTask<Void, Void, ArrayList<ImageBucket>>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            protected ArrayList<ImageBucket> doInBackground(Void... params) {
                try {
                    if (albumList == null) {
                        albumList = new ArrayList<>();
                    } else {
                        albumList.clear();
                    }
                    Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    if (cxt == null) {
                        return albumList;
                    }
                    // The unsorted query below, with every column, serves only to drive the page
                    // loop.
                    ContentResolver mContentResolver = cxt.getContentResolver();
                    //  只查询jpeg和png的图片
                    Cursor mCursor = mContentResolver.query(mImageUri,
                            null,
                            MediaStore.Images.Media.MIME_TYPE + "=? or "
                                    + MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[]{"image/jpeg", "image/png"},
                            null);
                    if (mCursor == null) {
                        return null;
                    }
                    if (albumMap == null) {
                        albumMap = new HashMap<String, ImageBucket>();
                    } else {
                        albumMap.clear();
                    }
                    int mCursorIndex = 0;
                    // Each row of the full query allows one more page request. The loop stops when
                    // those rows run out or a page comes back empty; with 1200 images the pages at
                    // 0, 500 and 1000 are read and the fourth request, at offset 1200, is empty
                    // and breaks.
                    while (mCursor.moveToNext()) {
                        Cursor subCursor = queryPage(mContentResolver, mImageUri, mCursorIndex);
                        if (subCursor == null) {
                            return null;
                        }
                        int totalSubNumCount = subCursor.getCount();
                        mCursorIndex += totalSubNumCount;
                        if (totalSubNumCount == 0) {
                            break;
                        }
                        for (int i = 0; i < totalSubNumCount; i++) {
                            subCursor.moveToPosition(i);
                            int columnIndex = subCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            String imagePath = subCursor.getString(columnIndex);
                            ImageItem item = new ImageItem();
                            item.imagePath = imagePath;
                            File mFile = new File(imagePath);
                            if (!mFile.exists()) {
                                continue;
                            }
                            String dataPath = Objects.requireNonNull(mFile.getParentFile()).getAbsolutePath();
                            String path = imagePath;
                            File imgFile = null;
                            // As in the older scan, the first image seen per folder is its newest
                            // and becomes the cover.
                            if (albumMap.containsKey(dataPath)) {
                                albumMap.get(dataPath).count++;
                            } else if (isAddBucket(path)) {
                                imgFile = new File(dataPath);
                                if (!imgFile.exists()) {
                                    continue;
                                }
                                ImageBucket bucket = new ImageBucket();
                                bucket.albumFolder = imgFile;
                                bucket.bucketName = imgFile.getName();
                                bucket.count = 1;
                                bucket.topImagePath = path;
                                albumMap.put(dataPath, bucket);
                            }
                        }
                        subCursor.close();
                    }
                    // HashMap order again; no sorting is applied.
                    Iterator iterator = albumMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        Object key = iterator.next();
                        albumList.add(albumMap.get(key));
                    }
                    // Closed only when the scan completes; the early null returns leave it open.
                    mCursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return albumList;
            }

            @Override
            protected void onPostExecute(ArrayList<ImageBucket> albumImages) {
                super.onPostExecute(albumImages);
                if (albumImages == null) {
                    return;
                }
                completeCallback.onSuccess(albumImages);
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

    /**
     * The paths of up to 500 JPEG/PNG images from offset on, newest modified first. From Android
     * 11 the media store rejects a LIMIT inside the sort order, so there the page goes in the
     * query arguments; earlier versions take the sort-order form.
     */
    private static Cursor queryPage(ContentResolver resolver, Uri uri, int offset) {
        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"image/jpeg", "image/png"};
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        // R is API 30. Below it the offset and page size are written into the sort order as "limit
        // offset,500".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            //limit 0,500 就表示从0开始，获取500条数据， limi 500,500; 从500条开始，向后在取500条。以此类推
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder + " limit " + offset + "," + 500);
        }
        // From API 30 the selection, sort, offset and limit are passed as query-argument Bundle
        // keys, which the media store turns into its own LIMIT and OFFSET.
        Bundle queryArgs = new Bundle();
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 500);
        return resolver.query(uri, projection, queryArgs, null);
    }

    /**
     * Called on the main thread from onPostExecute.
     */
    public interface AlbumListCallback {
        void onSuccess(ArrayList<ImageBucket> images);
    }

    /**
     * Called on the main thread from onPostExecute only when the result is non-null; the list
     * passed in is the shared photoList.
     */
    public interface AlbumPhotosCallback {
        void onSuccess(ArrayList<ImageItem> images);
    }
}
