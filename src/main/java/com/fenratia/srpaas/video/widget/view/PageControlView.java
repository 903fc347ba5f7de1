/*
 * Draws up to five page dots and highlights the one matching the current page. setPageControl
 * rebuilds every dot from the page count and current index. setScroollLayout hooks a ScrollLayout
 * so that each page change fires the scene-mode event and rebuilds the dots with the last stored
 * count, so setPageControl must run first for count to hold the real total.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.SceneModeEvent;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 页面导航器
 */
public class PageControlView extends LinearLayout {
    String TAG = PageControlView.class.getName();
    SRLog log = new SRLog(PageControlView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private int count;
    private int currentPage = 0;
    private Context context;
    private ScrollLayout mscrollLayout;

    public PageControlView(Context context) {
        super(context);
        init(context);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The application context is kept for creating the dot ImageViews.
        this.context = context.getApplicationContext();
    }

    public int getCurrentScreenIndex() {
        return currentPage;
    }

    public void setPageControl(int pageCount, int currentpage) {
        this.count = pageCount;
        this.currentPage = currentpage;
        removeAllViews();
        log.E("newlayout..PageControlView...总共页数count:" + count + "  currentPage: " + currentPage);
        // Zero or one page leaves the indicator empty.
        if (pageCount <= 1) {
            return;
        }
        int pageViewCount = pageCount <= 5 ? pageCount : 5;
        int clickPosition = currentPage;
        // Up to page 3 the highlighted dot is the page index itself, and beyond that the window
        // slides; with 10 pages, page 6 lights the middle dot 2, page 8 dot 3 and page 9 dot 4.
        if (currentPage >= 4) {
            if (currentPage > 2 && pageCount - 1 - currentPage >= 2) {
                clickPosition = 2;
            } else if (currentPage == pageCount - 2) {
                clickPosition = 3;
            } else if (currentPage == pageCount - 1) {
                clickPosition = 4;
            } else clickPosition = 0;
        }

        for (int i = 0; i < pageViewCount; i++) {
            ImageView imageView = new ImageView(context);
            if (i == clickPosition) {
                imageView.setImageResource(R.drawable.btn_switch_scene_selected_normal);// 描点
            } else {
                imageView.setImageResource(R.drawable.btn_switch_scene_unselected_normal);// 点
            }

            LinearLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 10 on each side.
            layoutParams.setMargins(10, 0, 10, 0);

            imageView.setLayoutParams(layoutParams);

            // On a box under the old layout the first two dots are hidden; off a box, the first
            // dot is also hidden unless the voice scene is open.
            if(!BaseAppConfigure.isNewLayout){//如果不是新的会议模式
                if ((i == 0 || i == 1) && PlatFormTypeUtil.isBox()) {
                    imageView.setVisibility(View.GONE);
                }
            }

            if (i == 0 && (!PlatFormTypeUtil.isBox() && !BaseConfiguration.isOpenVoiceScene)) {
                imageView.setVisibility(View.GONE);
            }

            addView(imageView);
        }
        log.E("PageControlView...PageControlView...总共页数getChildCount:" + getChildCount());
    }

    public void setScroollLayout(final ScrollLayout mscrollLayout) {
        this.mscrollLayout = mscrollLayout;

        // The listener reads count from the last setPageControl call and rebuilds the dots after
        // posting the scene change.
        mscrollLayout.setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListener() {
            @Override
            public void onScreenChange(int currentIndex) {
                log.E("20201125====分页了==newlayout...changSenceMode....PageControlView.....翻页...onScreenChange..  currentPage:" + currentPage + "  currentIndex:" + currentIndex);
                SceneModeEvent.getInstance().changSenceMode();
                currentPage = currentIndex;
                setPageControl(count, currentPage);
            }

            @Override
            public void onDefaultScreen() {
                SceneModeEvent.getInstance().isMoveSenceMode(false);
            }

            @Override
            public void onMoveScreen() {
                SceneModeEvent.getInstance().isMoveSenceMode(true);
            }
        });
    }
}
