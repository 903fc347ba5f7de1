/*
 * Static helpers that decode image files and resources down-sampled toward a requested size,
 * compute power-of-two inSampleSize values, re-encode bitmaps as JPEG, build thumbnails and apply
 * EXIF rotation. Each decode does two passes on one Options object: a bounds-only decode fills
 * outWidth and outHeight, a sample size is computed from them, and a second decode reads the
 * pixels. Some helpers recycle their input bitmap, so callers must stop using it after the call.
 */
package com.fenratia.srpaas.video.util;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

@SuppressLint("NewApi")
public class BitUtils {

    static SRLog log = new SRLog(BitUtils.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Returns the largest power of two no greater than the smaller of the width and height ratios.
     * For 4000x3000 to 1000x1000 the ratios are 4 and 3, so the size doubles from 1 to 2 and stops
     * before 4. Required sizes must be positive; a request larger than the image gives 1.
     */
    private static int calculateBestInSampleSize(int width, int height, int requireWidth,
                                                 int requireHeight) {
        float inSampleSize = 1.0F;
        double decodeWidth = width;
        double decodeHeight = height;
        double widthRatio = decodeWidth / requireWidth;
        double heightRatio = decodeHeight / requireHeight;
        double ratio = Math.min(widthRatio, heightRatio);
        while (inSampleSize * 2 <= ratio) {
            inSampleSize *= 2;
        }
        log.E("decodeSampledBitmapFromFile.....inSampleSize:" + inSampleSize);
        return (int) (inSampleSize);
    }

    /**
     * Doubles the sample size while both halved dimensions divided by it still exceed the request,
     * so the decoded image stays at least as large as the request. For 4000x3000 with 500x500 the
     * halves are 2000 and 1500; 1 and 2 pass, 4 fails (375), giving 4 and a 1000x750 decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the request in both dimensions keeps 1.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while ((heightRatio / inSampleSize) > reqHeight
                    && (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Same loop as calculateInSampleSize, then one more doubling if either dimension still exceeds
     * the request, so the decode usually fits within it. For 4000x3000 with 500x500 the loop gives
     * 4, 3000/4 = 750 exceeds 500, so 8 gives 500x375.
     */
    public static int calculateInSampleSizeToScreen(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while ((heightRatio / inSampleSize) > reqHeight
                    && (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
            // Only one extra doubling: for 4000x1000 with 500x500 the loop stops at 1 and this
            // gives 2, still 2000 wide.
            if ((height / inSampleSize) > reqHeight
                    || (width / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Encodes to JPEG at the given quality (0 to 100 for Bitmap.compress) and decodes the bytes,
     * returning a new bitmap with any alpha lost. The input is not recycled; null is returned as
     * is.
     */
    public static Bitmap compressByQuality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] newBytes = baos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(newBytes, 0, newBytes.length);
        }
        return bitmap;
    }

    /**
     * Scales to exactly dstWidth x dstHeight without keeping aspect ratio, and recycles src
     * whenever a new bitmap was created, so callers must use only the returned one.
     */
    private static Bitmap createScaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        Bitmap dst = Bitmap
                .createScaledBitmap(src, dstWidth, dstHeight, false);
        if (src != dst) { // if no scaling, the src == dst
            src.recycle();
        }

        return dst;
    }

    /**
     * Returns a bitmap stretched to exactly reqWidth x reqHeight, or null if the file cannot be
     * decoded.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
        Bitmap result;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        // Bounds-only pass: only outWidth and outHeight are filled.
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inPurgeable = true;
        options.inJustDecodeBounds = false;

        // RGB_565 uses two bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        result = BitmapFactory.decodeFile(path, options);
        if (result != null) {
            result = createScaleBitmap(result, reqWidth, reqHeight);
        }
        return result;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {
        Bitmap result;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(res, resId, options);

        // getBestOptions fits the request to the image's aspect ratio before picking the sample
        // size.
        options = getBestOptions(options, reqWidth, reqHeight);

        result = BitmapFactory.decodeResource(res, resId, options);
        // The decoded bitmap is then stretched to the full reqWidth x reqHeight.
        result = createScaleBitmap(result, reqWidth, reqHeight);

        return result;
    }

    /**
     * Decodes a local file path with calculateInSampleSizeToScreen and no final scaling, so the
     * size is the source dimensions divided by the sample size; null if decoding fails.
     */
    public static Bitmap decodeSampledBitmapFromUrl(String path, int reqWidth, int reqHeight) {
        Bitmap result;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        result = BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSizeToScreen(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        result = BitmapFactory.decodeFile(path, options);

        return result;
    }

    /**
     * Shrinks the requested box to the image's aspect ratio and samples for that size. For
     * 4000x3000 into 1000x1000, newWidth is 1000 and newHeight is 1000 / (4000/3000) = 750, so the
     * ratios are 4 and 4 and the sample size is 4.
     */
    private static BitmapFactory.Options getBestOptions(BitmapFactory.Options options,
                                                        int requireWidth, int requireHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int newWidth = 0;
        int newHeight = 0;
        newWidth = getResizedDimension(requireWidth, requireHeight, width, height);
        newHeight = getResizedDimension(requireHeight, requireWidth, height, width);
        options.inSampleSize = calculateBestInSampleSize(width, height, newWidth, newHeight);
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * Returns a thumbnail center-cropped to width x height, then put through a quality-25 JPEG
     * round trip.
     */
    public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 获取这个图片的宽和高，注意此处的bitmap为null
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inPurgeable = true;

        options.inJustDecodeBounds = false; // 设为 false
        // 利用计算的比例值获取压缩后的图片对象
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap source = BitmapFactory.decodeFile(imagePath, options);
        // OPTIONS_RECYCLE_INPUT lets extractThumbnail recycle source once it has made a new
        // bitmap.
        bitmap = ThumbnailUtils.extractThumbnail(source, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        // Recycles source if the thumbnail is a separate bitmap and source is still live.
        if (bitmap != null && source != null && bitmap != source && !source.isRecycled()) {
            source.recycle();
        }
        bitmap = compressByQuality(bitmap, 25);
        return bitmap;
    }

    // 读取图片属性：旋转的角度
    public static int readPictureDegree(String path) {
        // Only rotations of 90, 180 and 270 map to a degree; normal, flipped, transposed or
        // missing orientations and any IOException give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
        } catch (IOException e) {
        }

        return degree;
    }

    /**
     * @param mBitmap
     * @param rotate
     * @param isRecycled 是否需要回收
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap mBitmap, int rotate, boolean isRecycled) {
        // Zero rotation returns the same bitmap object, not a copy.
        if (rotate == 0) {
            return mBitmap;
        }

        try {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate, mBitmap.getWidth() / 2, mBitmap.getHeight() / 2);// 方向、围绕图片中心旋转
            Bitmap bmp = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            // The source is recycled only after createBitmap has succeeded, so on failure it is
            // still usable.
            if (mBitmap != null && isRecycled) {
                if (!mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
            }
            return bmp;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError in) {
            in.printStackTrace();
        }
        // On any exception or OutOfMemoryError the original bitmap comes back unrotated; a null
        // bitmap with a non-zero rotation returns null.
        return mBitmap;
    }

    /**
     * Takes maxPrimary unless that would push the other side past maxSecondary at the image's
     * aspect ratio, then scales down. With actual 3000x4000, ratio 1.333 makes 1000 need 1333, so
     * the result is 1000 / 1.333 = 750.
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary,
                                           int actualPrimary, int actualSecondary) {
        double ratio = (double) actualSecondary / actualPrimary;
        int resized = maxPrimary;
        if ((resized * ratio) > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }
}
