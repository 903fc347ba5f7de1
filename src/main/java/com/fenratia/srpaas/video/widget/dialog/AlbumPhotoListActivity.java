/*
 * Lists the album buckets passed in the launch intent and, when one is tapped, opens a
 * SelectPicPopupWindow with that bucket's photos, scanning local storage through AlbumHelper the
 * first time a bucket is opened. As a ViewEvent observer it closes the screen on finish requests
 * and relays share-permission and roll-call changes through mHandler, where allow_share_actor and
 * isRollCall decide whether the popup's send button is enabled. The cancel button, back key,
 * finish event and the popup's finishShareView all end in clearData, which empties and drops the
 * handler, clears AlbumHelper's buckets and the image cache, sets a result carrying CLEAR_ALBUM
 * and finishes.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.AlbumListAdapter;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;
import com.fenratia.srpaas.video.util.AlbumHelper;
import com.fenratia.srpaas.video.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class AlbumPhotoListActivity extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener, Observer {

    private AlbumListAdapter mAdapter;
    SRLog log = new SRLog(AlbumPhotoListActivity.class.getName(), BaseAppConfigure.LOG_LEVE);

    private List<ImageBucket> imagesBucketList = new ArrayList<>();
    private ListView albumList;
    private ImageLoader mImageLoader;
    private SelectPicPopupWindow picPopupWindow;
    /**
     * Last share permission received through CHANGE_SHARE_PER; only 1 and 2 change the send
     * button, and it starts at 2, so until a change arrives the button follows isRollCall.
     */
    private int allow_share_actor = 2;
    /**
     * Roll-call state, false until a CHANGE_ROLL_CALL_STATE message sets it.
     */
    private boolean isRollCall = false;
    /**
     * Message.what codes used by mHandler to tell the two kinds of state change apart.
     */
    private final int CHANGE_SHARE_PER = 200;//权限改变
    private final int CHANGE_ROLL_CALL_STATE = 201;//点名状态改变

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sr_activity_photos);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Paired with deleteObserver in onDestroy; without it ViewEvent would keep notifying a
        // destroyed activity.
        ViewEvent.getInstance().addObserver(this);
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null when the extra is absent, and findviewList then
            // shows the no-photo text.
            imagesBucketList = (List<ImageBucket>) intent.getSerializableExtra(Configure.ALBUM);
        }
        // Order matters: findviewList reads imagesBucketList set above and creates the
        // mImageLoader that popups later share.
        findview();
        findviewList();
    }

    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onBluetooth(int bluetoothStatu) {

    }

    @Override
    protected void onHeadsetStatus(boolean isConnect) {

    }

    @Override
    protected void onNetworkConnected(NetBean type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onSensorEventChange(boolean canSencorEvent) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is detached before the list it was given is cleared below.
        if (albumList != null) {
            albumList.setAdapter(null);
        }
        ViewEvent.getInstance().deleteObserver(this);
        closePicPopupWindow();
        if (imagesBucketList != null) {
            imagesBucketList.clear();
            imagesBucketList = null;
        }
        // clearData may already have released the loader, hence the null check.
        if (mImageLoader != null) {
            mImageLoader.clearCache();
            mImageLoader = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void findview() {
        // The shared title bar is reused: back is hidden, the left text shows the album title, and
        // the right button becomes a cancel button handled in onClick.
        ImageView btnBack = (ImageView) findViewById(R.id.title).findViewById(R.id.btnBack);
        TextView tvTxt = (TextView) findViewById(R.id.title).findViewById(R.id.tvTxt);
        TextView tvContent = (TextView) findViewById(R.id.title).findViewById(R.id.tvContent);
        TextView tvBtn = (TextView) findViewById(R.id.title).findViewById(R.id.tvBtn);
        btnBack.setVisibility(View.GONE);
        tvTxt.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.INVISIBLE);
        tvTxt.setText(getResources().getString(R.string.sr_album));
        tvTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(
                R.dimen.sr_photo_title_left_txt));
        tvBtn.setText(getResources().getString(R.string.sr_cancel));
        tvBtn.setTextColor(getResources().getColor(R.color.sr_white));
        tvBtn.setBackgroundResource(R.drawable.head_cancel_selector);
        // Padding is 5 dp top and bottom and 14 dp left and right, converted to pixels for the
        // current screen.
        int verticalpadding = DisplayUtil.dip2px(this, 5);
        int horizontalpadding = DisplayUtil.dip2px(this, 14);
        tvBtn.setPadding(horizontalpadding, verticalpadding, horizontalpadding, verticalpadding);
        tvBtn.setOnClickListener(this);
    }

    private void findviewList() {
        TextView noPhotoTxt = (TextView) findViewById(R.id.no_photo_txt);
        // A null or empty bucket list both show the no-photo text.
        if (imagesBucketList != null && imagesBucketList.size() > 0) {
            noPhotoTxt.setVisibility(View.GONE);
        } else {
            noPhotoTxt.setVisibility(View.VISIBLE);
        }
        albumList = (ListView) findViewById(R.id.list);
        // Tablet and phone differ only in background and divider colour; the divider height is the
        // same.
        if (CommonUtils.isPad(mContext)) {
            albumList.setBackgroundColor(mContext.getResources().getColor(R.color.sr_album_color));
            albumList.setDivider(mContext.getResources().getDrawable(
                    R.color.sr_album_color));
            albumList.setDividerHeight(mContext.getResources().getDimensionPixelOffset(
                    R.dimen.sr_photo_space_dp));
        } else {
            albumList.setBackgroundColor(mContext.getResources().getColor(R.color.sr_white));
            albumList.setDivider(mContext.getResources().getDrawable(
                    R.color.sr_white));
            albumList.setDividerHeight(mContext.getResources().getDimensionPixelOffset(
                    R.dimen.sr_photo_space_dp));
        }
        //取消ListView的上下滑动效果GLOW
        albumList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // Scroll state is passed to the adapter in onScrollStateChanged.
        albumList.setOnScrollListener(this);
        // One loader is shared by the adapter and every popup opened from here; clearData or
        // onDestroy clears its cache.
        mImageLoader = new ImageLoader();
        mAdapter = new AlbumListAdapter(this, imagesBucketList, true, mImageLoader);
        albumList.setAdapter(mAdapter);
        mAdapter.onAlbumItemListener(new AlbumListAdapter.onAlbumItemListener() {

            @Override
            public void onAlbumItem(final ImageBucket imageBucket) {
                if (imageBucket == null) {
                    return;
                }
                // The first tap on a bucket scans its photos asynchronously; isScanPhoto then
                // makes later taps reuse allPhoto without scanning again.
                if (!imageBucket.isScanPhoto) {
                    AlbumHelper.getInstance().getAlbumPhotosFromLocalStorage(getApplicationContext(),
                            imageBucket, new AlbumHelper.AlbumPhotosCallback() {
                                @Override
                                public void onSuccess(ArrayList<ImageItem> photos) {
                                    imageBucket.isScanPhoto = true;
                                    if (imageBucket.allPhoto == null) {
                                        imageBucket.allPhoto = new ArrayList<>();
                                    }
                                    // Appends to any existing list; isScanPhoto, set first, means
                                    // this path fills a bucket once.
                                    imageBucket.allPhoto.addAll(photos);
                                    AlbumHelper.getInstance().cancelTask();
                                    // The popup gets the list just scanned rather than allPhoto.
                                    openSelectPicPopupWindow(imageBucket.bucketName, photos, mImageLoader);
                                }
                            });
                } else {
                    openSelectPicPopupWindow(imageBucket.bucketName, imageBucket.allPhoto, mImageLoader);
                }
            }
        });
    }

    private void openSelectPicPopupWindow(String bucketName, ArrayList<ImageItem> allPhoto, ImageLoader mImageLoader) {
        // Any popup already open is dismissed first, so only one exists at a time.
        closePicPopupWindow();
        picPopupWindow = new SelectPicPopupWindow(this,
                bucketName, allPhoto, mImageLoader);
        picPopupWindow.showPopupWindow();
        // With allow_share_actor 1 send is enabled whatever the roll-call state; with 2 it is
        // enabled only during roll call; other values leave the popup's own default. Example: 2
        // and isRollCall false gives updateSendBtn(false).
        if (allow_share_actor == 1) {
            if (isRollCall) {
                picPopupWindow.updateSendBtn(true);
            } else {
                picPopupWindow.updateSendBtn(true);
            }
        } else if (allow_share_actor == 2) {
            if (isRollCall) {
                picPopupWindow.updateSendBtn(true);
            } else {
                picPopupWindow.updateSendBtn(false);
            }
        }
        // finishShareView closes the screen with clearData(false), so the result asks the caller
        // not to clear the album, unlike cancel and back.
        picPopupWindow.setClicklistener(new SelectPicPopupWindow.ClickListenerInterface() {
            @Override
            public void requestSendShare() {
                ShareEvent.getInstance().requestSendShare();
            }

            @Override
            public void onDismiss() {
                closePicPopupWindow();
            }

            @Override
            public void startShare() {
                ShareEvent.getInstance().startShare();
            }

            @Override
            public void finishShareView() {
                clearData(false);
            }
        });

    }

    private void closePicPopupWindow() {
        // Nothing to close when no popup was opened or it was already closed.
        if (picPopupWindow == null) {
            return;
        }
        if (picPopupWindow != null || picPopupWindow.isShowing()) {
            picPopupWindow.dismiss();
            picPopupWindow = null;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ViewEvent) {
            // The notification payload is cast to NotifyCmd; its type selects the action.
            ViewEvent.NotifyCmd cmd = (ViewEvent.NotifyCmd) data;
            switch (cmd.type) {
                case FINISH_ACTIVITY:
                    // Skipped once finishing, so clearData and finish are not run a second time.
                    if (!isFinishing()) {
                        clearData(true);
                    }
                    break;
                case CHANGE_SHARE_PER://权限修改
                    // mHandler is null after clearData, so changes arriving after that are
                    // dropped.
                    if (mHandler != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(CHANGE_SHARE_PER, cmd.data));
                    }
                    break;
                case CHANGE_ROLL_CALL_STATE://点名状态改变
                    if (mHandler != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(CHANGE_ROLL_CALL_STATE, cmd.data));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //在主线程处理共享权限和点名状态的变化
    private Handler mHandler = new Handler() {
        // CHANGE_SHARE_PER expects an Integer and CHANGE_ROLL_CALL_STATE a Boolean; other payloads
        // are ignored. An open popup is updated with the same rule as openSelectPicPopupWindow,
        // e.g. roll call ending while allow_share_actor is 2 gives updateSendBtn(false).
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_SHARE_PER://权限修改
                    if (msg.obj instanceof Integer) {
                        allow_share_actor = (int) msg.obj;
                        // Value 1 enables send and shows the sr_forbid_par_share toast; value 2
                        // shows sr_allow_par_share and lets the button follow roll call.
                        if (allow_share_actor == 1) {
                            if (picPopupWindow != null) {
                                picPopupWindow.updateSendBtn(true);
                            }
                            String msg1 = getResources().getString(R.string.sr_forbid_par_share);
                            ToastCommom.getInstance().showCenterText(AlbumPhotoListActivity.this, msg1);
                        } else if (allow_share_actor == 2) {
                            String msg2 = mContext.getResources().getString(R.string.sr_allow_par_share);
                            ToastCommom.getInstance().showCenterText(mContext, msg2);
                            if (picPopupWindow != null) {
                                picPopupWindow.updateSendBtn(isRollCall);
                            }
                        }
                    }
                    break;
                case CHANGE_ROLL_CALL_STATE://点名状态改变
                    if (msg.obj instanceof Boolean) {
                        isRollCall = (boolean) msg.obj;
                        // During roll call send is enabled; afterwards it follows the permission,
                        // enabled only when allow_share_actor is 1.
                        if (isRollCall) {
                            if (picPopupWindow != null) {
                                picPopupWindow.updateSendBtn(true);
                            }
                        } else {
                            if (picPopupWindow != null) {
                                picPopupWindow.updateSendBtn(allow_share_actor == 1);
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvBtn) {
            clearData(true);
        }
    }

    /**
     * Pending messages are removed and the handler dropped first, so a queued permission change
     * cannot touch the popup after the screen has closed.
     */
    private void clearData(boolean isClearAlbum) {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        AlbumHelper.getInstance().clearImageBucket();
        if (mImageLoader != null) {
            mImageLoader.clearCache();
            mImageLoader = null;
        }
        Intent intent = new Intent();
        intent.putExtra(Configure.CLEAR_ALBUM, isClearAlbum);
        // The result code is REQUESTCODE_ALBUM rather than a standard result, and the extra tells
        // the caller whether to clear the album.
        setResult(Configure.REQUESTCODE_ALBUM, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one from clearData, uses this exit animation.
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void onBackPressed() {
        // clearData has already called finish and set the result before the default back handling
        // runs.
        clearData(true);
        super.onBackPressed();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // When scrolling stops the adapter is told true and the list is redrawn; touch scroll,
            // fling and any other state tell it false without a redraw.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (mAdapter != null) {
                    mAdapter.onScrollStateChanged(true);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            default:
                if (mAdapter != null) {
                    mAdapter.onScrollStateChanged(false);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log.E("AlbumPhotoListActivity....onConfigurationChanged....系统横竖屏切换了..orientation:" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        // Orientation changes are passed on to the open popup, if any.
        if (picPopupWindow != null) {
            picPopupWindow.onConfigurationChanged();
        }
    }

}
