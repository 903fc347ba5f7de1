/*
 * Draws a translucent grey text watermark as a Drawable, repeating the given labels across a
 * rotated canvas. The constructors store the labels, angle, font size and, optionally, the row
 * count and box-platform offset. Each draw call works out a drawing area from the current bounds
 * and orientation, rotates the canvas, and lays the labels out in staggered rows. Each row is a
 * run of text blocks, with the labels stacked 20 px apart inside a block. The platform and
 * orientation set how far the first label sits below its row.
 */
package org.fenratia.huijian.video.srlayout.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * @Description 水印背景
 */
public class WaterMarkBackground extends Drawable {
    private Context context;
    private final int degrees;
    private final List<String> labels;
    private float fontSize;
    String TAG = WaterMarkBackground.class.getSimpleName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private Paint paint = new Paint();
    private int rows = 5;
    /**
     * Also set by the six-argument constructor; only used when PlatFormTypeUtil reports a box
     * platform.
     */
    private int defaultSpace = 100;//盒子平台上水印文字的起始纵向间距

    public static boolean isScreenOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Rounds to the nearest pixel, for example 14 sp at a scaled density of 2.0 gives 28.5, which
     * truncates to 28.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * @Description: 水印背景
     * @Param: [context, labels, degrees, fontSize]
     */
    public WaterMarkBackground(Context context, List<String> labels, int degrees, float fontSize) {
        this.labels = labels;
        this.context = context;
        this.degrees = degrees;
        this.fontSize = fontSize;
        log.E("WaterMarkBackground===" + this.context);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        log.E("WaterMarkBackground===draw: " + this.context);
        int height;
        if (isScreenOrientationPortrait(context)){
            height  = this.getBounds().bottom;
        }else {
           height = this.getBounds().bottom+400;
        }
        // The area runs from -3 to +3 times the right edge, for example right 600 gives columns
        // from -1800 up to just under 1800.
        int width = this.getBounds().right*3;
        log.E("draw...width:" +width+"...height:"+height);
        // 重置背景颜色 透明色
        canvas.drawColor(Color.parseColor("#00000000"));
        paint.setColor(Color.parseColor("#50B1B1B1"));
        paint.setAntiAlias(true);
        // Text size is recomputed on each draw from the stored sp value, so it tracks the current
        // scaled density.
        paint.setTextSize(sp2px(context, fontSize));
        canvas.save();
        // Rotation is about the canvas origin, and the save/restore pair keeps it from leaking
        // into later drawing on the same canvas.
        canvas.rotate(degrees);
        // Only the first label is measured, so labels must hold at least one entry and its width
        // sets the column step for all of them.
        float textWidth = paint.measureText(labels.get(0)); // 文本单行宽度
        log.E("draw...textWidth:" +width);
        int spacing;
        double space = textWidth * 1.1; // 每个水印横向间隔
        int i=0;
        
        // Integer division, so rows must not be zero; with height 1000 and 5 rows the rows sit at
        // y 200, 400, 600, 800 and 1000.
        int positionY =height / rows; // 水印起始纵坐标
        while (positionY <= (height)) {
            // 每行横坐标起始，隔行左右偏移一个文本宽度
            float fromX = -width + (i++ % 2) * textWidth;
            log.E("draw...positionY:" +positionY+"...fromX:"+fromX);
            // Each column steps by 1.1 text widths, leaving a gap of a tenth of a text width
            // between blocks.
            for (float positionX = fromX; positionX < width; positionX += space) { // 画布3倍宽度绘画
                //1、判断是否是盒子
                if (!PlatFormTypeUtil.isBox()){
                    if(isScreenOrientationPortrait(context)){
                        spacing = 0;
                    }else {
                        spacing = 100; //横屏时间距100
                    }
                }else {
                    spacing = defaultSpace;
                }
                log.E("draw...positionY:" +positionY+"...positionX:"+positionX+"...fromX:"+fromX);
                // Labels are drawn in list order, each 20 px lower than the one before, for
                // example offsets 100 and 120 for two labels in landscape.
                for (String text : labels) {
                    canvas.drawText(text, positionX, positionY + spacing, paint);
                    spacing += 20;
                    log.E("draw...spacing:" +spacing);
                }
            }
            positionY += (height / rows); //增加行间距
        }
        canvas.restore();
    }

    public float getFontSize() {
        return fontSize;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorfilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Unlike the four-argument constructor, this one sets the row count and box offset and does
     * not log.
     */
    public WaterMarkBackground(Context context, List<String> labels, int degrees, float fontSize, int rows, int defaultSpace) {
        this.labels = labels;
        this.context = context;
        this.degrees = degrees;
        this.fontSize = fontSize;
        this.rows = rows;
        this.defaultSpace = defaultSpace;
    }
}
