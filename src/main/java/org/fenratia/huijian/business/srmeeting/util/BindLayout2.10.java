package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;

/**
 * Keeps several member lists and the current bound layouts in step when sharing, voice activity or
 * mic state changes, and pushes the edited layouts out through notifyUpdateBindLayout or a full
 * rebind.
 */
public class BindLayout2 {
	SRLog log = new SRLog(BindLayout2.class.getName(), 5);
	private boolean isTest = false;
	private boolean isDebug = true;
	private LayoutMessage mLayoutMessage;
	private List<RLayoutOptions> mCurBindLayouts = null;
	private int mScreenSize = 0;

	/**
	 * -1 means no member is currently speaking.
	 */
	private int mCurSpeakingTermId = -1;
	private boolean isSDKSpeakLargeStream = false;

	private boolean ismRollCall = false;
	private List<MemberInfo> mAllMemberList = null;
	private MemberInfo mRollCallInfo;

	/**
	 * Members with this term id are never moved back into the auto and member lists when they
	 * leave the head of the speak history.
	 */
	private int mFocusTermID = -1;

	private MemberInfo mSpeakInfo;
	private MemberInfo mLocalInfo;
	private MemberInfo mFocusInfo;
	private MemberInfo mSharingInfo;
	private List<MemberInfo> mSpeakHistoryList = null;
	private List<MemberInfo> mMemberInfoList = null;
	private List<MemberInfo> mAutomemberInfoList = null;
	private List<MemberInfo> mPollingMemberList = null;
	/**
	 * Holds the last debug line; each call is skipped entirely, and this set to empty, when
	 * isDebug is false.
	 */
	private String mLogStr = "";

	/**
	 * 1，分享成员 状态
	 * 
	 * @param shareTermId <= 0 时，代表停止分享
	 */
	private void changedMemList_FromShared(int currTermId, int shareTermId) {
		//修改mAllMemberList
		boolean isShare = shareTermId > 0;

		// A term id of 0 or below means no current term was given, so the share term id is matched
		// instead. For example, (0, 5) marks member 5 as sharing, and (5, 0) marks member 5 as not
		// sharing. Only the first match in each list changes because of the break.
		if (mAllMemberList != null && mAllMemberList.size() > 0) {
			for (int i = 0; i < mAllMemberList.size(); i++) {
				MemberInfo allMember = mAllMemberList.get(i);
				if (allMember != null) {
					if(currTermId <= 0){
						int allTermId = allMember.getTermid();
						if (allTermId == shareTermId) {
							allMember.setShare(isShare);
							break;
						}
					}else{
						int allTermId = allMember.getTermid();
						if (allTermId == currTermId) {
							allMember.setShare(isShare);
							break;
						}
					}

				}
			}
		}
		//修改mSpeakHistoryList
		if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
			for (int i = 0; i < mSpeakHistoryList.size(); i++) {
				MemberInfo allMember = mSpeakHistoryList.get(i);
				if (allMember != null) {
					if(currTermId <= 0){
						int allTermId = allMember.getTermid();
						if (allTermId == shareTermId) {
							allMember.setShare(isShare);
							break;
						}
					}else{
						int allTermId = allMember.getTermid();
						if (allTermId == currTermId) {
							allMember.setShare(isShare);
							break;
						}
					}
				}
			}
		}
		if (mMemberInfoList != null && mMemberInfoList.size() > 0) {
			for (int i = 0; i < mMemberInfoList.size(); i++) {
				MemberInfo allMember = mMemberInfoList.get(i);
				if (allMember != null) {
					if(currTermId <= 0){
						int allTermId = allMember.getTermid();
						if (allTermId == shareTermId) {
							allMember.setShare(isShare);
							break;
						}
					}else{
						int allTermId = allMember.getTermid();
						if (allTermId == currTermId) {
							allMember.setShare(isShare);
							break;
						}
					}
				}
			}
		}
		if (mAutomemberInfoList != null && mAutomemberInfoList.size() > 0) {
			for (int i = 0; i < mAutomemberInfoList.size(); i++) {
				MemberInfo allMember = mAutomemberInfoList.get(i);
				if (allMember != null) {
					if(currTermId <= 0){
						int allTermId = allMember.getTermid();
						if (allTermId == shareTermId) {
							allMember.setShare(isShare);
							break;
						}
					}else{
						int allTermId = allMember.getTermid();
						if (allTermId == currTermId) {
							allMember.setShare(isShare);
							break;
						}
					}
				}
			}
		}
		if (mPollingMemberList != null && mPollingMemberList.size() > 0) {
			for (int i = 0; i < mPollingMemberList.size(); i++) {
				MemberInfo allMember = mPollingMemberList.get(i);
				if (allMember != null) {
					if(currTermId <= 0){
						int allTermId = allMember.getTermid();
						if (allTermId == shareTermId) {
							allMember.setShare(isShare);
							break;
						}
					}else{
						int allTermId = allMember.getTermid();
						if (allTermId == currTermId) {
							allMember.setShare(isShare);
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * 2，语音激励变更时，更新各成员列表及语音激励状态
	 */
	private void changedMemList_FromSpeaking(boolean isAutoLayout, MemberInfo oldSpeakingMember, MemberInfo newSpeakingMember) {
		mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():::isAutoLayout:"+isAutoLayout);
		mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():::curInfo:"+(oldSpeakingMember == null?"":oldSpeakingMember.toString()));
		mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():::newInfo:"+(newSpeakingMember == null?"":newSpeakingMember.toString()));
		// When no old speaker is passed, a local member that is still flagged as speaking is
		// treated as the old one so that its flag is cleared later.
		if(oldSpeakingMember == null && mLocalInfo != null && mLocalInfo.isSpeaking())
			oldSpeakingMember = mLocalInfo;

		if(newSpeakingMember != null){
			//修改成员的语音激励状态
			int newFocusTermId = newSpeakingMember.getTermid();
			if(mSharingInfo != null && mSharingInfo.getTermid() == newFocusTermId){
				mSharingInfo.setSpeaking(true);
			}
			if(mFocusInfo != null && mFocusInfo.getTermid() == newFocusTermId){
				mFocusInfo.setSpeaking(true);
			}
			if(mSpeakInfo != null && mSpeakInfo.getTermid() == newFocusTermId){
				mSpeakInfo.setSpeaking(true);
			}
			if(mLocalInfo != null && mLocalInfo.getTermid() ==  newFocusTermId){
				mLocalInfo.setSpeaking(true);
			}
			// The roll-call member's speaking flag always follows the new speaker, unlike the
			// other single members, whose flags are only ever set here.
			if(mRollCallInfo != null ){
				if(mRollCallInfo.getTermid() ==  newFocusTermId){
					mRollCallInfo.setSpeaking(true);
				}else {
					mRollCallInfo.setSpeaking(false);
				}
			}
		}

		if (mSpeakHistoryList == null) {
			mSpeakHistoryList = new ArrayList<MemberInfo>();
		}
		if (mAutomemberInfoList == null) {
			mAutomemberInfoList = new ArrayList<MemberInfo>();
		}
		if (mMemberInfoList == null) {
			mMemberInfoList = new ArrayList<MemberInfo>();
		}

		// Only the head of the history is checked, and the list is cleared after it, so this
		// method leaves at most one entry in it: the old speaker.
		boolean isInLastSpeakHistoryList = false;
		if (mSpeakHistoryList.size() > 0) {
			MemberInfo lastSpeaking = mSpeakHistoryList.get(0);
			if(lastSpeaking != null && newSpeakingMember != null && lastSpeaking.getTermid() == newSpeakingMember.getTermid()){
				isInLastSpeakHistoryList = true;
				mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():111::新的语音激励  是 语音激励历史记录:");
			}
			// The previous head goes back into the auto and member lists unless it is the focused
			// term or the new speaker again. The isInMemList checks stop duplicates.
			if(!isInLastSpeakHistoryList && lastSpeaking != null && lastSpeaking.getTermid() != mFocusTermID) {//将旧的激励加入新的未激励的列表中
				mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():111::mAutomemberInfoList.add:" + lastSpeaking);
				if (!isInMemList(lastSpeaking.getTermid(), mAutomemberInfoList)) {
					mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():111::mAutomemberInfoList.add:");
					mAutomemberInfoList.add(lastSpeaking);
				}
				if (!isInMemList(lastSpeaking.getTermid(), mMemberInfoList)) {
					mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():111::mMemberInfoList.add:");
					mMemberInfoList.add(lastSpeaking);
				}
			}
			mSpeakHistoryList.clear();
		}
		//将当前激励加入到 语音激励历史列表
		if (oldSpeakingMember != null && !oldSpeakingMember.isSelf()) {
			oldSpeakingMember.setSpeaking(false);
			mSpeakHistoryList.add(0, oldSpeakingMember);
			removeTerm_FromMemberList(oldSpeakingMember.getTermid());
		}

		if(newSpeakingMember != null ){
			int newFocusTermId = newSpeakingMember.getTermid();
			boolean isInAppointList = isInAppintMemberList(newFocusTermId);
			boolean isInRTermList = isInRTermList(newFocusTermId);
			boolean isInSpeakHistoryList = isInSpeakHistoryList(newFocusTermId);
			mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():newFocusTermId isInAppointList："+isInAppointList
					+" isInRTermList："+isInRTermList
					+" isInSpeakHistoryList:"+isInSpeakHistoryList);
			// This only logs; a new speaker that is already in the appoint, R-term or history
			// lists still goes through the removals below.
			if(!newSpeakingMember.isShare() && (isInAppointList || isInRTermList || isInSpeakHistoryList))
				log.E("BindMemberlist..changedMemList_FromSpeaking():newFocusTermId isInAppointList isInAppointList || isInRTermList || isInSpeakHistoryList:");

			if (isAutoLayout) {
				mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..BindMemberlist..changedMemList_FromSpeaking():自动");
				removeTerm_FromMemberList(newFocusTermId);//将该激励成员从 会场列表中移除
			} else {
				mLogStr = (!isDebug)? "":printDebugLog("changedMemList_FromSpeaking():new 固定:");
				removeTerm_FromMemberList(newFocusTermId);
				boolean result = removeTerm_FromAutoMemberList("changedMemList_FromSpeaking", newFocusTermId);
				result = result || removeTerm_FromPollingMemberList(newFocusTermId);
			}

			// First every flag is cleared and then only the new speaker's is set, so at most one
			// member in mAllMemberList stays marked as speaking.
			if(mAllMemberList != null && mAllMemberList.size()>0){
				for(int i=0; i< mAllMemberList.size();i++){
					MemberInfo allMember = mAllMemberList.get(i);
					if(allMember != null){
						if(allMember.isSpeaking() && allMember.isSpeaking()){
							log.E("changedMemList_FromSpeaking():mAllMemberList: 当前语音激励置为 false；getTermid:"+allMember.getTermid());
							allMember.setSpeaking(false);
						}
					}
				}
				for(int i=0; i< mAllMemberList.size();i++){
					MemberInfo allMember = mAllMemberList.get(i);
					if(allMember != null ){
						if(allMember.getTermid() == newFocusTermId){
							log.E("changedMemList_FromSpeaking():mAllMemberList: 新的语音激励置为 true；");
							allMember.setSpeaking(true);
							break;
						}
					}
				}
			}
		}

	}

	/**
	 * 3，麦克风状态
	 */
	private void changedMicStatus1(int termId, int audioOption){
		writeLogToFile("changedMicStatus()1:通知更新 麦克风开关 termId："+termId+" isMute:"+audioOption);

		//1：更改成员的 麦克风开关选项
		changedMemList_FromMicStatus(termId, audioOption);
		if (mCurBindLayouts != null) {
			int screenNum = mCurBindLayouts.size();
			for (int j = 0; j < mCurBindLayouts.size(); j++) {
				RLayoutOptions rLayoutOptions = mCurBindLayouts.get(j);
				if(rLayoutOptions != null){
					List<RLayoutRectOptions> rLayoutRectOptions = rLayoutOptions.getRects();
					int layoutStyle = rLayoutOptions.getLayoutstyle();
					if (rLayoutRectOptions != null && rLayoutRectOptions.size() > 0) {
						for(int k=0; k< rLayoutRectOptions.size(); k++){
							RLayoutRectOptions rectOptions = rLayoutRectOptions.get(k);
							if(rectOptions != null){
								//区域终端为 termId 时更新麦克风选项
								int currTermId = rectOptions.getTermid();
								// Only a positive audio option is overwritten. The notify runs
								// once for each matching rect whose option differs, and it always
								// sends the full layout list.
								if(currTermId == termId && rectOptions.getAudio_option() != audioOption){
										if(rectOptions.getAudio_option() > 0)
										rectOptions.setAudio_option(audioOption);
									notifyUpdateBindLayout("changedMicStatus", 103,  mCurBindLayouts, null,null);
								}
							}
						}
					}
				}
			}


		}
	}


	//变更语音激励后更新绑定布局
	private void changedSpeakingTerm1(boolean isAutoLayout, MemberInfo oldSpeakingMember, MemberInfo newSpeakingMember, LayoutMessage layoutMessage) {
		// mCurSpeakingTermId comes from the old member that is passed in, not from the previously
		// stored value.
		isSDKSpeakLargeStream = false;
		mCurSpeakingTermId = (oldSpeakingMember ==null)? -1: oldSpeakingMember.getTermid();
		writeLogToFile("changedSpeakingTerm()1:通知更新 变更语音激励:当前 mCurSpeakingTermId:"+mCurSpeakingTermId);
		if (newSpeakingMember == null) {
			log.E("changedSpeakingTerm():memberInfo is null");
			return;
		}

		// When the speaker has not changed, nothing is updated, including the member lists.
		if(mCurSpeakingTermId == newSpeakingMember.getTermid()){
			writeLogToFile("changedSpeakingTerm():通知更新 变更语音激励: 新的语音激励为当前语音激励，不更新");
			return;
		}
		writeLogToFile("changedSpeakingTerm():通知更新 新的语音激励 Termid："+newSpeakingMember.getTermid()
		+", name:"+newSpeakingMember.getTername()
				+", isSpeaking:"+newSpeakingMember.isSpeaking());

		// The local member is never made the speaker; mSpeakInfo and all lists stay as they were.
		if(newSpeakingMember.isSelf()){
			log.E("changedSpeakingTerm():通知更新 变更语音激励: 新的语音激励 为 本地，不更新:");
			return;
		}else {
			mSpeakInfo = newSpeakingMember;
			writeLogToFile("changedSpeakingTerm():通知更新 变更语音激励: 新语音激励Info:"+mSpeakInfo.toString());
		}

		// The member lists have to be updated before the layouts are rebound, because the binding
		// reads them.
		changedMemList_FromSpeaking(isAutoLayout, oldSpeakingMember, newSpeakingMember);

		// The test path always rebinds, and it uses the stored mLayoutMessage rather than the
		// argument.
		if(isTest){
			bindingLayoutData("changedSpeakingTerm444", ismRollCall, true, ismRollCall?mRollCallInfo:newSpeakingMember, mLayoutMessage);
		}else{
			if(mCurBindLayouts != null && mCurBindLayouts.size() > 0){
				mLogStr = (!isDebug)? "":printDebugLog("changedSpeakingTerm():mCurBindLayout2s："+mCurBindLayouts.toString());
				int screenNum = mCurBindLayouts.size();
				List<MemberInfo> cpyAllMemberList =  (layoutMessage == null)? null :layoutMessage.getAllMemberList();
				if(cpyAllMemberList != null && cpyAllMemberList.size() > 0){
					//将当前绑定的布局深拷贝出来
					List<RLayoutOptions> copyCurBindLayout = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
					RLayoutOptions sfoption1 = null;
					RLayoutOptions sfoption2 = null;
					//获取 modeid 10001、10002 的绑定布局
					for(int m=0; m<copyCurBindLayout.size(); m++){
						RLayoutOptions rLayoutOptions = copyCurBindLayout.get(m);
						if(rLayoutOptions != null){
							if( rLayoutOptions.getModeid() == 10001){
								sfoption1 = rLayoutOptions;
							}else if( rLayoutOptions.getModeid() == 10002){
								sfoption2 = rLayoutOptions;
							}
						}
					}

					boolean isHasShare = isHasSharing();
					// Two participants, one screen and no share: only the speaker rect id in the
					// 10001 layout moves.
					if( cpyAllMemberList.size() == 2 && screenNum == 1 && !isHasShare) {//会场为2，单屏
						printDebugLog("changedSpeakingTerm():新的语音激励在当前布局中: 当前参会人数量==2，screenNum == 1，变更语音激励区域id");
						if(sfoption1 != null){
							List<RLayoutRectOptions> rectOptionsList = sfoption1.getRects();
							if(rectOptionsList != null && rectOptionsList.size() > 0){
								for(int k=0; k<rectOptionsList.size(); k++){
									RLayoutRectOptions rectOptions = rectOptionsList.get(k);
									if(rectOptionsList != null && rectOptions.getTermid() == newSpeakingMember.getTermid()){
										int muneIndex = rectOptions.getRectid();
										sfoption1.setSpeaker_rectid(muneIndex);
										break;
									}
								}
							}else{
								// An empty rect list ends the update without any notify or rebind.
								return;
							}
						}
						notifyUpdateBindLayout("changedSpeakingTerm11", 115,  copyCurBindLayout, null,null);
						return;
					}else if(( cpyAllMemberList.size() == screenNum)
							&&  !isHasShare
							){
						printDebugLog("changedSpeakingTerm1():新的语音激励在当前布局中: 当前参会人数量 == screenNum，变更语音激励区域id");

						if(sfoption2 != null){
							List<RLayoutRectOptions> rectOptionsList = sfoption2.getRects();
							if(rectOptionsList != null && rectOptionsList.size() > 0){
								for(int k=0; k<rectOptionsList.size(); k++){
									RLayoutRectOptions rectOptions = rectOptionsList.get(k);
									if(rectOptionsList != null && rectOptions.getTermid() == newSpeakingMember.getTermid()){
										int muneIndex = rectOptions.getRectid();
										sfoption2.setSpeaker_rectid(muneIndex);
										break;
									}
								}
							}else{
								return;
							}
						}
						if(sfoption1 != null){
							List<RLayoutRectOptions> rectOptionsList = sfoption1.getRects();
							if(rectOptionsList != null && rectOptionsList.size() > 0){
								for(int k=0; k<rectOptionsList.size(); k++){
									RLayoutRectOptions rectOptions = rectOptionsList.get(k);
									if(rectOptionsList != null && rectOptions.getTermid() == newSpeakingMember.getTermid()){
										int muneIndex = rectOptions.getRectid();
										sfoption1.setSpeaker_rectid(muneIndex);
										break;
									}
								}
							}else{
								return;
							}
						}

						notifyUpdateBindLayout("changedSpeakingTerm22", 115,copyCurBindLayout, null, null);
						return;
					}else{
						// In auto layout the speaker rect is set in whichever layout holds the new
						// speaker, and the other layout's rect is reset to -1. If both hold the
						// speaker, 10001 keeps it because it is checked last.
						if(isAutoLayout){
							boolean isExist = false;
							if(sfoption2 != null){
								List<RLayoutRectOptions> rectOptionsList = sfoption2.getRects();
								if(rectOptionsList != null && rectOptionsList.size() > 0){
									for(int k=0; k<rectOptionsList.size(); k++){
										RLayoutRectOptions rectOptions = rectOptionsList.get(k);
										if(rectOptionsList != null && rectOptions.getTermid() == newSpeakingMember.getTermid()){
											isExist = true;//匹配成功
											if(sfoption1 != null && sfoption1.getSpeaker_rectid() >= 0){
												sfoption1.setSpeaker_rectid(-1);
											}
											int muneIndex = rectOptions.getRectid();
											sfoption2.setSpeaker_rectid(muneIndex);
											break;
										}
									}
								}else{
									return;
								}
							}
							if(sfoption1 != null){
								List<RLayoutRectOptions> rectOptionsList = sfoption1.getRects();
								if(rectOptionsList != null && rectOptionsList.size() > 0){
									for(int k=0; k<rectOptionsList.size(); k++){
										RLayoutRectOptions rectOptions = rectOptionsList.get(k);
										if(rectOptionsList != null && rectOptions.getTermid() == newSpeakingMember.getTermid()){
											isExist = true;//匹配成功
											if(sfoption2 != null && sfoption2.getSpeaker_rectid() >= 0){
												sfoption2.setSpeaker_rectid(-1);
											}
											int muneIndex = rectOptions.getRectid();
											sfoption1.setSpeaker_rectid(muneIndex);
											break;
										}
									}
								}else{
									return;
								}
							}

							mLogStr = (!isDebug)? "":printDebugLog("changedSpeakingTerm1():：isExist：："+isExist);
							if(isExist){
								RLayouts curRLayout = layoutMessage != null ? layoutMessage.getCurRLayout() : null;
								// The edited copy is sent only on a single screen, or on two
								// screens while sharing or focus is active, and only when the
								// layout type is not 7. Every other case rebinds.
								boolean isNotType7 = geteLayoutType(curRLayout) != 7;
								if((mScreenSize == 1 && isNotType7)
										|| (mScreenSize == 2 &&
										(isHasSharing() || isHasFocus())
											   && isNotType7)
												){
									notifyUpdateBindLayout("changedSpeakingTerm333", 115, copyCurBindLayout, null, null);
								}else{
									// During roll call the rebind centres on the roll-call member
									// instead of the new speaker.
									bindingLayoutData("changedSpeakingTerm444", ismRollCall, true, ismRollCall?mRollCallInfo:newSpeakingMember, layoutMessage);
								}
							}else{
								bindingLayoutData("changedSpeakingTerm555", ismRollCall, true, ismRollCall?mRollCallInfo:newSpeakingMember, layoutMessage);
							}

						}else{
							// A fixed layout always rebinds in this case, without looking for the
							// speaker's rect.
							bindingLayoutData("changedSpeakingTerm1", ismRollCall, true, ismRollCall?mRollCallInfo:newSpeakingMember, layoutMessage);
						}
						return;
					}
				}else{
					log.E("changedSpeakingTerm():：allMenberList is null");
				}

			}else{
				log.E("changedSpeakingTerm():mCurBindLayout2s：mCurBindLayout2s is null");
			}

		}
	}

}
