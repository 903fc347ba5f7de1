/*
 * Static helpers that read screen size, density and related device facts, and convert between dp
 * and pixels. Most size readers query the default display through the application context's
 * WindowManager. getScreenMetrics and getScreenHeightPixels switch to the full physical size when
 * PlatFormTypeUtil.isAm10() is true, and getScreenRate builds on getScreenMetrics. getFullSize
 * layers several sources: first the app area, then the raw size obtained by reflection
 * (getRawWidth and getRawHeight on API 14–16, getRealSize on API 17+), then a fixed 3840×2160 in
 * one platform case. It returns the result as an RResolution.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.entry.initialize.request.RResolution;

/**
 * 类描述:获取屏幕高、宽
 **/
public class DisplayUtil {

    private static SRLog log = new SRLog(DisplayUtil.class.getName(), 1);

    public static String getBoradName() {
        return Build.BOARD;
    }

    /**
     * Returns the context itself only when it is an Activity; any other context, including a
     * wrapper around an Activity, gives null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    //根据Activity的Content获得顶头整个View
    public static View getAndroidContent(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            // The view with id ID_ANDROID_CONTENT is the frame that holds the activity's own
            // layout.
            return ((Activity) context).getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        }
        return null;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 15 dp at density 1.5
        // gives 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getdensityDpi(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.densityDpi;
    }

    public static float getdensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.density;
    }

    /**
     * 获取屏幕的真实大小，不将屏幕大小转换成dip
     *
     * @param context
     * @return
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        int screenWidth = 0;
        int screenHeight = 0;
        // getRealMetrics includes the areas used by system bars, while getMetrics reports only the
        // area given to the app, so the two branches can return different heights.
        if (PlatFormTypeUtil.isAm10()) {

            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getRealMetrics(dm);
        } else {
            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
        }
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        log.E("getScreenMetrics point分辨率：" + screenWidth + "*" + screenHeight + " densityDpi:" + dm.densityDpi);
        return new Point(screenWidth, screenHeight);
    }

    public static float getScreenRate(Context context) {
        Point P = getScreenMetrics(context);
        float H = P.y;
        float W = P.x;
        // Height over width as floats, e.g. a 1920 by 1080 screen gives 1080 / 1920 = 0.5625; a
        // zero width yields Infinity rather than an exception.
        return (H / W);
    }

    public static int getScreenWidthPixels(Context mContext) {
        DisplayMetrics dm = null;
        dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Always the app-area width; unlike getScreenHeightPixels there is no isAm10 branch.
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeightPixels(Context mContext) {
        DisplayMetrics dm = null;
        dm = new DisplayMetrics();
        if (PlatFormTypeUtil.isAm10()) {
            WindowManager windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getRealMetrics(dm);
        } else {
            WindowManager windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
        }
        int mScreenHeight = dm.heightPixels;
        log.E("mScreenWidth====分辨率h:" + mScreenHeight);
        return mScreenHeight;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding as dip2px in reverse, e.g. 100 px at density 1.5 gives 66.67 + 0.5,
        // truncated to 67.
        return (int) (pxValue / scale + 0.5f);
    }

    // 获取全屏为指定的分辨率(前提是获取得分辨率要比实际支持得大)
    public static RResolution getFullSize(Context mContext) {
        RResolution size = new RResolution(1920, 1080);
        // Uses the given context directly, not its application context as the other readers do.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        log.E("分辨率 getFullSize获取到的getFullSize:  " + outMetrics.densityDpi + " density: " + outMetrics.density);
        int mWidthPixels = outMetrics.widthPixels;
        int mHeightPixels = outMetrics.heightPixels;
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // On API 14–16 the raw size comes from getRawWidth and getRawHeight, called by reflection;
        // any failure leaves the getMetrics values in place.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH && currentapiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                mWidthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                mHeightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
            }
        }

        // From JELLY_BEAN_MR1 on, the real size is read through getRealSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // A failure here also falls back to the values read so far.
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                mWidthPixels = realSize.x;
                mHeightPixels = realSize.y;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        log.E("分辨率 getFullSize获取到的   " + mWidthPixels + "...." + mHeightPixels + " getBoradName(): " + getBoradName() + " DEVICE: " + Build.DEVICE);

        // For this platform combination the size is overridden with 3840 by 2160, whatever the
        // display reported.
        if (ToolsUtil.is811() && PlatFormTypeUtil.isExtend()) {
            mWidthPixels = 3840;
            mHeightPixels = 2160;
        }
        size.setWidth(mWidthPixels);
        size.setHeight(mHeightPixels);
        return size;
    }
}
