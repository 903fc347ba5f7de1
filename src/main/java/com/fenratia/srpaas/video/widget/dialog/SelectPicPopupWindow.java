/*
 * Shows a full-screen grid of one album bucket's photos and lets the user pick some of them to
 * share. Each selection change from SelectPhotoAdapter is written to the shared ISharePicModel
 * singleton, and the counter text is rebuilt from that model. The share button reads the same
 * model: it either requests a send or starts sharing, and then asks the listener to close the
 * share view. Dismissing the window detaches the adapter and clears AlbumHelper's items.
 * showPopupWindow reattaches the adapter the next time the window opens.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.SelectPhotoAdapter;
import com.fenratia.srpaas.video.listener.OnMultiClickListener;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.model.impl.SharePicModelImpl;
import com.fenratia.srpaas.video.util.AlbumHelper;
import com.fenratia.srpaas.video.util.ImageLoader;
import com.fenratia.srpaas.video.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class SelectPicPopupWindow extends PopupWindow {

    SRLog log = new SRLog(SelectPicPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ClickListenerInterface clickListener; // 接口回调
    /**
     * Holds the application context, not the one passed in. Resources, the pad check and the
     * adapter all use it.
     */
    private Context activity;
    private TextView tvBtn, tvTxt, btnSelect, btnShare, tvContent;
    private String bucketName;
    private ArrayList<ImageItem> photos;
    private RecyclerView gridView;
    private SelectPhotoAdapter myGridViewAdapter;
    /**
     * Starts empty, but setCurrentBtnStatus replaces it with the model's list, which may be null.
     * The adapter receives whatever list this field holds when loadPictureData runs.
     */
    private List<ImageItem> alreadySelectImg = new ArrayList<>();
    private ISharePicModel sharePicModel;

    private ImageLoader mImageLoader;

    public SelectPicPopupWindow(Context context, String bucketName, ArrayList<ImageItem> photos, ImageLoader mImageLoader) {
        this.activity = context.getApplicationContext();
        this.bucketName = bucketName;
        this.photos = photos;
        this.mImageLoader = mImageLoader;
        sharePicModel = SharePicModelImpl.getInstance();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation uses the caller's context, while every later resource lookup goes through the
        // application context stored above.
        View view = inflater.inflate(R.layout.sr_album_list, null);
        // 设置SelectPicPopupWindow的View
        this.setContentView(view);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // The window fills the screen and ignores outside touches, so it closes only through
        // dismiss() or the toggle in showPopupWindow.
        this.setOutsideTouchable(false);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.ActionBottomDialogAnimation);
        // findview must run first: loadPictureData needs gridView and tvTxt, and findview's call
        // to setCurrentBtnStatus loads the model's selection before the adapter is built from it.
        findview(view);
        loadPictureData(true);
        // Setting the adapter to null here is why showPopupWindow checks for a missing adapter and
        // reattaches it before showing again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                log.E("选择图片界面关闭了....");
                if (gridView != null) {
                    gridView.setAdapter(null);
                }
                AlbumHelper.getInstance().clearImageItem();
                if (clickListener != null) {
                    clickListener.onDismiss();
                }
            }
        });

    }

    private void findview(View view) {
        View headLayout = view.findViewById(R.id.title_layout);
        LinearLayout backLayout = (LinearLayout) headLayout.findViewById(R.id.backLayout);
        ImageView btnBack = (ImageView) headLayout.findViewById(R.id.btnBack);
        tvTxt = (TextView) headLayout.findViewById(R.id.tvTxt);
        tvContent = (TextView) headLayout.findViewById(R.id.tvContent);
        tvBtn = (TextView) headLayout.findViewById(R.id.tvBtn);

        gridView = (RecyclerView) view.findViewById(R.id.gridView);
        // Pads get the album color behind the grid; phones get white.
        if (CommonUtils.isPad(activity)) {
            gridView.setBackgroundColor(activity.getResources().getColor(R.color.sr_album_color));
        } else {
            gridView.setBackgroundColor(activity.getResources().getColor(R.color.sr_white));
        }

        btnSelect = (TextView) view.findViewById(R.id.btnSelect);
        btnShare = (TextView) view.findViewById(R.id.btnShare);

        btnBack.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.INVISIBLE);

        tvBtn.setText(activity.getResources().getString(R.string.sr_cancel));
        tvBtn.setTextColor(activity.getResources().getColor(R.color.sr_white));
        tvBtn.setBackgroundResource(R.drawable.head_cancel_selector);
        // Converts 5 dp and 14 dp to pixels, giving the cancel button 14 dp of padding on the
        // sides and 5 dp on the top and bottom.
        int Padding_five = DisplayUtil.dip2px(activity, 5);
        int Padding_fourteen = DisplayUtil.dip2px(activity, 14);
        tvBtn.setPadding(Padding_fourteen, Padding_five,
                Padding_fourteen, Padding_five);

        // The cancel text, the back area and the share button each get their own listener
        // instance. btnSelect gets none and only shows the selection count.
        tvBtn.setOnClickListener(new onClickListener());

        backLayout.setOnClickListener(new onClickListener());
        btnShare.setOnClickListener(new onClickListener());
        setCurrentBtnStatus();
    }

    /**
     * Routes clicks by view id. The share button acts only when a listener is set, and it takes
     * the selection from the model, not from the adapter.
     */
    private class onClickListener extends OnMultiClickListener {

        @Override
        public void onMultiClick(View v) {
            int id = v.getId();
            if (id == R.id.btnShare) {
                if (clickListener == null) return;
                List<ImageItem> selectPhotos = sharePicModel.getSelectPhotos();
                // With nothing selected, only a toast is shown and the listener is not called.
                if (selectPhotos == null || selectPhotos.size() <= 0) {
                    ToastCommom.getInstance().showCenterText(activity, activity.getResources().getString(R.string.sr_no_select_pic));
                } else {
                    // When a share is already running and it was sent by another party, the
                    // listener is asked to request sending; in every other case sharing starts
                    // directly.
                    if (sharePicModel.isBeingShared() && sharePicModel.isOtherSendShare()) {
                        clickListener.requestSendShare();
                    } else {
                        clickListener.startShare();
                    }
                    clickListener.finishShareView();
                }
            } else if (id == R.id.backLayout) {
                if (clickListener != null) {
                    clickListener.onDismiss();
                }
            } else if (id == R.id.tvBtn) {
                if (clickListener != null) {
                    clickListener.finishShareView();
                }
            }
        }
    }

    /**
     * Picks the grid column count from the current screen shape: 4 in portrait, and in landscape 9
     * on a pad or 7 on a phone. For example, a 1920x1080 phone gets 7 columns.
     */
    private int getItemCount() {
        boolean isHorizontal = DisplayUtil.getScreenWidthPixels(activity) > DisplayUtil.getScreenHeightPixels(activity);
        int itemCount = 4;
        if (isHorizontal) {
            if (CommonUtils.isPad(activity)) {
                itemCount = 9;
            } else {
                itemCount = 7;
            }
        }
        return itemCount;
    }

    /**
     * Item spacing passed to SpaceItemDecoration: 14 on phones and 7 on pads.
     */
    private int getSpaceSize() {
        int space = 14;
        if (CommonUtils.isPad(activity)) {
            space = 7;
        }
        return space;
    }

    /**
     * 加载图片数据
     */
    private void loadPictureData(boolean isAddDecoration) {
        if (tvTxt != null) {
            tvTxt.setText(bucketName);
        }
        // The column count is taken at call time, so onConfigurationChanged calls this method
        // again to adopt the new orientation.
        gridView.setLayoutManager(new GridLayoutManager(activity, getItemCount()));
        gridView.setHasFixedSize(true);
        // RecyclerView stacks every decoration added, so callers pass true only on the first load
        // to keep the spacing from doubling.
        if (isAddDecoration) {
            gridView.addItemDecoration(new SpaceItemDecoration(getSpaceSize()));
        }
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        myGridViewAdapter = new SelectPhotoAdapter(this.activity, photos, alreadySelectImg, true, true, mImageLoader);
        gridView.setAdapter(myGridViewAdapter);
        myGridViewAdapter.onSelectPhotoListener(new SelectPhotoAdapter.onSelectPhotoListener() {
            @Override
            public void onSelectPhoto(List<ImageItem> selectPhotos) {
                // Keeps the shared model in step with the adapter, then refreshes the counter and
                // the share button from it.
                sharePicModel.setSelectPhotos(selectPhotos);
                setCurrentBtnStatus();//设置当前的按钮状态
            }
        });
        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The adapter is told whether scrolling has stopped. On idle, the whole grid is
                // rebound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {  //停止滚动
                    if (myGridViewAdapter != null) {
                        myGridViewAdapter.onScrollStateChanged(true);
                        myGridViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (myGridViewAdapter != null) {
                        myGridViewAdapter.onScrollStateChanged(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 设置当前的按钮的状态
     */
    private void setCurrentBtnStatus() {
        // Re-reads the selection from the model. The button's look changes only while it is
        // enabled, so a button disabled by updateSendBtn keeps its disabled look here.
        alreadySelectImg = sharePicModel.getSelectPhotos();
        String pic = activity.getResources().getString(R.string.sr_already_select_photo);
        String txt = "0";
        if (alreadySelectImg != null && alreadySelectImg.size() > 0) {
            log.E("SelectPicPopupWindow......已经选中的size:" + alreadySelectImg.size() + "   isEnabled:" + btnShare.isEnabled());
            if (btnShare.isEnabled()) {
                btnShare.setEnabled(true);
                btnShare.setTextColor(activity.getResources().getColor(R.color.sr_white));
                btnShare.setBackgroundResource(R.drawable.head_cancel_selector);
            }
            // The label joins the prefix, the count and the suffix. With 3 photos selected it
            // reads prefix + "3" + suffix; with none, the else branch builds prefix + "0" +
            // suffix.
            txt = alreadySelectImg.size() + activity.getResources().getString(R.string.sr_already_select_photo_num);
        } else {
            log.E("SelectPicPopupWindow......当前没有选中图片...isEnabled:" + btnShare.isEnabled());
            if (btnShare.isEnabled()) {
                btnShare.setEnabled(true);
                btnShare.setTextColor(activity.getResources().getColor(R.color.sr_white));
                // With no selection, an enabled button gets the disabled background but stays
                // enabled; the click handler then shows the no-selection toast.
                btnShare.setBackgroundResource(R.drawable.m_invite_bt_disabled);
            }
            txt = txt + activity.getResources().getString(R.string.sr_already_select_photo_num);
        }
        btnSelect.setText(pic + txt);
    }

    /**
     * 更新数据
     */
    public void onConfigurationChanged() {
        // Drops the old adapter and rebuilds the layout manager and adapter so the column count
        // matches the new orientation. It passes false so the spacing is not added twice. Any
        // exception is printed and swallowed.
        try {
            myGridViewAdapter = null;
            loadPictureData(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置点击事件监听
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow() {
        if (!this.isShowing()) {
            // Restores the adapter that the dismiss listener removed.
            if (gridView != null && gridView.getAdapter() == null) {
                gridView.setAdapter(myGridViewAdapter);
            }
            // 在底部居中显示popupwindow
            this.showAtLocation(btnShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // Calling this while the window is showing closes it, so the method acts as a toggle.
            this.dismiss();
        }
    }

    /**
     * true disables the share button and gives it the disabled background; false enables it with
     * the normal background.
     */
    public void updateSendBtn(boolean clickable) {
        if (clickable) {
            if (btnShare != null) {
                btnShare.setEnabled(false);
                btnShare.setTextColor(activity.getResources().getColor(R.color.sr_white));
                btnShare.setBackgroundResource(R.drawable.m_invite_bt_disabled);
            }
        } else {
            if (btnShare != null) {
                btnShare.setEnabled(true);
                btnShare.setTextColor(activity.getResources().getColor(R.color.sr_white));
                btnShare.setBackgroundResource(R.drawable.head_cancel_selector);
            }
        }
    }

    /**
     * Callbacks to the host: onDismiss on close or back, finishShareView after a share or cancel,
     * and requestSendShare or startShare depending on the model's sharing state.
     */
    public interface ClickListenerInterface {

        void onDismiss();

        void finishShareView();

        void requestSendShare();

        void startShare();
    }
}
