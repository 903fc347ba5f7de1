/*
 * Adjusts an Activity window's status bar, making it transparent or coloured so the layout can
 * reach under it, and switching its icons and text to a dark style. setImmersiveStatusBar is the
 * main entry. It first calls setTranslucentStatus. Then, when dark is requested, it picks one path
 * by API level and the OSUtils checks, and routes it through setStatusBarFontIconDark to
 * setCommonUI, setMiuiUI or setFlymeUI. The two non-platform paths reach hidden window members by
 * reflection and print and swallow any failure, so on devices without those members nothing
 * changes. setStatusBarColor handles API 21+ directly and API 19–20 through SystemBarTintManager,
 * and does nothing on older versions.
 */
package org.fenratia.huijian.hd.basemodule.statusbarutil;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * 类描述:工具类， 状态栏版本屏幕适配
 **/
public class StatusBarUtil {


    static SRLog log = new SRLog(StatusBarUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Type codes read by setStatusBarFontIconDark; a value that matches none of them makes that
     * method do nothing.
     */
    public static final int TYPE_MIUI = 0;
    public static final int TYPE_FLYME = 1;
    public static final int TYPE_M = 3;//6.0

    /**
     * 6.0以上设置状态栏浅色模式（深色图标）并让布局延伸至状态栏
     *
     * @param activity
     */
    public static void setCommonUI(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Replaces the whole system UI visibility flag set rather than adding to it, so the
            // LAYOUT_STABLE flag set by setTranslucentStatus is not kept after this call.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     *
     * @param activity 需要设置的Activity
     * @param dark     是否把状态栏图标及字体改为黑色
     */
    public static void setFlymeUI(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields are looked up by name on LayoutParams; where they do not exist
            // getDeclaredField throws NoSuchFieldException, which the catch below absorbs, leaving
            // the window untouched.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag is read as a static constant, so null is passed as the owner; the instance
            // field holds the current flag bits of this window's params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The edited params only take effect once they are set back on the window.
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     *                 setStatusBarFontIconDark
     */

    public static void setImmersiveStatusBar(Activity activity, boolean dark) {
        // Colour 0 makes setTranslucentStatus use a transparent bar on API 21+, so content extends
        // under it.
        setImmersiveStatusBar(activity, dark, 0);
    }

    /**
     * @param activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     *                 setStatusBarFontIconDark
     */
    public static void setImmersiveStatusBar(Activity activity, boolean dark, int color) {

        // Runs before the icon change so it applies whether or not dark is set; with dark false
        // this is the only step and the icon style is left as it was.
        setTranslucentStatus(activity, color);

        if (dark) {
            // The checks run in order, so a device on API 23+ always takes the platform flag even
            // if OSUtils.isMiui() or isFlyme() would also be true.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                setStatusBarFontIconDark(activity, TYPE_M);
            } else if (OSUtils.isMiui()) {
                setStatusBarFontIconDark(activity, TYPE_MIUI);
            } else if (OSUtils.isFlyme()) {

                setStatusBarFontIconDark(activity, TYPE_FLYME);
            } else {
                //其他情况，设置为默认的浅灰色
                setStatusBarColor(activity, Color.LTGRAY);
            }
        }
    }

    /**
     * 小米：通过MIUI扩展标志设置状态栏字体及图标颜色
     */
    public static void setMiuiUI(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class clazz = activity.getWindow().getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the argument passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

            // Both calls pass the same flag as the second argument; the first argument is the flag
            // to turn dark mode on, or 0 to turn it off.
            if (dark) {
                //状态栏透明且黑色字体
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                //清除黑色字体
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param activity 需要设置的Activity
     * @param color    状态栏颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上
            activity.getWindow().setStatusBarColor(color);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //4.4到5.0
            setTranslucentStatus(activity, 0);

            // A new SystemBarTintManager is created on every call.
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
    }

    /**
     * 设置状态栏深色浅色切换
     */
    public static void setStatusBarFontIconDark(Activity activity, int type) {
        switch (type) {
            case TYPE_MIUI:
                setMiuiUI(activity, true);
                break;
            case TYPE_FLYME:
                setFlymeUI(activity, true);
                break;
            case TYPE_M:
                setCommonUI(activity);
                break;
        }
    }

    /**
     * 代码设置状态栏，也可以直接写style,在values V19或V21文件夹里面
     *
     * @param colorOn5x 为5.0版本设置上状态栏的颜色(透明色可以让布局延伸至状态栏)
     */

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity, int colorOn5x) {
        Window window = activity.getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //Android LOLLIPOP版本
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 0 selects a transparent bar; any other value, e.g. Color.BLACK, is painted behind
            // the status bar icons.
            if (colorOn5x == 0) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(colorOn5x);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //Android KITKAT及以上版本
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
}
