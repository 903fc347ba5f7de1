/*
 * Shows a dialog of control actions for one meeting participant, with a box (TV) layout using a
 * horizontal grid and a phone/pad layout using a list plus a cancel button. The constructor only
 * stores the member, the action names and the meeting flags; views are built later in onCreate
 * through init, which inflates the layout, wires an adapter and sizes the window. An item click in
 * either adapter forwards the action name and the current member to the listener set with
 * setOnClicklistener. updateParticipantControl replaces the stored state afterwards and refreshes
 * the list adapter and the header name.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.ControlListAdapter;
import com.fenratia.srpaas.video.adapter.TvControlListAdapter;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * 参会人员控制Dialog
 */
public class PartivipantControlDialog extends Dialog  {
    SRLog log = new SRLog(PartivipantControlDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Holds the application context, not the one passed in; it is used for inflating views and for
     * every size lookup.
     */
    private Context mContext;
    /**
     * May be null; each forwarding path checks it, so clicks before a listener is set are dropped.
     */
    private onClickListenerInterface clickListener;
    private ControlListAdapter mCotrolAdapter;
    private TvControlListAdapter tvControlListAdapter;
    /**
     * Only the box adapter receives this value; the list adapter is configured without it.
     */
    private int mSize = 0;
    private boolean isforcemute = false;
    private int masterId = 0;
    private int currentTermId = 0;
    private boolean isRollCall = false;
    private int mainRollTermId = 0;
    /**
     * Action names shown as items; on the box they also decide the grid span and the panel width.
     */
    private String[] contentList;
    /**
     * Null until init runs, which is why updateParticipantControl checks it before writing the
     * name.
     */
    private TextView control_term_name;
    private SrcidMemeber lockMember;
    private MemberInfo memberInfo;

    public PartivipantControlDialog(Context context, int theme, String[] contentList, MemberInfo member, SrcidMemeber
            lockMember, int size, boolean isforcemute, int masterId, int currentTermId, boolean isRollCall, int mainRollTermId) {
        super(context, theme);
        // super still receives the original context and theme, so only this dialog's inflation and
        // measuring use the application context.
        this.mContext = context.getApplicationContext();
        this.contentList = contentList;
        this.memberInfo = member;
        this.lockMember = lockMember;
        this.mSize = size;
        this.isforcemute = isforcemute;
        this.masterId = masterId;
        this.currentTermId = currentTermId;
        this.isRollCall = isRollCall;
        this.mainRollTermId = mainRollTermId;
    }

    /**
     * Runs from onCreate, so adapters and views exist only once the dialog has been created.
     */
    private void init() {
        View view;
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_participant_control_layout, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.sr_participant_control_layout, null);
        }

        setContentView(view);
        findviewList(view);
        // The box gets a wrap-content window centred on screen; other platforms delegate to
        // onConfigurationChanged, which does nothing on the box.
        if (PlatFormTypeUtil.isBox()) {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else {
            onConfigurationChanged();
        }

    }


    private void findviewList(View view) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.controlLayout);
        // The slide-in animation is skipped for the Hikang project.
        if (!PlatFormTypeUtil.isHikangProject())
            layout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_buttom_in_to_out));

        control_term_name = (TextView) view.findViewById(R.id.control_term_name);

        if (PlatFormTypeUtil.isBox()) {
            log.E("findviewList: " + mSize + " contentList: " + this.contentList.toString() + "  length:" + this.contentList.length);
            RecyclerView recycler_tvcontrol_list = (RecyclerView) view.findViewById(R.id.tv_partivipant_control_list);
            tvControlListAdapter = new TvControlListAdapter(mContext);
            tvControlListAdapter.setParticipantSize(memberInfo, this.contentList, lockMember, mSize, isforcemute, masterId, currentTermId, isRollCall, mainRollTermId);
            // With the HORIZONTAL grid below, span is the number of rows: 5 actions give span 2
            // (two rows), while 4 or fewer stay in one row.
            int span = 1;
            if (contentList != null) {
                if (contentList.length > 4) {
                    span = 2;
                }
            }
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            int realWidth = DisplayUtil.getScreenWidthPixels(mContext);
            // Three or more actions get half the screen width, fewer get a third; on a 1920 px
            // wide screen that is 960 px or 640 px.
            if (this.contentList.length >= 3) {
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = realWidth / 2;
                layout.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = realWidth / 3;
                layout.setLayoutParams(layoutParams);
            }
            //多行
            GridLayoutManager mmanager = new GridLayoutManager(mContext, span, GridLayoutManager.HORIZONTAL, false);
            recycler_tvcontrol_list.setItemAnimator(new DefaultItemAnimator());
            recycler_tvcontrol_list.setLayoutManager(mmanager);
            recycler_tvcontrol_list.setAdapter(tvControlListAdapter);
            // A click is forwarded only while memberInfo is non-null, so a dialog without a member
            // ignores item clicks.
            tvControlListAdapter.setItemListener(new TvControlListAdapter.onControlListener() {
                @Override
                public void onClickItem(String contromName) {
                    if (memberInfo != null) {
                        log.E("onClickItem.......contromName:" + contromName + "    getTermid: " + memberInfo.getTermid() +
                                "    getTername:" + memberInfo.getTername() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                        if (clickListener != null) {
                            clickListener.onClickItem(contromName, memberInfo);
                        }
                    }
                }
            });
        } else {
            TextView control_cancel = (TextView) view.findViewById(R.id.control_cancel);
            ListView listview = (ListView) view.findViewById(R.id.partivipant_control_list);
            // The list adapter is created once per dialog instance; later changes go through
            // updateParticipantControl rather than a new adapter.
            if (mCotrolAdapter == null) {
                mCotrolAdapter = new ControlListAdapter(mContext);
                mCotrolAdapter.setParticipantSize(memberInfo, this.contentList, lockMember, isforcemute, masterId, currentTermId, isRollCall, mainRollTermId);
                listview.setAdapter(mCotrolAdapter);
                mCotrolAdapter.setItemListener(new ControlListAdapter.onControlListener() {
                    @Override
                    public void onClickItem(String contromName) {
                        if (memberInfo != null) {
                            if (clickListener != null) {
                                log.E("onClickItem.......contromName:" + contromName + "    getTermid: " + memberInfo.getTermid() +
                                        "    getTername:" + memberInfo.getTername() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                                clickListener.onClickItem(contromName, memberInfo);
                            }
                        }
                    }
                });

            }

            // Cancel forwards "cancel" with a null member and does not dismiss the dialog itself,
            // so the listener must handle the null and close the dialog.
            control_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PartivipantControlDialog.this.clickListener != null) {
                        PartivipantControlDialog.this.clickListener.onClickItem("cancel", null);
                    }
                }
            });
        }
        // Without a member the header keeps its layout text; an empty name falls back to the
        // numeric suid.
        if (memberInfo != null) {
            if (TextUtils.isEmpty(memberInfo.getTername())) {
                control_term_name.setText(String.valueOf(memberInfo.getSuid()));
            } else {
                control_term_name.setText(StringUtil.toString(memberInfo.getTername()));
            }
        }
    }

    /**
     * Returns whichever member was set last, by the constructor or by updateParticipantControl.
     */
    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    /**
     * 横竖屏切换，dialog尺寸变化
     */
    public void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window mWindow = getWindow();
                WindowManager.LayoutParams params = mWindow.getAttributes();
                //控制界面距离屏幕底部的距离
                params.y = ToolsVideoUtil.getBottomDistance(mContext);
                params.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.6f; // 黑暗度
                mWindow.setAttributes(params);
                // dimAmount above only takes effect together with FLAG_DIM_BEHIND.
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            } else {
                Window mWindow = getWindow();
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.3f; // 黑暗度
                mWindow.setAttributes(params);
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            }
        }
    }

    /**
     * init must run here, after super.onCreate, because it calls setContentView and reads the
     * dialog window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Both click callbacks read this field when the click happens, so setting it after the dialog
     * is shown still works.
     */
    public void setOnClicklistener(onClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * contromName is an entry of contentList or "cancel"; mInfo is null only for cancel.
     */
    public interface onClickListenerInterface {
        void onClickItem(String contromName, MemberInfo mInfo);
    }

    /**
     * Changes the window type only on a Huawei ROM at SDK level KitKat or lower; elsewhere the
     * default dialog window type stays.
     */
    public void setWindowType() {
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }

    /**
     * This replaces every value the dialog was built with. On the box platform only the stored
     * fields and the header name change.
     */
    public void updateParticipantControl(MemberInfo info, String[] list, SrcidMemeber lockMember, int size, boolean isforcemute, int masterId, int currentTermId, boolean isRollCall, int mainRollTermId) {
        // Fields are replaced even before onCreate, and init builds the adapters from these
        // fields, so an update made before the dialog is created is still shown.
        this.contentList = list;
        this.lockMember = lockMember;
        this.mSize = size;
        this.memberInfo = info;
        this.isforcemute = isforcemute;
        this.masterId = masterId;
        this.currentTermId = currentTermId;
        this.isRollCall = isRollCall;
        this.mainRollTermId = mainRollTermId;
        if (PlatFormTypeUtil.isBox()) {
        } else {
            // The adapter is null until init has run on a non-box platform, in which case only the
            // fields above change.
            if (mCotrolAdapter != null) {
                mCotrolAdapter.setParticipantSize(info, list, lockMember, isforcemute, masterId, currentTermId, isRollCall, mainRollTermId);
                // notifyDataSetChanged makes the ListView rebind its rows with the new member and
                // flags.
                mCotrolAdapter.notifyDataSetChanged();
            }
        }
        // Uses the same fallback as findviewList: an empty name shows the suid instead.
        if (control_term_name != null && info != null) {
            control_term_name.setText(TextUtils.isEmpty(info.getTername()) ? String.valueOf(info.getSuid()) : StringUtil.toString(info.getTername()));
        }
    }
}
