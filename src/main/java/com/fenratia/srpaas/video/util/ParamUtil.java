/*
 * Sizes video views and maps the screen rotation for the camera. setLocalLargeParamWH fits a
 * centered 16:9 box inside the screen, while setRemoteLargeParamWH makes the remote view fill its
 * parent. setParamWH sizes a small window by device type and records its width in
 * ConfigureModelImpl. getOrientation turns the display rotation into an orientation code, and
 * getScreenOrientation passes that code to HuiJianSDKEvent, sets the matching CameraManager
 * rotation and reports whether the screen is landscape.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;

import app.camera.focus.CameraManager;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

public class ParamUtil {
    private static final SRLog log=new SRLog(ParamUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * The layout's params are cast to FrameLayout.LayoutParams, so the layout must sit in a
     * FrameLayout parent or the cast throws ClassCastException. The params object is changed in
     * place.
     */
    public static void setLocalLargeParamWH(Context context, FrameLayout layout) {
        if (context == null || layout == null) {
            return;
        }

        int width = DisplayUtil.getScreenWidthPixels(context);
        int height = DisplayUtil.getScreenHeightPixels(context);
        log.E("setLocalLargeParamWH....width:"+width +"  height;"+height);
        FrameLayout.LayoutParams linearlp = (FrameLayout.LayoutParams) layout.getLayoutParams();
        if (linearlp != null) {
            int ww = -1;
            int hh = -1;
            if (width < height) {//竖屏
                // Portrait keeps the full width with height 16*width/9, e.g. 1080 wide gives 1920.
                // If the screen is shorter than that, the height is kept and the width shrinks,
                // e.g. 1080x1440 becomes 810x1440.
                int h = 16 * width / 9;
                if (height < h) {// 适配3:2的手机屏幕
                    ww = 9 * height / 16;
                    hh = height;
                }else {
                    ww = width;
                    hh = h;
                }
                linearlp.width = ww;
                linearlp.height = hh;
                linearlp.gravity = Gravity.CENTER;
                log.E("setLocalLargeParamWH....竖屏...." + "width:" + linearlp.width + "  height:" + linearlp.height);
            } else {//横屏
                int height9 = 16 * height;//16倍高度，除以9即为按16:9换算出的宽度
                float width9 = ((height9 * 1.0f) / 9);
                // Reached when 16*height/9 exceeds the screen width; otherwise the full height is
                // kept with width 16*height/9. For
                // 1280x800, width9 is 1422.2, so this branch runs.
                if (width9 > width){//换算出的宽度超出屏幕
                    // For a width of 1280, width*9 = 11520 divides evenly by 16, giving a height
                    // of 720.
                    int width16 = width*9;
                    if (isNumber(16,width16)){//宽度能被16整除，保证了是等比
                        hh = width16/16;
                        ww = width;
                        linearlp.width = ww;
                        linearlp.height = hh;
                        log.E("setLocalLargeParamWH....横屏...." + "width:" + linearlp.width + "  height:" + linearlp.height);
                    }else{//宽度不能被16整除，按屏幕宽度重新等比计算高度
                        // This width is the screen width, and the height is rebuilt from it as
                        // ww*9/16.
                        ww = width;
                        // For a width of 1366, 12294/16 truncates 768.375 to 768.
                        int height16 = ww*9/16;
                        hh = height16;
                        linearlp.width = ww;
                        linearlp.height = hh;
                        log.E("setLocalLargeParamWH....横屏...宽高都不是标准的16:9..." + "newWidth:" + ww + "  newHeight:" + hh);
                    }
                }else{//宽度不需要减小
                    // Example: 2340x1080 gives width 17280/9 = 1920 at the full height of 1080,
                    // centered.
                    ww = height9/9;
                    hh = height;
                    linearlp.width = ww;
                    linearlp.height = hh;
                    log.E("setLocalLargeParamWH....横屏...." + "width:" + linearlp.width + "  height:" + linearlp.height);
                }
                linearlp.gravity = Gravity.CENTER;
            }
        }
    }


    /**
     * No aspect fitting is done here; the remote view fills its parent, centered.
     */
    public static void setRemoteLargeParamWH(Context context, FrameLayout layout) {
        if (context == null || layout == null) {
            return;
        }
        FrameLayout.LayoutParams linearlp = (FrameLayout.LayoutParams) layout.getLayoutParams();
        if (linearlp != null) {
            linearlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            linearlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            linearlp.gravity = Gravity.CENTER;
        }
    }

    /**
     * Phones (deviceType 1) get 120 by 214 scaled by SCALE and swapped by orientation, e.g. SCALE
     * 2 in landscape gives 428 wide by 240 high. Tablets always get the landscape shape of 224 by
     * 126 times SCALE and ignore isLandScape. Other devices use 112 by 63 times 1.5*SCALE. The
     * casts truncate toward zero.
     */
    public static void setParamWH(Context context, FrameLayout.LayoutParams layParams, boolean isLandScape, float SCALE) {
        if (layParams == null) {
            return;
        }

        if (BaseConfiguration.deviceType == 1) {//手机
            if (isLandScape) {
                layParams.height = (int) (120 * SCALE);
                layParams.width = (int) (214 * SCALE);
            } else {
                layParams.width = (int) (120 * SCALE);
                layParams.height = (int) (214 * SCALE);
            }
        } else {
            if (CommonUtils.isPad(context)) {//平板
                layParams.height = (int) (63 * SCALE * 2);
                layParams.width = (int) (112 * SCALE * 2);
            } else {
                if (isLandScape) {
                    layParams.height = (int) (63 * SCALE * 1.5);
                    layParams.width = (int) (112 * SCALE * 1.5);
                } else {
                    layParams.width = (int) (63 * SCALE * 1.5);
                    layParams.height = (int) (112 * SCALE * 1.5);
                }
            }
        }
        // The stored width comes from whichever branch ran, so it follows the orientation passed
        // in.
        ConfigureModelImpl.getInstance().setShareSmallWidth(layParams.width);
    }

    /**
     * Reports the raw code to HuiJianSDKEvent before mapping it. Codes 0 and 8 count as landscape,
     * and any code other than 0, 1, 8 or 9 falls back to camera rotation 0 and portrait.
     */
    public static boolean getScreenOrientation(Context context) {
        boolean isLandscape = false;
        int mRotation = getOrientation(context);
        HuiJianSDKEvent.getInstance().onUpdateCameraRotation(mRotation);
        log.E("ParamUtil....onConfigurationChanged...getScreenOrientation...mRotation:"+mRotation);

        if (mRotation == 1) {// 表示竖屏
            CameraManager.getInstance().setRotation(0);// Surface.ROTATION_0

        } else if (mRotation == 9) {// 竖屏反向
            CameraManager.getInstance().setRotation(2);// Surface.ROTATION_180

        } else if (mRotation == 0) {// 横屏
            isLandscape = true;
            CameraManager.getInstance().setRotation(1);// Surface.ROTATION_90

        } else if (mRotation == 8) {// 横屏反向
            isLandscape = true;
            CameraManager.getInstance().setRotation(3);// Surface.ROTATION_270

        } else {
            CameraManager.getInstance().setRotation(0);

        }

        return isLandscape;
    }


    public static int getOrientation(Context context) {
        // The codes match the ActivityInfo screen orientation values: 1 portrait, 0 landscape, 8
        // reverse landscape and 9 reverse portrait. ROTATION_0 and any unmatched rotation keep the
        // default of 1.
        int degrees = 1;

        int rotation = SystemUtils.getScreenRotation(context);

        if (rotation == Surface.ROTATION_90) {// 横屏

            degrees = 0;

        } else if (rotation == Surface.ROTATION_180) {
            // Below SDK level 8 the reverse codes are not used, so a 180-degree rotation reports
            // portrait and a 270-degree rotation reports landscape.
            if (Build.VERSION.SDK_INT >= 8) {// 2.2版本
                degrees = 9;// ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            } else {
                degrees = 1;
            }
        } else if (rotation == Surface.ROTATION_270) {
            if (Build.VERSION.SDK_INT >= 8) {// 2.2版本
                degrees = 8;
            } else {
                degrees = 0;
            }
        }

        return degrees;

    }

    /**
     * True when width is a multiple of number; a number of 0 throws ArithmeticException.
     */
    public static boolean isNumber(int number,int width) {
        return width%number == 0;
    }

    /**
     * Only an ImageView showing a BitmapDrawable with a live bitmap is affected; other views are
     * left untouched. The bitmap is detached from the view before it is recycled, so the view does
     * not draw a recycled bitmap.
     */
    public static void recycleImageView(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            Drawable drawable = image.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    log.E("ParamUtil...回收ImageView占用的图像内存");
                    image.setImageBitmap(null);
                    bitmap.recycle();
                }
            }
        }
    }
}
