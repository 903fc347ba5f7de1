package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srvideo.configure.SRVideoBaseConfigure;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.fenratia.srpass.render.GLFrameRenderer;

/**
 * Meeting helpers: starting the engine, dialog sizes for phones and pads, releasing a video
 * tile's renderer, and small text checks.
 */
public class ToolsVideoUtil {

    /**
     * Initialises the engine once (with the same settings as HuiJianSdk) and returns it; the
     * caller checks isInitialized.
     */
    public static SRPaasSDK initSdk(Context context) {
        SRPaasSDK sdk = SRPaasSDK.getInstance();
        if (!sdk.isInitialized()) {
            sdk.initialize(ConfigureModelImpl.getInstance().isSDKFile(), BaseConfiguration.isH264,
                    BaseConfiguration.platformType, isUseHardEncode());
        }
        return sdk;
    }

    /**
     * Hardware encoding as the video plug-in configured it.
     */
    public static boolean isUseHardEncode() {
        return SRVideoBaseConfigure.isHardEncode;
    }

    /**
     * Stops a YUV tile: pauses its surface and frees its renderer.
     */
    public static void clearRender(GLSurfaceView surface, GLFrameRenderer renderer) {
        if (surface != null) {
            surface.onPause();
        }
        if (renderer != null) {
            renderer.freeRender();
        }
    }

    /**
     * Stops an H.264 tile: pauses its surface and releases its renderer.
     */
    public static void clearRender(GLSurfaceView surface, GLFrameH264Render renderer) {
        if (surface != null) {
            surface.onPause();
        }
        if (renderer != null) {
            renderer.unInit();
        }
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            return dm;
        }
        return context.getResources().getDisplayMetrics();
    }

    private static int shortSide(Context context) {
        DisplayMetrics dm = metrics(context);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Phone menus and bottom dialogs span the screen's short side.
     */
    public static int getMobileDialogWidth(Context context) {
        return shortSide(context);
    }

    public static int getMobileChangeNameW(Context context) {
        return shortSide(context) * 4 / 5;
    }

    public static int getPadChangeNameW(Context context) {
        return shortSide(context) / 2;
    }

    /**
     * Pad panels (participants, chat, live, share settings) take half the width and most of the
     * height of the screen.
     */
    public static int getPadDialogWidth(Context context) {
        return metrics(context).widthPixels / 2;
    }

    public static int getPadDialogHeight(Context context) {
        return metrics(context).heightPixels * 4 / 5;
    }

    /**
     * Pad menus and second-level dialogs are narrower than the panels.
     */
    public static int getPadSecondDialogWidth(Context context) {
        return metrics(context).widthPixels * 2 / 5;
    }

    /**
     * The gap between a pad's bottom dialog and the screen's bottom edge (one tenth of the
     * height).
     */
    public static int getBottomDistance(Context context) {
        return metrics(context).heightPixels / 10;
    }

    public static WindowManager.LayoutParams getMobileAlertDialogWH(Context context, WindowManager.LayoutParams lp) {
        lp.width = shortSide(context) * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return lp;
    }

    public static WindowManager.LayoutParams getPadAlertDialogWH(Context context, WindowManager.LayoutParams lp) {
        lp.width = shortSide(context) / 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return lp;
    }

    /**
     * Whether a time written "yyyy-MM-dd HH:mm:ss" is on today's date.
     */
    public static boolean isToday(String time) {
        if (time == null || time.length() < 10) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return time.startsWith(today);
    }

    /**
     * Whether a host is an IPv6 literal (hex groups split by colons, brackets allowed).
     */
    public static boolean isIPv6Address(String host) {
        if (host == null) {
            return false;
        }
        String h = host.trim();
        if (h.startsWith("[")) {
            h = h.substring(1, h.indexOf(']') > 0 ? h.indexOf(']') : h.length());
        }
        return h.indexOf(':') != h.lastIndexOf(':') && h.matches("[0-9a-fA-F:.]+");
    }
}
