/*
 * Drives the meeting participant-list screen as a single shared instance. Callers call init with
 * the member list, the local member and the mute flags, then findTitleview and findviewList bind
 * the views. Box platforms get a four-column RecyclerView grid; other platforms get a ListView
 * with a header, a search box, an all/online/hand-up filter, a presenter footer and a pinned row
 * for the local member. updateParticipantList and updateCurrentTerm push new data into the views,
 * and each refresh rebuilds the shared filter lists from memberInfoList. clearData closes the
 * dialogs, drops the pending handler work and discards the instance, so the next getInstance
 * starts fresh.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.ParicipantListAdapter;
import com.fenratia.srpaas.video.adapter.TvParicipantListAdapter;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.ui.dialog.ChangeNameDialogUtil;
import com.fenratia.srpaas.video.widget.view.SearchLeftView;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRDeviceInfo;

public class BaseParticipantViewImpl implements IBaseParticipantView {
    private String TAG = BaseParticipantViewImpl.class.getName();
    private SRLog log = new SRLog(TAG, org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure.LOG_LEVE);
    /**
     * The local member. The scroll listener compares it by termid with the adapter's first item,
     * and a click on the stick row sends it to the callback.
     */
    private MemberInfo currentMemberInfo;
    /**
     * The caller's list is held by reference, not copied, so clearList emptying it also empties
     * the list the caller passed in.
     */
    private List<MemberInfo> memberInfoList;
    /**
     * Derived from the local member's isPreside(). It decides whether the footer and mute-all
     * layouts may be shown at all.
     */
    private boolean isPrestener = false;
    /**
     * Holds the application context taken in init. Every resource lookup and adapter construction
     * here reads it, so init must run before any find or update method.
     */
    private Context mActivity;
    /**
     * One shared click listener for the title areas and every footer button. The caller tells the
     * views apart by id.
     */
    private View.OnClickListener listener;
    private boolean isForceMute = false;
    private SrcidMemeber lockMember;
    /**
     * When greater than zero, getInviteBtnState hands the more-control item array to the dialog.
     * At zero it hands null.
     */
    private int applyCount = 0;
    /**
     * Adapters capture this at construction. Only the stick-row click and the keyboard callbacks
     * read the field at event time.
     */
    private OnClickParCallBackListener callBackListener;
    private LinearLayout mute_all_layout;
    private Button tv_back_btn;
    private Button cancelApply_btn;
    private Button btn_force_id;
    private Button all_mute;
    private LinearLayout participant_foot_layout;
    private SearchLeftView searchView;
    private ListView list;
    private TextView searchResults;
    private TextView nikeName;
    private ImageView device_sign;
    private ImageView video;
    private ImageView mic;
    private ImageView special;
    private TextView isMaster;
    private Button img;
    private TextView state;
    private ImageView lock;
    private Button un_all_mute;
    private Button invite_btn;
    private Button more_btn;
    private ParicipantListAdapter paricipantListAdapter;
    /**
     * Filter index set by the filtrate dialog: 1 is online and 2 is hand-up. Zero and every other
     * value fall into the switch default, which shows all members.
     */
    private int selectState = 0;
    private TextView tvTxt, tvBtn, tvContent;//标题左侧的TV
    private TvParicipantListAdapter tvParicipantListAdapter;
    private LinearLayout rightLayout;
    private ImageView imgBtn;

    /**
     * These three lists are rebuilt in place by their getter methods, and each getter returns the
     * field object itself. They are recomputed from memberInfoList on every filter or count
     * refresh.
     */
    private List<MemberInfo> onlineMemberList = null;
    private List<MemberInfo> handupMemberList = null;
    private List<MemberInfo> searchMemberList = null;
    /**
     * Forwarded only to the filtrate dialog as its size, so setPadSize must run before that dialog
     * is shown.
     */
    private int padWidth = 0;
    private int padHeight = 0;

    private RelativeLayout stickView;
    /**
     * Nothing shown here ever sets this to true, so updateStickView keeps the stick row GONE
     * whatever visibility it is asked for.
     */
    private boolean isStick = false;

    /**
     * Roll-call values are passed through unchanged to both adapters.
     */
    private boolean isRollCall = false;
    private int mainRollTermId = 0;

    private static BaseParticipantViewImpl instance;

    /**
     * Builds the instance lazily under the class lock. The handler field is created with the
     * instance, so it binds to the Looper of the thread that makes the first call after
     * construction or after clearData.
     */
    public synchronized static BaseParticipantViewImpl getInstance() {
        if (instance == null) {
            instance = new BaseParticipantViewImpl();
        }
        return instance;
    }

    private BaseParticipantViewImpl() {
    }

    /**
     * 释放数据
     */

    public void clearData() {
        if (searchView != null) {
            // Turns off search focus so a reopened screen does not start in search mode.
            searchView.focusable(false);
        }
        // Resets the filter to all members for the next session.
        selectState = 0;
        MasterMoreControlDialogUtil.getInstance().closeMasterMoreControlDialog();
        ForceMuteDialogUtil.getInstance().closeForceDialog();
        ParticipantFiltrateDialogUtil.getInstance().closeFiltrateDialog();
        ParticipantControlDialogUtil.getInstance().closeParticipantControlDialog();
        MoreCameraSelectDialogUtil.getInstance().closeMoreCameraSelectDialog();
        ControlSecondSureDialogUtil.getInstance().sureCloseDialog();
        ChangeNameDialogUtil.getInstance().closeChangeNameDialog();
        InviteMcuDialogUtil.getInstance().closeInviteMcuDialog();
        clearList();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        callBackListener = null;
        if (list != null) {
            list.setAdapter(null);
        }
        instance = null;
        PubLogUtil.writeToFile("", "BaseParticipantViewImpl.....clearData....");
    }

    /**
     * Only memberInfoList is emptied in place. The derived lists are just dereferenced, so any
     * adapter that still holds one keeps its contents.
     */
    private void clearList() {
        if (memberInfoList != null) {
            memberInfoList.clear();
            memberInfoList = null;
        }
        if (onlineMemberList != null) {
            onlineMemberList = null;
            onlineMemberList = null;
        }
        if (handupMemberList != null) {
            handupMemberList = null;
            handupMemberList = null;
        }
        if (searchMemberList != null) {
            searchMemberList = null;
            searchMemberList = null;
        }
    }

    public void setPadSize(int padWidth, int padHeight) {
        this.padWidth = padWidth;
        this.padHeight = padHeight;
    }

    /*****
     * 初始化数据
     *****/
    public void init(Context context, List<MemberInfo> memberInfoList, MemberInfo current, boolean isForceMute, SrcidMemeber lock, int applyCount, boolean isRollCall, int mainRollTermId, View.OnClickListener listener) {
        if (current != null) {
            log.E("BaseParticipantViewImpl......updateImgMuteStatus...isforcemute:" + isForceMute + "   isIsmuted:" + current.isIsmuted());
        }

        // The application context is kept instead of the passed context, so the singleton does not
        // hold the Activity that created it.
        mActivity = context.getApplicationContext();
        this.memberInfoList = memberInfoList;
        lockMember = lock;
        this.currentMemberInfo = current;
        if (current != null) {
            this.isPrestener = current.isPreside();
        }
        this.isForceMute = isForceMute;
        this.applyCount = applyCount;
        this.isRollCall = isRollCall;
        this.mainRollTermId = mainRollTermId;
        this.listener = listener;
    }

    public boolean isForceMute() {
        return isForceMute;
    }

    /*****
     * 添加回调事件回调函数
     *****/
    public void addClickParCallBackListener(OnClickParCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /*****
     * 初始化title布局
     *****/
    @Override
    public void findTitleview(View view) {
        RelativeLayout title_layout = (RelativeLayout) view.findViewById(R.id.participant_list_title);

        LinearLayout backLayout = (LinearLayout) title_layout.findViewById(R.id.backLayout);
        ImageView btnBack = (ImageView) title_layout.findViewById(R.id.btnBack);
        rightLayout = (LinearLayout) title_layout.findViewById(R.id.rightLayout);
        tvTxt = (TextView) title_layout.findViewById(R.id.tvTxt);
        tvContent = (TextView) title_layout.findViewById(R.id.tvContent);
        tvBtn = (TextView) title_layout.findViewById(R.id.tvBtn);
        imgBtn = (ImageView) title_layout.findViewById(R.id.imgBtn);
        tvBtn.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
        tvTxt.setVisibility(View.VISIBLE);
        imgBtn.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.INVISIBLE);
        // The filter button text starts as all participants; updateFiltrateList later changes it
        // to match selectState.
        tvBtn.setText(mActivity.getResources().getString(R.string.sr_all_participant));
        tvBtn.setBackgroundResource(0);
        tvBtn.setPadding(0, 0, 0, 0);

        // rightLayout also anchors the filtrate dialog in showParticipantFiltrateDialog.
        rightLayout.setOnClickListener(listener);
        backLayout.setOnClickListener(listener);
        if (PlatFormTypeUtil.isBox()) {
            title_layout.setVisibility(View.GONE);
        } else {
            title_layout.setVisibility(View.VISIBLE);
            if (CommonUtils.isPad(mActivity)) {
                RelativeLayout box_par_tool__layout = (RelativeLayout) view.findViewById(R.id.sr_participant_layout);
                box_par_tool__layout.setBackgroundResource(R.drawable.sr_server_bg);
                title_layout.setBackgroundColor(mActivity.getResources().getColor(R.color.sr_transparents));
                tvTxt.setVisibility(View.VISIBLE);
                tvTxt.setText(mActivity.getResources().getString(R.string.sr_close));
                tvTxt.setTextColor(mActivity.getResources().getColor(R.color.sr_title_right_txt));
                btnBack.setVisibility(View.GONE);
            }
        }
    }

    /*****
     * 私有函数用来显示或隐藏参会人搜索后的显示
     *****/
    private void updateParticipantSize(int visibility) {
        try {
            if (visibility == View.GONE) {
                searchResults.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                isShowFootLayout(View.VISIBLE);
            } else if (visibility == View.VISIBLE) {
                searchResults.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                isShowFootLayout(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化参会人列表view
     */
    @Override
    public void findviewList(View view) {
        if (PlatFormTypeUtil.isBox()) {
            RecyclerView participant_list = (RecyclerView) view.findViewById(R.id.participant_list);
            tvParicipantListAdapter = new TvParicipantListAdapter(mActivity, memberInfoList, isPrestener, currentMemberInfo, isRollCall, mainRollTermId, callBackListener);
            // Four columns per row on the grid.
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
            participant_list.setLayoutManager(layoutManager);
            participant_list.setAdapter(tvParicipantListAdapter);
        } else {

            searchResults = (TextView) view.findViewById(R.id.searchTxt);
            participant_foot_layout = (LinearLayout) view.findViewById(R.id.participant_foot_layout);
            if (CommonUtils.isPad(mActivity)) {
                participant_foot_layout.setBackgroundResource(R.drawable.meet_alert_bottom_bg);
            } else {
                participant_foot_layout.setBackgroundColor(mActivity.getResources().getColor(R.color.sr_par_btn_color_normal));
            }
            searchView = (SearchLeftView) view.findViewById(R.id.searchView);
            list = (ListView) view.findViewById(R.id.participant_list);
            stickView = (RelativeLayout) view.findViewById(R.id.stickView);
            // stickView is assigned just above because findStickView attaches its click listener
            // to it.
            findStickView(view);
            // The header is added before setAdapter, so it takes ListView position 0. In onScroll,
            // firstVisibleItem above 0 therefore means the header has scrolled off the top.
            View inflate = View.inflate(mActivity.getApplicationContext(), R.layout.sr_list_header, null);
            list.addHeaderView(inflate);
            list.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
            // Sets the title count text before the adapter is attached.
            setParticipantNum();
            paricipantListAdapter = new ParicipantListAdapter(mActivity, memberInfoList, isPrestener, currentMemberInfo, lockMember, isRollCall, mainRollTermId, callBackListener);
            list.setAdapter(paricipantListAdapter);
            searchView.setOnTextChangeListener(new SearchLeftView.OnTextChangeListener() {

                @Override
                public void onSearch(boolean isSearch) {
                    if (isSearch) {
                        list.setVisibility(View.INVISIBLE);
                        setLeftTxt(mActivity.getResources().getString(R.string.sr_participant));
                        isShowFootLayout(View.GONE);
                    } else {
                        isShowFootLayout(View.VISIBLE);
                    }

                }

                @Override
                public void onTextChange(Editable s) {
                    if (!TextUtils.isEmpty(s)) {
                        list.setVisibility(View.VISIBLE);
                        isShowFootLayout(View.GONE);
                    } else {
                        searchResults.setVisibility(View.GONE);
                        if (searchView.getTvClose().getVisibility() == View.VISIBLE) {
                            list.setVisibility(View.INVISIBLE);
                            isShowFootLayout(View.GONE);
                        } else {
                            list.setVisibility(View.VISIBLE);
                            isShowFootLayout(View.VISIBLE);
                        }
                    }
                    updateFiltrateList();
                }

                @Override
                public void showKeyboard() {
                    if (callBackListener != null) {
                        callBackListener.showKeyboard();
                    }
                }

                @Override
                public void hideKeyboard() {
                    if (callBackListener != null) {
                        callBackListener.hideKeyboard();
                    }
                }
            });
            //对listview添加滚动监听，实时更新固定区域小窗口的状态。
            list.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        if (searchView != null && searchView.getEtSearch() != null && !TextUtils.isEmpty(searchView.getEtSearch().getText().toString())) {
                            updateStickView(View.GONE);
                            return;
                        }

                        MemberInfo firstMember = paricipantListAdapter.getFirstMemberInfo();
                        if (firstMember == null) {
                            updateStickView(View.GONE);
                            return;
                        }

                        if (currentMemberInfo == null) {
                            updateStickView(View.GONE);
                            return;
                        }

                        if (firstMember.getTermid() == currentMemberInfo.getTermid()) {

                            if (firstVisibleItem > 0) {
                                updateStickView(View.VISIBLE);
                                // The adapter's row-binding code fills the stick row, so it looks
                                // like a list row.
                                paricipantListAdapter.setViewData(currentMemberInfo, currentMemberInfo, null, img, video, nikeName, isMaster, mic, special, device_sign, lock, state);
                            } else {
                                updateStickView(View.GONE);
                            }

                        } else {
                            updateStickView(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        findView(view);
        updateParticipantListView(isForceMute);
    }


    /*****
     * 显示参会人筛选列表弹出框
     *****/
    @Override
    public void showParticipantFiltrateDialog(Activity activity) {

        ParticipantFiltrateDialogUtil.getInstance().showParticipantFiltrateDialog(activity, padWidth, padHeight, rightLayout, selectState,
                new ParticipantFiltrateDialogUtil.onFiltrateClickListener() {
                    @Override
                    public void onFiltrate(int selected) {
                        selectState = selected;
                        updateFiltrateList();
                    }
                });
    }

    /**
     * Binds the footer buttons to the shared listener. Box platforms have back and cancel-apply
     * buttons; other platforms have more_btn, which gets paired left/right selectors on pads. The
     * method ends by applying the presenter rule to the footer.
     */
    private void findView(View view) {
        mute_all_layout = (LinearLayout) view.findViewById(R.id.mute_all_layout);
        all_mute = (Button) view.findViewById(R.id.all_mute);
        un_all_mute = (Button) view.findViewById(R.id.un_all_mute);
        btn_force_id = (Button) view.findViewById(R.id.btn_force_id);

        all_mute.setOnClickListener(listener);
        un_all_mute.setOnClickListener(listener);
        btn_force_id.setOnClickListener(listener);

        if (PlatFormTypeUtil.isBox()) {
            tv_back_btn = (Button) view.findViewById(R.id.tv_back_btn);
            cancelApply_btn = (Button) view.findViewById(R.id.cancelApply_btn);
            cancelApply_btn.setOnClickListener(listener);
            tv_back_btn.setOnClickListener(listener);
        } else {
            more_btn = (Button) view.findViewById(R.id.more_btn);
            more_btn.setOnClickListener(listener);
            if (CommonUtils.isPad(mActivity)) {
                more_btn.setBackgroundResource(R.drawable.participant_btn_left_selector);
                btn_force_id.setBackgroundResource(R.drawable.participant_btn_right_selector);
            } else {
                more_btn.setBackgroundResource(R.drawable.participant_btn_selector);
                btn_force_id.setBackgroundResource(R.drawable.participant_btn_selector);
            }
        }
        updateCurrentFootBtn(isPrestener);
    }

    @Override
    public String[] getInviteBtnState() {
        more_btn.setVisibility(View.VISIBLE);
        String[] arrays = null;
        if (applyCount > 0) {
            arrays = Configure.MoreMeetControl.MORE_MEETCONTROL;
        }
        MasterMoreControlDialogUtil.getInstance().isShowDialog(arrays);
        return arrays;
    }

    /**
     * 根据多选项选择来显示不同的列表
     */
    public void updateFiltrateList() {
        try {
            log.E("BaseParticipantViewImpl......updateFiltrateList.........selectState:" + selectState);
            switch (selectState) {
                default:
                    tvBtn.setText(mActivity.getResources().getString(R.string.sr_all_participant));
                    // The shared search list is emptied first so a stale result cannot survive
                    // into this pass.
                    if (searchMemberList != null) {
                        searchMemberList.clear();
                    }
                    String searchStr = searchView.getEtSearch().getText().toString();
                    if (TextUtils.isEmpty(searchStr)) {
                        setParticipantNum();
                        paricipantListAdapter.updateMemberList(memberInfoList, isPrestener, currentMemberInfo, lockMember, isRollCall, mainRollTermId);
                    } else {
                        // Returns null when the base list is null or empty, and the else branch
                        // then shows the no-results text.
                        searchMemberList = getSearchMemberList(memberInfoList, searchStr);
                        if (searchMemberList != null && searchMemberList.size() > 0) {
                            log.E("BaseParticipantViewImpl..\u5168\u90e8...GONE........");
                            updateParticipantSize(View.GONE);
                        } else {
                            log.E("BaseParticipantViewImpl...\u5168\u90e8..VISIBLE........");
                            updateParticipantSize(View.VISIBLE);
                        }
                        paricipantListAdapter.updateMemberList(searchMemberList, isPrestener, currentMemberInfo, lockMember, isRollCall, mainRollTermId);
                    }
                    break;
                case 1:// 在线
                    tvBtn.setText(mActivity.getResources().getString(R.string.sr_online_participant));
                    // Rebuilt from the full list on every call, so it reflects the latest online
                    // flags.
                    onlineMemberList = getOnlineMemberList(memberInfoList);
                    if (searchMemberList != null) {
                        searchMemberList.clear();
                    }
                    String searchOnline = searchView.getEtSearch().getText().toString();
                    if (TextUtils.isEmpty(searchOnline)) {
                        setParticipantNum();
                        paricipantListAdapter.updateMemberList(onlineMemberList, isPrestener, currentMemberInfo, lockMember, isRollCall, mainRollTermId);
                    } else {
                        searchMemberList = getSearchMemberList(onlineMemberList, searchOnline);
                        if (searchMemberList != null && searchMemberList.size() > 0) {
                            updateParticipantSize(View.GONE);
                        } else {
                            updateParticipantSize(View.VISIBLE);
                        }
                        paricipantListAdapter.updateMemberList(searchMemberList, isPrestener, currentMemberInfo, lockMember, isRollCall, mainRollTermId);
                    }
                    break;
                case 2:// 举手
                    tvBtn.setText(mActivity.getResources().getString(R.string.sr_hand_up));
                    // Rebuilt the same way from each member's hand-up flag.
                    handupMemberList = getHandupMemberList(memberInfoList);
                    if (searchMemberList != null) {
                        searchMemberList.clear();
                    }
                    String searchHand = searchView.getEtSearch().getText().toString();
                    if (TextUtils.isEmpty(searchHand)) {
                        setParticipantNum();
                        paricipantListAdapter.updateMemberList(handupMemberList, isPrestener, currentMemberInfo, lockMember, isRollCall, mainRollTermId);
                    } else {
                        searchMemberList = getSearchMemberList(handupMemberList, searchHand);
                        if (searchMemberList != null && searchMemberList.size() > 0) {
                            updateParticipantSize(View.GONE);
                        } else {
                            updateParticipantSize(View.VISIBLE);
                        }
                        paricipantListAdapter.updateMemberList(searchMemberList, isPrestener, currentMemberInfo, lockMember, isRollCall, mainRollTermId);
                    }
                    break;
            }
            // Runs after updateMemberList in every branch so the ListView redraws.
            paricipantListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取在线列表
     *
     * @param dataList
     */
    private List<MemberInfo> getOnlineMemberList(List<MemberInfo> dataList) {
        if (dataList != null && dataList.size() > 0) {
            if (onlineMemberList == null) {
                onlineMemberList = new ArrayList<MemberInfo>();
            } else {
                onlineMemberList.clear();
            }
            int count = dataList.size();
            for (int i = 0; i < count; i++) {
                org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo memberInfo = dataList.get(i);
                if (memberInfo != null) {
                    if (memberInfo.isOnline()) {// 在线
                        onlineMemberList.add(memberInfo);
                    }
                }
            }
            return onlineMemberList;
        }
        return null;
    }

    /**
     * 获取举手列表
     *
     * @param dataList
     */
    private List<MemberInfo> getHandupMemberList(List<MemberInfo> dataList) {
        if (dataList != null && dataList.size() > 0) {
            if (handupMemberList == null) {
                handupMemberList = new ArrayList<MemberInfo>();
            } else {
                handupMemberList.clear();
            }
            int count = dataList.size();
            for (int i = 0; i < count; i++) {
                org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo memberInfo = dataList.get(i);
                if (memberInfo != null) {
                    if (memberInfo.isIshandup()) {// 举手
                        handupMemberList.add(memberInfo);
                    }
                }
            }
            return handupMemberList;
        }
        return null;
    }

    /**
     * 获取搜索列表
     *
     * @param dataList
     */
    private List<MemberInfo> getSearchMemberList(List<MemberInfo> dataList, String searchStr) {
        if (dataList != null && dataList.size() > 0) {
            if (searchMemberList == null) {
                searchMemberList = new ArrayList<MemberInfo>();
            } else {
                searchMemberList.clear();
            }
            int count = dataList.size();
            for (int i = 0; i < count; i++) {
                org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo memberInfo = dataList.get(i);
                if (memberInfo != null) {
                    if (!TextUtils.isEmpty(memberInfo.getTername()) && memberInfo.getTername().contains(searchStr)) {
                        searchMemberList.add(memberInfo);
                    }
                }
            }
            return searchMemberList;
        }
        return null;
    }

    /**
     * A no-argument Handler, tied to the Looper of the thread that built this instance. The button
     * text therefore changes on that thread even if setCheckForce is called elsewhere.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The text follows isForceMute as read when the message is handled,
            // not when it was sent.
            if (msg.what == FORCE_TXT) {
                if (isForceMute) {
                    btn_force_id.setText(mActivity.getResources().getString(R.string.sr_cancel_force_txt));
                } else {
                    btn_force_id.setText(mActivity.getResources().getString(R.string.sr_set_force_txt));
                }
            }
        }
    };

    /**
     * The only message code this handler reacts to.
     */
    private static final int FORCE_TXT = 100;

    /**
     * 检查强制静音
     *
     * @param forceMuteSta
     */
    private void setCheckForce(boolean forceMuteSta) {
        isForceMute = forceMuteSta;
        if (handler != null) {
            handler.sendEmptyMessage(FORCE_TXT);
        }
    }

    /**
     * 显示固定区域的自己的小窗口
     *
     * @param visibility
     */
    public void updateStickView(int visibility) {
        if (stickView != null) {
            if (isStick) {
                if (stickView.getVisibility() != visibility) {
                    stickView.setVisibility(visibility);
                }
            } else {
                if (stickView.getVisibility() != View.GONE) {
                    stickView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each child is looked up inside stickView, so the stick layout must use the same ids as a
     * list row for setViewData to fill it.
     */
    private void findStickView(View view) {
        img = (Button) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_img);
        video = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_video);

        nikeName = (TextView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item__name);

        isMaster = (TextView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_master);

        mic = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_mic);

        special = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_special);
        device_sign = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.device_sign);
        lock = (ImageView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_lock);
        state = (TextView) view.findViewById(R.id.stickView).findViewById(R.id.participant_item_state);
        stickView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    boolean isCameraOn = setMemberCameraOn(currentMemberInfo);
                    callBackListener.onClickItem(currentMemberInfo, isPrestener, isCameraOn);
                }
            }
        });

    }

    /**
     * 判断成员是否开启了摄像头
     *
     * @param itemInfo
     */
    private boolean setMemberCameraOn(MemberInfo itemInfo) {
        boolean isCameraOn = false;
        if (itemInfo == null) {
            return false;
        }
        if (video == null) {
            return false;
        }

        List<SRDeviceInfo> devinfos = itemInfo.getDevinfos();
        if (devinfos != null && devinfos.size() > 0) {
            int devsize = devinfos.size();
            for (int j = 0; j < devsize; j++) {
                SRDeviceInfo srDeviceInfo = devinfos.get(j);
                if (srDeviceInfo != null) {
                    if (srDeviceInfo.getSrSourceInfos() != null) {
                        isCameraOn = srDeviceInfo.getSrSourceInfos().size() > 1;
                    }
                }
            }
        }
        return isCameraOn;
    }

    /**
     * 更新FootBtn，邀请、全部禁音、全部取消禁音、强制、右侧列表的按钮
     *
     * @param isPrestener
     */
    private void updateCurrentFootBtn(boolean isPrestener) {
        if (isPrestener) {
            setVisibleMuteAll(true);
            if (!PlatFormTypeUtil.isBox()) {
                getInviteBtnState();
            }
        } else {
            setVisibleMuteAll(false);
            if (!PlatFormTypeUtil.isBox()) {
                more_btn.setVisibility(View.GONE);
                MasterMoreControlDialogUtil.getInstance().closeMasterMoreControlDialog();
            }
        }
    }

    /**
     * 设置邀请、全部禁音、全部取消禁音、强制、右侧列表的按钮的可设置状态
     *
     * @param isAll true可设置，否则不可以
     */
    private void setVisibleMuteAll(boolean isAll) {
        if (isAll) {
            if (PlatFormTypeUtil.isBox()) {
                setEnable(all_mute, true);
                setEnable(un_all_mute, true);
                setEnable(btn_force_id, true);
            }
            isShowFootLayout(View.VISIBLE);
        } else {
            if (PlatFormTypeUtil.isBox()) {
                setEnable(all_mute, false);
                setEnable(un_all_mute, false);
                setEnable(btn_force_id, false);
            } else {
                isShowFootLayout(View.GONE);
                ForceMuteDialogUtil.getInstance().closeForceDialog();
            }
        }
    }

    /**
     * 设置按钮是否可用、可获得焦点及对应的样式
     *
     * @param btn
     * @param enbale
     */
    private void setEnable(Button btn, boolean enbale) {
        if (btn == null) {
            return;
        }
        if (enbale) {
            btn.setFocusable(true);
            btn.setEnabled(true);
            btn.setBackground(mActivity.getResources().getDrawable(R.drawable.tv_btn1_selector));
            btn.setPadding(30, 0, 30, 0);
            btn.setTextColor(mActivity.getResources().getColor(R.color.sr_white));
        } else {
            btn.setFocusable(false);
            btn.setEnabled(false);
            btn.setBackground(mActivity.getResources().getDrawable(R.drawable.tv_btn2_selector));
            btn.setPadding(30, 0, 30, 0);
            btn.setTextColor(mActivity.getResources().getColor(R.color.sr_greycolor));
        }
    }

    /**
     * 显示或隐藏底部布局按钮
     *
     * @param visibility
     */
    private void isShowFootLayout(int visibility) {
        try {
            if (isPrestener) {// 如果是主席人
                if (participant_foot_layout != null) {
                    if (participant_foot_layout.getVisibility() != visibility) {
                        participant_foot_layout.setVisibility(visibility);
                    }
                }
                if (mute_all_layout != null) {
                    if (mute_all_layout.getVisibility() != visibility) {
                        mute_all_layout.setVisibility(visibility);
                    }
                }
            } else {
                if (participant_foot_layout != null && participant_foot_layout.getVisibility() != View.GONE) {
                    participant_foot_layout.setVisibility(View.GONE);
                }
                if (mute_all_layout != null && mute_all_layout.getVisibility() != View.GONE) {
                    mute_all_layout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initBackground(View view) {
        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.tv_rl_bg);
        if (PlatFormTypeUtil.isBox() && mainLayout != null) {
            if (mainLayout != null) {
                int mType = MeetingSpUtil.getInstance().getMeetingBackGround(mActivity);
                switch (mType) {
                    case 0:
                        mainLayout.setBackground(mActivity.getResources().getDrawable(R.drawable.tv_theme_bg_default));
                        break;
                    case 1:
                        mainLayout.setBackground(mActivity.getResources().getDrawable(R.drawable.tv_theme_bg_one));
                        break;
                    case 2:
                        mainLayout.setBackground(mActivity.getResources().getDrawable(R.drawable.tv_theme_bg_two));
                        break;
                    case 3:
                        mainLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.tv_color_setting_bg_third));
                        break;
                }
            }
        }
    }

    public void clearSearchFocus() {
        if (searchView != null) {
            searchView.clearFocus();
        }

    }

    /*****
     * 更新参会人列表
     *****/
    @Override
    public void updateParticipantList(List<org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo> list, SrcidMemeber lockMember, org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo currentMember, int applyCount) {
        try {
            if (list == null || list.size() <= 0) {
                PubLogUtil.writeToFile("", "BaseParticipantViewImpl .更新参会人列表,参会人列表为空，return。");
                return;
            }
            log.E("BaseParticipantViewImpl..........更新参会人列表数据..list:" + list.size() + "    applyCount:" + applyCount);
            if (!PlatFormTypeUtil.isBox()) {
                this.memberInfoList = list;
                this.applyCount = applyCount;
                this.lockMember = lockMember;

                // updateCurrentTerm runs first so that isPrestener and the footer are current
                // before the refilter. When the search box is focusable, it also refilters, so the
                // list is filtered twice.
                updateCurrentTerm(currentMember);
                updateFiltrateList();
            } else {
                this.memberInfoList = list;
                updateCurrentTerm(currentMember);
                tvParicipantListAdapter.updateData(this.memberInfoList, isPrestener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****
     * 更新自己，可来更新本方自己入会，离会状态，以及更新参会人列表本人的状态
     *****/
    public void updateCurrentTerm(MemberInfo current) {
        log.E("BaseParticipantViewImpl..updateCurrentTerm...更新本人的状态");
        try {
            this.currentMemberInfo = current;
            if (current != null) {
                this.isPrestener = current.isPreside();
            }
            updateCurrentFootBtn(isPrestener);// 更新FootBtn
            if (!PlatFormTypeUtil.isBox() && searchView != null && searchView.getEtSearch() != null && searchView.getEtSearch().isFocusable()) {
                setLeftTxt(mActivity.getResources().getString(R.string.sr_participant));
                if (!TextUtils.isEmpty(searchView.getEtSearch().getText().toString())) {
                    log.E("BaseParticipantViewImpl.....更新参会人.....有搜索...");
                    list.setVisibility(View.VISIBLE);
                    isShowFootLayout(View.GONE);
                } else {
                    if (searchView.getTvClose().getVisibility() == View.VISIBLE) {

                        log.E("BaseParticipantViewImpl.....更新参会人.....没有搜索..INVISIBLE.");
                        list.setVisibility(View.INVISIBLE);
                        isShowFootLayout(View.GONE);
                    } else {

                        log.E("BaseParticipantViewImpl.....更新参会人.....没有搜索..VISIBLE.");
                        list.setVisibility(View.VISIBLE);
                        isShowFootLayout(View.VISIBLE);
                    }
                }
                updateFiltrateList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateParticipantListView(boolean isForceMute) {
        if (isForceMute) {
            setCheckForce(true);
        } else {
            setCheckForce(false);
        }
    }

    /**
     * Pads write to tvContent because findTitleview made tvTxt the close label there; phones write
     * to tvTxt. Box platforms only log.
     */
    private void setLeftTxt(String leftTxt) {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mActivity)) {
                if (tvContent.getVisibility() != View.VISIBLE) {
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvContent.setText(leftTxt);
            } else {
                if (tvTxt.getVisibility() != View.VISIBLE) {
                    tvTxt.setVisibility(View.VISIBLE);
                }
                tvTxt.setText(leftTxt);
            }
        }
        if (tvTxt != null) {
            PubLogUtil.writeToFile(TAG, "BaseParticipantViewImpl...参会人列表.........txtMsg:" + tvTxt.getText().toString());
        }
    }

    /****
     * 设置参会人原始的参会人显示数目个数
     ********/
    private void setParticipantNum() {
        int onlineSize = 0;
        int total = 0;
        switch (selectState) {
            default:// 全部
                if (memberInfoList != null) {
                    total = memberInfoList.size();
                    onlineMemberList = getOnlineMemberList(memberInfoList);
                    if (onlineMemberList != null) {
                        onlineSize = onlineMemberList.size();
                    }
                }
                // A null searchView, as on box, also takes the label-only path.
                if (searchView != null && !searchView.isSearching()) {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant) + "\t(" + onlineSize + "/" + total + ")");
                } else {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant));
                }
                break;
            case 1:// 在线
                if (memberInfoList != null) {
                    onlineMemberList = getOnlineMemberList(memberInfoList);
                    if (onlineMemberList != null) {
                        onlineSize = onlineMemberList.size();
                    }
                }
                if (searchView != null && !searchView.isSearching()) {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant) + "\t(" + onlineSize + "/" + onlineSize + ")");
                } else {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant));
                }
                break;
            case 2:// 举手
                if (memberInfoList != null) {
                    handupMemberList = getHandupMemberList(memberInfoList);
                    if (handupMemberList != null) {
                        total = handupMemberList.size();
                    }
                }
                if (searchView != null && !searchView.isSearching()) {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant) + "\t(" + total + "/" + total + ")");
                } else {
                    setLeftTxt(mActivity.getResources().getString(R.string.sr_participant));
                }
                break;
        }
    }
}
