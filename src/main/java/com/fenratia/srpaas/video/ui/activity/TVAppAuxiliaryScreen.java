/*
 * Presentation that shows only a themed background on a secondary display, with no video content.
 * On box platforms the background follows the meeting background choice stored in MeetingSpUtil.
 * It is applied when the content is created and again on every show(), so a setting changed while
 * hidden takes effect when the screen is shown again.
 */
package com.fenratia.srpaas.video.ui.activity;

import android.annotation.SuppressLint;
import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.RelativeLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

@SuppressLint("NewApi")
public class TVAppAuxiliaryScreen extends Presentation {
    private final String TAG = SRvideoDifferentDisplay.class.getName();
    private final SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private Context outerContext = null;
    public TVAppAuxiliaryScreen(Context paramContext, Display paramDisplay) {
        super(paramContext, paramDisplay);
        outerContext = paramContext;
    }
    private void setBackgroundBg() {
        RelativeLayout bg = findViewById(R.id.tv_rl_bg);
        // Only box platforms get a themed background. Choices 0 to 2 are drawables and 3 is a
        // plain color, all loaded from the constructor context. Any other value falls through and
        // keeps the background set by the layout.
        if (PlatFormTypeUtil.isBox()) {
            if (bg != null) {
                int bgValue = MeetingSpUtil.getInstance().getMeetingBackGround(outerContext);
                switch (bgValue) {
                    case 0:
                        bg.setBackground(outerContext.getResources().getDrawable(R.drawable.tv_theme_bg_default));
                        break;
                    case 1:
                        bg.setBackground(outerContext.getResources().getDrawable(R.drawable.tv_theme_bg_one));
                        break;
                    case 2:
                        bg.setBackground(outerContext.getResources().getDrawable(R.drawable.tv_theme_bg_two));
                        break;
                    case 3:
                        bg.setBackgroundColor(outerContext.getResources().getColor(R.color.tv_color_setting_bg_third));
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_tv_app_auxiliary_screen);
        setBackgroundBg();
    }

    @Override
    public void onDisplayChanged() {
        super.onDisplayChanged();
        log.E("onDisplayChanged===========屏幕变更");
    }

    @Override
    public void onDisplayRemoved() {
        super.onDisplayRemoved();
        log.E("onDisplayChanged===========屏幕remove");
    }

    @Override
    public void show() {
        // On the first show(), Dialog runs onCreate before this line, so the background is applied
        // twice. Later shows re-read the stored choice.
        super.show();
        setBackgroundBg();
    }
}
