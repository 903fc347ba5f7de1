/*
 * Draws a shared-screen watermark onto a FrameLayout through a single app-wide instance.
 * showShareWaterMark builds the text from the user name, account and current date, trims it with
 * generateWatermarkContent, and installs a WaterMarkBackground drawable. It keeps that drawable so
 * later calls with the same font size return early. dismissShareWaterMark hides the layout and
 * drops the cached drawable, so the next show builds a new one.
 */
package org.fenratia.huijian.video.srlayout.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.WaterMarkEntry;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.video.srlayout.view.WaterMarkBackground;

public class SRWatermarkUtil {

    private static SRWatermarkUtil instance = null;
    private static SRLog log = new SRLog(SRWatermarkUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Last drawable installed by showShareWaterMark; null means none is shown, or it was
     * dismissed.
     */
    private WaterMarkBackground waterMarkBackground = null;

    private SRWatermarkUtil() {

    }

    /**
     * Lazy creation is guarded by the class lock, so concurrent first calls still get one
     * instance.
     */
    public synchronized static SRWatermarkUtil getInstance() {
        if (instance == null) {
            instance = new SRWatermarkUtil();
        }
        return instance;
    }


    public void dismissShareWaterMark(FrameLayout frameLayout) {
        if (frameLayout != null) {
            if(PlatFormTypeUtil.isBox()) {
                frameLayout.setVisibility(View.GONE);
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        }
        // Clearing the cache is what lets the next showShareWaterMark rebuild even when the font
        // size is unchanged.
        waterMarkBackground = null;
    }

    /**
     * content must be non-null. Off box, text over 40 chars is cut to 40 in portrait and to at
     * most 50 in landscape, so 60 chars become 50 and 45 stay 45. On box, only full-screen text is
     * cut to 40.
     */
    public String generateWatermarkContent(Context context, String content, boolean isFullScreen ) {
        if(!PlatFormTypeUtil.isBox()) {
            if (content.length() > 40) {
                if (WaterMarkBackground.isScreenOrientationPortrait(context)) {
                    content = content.substring(0, 40);
                } else {
                    content = content.substring(0, Math.min(50, content.length()));
                }
            }
        }else {
            if(isFullScreen){
                if(content.length()>40) {
                    content = content.substring(0, 40);
                }
            }
        }
        return content;
    }


    public void showShareWaterMark(Context context, FrameLayout frameLayout, WaterMarkEntry waterMarkEntry, float fontSize, boolean isFullScreen) {
        // Any exception is caught and printed, so failures here never reach the caller.
        try {
            //显示水印
            if (frameLayout == null){
                log.E("waterMarkEntry===null");
                return;
            }
            if(waterMarkEntry!=null) {
                String CustomWaterMarkContent = waterMarkEntry.getCustomWaterMarkContent();
                String userName = waterMarkEntry.getUserName();
                String account = waterMarkEntry.getAccount();
                boolean isWaterMark = waterMarkEntry.isWaterMark();

                log.E("onShareWaterMarkEvent...设置共享水印，自定义水印：" + CustomWaterMarkContent + " isWaterMark: " + isWaterMark);
                if (isWaterMark) {
                    // When isWaterMark is false, nothing is changed: visibility and any earlier
                    // drawable stay as they were.
                    frameLayout.setVisibility(View.VISIBLE);
                    if(waterMarkBackground!=null){
                        log.E("showShareWaterMark===fontsize==="+waterMarkBackground.getFontSize()+" ==="+fontSize);
                        // A watermark with the same font size is already shown
                        if(waterMarkBackground.getFontSize()==fontSize){
                            log.E("showShareWaterMark==说明已经显示同大小水印了，不处理 ===");
                            return;
                        }
                    }

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String formateDate = simpleDateFormat.format(new Date());
                    // For example, a 12-char name, an 11-char account and the 10-char date give 35
                    // chars, which passes the 40-char trim unchanged.
                    String content = userName + " " + account + " " + formateDate;
                    if(PlatFormTypeUtil.isBox()){
                        content = userName + " " + formateDate;
                    }

                    log.E("WaterMarkBackground...共享中，并且共享水印已开启...水印内容：" + content);
                    String waterText = generateWatermarkContent(context, content, isFullScreen);
                    List<String> watermarktexts = new ArrayList<String>();
                    if(StringUtil.isEmptyOrNull(CustomWaterMarkContent)) {
                        watermarktexts.add(waterText);
                    }else{
                        // Custom text bypasses generateWatermarkContent, so it is never trimmed.
                        watermarktexts.add(CustomWaterMarkContent);
                    }
                    if(PlatFormTypeUtil.isBox()){
                        if(isFullScreen)
                           waterMarkBackground = new WaterMarkBackground(context, watermarktexts, -30, fontSize, 8, 0);
                        else
                            waterMarkBackground = new WaterMarkBackground(context, watermarktexts, -30, fontSize, 5,100);
                    }else {
                        waterMarkBackground = new WaterMarkBackground(context, watermarktexts, -30, fontSize);
                    }
                    // A background is drawn behind the layout's children, while a foreground is
                    // drawn over them.
                    if (PlatFormTypeUtil.isBox()) {
                        frameLayout.setBackground(waterMarkBackground);
                    } else {
                        frameLayout.setForeground(waterMarkBackground);
                    }
                }
            }else {
                log.E("onShareWaterMarkEvent===水印没有内容");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
