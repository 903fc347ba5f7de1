package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRLayoutInfo;

public class BindLayout2 {
	SRLog log = new SRLog(BindLayout2.class.getName(), 5);
	private boolean isDebug = true;
	private boolean isChairmanMode = false;// 是否主席模式
	private List<MemberInfo> mAllMemberList = null;// 所有的参会人
	private List<MemberInfo> mSpeakHistoryList = null;

	private List<MemberInfo> mMemberInfoList = null;
	private List<MemberInfo> mAutomemberInfoList = null;
	private List<MemberInfo> mPollingMemberList = null;

	private MemberInfo mSpeakInfo;
	private MemberInfo mFocusInfo;
	private MemberInfo mSharingInfo;
	private MemberInfo mRollCallInfo; // 点名的参会人

	private int mFocusTermID = -1;
	private LayoutMessage mLayoutMessage;
	private String mLogStr= "";
	private boolean ismRollCall = false; // 是否点名
	private boolean isAutoLayout = false;
	private int mSpeakingRectId = -1;
	private int mScreenSize = 0;

	/**
	 * Roll-call mode rebinds from the stored mLayoutMessage without recomputing it; the normal
	 * path recomputes it first, so ismRollCall is always false there and no roll-call member is
	 * passed.
	 */
	private void bindingLayout_forWithIn(RLayouts mNewCureing, List<SRLayoutInfo> srLayoutInfos) {
		if (ismRollCall) {// 点名模式
			bindingLayoutData("bindingLayout_forWithIn(111)::内部调用", ismRollCall,  false,
					ismRollCall ? mRollCallInfo : null, mLayoutMessage);
		} else { // 正常绑定布局的模式
			boolean isNewChairmanMode = isChairmanMode;
			// Layout infos are passed only in chairman mode; otherwise null.
			getLayoutMessage("bindingLayout_forWithIn(222)::内部调用", ismRollCall, mNewCureing,isNewChairmanMode,
					isNewChairmanMode ? srLayoutInfos : null);
			bindingLayoutData("bindingLayout_forWithIn(222)::内部调用", ismRollCall,  false, ismRollCall ? mRollCallInfo : null, mLayoutMessage);
		}
	}
	/**取消焦点
	 * @param autoLayout 是否自动排版
	 * @param curBindLayout2s
	 * @param cureingInfo 取消焦点的参会人
	 */
	private void cancledFocus(boolean autoLayout, List<RLayoutOptions> curBindLayout2s, MemberInfo cureingInfo) {
		// Only members with termid > 0 who are not appointed, not in the speak history, not
		// speaking and not self go back into a queue. Auto layout uses mMemberInfoList, otherwise
		// mAutomemberInfoList, with no duplicate check.
		writeLogToFile("cancledFocus()1:通知更新 取消焦点 curFocusInfo： term："+(cureingInfo == null ? " is null !!!" : cureingInfo.toString()));


		// 把取消焦点的参会人 放进自动排版队列 或者 放进轮询队列中
		if (cureingInfo != null) {
			int cureTerid = cureingInfo.getTermid();
			if(cureTerid > 0) {
				boolean isAppint = isInAppintMemberList(cureTerid);
				boolean isInSpeakHistory = isInSpeakHistoryList(cureTerid);

				if (!isAppint && !isInSpeakHistory && !cureingInfo.isSpeaking() && !cureingInfo.isSelf()) {
					if (autoLayout) { // 自动排版
						if (mMemberInfoList == null) {
							mMemberInfoList = new ArrayList<>();
						}
						mMemberInfoList.add(cureingInfo);

					} else { // 轮询
						if(mAutomemberInfoList == null){
							mAutomemberInfoList = new ArrayList<>();
						}
						mAutomemberInfoList.add(cureingInfo);

					}

				}

			}
		}

		// 判断是否需要再绑定布局
		boolean isRebind = false;

		RLayoutOptions curBindLayout3s = null;
		RLayoutOptions curBindLayout4s = null;



		if (curBindLayout2s != null && curBindLayout2s.size() > 0) {
			mLogStr = !isDebug ? "" : printDebugLog("cancledFocus():curBindLayout2s:" + curBindLayout2s.toString());

			// If several options share a mode id, the last one in the list is kept.
			for (int i = 0; i < curBindLayout2s.size(); i++) {
				RLayoutOptions layoutOption = curBindLayout2s.get(i);
				if (layoutOption != null) {
					if (layoutOption.getModeid() == 10001) {
						curBindLayout3s = layoutOption;
					}
					if (layoutOption.getModeid() == 10002) {
						curBindLayout4s = layoutOption;
					}
				}
			}
		}


		if (curBindLayout3s != null) {
			// The lock is cleared on both options whether or not a focus rect is found.
			curBindLayout3s.setLock_rectid(-1);
			// 具体分屏的参会人数据
			List<RLayoutRectOptions> curMainRects = curBindLayout3s.getRects();
			if (curMainRects != null && curMainRects.size() > 0) {
				for (int i = 0; i < curMainRects.size(); i++) {
					RLayoutRectOptions rectOption3 = curMainRects.get(i);
					// Only the first FOCUS rect is changed; every branch below ends the loop.
					if (rectOption3 != null && rectOption3.getRecttype() == BindLayoutUtil2.RectType.FOCUS.getType()) {
						// In auto layout the rect becomes SPEAKER if the member is still speaking,
						// otherwise TERM, and no rebind is asked for here.
						if (autoLayout) { // 自动分屏

							if(cureingInfo != null && cureingInfo.isSpeaking()){
								rectOption3.setRecttype(BindLayoutUtil2.RectType.SPEAKER.getType());
								mSpeakingRectId = rectOption3.getRectid();
								curBindLayout3s.setSpeaker_rectid(mSpeakingRectId);
							}else {
								rectOption3.setRecttype(BindLayoutUtil2.RectType.TERM.getType());
							}

						} else { // 主席手动分屏
							if(curBindLayout3s.getLayoutstyle() == 7)
							{
								// 风琴豆逻辑
								if (!isHasSharing()
										&& (mSpeakHistoryList == null || mSpeakHistoryList.size() == 0)) { // 进入风琴豆
									if(cureingInfo != null && cureingInfo.isSpeaking()){
										rectOption3.setRecttype(BindLayoutUtil2.RectType.SPEAKER.getType());
										mSpeakingRectId = rectOption3.getRectid();
										curBindLayout3s.setSpeaker_rectid(mSpeakingRectId);
									}else {
										rectOption3.setRecttype(BindLayoutUtil2.RectType.TERM.getType());
									}
									break;
								}
							}
							else if(rectOption3.getSizeLevel() != 0 ){
								break;
							}
							isRebind = true;
						}
						break;
					}
				}
				
			}
		}
		if (curBindLayout4s != null) {
			curBindLayout4s.setLock_rectid(-1);
			// 具体分屏的参会人数据
			List<RLayoutRectOptions> curSubRects = curBindLayout4s.getRects();
			if (curSubRects != null && curSubRects.size() > 0) {
				for (int i = 0; i < curSubRects.size(); i++) {
					RLayoutRectOptions rectOption4 = curSubRects.get(i);
					// Any FOCUS rect in the 10002 option always forces a rebind.
					if (rectOption4 != null && rectOption4.getRecttype() == BindLayoutUtil2.RectType.FOCUS.getType()) {
						isRebind = true;
						break;
					}
				}

			}
		}

		// A rebind recomputes the binding from mLayoutMessage; otherwise the edited options are
		// only sent back with code 114.
		if(isRebind){
            bindingLayoutData("cancledFocus", false, false, null, mLayoutMessage);

        }else {
		    // 只回调
            notifyUpdateBindLayout("cancledFocus", 114, curBindLayout2s, null, null);

        }
		

	}

	/**对有参会人的本地、说话人、焦点、共享分屏设置rectId
	 * @param curRects
	 * @param curIndex
	 */
	private void changedBindLayoutsRectId(List<RLayoutRectOptions> curRects, int curIndex){
		log.E("changedBindLayoutsRectId(): ");
		if (curRects != null && curRects.size() > 0) {
			for (int j = 0; j < curRects.size(); j++) {
				RLayoutRectOptions rectOptions = curRects.get(j);
				if (rectOptions != null ) {
					int termid= rectOptions.getTermid();
					if(termid > 0){
						// Only rects holding a member (termid > 0) of these four types get a new
						// rect id.
						if(rectOptions.getRecttype() == BindLayoutUtil2.RectType.LOCAL.getType()
								|| rectOptions.getRecttype() == BindLayoutUtil2.RectType.SPEAKER.getType()
								|| rectOptions.getRecttype() == BindLayoutUtil2.RectType.FOCUS.getType()
								|| rectOptions.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()){
							setRectId( rectOptions);
						}
					}

				}
			}
		}
	}


	/**绑定完成后更新布局数据
	 * @param mCureingRLayouts
	 * @param curBindLayout2s
	 * @param srLayoutInfos
	 */
	private void changedLayoutMessage_forFinishBind(RLayouts mCureingRLayouts, List<RLayoutOptions> curBindLayout2s, List<SRLayoutInfo> srLayoutInfos) {
		// 对分屏的位置参会人数据进行更新
		List<RLayoutOptions> rLayoutOptionsList = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(curBindLayout2s);
		// The message keeps the results of the deep-copy helpers, not the caller's objects. If
		// mLayoutMessage is null those copies are dropped.
		RLayouts mLayouts = deepCopyByJson(mCureingRLayouts);
		List<SRLayoutInfo> sSRLayoutInfoList = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(srLayoutInfos);
		if(mLayoutMessage != null){
			mLayoutMessage.setCurRLayout(mLayouts);
			mLayoutMessage.setLayoutBindList(rLayoutOptionsList);
			mLayoutMessage.setIsChairmanMode(isChairmanMode);
			mLayoutMessage.setSRLayoutInfoList(sSRLayoutInfoList);
		}else {
			log.E("changedLayoutMessage()::mLayoutMessage is null");
		}
		mLogStr = !isDebug ? "" : printDebugLog("changedLayoutMessage():绑定完成更新布局数据****** mLayoutMessage:"
				+ (mLayoutMessage == null ? " is null !!!" : mLayoutMessage.toString()) );
	}

	/** 参会人入退会参会人变化
	 * @param curRLayouts
	 * @param isAdd
	 * @param memberInfo
	 */
	private void changedMemData_FromTermJoinOrLeave(RLayouts curRLayouts, boolean isAdd, MemberInfo memberInfo) {
		writeLogToFile("changedMemData_FromTermJoinOrLeave()::通知更新 参会人入退会：isNewJoin："+isAdd+",changeLayouts:"+(curRLayouts == null ? " is null !!!" : curRLayouts.toString()));

		// This runs before the null check, so it also receives a null member.
		BindLayoutUtil2.getInstance().termJoinOrLeave(isAdd, memberInfo);

		if (memberInfo != null) {
			boolean autoLayout = isAutoLayout(curRLayouts);

			mLogStr = !isDebug ? ""
					: printDebugLog("changedMemData_FromTermJoinOrLeave():termJoinOrLeave::参会人：" + memberInfo.toString());

			int nMemberTermID = memberInfo.getTermid();
			if (!isAdd) {
				if(mSpeakInfo != null && mSpeakInfo.getTermid() == memberInfo.getTermid()){
					mSpeakInfo = null;
				}
				// 焦点离开更新焦点人
				if (nMemberTermID == mFocusTermID) {
					mFocusTermID = -1;
					mFocusInfo = null;
				}
				if(mSharingInfo != null && mSharingInfo.getTermid() == memberInfo.getTermid()){
					mSharingInfo = null;
				}
			}else{
				if(memberInfo.isSpeaking()){
					mSpeakInfo = memberInfo;
				}
				// 入会的参会人是焦点人时更新焦点人
				if (nMemberTermID == mFocusTermID) {
					mFocusTermID = nMemberTermID;
					mFocusInfo = memberInfo;
				}
				if(memberInfo.isShare()){
					mSharingInfo = memberInfo;
				}
			}
			if (!isAdd) {// 清除列表中对象
				changedMemList_FromLeave(autoLayout, memberInfo);
			} else {// 添加列表对象
				changedMemList_FromAdd(autoLayout, curRLayouts, geteLayoutType(curRLayouts), memberInfo);
			}
		}
	}

	/** 参会人入会时 更新参会人列表中的数据
	 * @param autoLayout
	 * @param currentRLayout
	 * @param layoutType
	 * @param termInfo
	 */
	private void changedMemList_FromAdd(boolean autoLayout, RLayouts currentRLayout, int layoutType,
										MemberInfo termInfo) {

		try {
			if(termInfo == null || termInfo.getTermid() <= 0){
				log.E("changedMemList_FromAdd()::memberInfo is null !!!");
			}else{
				if (isDebug) {
					printDebugLog("changedMemList_FromAdd()::memberInfo:" + termInfo.toString());
					printDebugLog("changedMemList_FromAdd()::mFocusTermID:" + mFocusTermID);
				}
				// Self, speaking and focus members are not queued and are not added to
				// mAllMemberList either.
				if(termInfo.isSelf() || termInfo.isSpeaking() || termInfo.getTermid() == mFocusTermID ){
					log.E("changedMemList_FromAdd()::memberInfo is isSelf || isSpeaking || focus !!!");
				}else {

					if (mMemberInfoList == null) {
						mMemberInfoList = new ArrayList<MemberInfo>();
					}
					if (autoLayout) {
						if (getMemberInfo(mMemberInfoList, termInfo.getTermid()) == null) {

							int curPage = -1;
							int curCount = -1;
							if (currentRLayout != null && currentRLayout.getLayouts() != null
									&& currentRLayout.getLayouts().size() > 0) {
								log.E("isLastPageFromAutoLayout():layouts is null");
								List<RLayout> layouts = currentRLayout.getLayouts();
								int size = layouts.size();
								// With one layout it is used only if auto; with two, only the
								// first one with mode 10001 is read. Pages count from 0, so the
								// last page is curCount - 1.
								if (size == 1) {
									RLayout rLayout = null;
									if (layouts != null && layouts.size() >= 0) {
										rLayout = layouts.get(0);
									}
									boolean isAuto = BindLayoutUtil2.getInstance().isAutoLayout(rLayout);
									if (rLayout != null && isAuto) {
										curPage = rLayout.getCurrentPage();
										curCount = rLayout.getPage();
									}
								} else if (size == 2) {
									for (int i = 0; i < layouts.size(); i++) {
										RLayout rLayout = layouts.get(i);
										if (rLayout != null && rLayout.getModeid() == 10001) {
											boolean isAuto = BindLayoutUtil2.getInstance().isAutoLayout(rLayout);
											if (rLayout != null && isAuto) {
												curPage = rLayout.getCurrentPage();
												curCount = rLayout.getPage();
											}
											break;
										}
									}
								}
							}

							log.E("changedMemList_FromAdd()参会人入退会curPage" + curPage + ", countPage:" + curCount);
							// With no auto page data both stay -1, neither page test matches, and
							// the else branch inserts at index memSize.
							if (curPage == curCount - 1) {// 是最后一页..
								printDebugLog("BindMemberlist..changedMemList_FromAdd()参会人入退会..........:mMemberInfoList last");
								if(!isInMemList(termInfo.getTermid(), mMemberInfoList)) {
									mMemberInfoList.add(termInfo);
								}
							} else {// 不是最后一页..
								if (curPage == curCount - 2 ){// 倒数第二页

									int memSize = 0;
									if (mAllMemberList != null) {
										memSize = mAllMemberList.size();
									}
									int addIndex = 0;
									// On the second-to-last page, a member is inserted only in
									// MaxLayout mode; other modes add nothing here.
									if (layoutType == BaseAppConfigure.LayoutMode.MaxLayout) {//当前最大分屏的模式
										// With two screens one member is left out of the count.
										// For example, 13 members give 12, and on page 1 the index
										// is 12 - 2 × MaxLayout.
										if(mScreenSize == 2){
											if (memSize > 0) {
												memSize = memSize - 1;
											}else{
												memSize = 0;
											}
										}
										if (memSize > 0) {
											addIndex = memSize - (curPage + 1) * BaseAppConfigure.LayoutMode.MaxLayout;
										}
										log.E("BindMemberlist..changedMemList_FromAdd()::mMemberInfoList............"
												+ "参会人入退会 000000000:index:" + addIndex);

										if(!isInMemList(termInfo.getTermid(), mMemberInfoList)) {
											mMemberInfoList.add(addIndex, termInfo);
										}
									}

								} else {
									int memSize = 0;
									if (mAllMemberList != null) {
										memSize = mAllMemberList.size();
									}
									int addIndex = 0;
									if(mScreenSize == 2){
										if (memSize > 0) {
											memSize = memSize - 1;
										}else{
											memSize = 0;
										}
									}

									if(memSize > 0) {
										addIndex = memSize - (curPage + 1) * BaseAppConfigure.LayoutMode.MaxLayout;
									}

									log.E("BindMemberlist..changedMemList_FromAdd()::mMemberInfoList............"
											+ "参会人入退会 11111111:index:"+addIndex);
									if(!isInMemList(termInfo.getTermid(), mMemberInfoList)) {
										mMemberInfoList.add(addIndex, termInfo);
									}
								}

							}

						}

					} else { // 轮询

						printDebugLog("BindMemberlist..changedMemList_FromAdd() 固定分屏");

						if(!isInMemList(termInfo.getTermid(), mMemberInfoList)) {
							mMemberInfoList.add(termInfo);
						}

						// 放进轮询列表
						int memSize = 0;
						if (mAllMemberList != null) {
							memSize = mAllMemberList.size();
						}
						// When the layout type exceeds the member count, the member goes to
						// mAutomemberInfoList; otherwise it joins the end of the polling list.
						if(layoutType > memSize){ // 放置到 mAutomemberInfoList
							if(mAutomemberInfoList == null){
								mAutomemberInfoList = new ArrayList<>();
							}

							if (getMemberInfo(mAutomemberInfoList, termInfo.getTermid()) == null) {
								// 放置到 mAutomemberInfoList

								if(!isInMemList(termInfo.getTermid(), mAutomemberInfoList)) {
									mAutomemberInfoList.add(termInfo);
								}
							}
						}else {
							// 放置到 mPollingMemberList
							if (mPollingMemberList == null) {
								mPollingMemberList = new ArrayList<MemberInfo>();
							}
							if (getMemberInfo(mPollingMemberList, termInfo.getTermid()) == null) {
								if(!isInMemList(termInfo.getTermid(), mPollingMemberList)) {
									mPollingMemberList.add(termInfo); // 放到末尾
								}
							}
						}

					}

					if (mAllMemberList == null) {
						mAllMemberList = new ArrayList<MemberInfo>();
					}
					if (getMemberInfo(mAllMemberList, termInfo.getTermid()) == null) {
						// 放置到 mAllMemberList
						if(!isInMemList(termInfo.getTermid(), mAllMemberList)) {
							mAllMemberList.add(termInfo); // 放到末尾
						}
					}


				}
			}


		} catch (Exception e) {
			e.printStackTrace();
			PubLogUtil.writeToFile("", "changedMemList_FromAdd"+"==出错了.." + e.getMessage());
		}




	}
	
}
