/*
 * Lists the video sources of one member in a ListSheetDialog, so the host can pick which one
 * becomes the focus video. showMoreCameraSelectDialog remembers the member and builds a box or
 * phone adapter over its sources with the current lock id. It routes the adapter's item taps to
 * selectSource, which calls setLockVideo with the member's term id and the source id.
 * updateCameraSrcid refreshes the open list when the same member's sources change, and
 * isCloseDialog closes it when that member leaves. Closing clears the dialog, both adapters and
 * the member, and the public close also drops the shared instance.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.CameraSelectMoreAdapter;
import com.fenratia.srpaas.video.adapter.TvCameraSelectMoreAdapter;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;

/**
 * 设置焦点视频时选择参会人的视频源（有多个摄像头时）。
 */
public class MoreCameraSelectDialogUtil {
    private static MoreCameraSelectDialogUtil instance = null;
    private ListSheetDialog cameraDialog;
    /**
     * Only one of the two adapters is set per dialog, chosen by platform; the other stays null, so
     * updateCameraSrcid refreshes whichever one exists.
     */
    private CameraSelectMoreAdapter mAdapter;
    private TvCameraSelectMoreAdapter mTvAdapter;
    private MemberInfo memberInfo;

    private MoreCameraSelectDialogUtil() {
    }

    public static MoreCameraSelectDialogUtil getInstance() {
        if (instance == null) {
            synchronized (MoreCameraSelectDialogUtil.class) {
                if (instance == null) {
                    instance = new MoreCameraSelectDialogUtil();
                }
            }
        }
        return instance;
    }

    private void closeDialog() {
        try {
            if (cameraDialog == null) {
                return;
            }
            cameraDialog.dismiss();
            cameraDialog = null;
            // Clearing the member as well makes updateCameraSrcid and isCloseDialog ignore events
            // once nothing is open.
            mAdapter = null;
            mTvAdapter = null;
            memberInfo = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeMoreCameraSelectDialog() {
        closeDialog();
        instance = null;
    }

    /**
     * The video sources of all the member's devices.
     */
    private static List<SRSourceInfo> getSources(MemberInfo memberInfo) {
        // Flattens the sources of every device in order, skipping null devices and null source
        // lists. Devices with two and one sources give three entries, and a member without devices
        // gives an empty list.
        List<SRSourceInfo> sources = new ArrayList<>();
        if (memberInfo == null || memberInfo.getDevinfos() == null) {
            return sources;
        }
        for (SRDeviceInfo deviceInfo : memberInfo.getDevinfos()) {
            if (deviceInfo != null && deviceInfo.getSrSourceInfos() != null) {
                sources.addAll(deviceInfo.getSrSourceInfos());
            }
        }
        return sources;
    }

    public void showMoreCameraSelectDialog(final Activity activity, IMeetVideoPrestener meetVideoPrestener,
                                           final IMeetControlPrestener meetControlPrestener, final MemberInfo memberInfo) {
        try {
            if (activity == null || meetVideoPrestener == null || meetControlPrestener == null || memberInfo == null) {
                PubLogUtil.writeToFile("", "showMoreCameraSelectDialog==activity/prestener/memberInfo==null");
                return;
            }
            // closeDialog clears memberInfo, so the new member has to be stored after it.
            closeDialog();
            this.memberInfo = memberInfo;
            RecyclerView.Adapter<?> adapter;
            if (PlatFormTypeUtil.isBox()) {
                mTvAdapter = new TvCameraSelectMoreAdapter(activity, getSources(memberInfo), meetVideoPrestener.getLockId());
                mTvAdapter.setItemListener(new TvCameraSelectMoreAdapter.onCameraSelectListener() {
                    @Override
                    public void onClickItem(SRSourceInfo info) {
                        selectSource(meetControlPrestener, info);
                    }
                });
                adapter = mTvAdapter;
            } else {
                mAdapter = new CameraSelectMoreAdapter(activity, getSources(memberInfo), meetVideoPrestener.getLockId());
                mAdapter.setItemListener(new CameraSelectMoreAdapter.onCameraSelectListener() {
                    @Override
                    public void onClickItem(SRSourceInfo info) {
                        selectSource(meetControlPrestener, info);
                    }
                });
                adapter = mAdapter;
            }
            cameraDialog = new ListSheetDialog(activity, activity.getResources().getString(R.string.sr_select_camera), null,
                    adapter, new ListSheetDialog.OnItemListener() {
                // No labels are passed to the sheet, so ListSheetDialog never calls this; source
                // taps arrive through the adapter's listener instead.
                @Override
                public void onItem(int index) {
                }

                @Override
                public void onCancel() {
                    closeMoreCameraSelectDialog();
                }
            });
            cameraDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the chosen source of the member the focus video.
     */
    private void selectSource(IMeetControlPrestener meetControlPrestener, SRSourceInfo info) {
        // The member is read from the helper, so if it was already cleared, no lock is sent but
        // the dialog still closes.
        if (info != null && memberInfo != null) {
            meetControlPrestener.setLockVideo(memberInfo.getTermid(), info.getSrcid());
        }
        closeMoreCameraSelectDialog();
    }

    /**
     * The member's sources changed: the open list follows; with none left it closes.
     */
    public void updateCameraSrcid(MemberInfo info) {
        // Events for other members, or any event while no member is remembered, are ignored.
        // Members are matched by term id.
        if (info == null || memberInfo == null || info.getTermid() != memberInfo.getTermid()) {
            return;
        }
        // The new MemberInfo replaces the stored one, so a later selectSource uses the current
        // data.
        memberInfo = info;
        List<SRSourceInfo> sources = getSources(info);
        if (sources.isEmpty()) {
            closeMoreCameraSelectDialog();
            return;
        }
        if (mAdapter != null) {
            mAdapter.updateSelectSRSourceInfoList(sources);
            mAdapter.notifyDataSetChanged();
        }
        if (mTvAdapter != null) {
            mTvAdapter.updateSelectSRSourceInfoList(sources);
            mTvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The member with this term id left: its list closes.
     */
    public void isCloseDialog(int termId) {
        if (memberInfo != null && memberInfo.getTermid() == termId) {
            closeMoreCameraSelectDialog();
        }
    }

    public void onConfigurationChanged() {
        if (cameraDialog != null) {
            cameraDialog.onConfigurationChanged();
        }
    }
}
