/*
 * Shows a popup holding a four-column, vertically scrolling grid of layout choices for the video
 * activity, sized from the screen. The adapter closes the popup through its onDisDialog callback
 * once a choice is handled. The constructor inflates the view and sets size and focus behaviour.
 * showPopupWindow acts as a toggle and rebuilds the adapter on every opening, then places the
 * popup centred on box platforms and at the bottom of the parent elsewhere.
 */
package com.fenratia.srpaas.video.widget.dialog.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.TVSelectLayoutAdapter;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.fenratia.srpaas.video.widget.dialog.BasePopupWindow;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class TVSelectLayoutPopDialog extends BasePopupWindow {
    private static final SRLog log = new SRLog(TVSelectLayoutPopDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService = null;
    private int screenWidth;
    private int screenHeight;

    public TVSelectLayoutPopDialog(SRVideoActivity activity, ISRMeetingVideoBusinessService isrMeetingVideoBusinessService) {
        super(activity);
        // Keeps the application context, which outlives the activity, for the layout manager and
        // adapter built later in initData.
        mContext = activity.getApplicationContext();
        this.isrMeetingVideoBusinessService = isrMeetingVideoBusinessService;
        View rootView = LayoutInflater.from(activity).inflate(
                R.layout.sr_tv_select_layout_dialog, null);
        findview(rootView);
        screenWidth = DisplayUtil.getScreenWidthPixels(activity);
        screenHeight = DisplayUtil.getScreenHeightPixels(activity);
        setContentView(rootView);
        // The size follows the screen: on a 1920x1080 screen the popup is 1920/2-240 = 720 px wide
        // and 1080/2+40 = 580 px high.
        setWidth(screenWidth / 2 - 240);
        setHeight(screenHeight / 2 + 40);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void findview(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_layout);

    }

    /**
     * Runs on every opening, so each show gets a fresh layout manager and adapter instead of
     * reusing the previous ones.
     */
    private void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        TVSelectLayoutAdapter adapter = new TVSelectLayoutAdapter(mContext, isrMeetingVideoBusinessService);
        adapter.setOnItemClickListener(new TVSelectLayoutAdapter.OnItemClickListener() {
            @Override
            public void onDisDialog() {
                dismiss();
            }
        });
        // Set before the adapter is attached, so default selection 2 is reapplied on each opening
        // whatever was chosen before.
        adapter.setDefSelect(2);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The content view and size are already set in the constructor, so these hooks return null and
     * 0.
     */
    @Override
    protected View initContentView() {
        return null;
    }

    @Override
    protected int initWidth() {
        return 0;
    }

    @Override
    protected int initHeight() {
        return 0;
    }

    /**
     * A call while the popup is showing dismisses it instead of opening it again.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            initData();
            if (PlatFormTypeUtil.isBox()) {
                this.showAtLocation(parent, Gravity.CENTER, 0, 0);
            } else {
                this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        } else {
            this.dismiss();
        }
    }
}
