/*
 * Caches the meeting's member list as clones and keeps four pointers in step with join, leave,
 * share, speaker, mute, name, camera and audio events: the sharing, focus, newest-speaker and
 * local member. Nearly every lookup scans mMemberInfoList by term id and returns a copy made with
 * clone(), so callers editing a result leave the cache unchanged. The list builders drop focus,
 * speaking and self members from a copy, then slice it into auto-layout pages or rotate it for
 * polling windows, keeping the rotation in mPollingMemberList. The send methods turn layout
 * objects into JSON with GsonUtil, post them through EndPointUtil and pass the reply to
 * EventBusHander. Until setMemberInfoList runs, lookups return null and termJoinOrLeave does
 * nothing.
 */
package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.ResultEntry;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptionsList;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideos;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.SRBindSelectsEntry;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRLayoutInfo;

/**
 * Callers normally share the instance from getInstance, but the constructor is public, so a
 * separately built instance keeps its own cache and pointers.
 */
public class BindLayoutUtil2 {

	SRLog log = new SRLog(BindLayoutUtil2.class.getName(), BaseAppConfigure.LOG_LEVE);

	/**
	 * Term id last passed to changedShare; any value <= 0 means nothing is shared. cleanData
	 * leaves it untouched, so setMemberInfoList can resolve the sharer again after a reload.
	 */
	private int mShareId = -1 ;
	/**
	 * Kept apart from mFocusInfo, so the focus id stays remembered while that member is missing
	 * from the list; termJoinOrLeave fills mFocusInfo once a member with this id joins. -1 means
	 * no focus.
	 */
	private int mFocusTermID  = -1;
	/**
	 * Cached local term id, worked out lazily by getSelfTermId while it is <= 0.
	 */
	private int mSelfTermID  = -1;
	/**
	 * The four pointers below hold either a clone taken from the list or the caller's own object,
	 * depending on the method that set them last. Updates made through them (mute, name, audio
	 * state) therefore do not reach mMemberInfoList entries.
	 */
	private MemberInfo mNewSpeakInfo ;
	private MemberInfo mSharingInfo ;
	private MemberInfo mFocusInfo ;
	private MemberInfo mLocalInfo ;
	/**
	 * When non-null, changedShare and setMemberInfoList use this object as the sharer instead of
	 * looking the share id up in the list.
	 */
	private MemberInfo mSpecialTypeTerm ;
	/**
	 * Clones of the last list given to setMemberInfoList. It is null before that call and after
	 * cleanData, and termJoinOrLeave edits it in place.
	 */
	private List<MemberInfo> mMemberInfoList;
	public static BindLayoutUtil2 instance;

	/**
	 * At 1, getPollingMemberList stores its result, and getBindPollingMemberList rotates the list
	 * instead of computing windows from an index.
	 */
	private int mPollingType = 1 ; //1：取一遍显示所有轮询的终端;
	/**
	 * Last polling order; getAllPollingMemberListForLayout hands this same list object back while
	 * it is non-empty.
	 */
	private List<MemberInfo> mPollingMemberList = new ArrayList<MemberInfo>() ;

	/**
	 * Double-checked creation; the lock is taken on SRVideoDaoimpl.class, so it shares that
	 * monitor with any other code that synchronizes on that class.
	 */
	public static BindLayoutUtil2 getInstance() {
		if (instance == null) {
			synchronized (SRVideoDaoimpl.class) {
				if (instance == null) {
					instance = new BindLayoutUtil2();
				}
			}
		}
		return instance;
	}

	public BindLayoutUtil2() {

	}

	/**
	 * 	共享 改变
	 * @param termid
	 * @param specialTypeTerm
     */
	public void changedShare(int termid  ,MemberInfo specialTypeTerm ){
		// A non-positive id ends sharing: the sharer pointer is dropped and the share flag is
		// cleared on the other pointers. A positive id takes specialTypeTerm as the sharer if
		// given, or else a clone from the list, which is null when the list isn't loaded. The flag
		// is then set on each pointer with that id. Example: changedShare(5, null) with focus id 5
		// makes mSharingInfo a clone of member 5 and sets mFocusInfo.isShare() true; list entries
		// keep their old flags.
		mShareId  = termid;
		mSpecialTypeTerm = specialTypeTerm;
		if(mShareId <= 0){
			mSharingInfo = null;
			if(mNewSpeakInfo != null && mNewSpeakInfo.isShare()){
				mNewSpeakInfo.setShare(false);
			}
			if(mFocusInfo != null && mFocusInfo.isShare()){
				mFocusInfo.setShare(false);
			}
			if(mLocalInfo != null && mLocalInfo.isShare()){
				mLocalInfo.setShare(false);
			}
		}else{
			if(mSpecialTypeTerm != null){
				mSharingInfo = specialTypeTerm;
			}else{
				mSharingInfo = getMemberInfo(mShareId);
			}
			if(mNewSpeakInfo != null && mNewSpeakInfo.getTermid() == mShareId){
				mNewSpeakInfo.setShare(true);
			}
			if(mFocusInfo != null && mFocusInfo.getTermid() == mShareId){
				mFocusInfo.setShare(true);
			}
			if(mLocalInfo != null && mLocalInfo.getTermid() == mShareId){
				mLocalInfo.setShare(true);
			}
		}
	}

	/**
	 * 	增加的 或者 退出  同步到个变量
	 * @param  isJoin
	 * @param  memberInfo
     */
	public void  termJoinOrLeave( boolean  isJoin , MemberInfo memberInfo){
		// A null member, or a list not yet loaded by setMemberInfoList (or cleared by cleanData),
		// makes the whole event a no-op, so the pointers also stay as they were.
		if(memberInfo == null){
			return ;
		}
        if(mMemberInfoList==null){
            return;
        }

        int termId = memberInfo.getTermid();
        if(!isJoin){
             //处理  移除 中 变量保存的值
            if(mNewSpeakInfo  != null && mNewSpeakInfo.getTermid() ==  memberInfo.getTermid()){
                 // Only the speaker, focus and sharer pointers are cleared on leave; mLocalInfo is
                 // left as is.
                 mNewSpeakInfo =  null;
            }
            // Resetting the focus id to -1 means a later rejoin of the same term no longer matches
            // at the join branch, so focus is not restored.
            if(termId == mFocusTermID){
                 mFocusTermID =  -1;
                 mFocusInfo =  null;
            }
            if(mSharingInfo != null && mSharingInfo.getTermid() ==  memberInfo.getTermid()){
                 mSharingInfo =  null;
            }
            //找到并且移除总列表中的数据
            int memberLen = mMemberInfoList.size();
            // Removes only the first entry with this id; the break stops the scan right after
            // removal.
            for(int i= 0 ; i < memberLen ; i++){
                MemberInfo termMember = mMemberInfoList.get(i);
                if(termMember != null && termMember.getTermid() ==  memberInfo.getTermid()){
                    mMemberInfoList.remove(i);
                    break;
                }
            }
        }else{
            //处理  增加 中 变量保存的值
            if(memberInfo.isSpeaking()){
                // The joining object is stored as given, not cloned, and the same object is added
                // to the list, so this pointer and the new list entry are one object.
                mNewSpeakInfo =  memberInfo;
            }
            // Matches only when setFcousTermId chose this id before the member arrived; the id
            // assignment keeps the same value.
            if(termId == mFocusTermID){
                mFocusTermID =  termId;
                mFocusInfo =  memberInfo;
            }
            if(memberInfo.isShare()){
                mSharingInfo =  memberInfo;
            }
            // The lookup only tests presence, so a member whose id is already listed is not added
            // twice.
            MemberInfo termMember = getMemberInfo(termId);
            boolean isHasTerm = true;
            if(null == termMember ){
                isHasTerm = false;
            }

            if(!isHasTerm){
                mMemberInfoList.add(memberInfo);
            }
        }
	}

	/**
	 * 	音频设备改变时 ，将状态同步到几个变量中
	 * @param info
     */
	public void  updateTermAudioDevicesStatus( MemberInfo info){

		// Ids <= 0 are ignored. Only the audio device state is copied onto matching pointers; the
		// list entry keeps its old state, so later getMemberInfo copies still show it.
		if(info == null || info.getTermid() <= 0){
			return ;
		}
		int termId = info.getTermid();

		if(mSharingInfo != null && mSharingInfo.getTermid() == termId ){ //注意 只同步 设备状态
			mSharingInfo.setAudioDeviceState(info.getAudioDeviceState());
		}
		if(mFocusInfo != null && mFocusInfo.getTermid() == termId ){  //注意 只同步 设备状态
			mFocusInfo.setAudioDeviceState(info.getAudioDeviceState());
		}
		if(mNewSpeakInfo != null && mNewSpeakInfo.getTermid() == termId){ //注意 只同步 设备状态
			mNewSpeakInfo.setAudioDeviceState(info.getAudioDeviceState());
		}
		if(mLocalInfo != null && mLocalInfo.getTermid() == termId ){  //注意 只同步 设备状态
			mLocalInfo.setAudioDeviceState(info.getAudioDeviceState());
		}
	}

	/**
	 * 	同步静音信息  到几个变量中
	 * @param termId
	 * @param isMuted
     */
	public void  changedMicStatus( int termId ,boolean  isMuted){
		// No id guard here, unlike the other update methods: any pointer whose id equals termId, 0
		// included, takes the mute flag. List entries are not changed.
		if(mSharingInfo != null && mSharingInfo.getTermid() == termId ){
			mSharingInfo.setIsmuted(isMuted);
		}
		if(mFocusInfo != null && mFocusInfo.getTermid() == termId ){
			mFocusInfo.setIsmuted(isMuted);
		}
		if(mNewSpeakInfo != null && mNewSpeakInfo.getTermid() == termId){
			mNewSpeakInfo.setIsmuted(isMuted);
		}
		if(mLocalInfo != null && mLocalInfo.getTermid() == termId ){
			mLocalInfo.setIsmuted(isMuted);
		}
	}

	/**
	 * 	获取到当前终端列表后 保存到 几个终端信息变量中
	 * @param info
     */
	public void setMemberInfoList( String op , List<MemberInfo> info){
		// The list is stored as clones with null entries dropped; a null argument leaves the cache
		// null.
		mMemberInfoList = BindLayoutUtil2.getInstance().deepCopyByJson(info);
		// The local pointer is looked up again when none exists yet or the new list has entries;
		// forceObtain true skips the cached value. With an empty list and an existing pointer, the
		// old local member stays. mSelfTermID follows it, and becomes -1 when no local member is
		// found.
		if(mLocalInfo == null ||( mMemberInfoList!=null && mMemberInfoList.size() >= 1)){
			mLocalInfo =  getCurrentMemberInfo(true);
			mSelfTermID = mLocalInfo == null ? -1 : mLocalInfo.getTermid();
			PubLogUtil.writeToFile("BindLayoutUtil2","BindLayoutUtil2:setMemberInfoList()::mLocalInfo:"+(mLocalInfo == null ?    " is null !!!" : mLocalInfo.toString()));
		}

		// The sharer is resolved against the new list, because mSharingInfo may hold a clone from
		// the previous one.
		if(mShareId > 0){
			if(mSpecialTypeTerm != null){
				mSharingInfo = mSpecialTypeTerm;
			}else{
				mSharingInfo = getMemberInfo(mShareId);
			}
		}
	}
	/**
	 * 	切换 摄像头优先级 之后更新到个变量中
	 * @param info
     */
	public void changedCameraPriority(  MemberInfo info ){
		// Unlike the name and mute updates, the whole pointer is replaced by the caller's object,
		// so later edits the caller makes to info show through the getters.
		if(info == null || info.getTermid() <= 0){ //优先级同步
			return ;
		}
		int termId = info.getTermid();

		if(mSharingInfo != null && mSharingInfo.getTermid() == termId ){ // 注意  同步 整个对象
			mSharingInfo =  info;
		}
		if(mFocusInfo != null && mFocusInfo.getTermid() == termId ){   // 注意  同步 整个对象
			mFocusInfo =  info;
		}
		if(mNewSpeakInfo != null && mNewSpeakInfo.getTermid() == termId){ // 注意  同步 整个对象
			mNewSpeakInfo =  info;
		}
		if(mLocalInfo != null && mLocalInfo.getTermid() == termId ){   // 注意  同步 整个对象
			mLocalInfo =  info;
		}
	}

	/**
	 * 	会议中移动终端切换 摄像头设备后 ，更新到几个变量中
	 * @param info
     */
	public void changedCameraDevices( MemberInfo info ){
		// Same whole-object replacement as changedCameraPriority, for a camera device switch; ids
		// <= 0 are ignored.
		if(info == null || info.getTermid() <= 0){ //设备同步
			return ;
		}
		int termId = info.getTermid();

		if(mSharingInfo != null && mSharingInfo.getTermid() == termId ){  // 注意  同步 整个对象
			mSharingInfo =  info;
		}
		if(mFocusInfo != null && mFocusInfo.getTermid() == termId ){    // 注意  同步 整个对象
			mFocusInfo =  info;
		}
		if(mNewSpeakInfo != null && mNewSpeakInfo.getTermid() == termId){  // 注意  同步 整个对象
			mNewSpeakInfo =  info;
		}
		if(mLocalInfo != null && mLocalInfo.getTermid() == termId ){   // 注意  同步 整个对象
			mLocalInfo =  info;
		}
	}

	/**
	 * 	参会人开关相机后 ，更新到几个变量中（同步整个对象，与切换摄像头设备相同）
	 * @param info
     */
	public void changedCameraStatus( MemberInfo info ){
		// Opening or closing a camera is handled exactly like a device switch.
		changedCameraDevices(info);
	}

	/**
	 * 	修改参会人名称  ，几个变量中的名称改变
	 * @param info
     */
	public void changedTermName( MemberInfo info){
		// Only the name is copied onto matching pointers; ids <= 0 are ignored and list entries
		// keep the old name.
		if(info == null ||  info.getTermid() <=0){ //名称同步
			return ;
		}
		int termId = info.getTermid();

		if(mSharingInfo != null && mSharingInfo.getTermid() == termId ){   //注意  只同步  名称
			mSharingInfo.setTername(info.getTername());
		}
		if(mFocusInfo != null && mFocusInfo.getTermid() == termId ){   //注意  只同步  名称
			mFocusInfo.setTername(info.getTername());
		}
		if(mNewSpeakInfo != null && mNewSpeakInfo.getTermid() == termId){  //注意  只同步  名称
			mNewSpeakInfo.setTername(info.getTername());
		}
		if(mLocalInfo != null && mLocalInfo.getTermid() == termId ){  //注意  只同步  名称
			mLocalInfo.setTername(info.getTername());
		}
	}

	/**
	 * 	改变正在发言 的参会人
	 * @param info
     */
	public void changedSpeakingTerm(MemberInfo info){
		// A null info clears only the speaker pointer. A non-null one also becomes the focus,
		// sharer or local pointer when its id or flags match; the sharer pointer is not cleared
		// when the new speaker isn't sharing.
		mNewSpeakInfo = info;
		if(info != null  ){
			if(info.getTermid() == mFocusTermID){
				mFocusInfo = info;
			}
			if(info.isShare()){
				mSharingInfo = info;
			}
			if(info.isSelf()){
				mLocalInfo = info;
			}
		}
	}

	
	
	/**
	 * mShareId and mPollingMemberList are kept, so the next setMemberInfoList resolves the sharer
	 * from mShareId again.
	 */
	public void cleanData(){
		if(mMemberInfoList != null){
			mMemberInfoList.clear();
			mMemberInfoList=null;
		}
		mSharingInfo = null;
		mFocusTermID  = -1;
		mFocusInfo = null;
		mNewSpeakInfo = null;
		mLocalInfo = null;
		mSelfTermID  = -1;
		mSpecialTypeTerm = null;
	}

	/**
	 * -1 when no sharer pointer is set.
	 */
	public int getSharingTermId(){
		MemberInfo info = getSharingMemberInfo();
		return info == null ? -1 : info.getTermid();
	}

	/**
	 * Returns the speaker pointer's id even if its speaking flag is now off; isHasSpeaking is the
	 * method that checks the flag.
	 */
	public int geSpeakingTermId(){
		MemberInfo info = getCurrentSpeakInfo();
		return info == null ? -1 :info.getTermid();
	}
	
	/**
	 * The focus id is kept even when the lookup gives null (list not loaded or id absent);
	 * mFocusInfo is then a clone or null.
	 */
	public void setFcousTermId(int termid){
		mFocusTermID = termid;
		mFocusInfo = getMemberInfo(termid);
	}
	
	public int getFocusTermId(){
		return mFocusTermID;
	}
	
	/**
	 * Returns the value just stored; a later getSelfTermId recomputes it only if it is <= 0.
	 */
	public int setSelfTermId(int termid){
		mSelfTermID = termid;
		return mSelfTermID ;
	}
	/**
	 * Resolved lazily and cached. When no local member is found it stays -1, and the scan runs
	 * again on every call; a local member found with id 0 is also rescanned each time, because 0
	 * <= 0.
	 */
	public int getSelfTermId(){
		if(mSelfTermID<=0){
			MemberInfo info = getCurrentMemberInfo(false);
			mSelfTermID = info == null ? -1 : info.getTermid();
		}
		return mSelfTermID;
	}
	
	
	/**
	 * May start the lookup in getSelfTermId, so its result depends on the list being loaded.
	 */
	public  boolean  isSelfTermId(int termId){
		int selfTermid = getSelfTermId();
		return selfTermid == termId;
	}


	public MemberInfo getCurrentSpeakInfo(){
	    return mNewSpeakInfo ;
    }
	
	public MemberInfo getSharingMemberInfo(){
		return mSharingInfo ;
	}

	/**
	 * When no pointer is set, the list is scanned for mFocusTermID and a clone is returned. The
	 * result is not cached, so each call scans again; no match or an empty list gives null.
	 */
	public MemberInfo getFocusMemberInfo(){
		if(mFocusInfo != null ){
			return mFocusInfo ;
		}else{
			MemberInfo tmpInfo = null;
			List<MemberInfo> tempList = mMemberInfoList;
			if(tempList != null && tempList.size()>0){
				for(int i = 0 ; i < tempList.size() ; i++){
					MemberInfo info = tempList.get(i);
					if(info != null && info.getTermid() == getFocusTermId()){
						tmpInfo = info;
						break;
					}
				}
				return deepCopyByJson(tmpInfo);
			}else{
				log.E("getFocusTerm():list is null");
			}
		}
		return null ;
	}
	
	/**
	 * 	获取本端音视频信息
	 * @param forceObtain
	 * @return
	 */
	public MemberInfo getCurrentMemberInfo(boolean forceObtain){
		// Without forceObtain the cached pointer itself is returned, not a copy. Otherwise the
		// first entry that is self or has term id 0 is cloned. Example: for [id 3, id 0 not self,
		// id 7 self] the id 0 entry wins, because it comes first.
		if(mLocalInfo != null && !forceObtain){
			return mLocalInfo ;
		}else{
			MemberInfo termInfo = null ;
			List<MemberInfo> tempList = mMemberInfoList;
			if(tempList != null && tempList.size()>0){
				for(int i = 0 ; i < tempList.size() ; i++){
					MemberInfo info = tempList.get(i);
					if(info != null ){
						if(info.isSelf()){
							log.E("getCurrentMemberInfo()："+"当前本地视频:"+info.toString());
							termInfo = info;
							break;
						}else{
							if(0 == info.getTermid() ){
								log.E("getCurrentMemberInfo()："+"当前本地视频 111 :"+info.toString());
								termInfo = info;
								break;
							}
						}
					}
				}
				return deepCopyByJson(termInfo);
			}else{
				log.E("getCurrentMemberInfo():list is null");
			}
		}
		return null ;
	}
	
	/**
	 * Returns a clone of the first entry with this id; no match, a null list or an empty list
	 * gives null.
	 */
	public MemberInfo getMemberInfo(int termid){
		MemberInfo termInfo = null ;
		List<MemberInfo> tempList = mMemberInfoList;
		if(tempList != null && tempList.size()>0){
			for(int i = 0 ; i < tempList.size() ; i++){
				MemberInfo info = tempList.get(i);
				if(info != null && info.getTermid() == termid){
					termInfo = info;
					break;
				}
			}
			return deepCopyByJson(termInfo);
		}else{
			log.E("getMemberInfo():list is null");
		}
		return null;
	}
	
	/**
	 * Always a fresh list of clones, never the cached list, so callers may change it freely.
	 */
	public List<MemberInfo> getMemberInfoList(){
		if(mMemberInfoList != null ){
			return deepCopyByJson(mMemberInfoList);
		}
		return null ;
	}

	/**
	 * 	包括 不打开视频的异构设备,轮询过度上给服务器
	 * @param curRects
	 * @param noPollingRectCount
	 * 		noPollingRectCount ： =0:表示没有其他的终端在被手动指定绑定
	 * @return
     */
	public List<MemberInfo> getPollingMemberList( List<RLayoutRectOptions> curRects, int noPollingRectCount){
		// Works on a copy. Focus, speaking and self members are removed while flg counts them.
		// When curRects is given, members already bound to a rect by term id are removed too.
		// Without rects, the scan stops at the first remaining member once flg equals
		// noPollingRectCount, so later entries stay unfiltered. Example: noPollingRectCount 1 with
		// [self, A, B] removes self (flg 1), stops at A and returns [A, B].
		log.E("getPollingMemberList():noPollingRectCount："+noPollingRectCount);
		//1、将总的列表数据  深拷贝一份
		List<MemberInfo> memberList = getMemberInfoList();
		memberList =  BindLayoutUtil2.getInstance().deepCopyByJson(memberList);

		MemberInfo curMember = null;
		int  flg = 0 ;
		// Only the null check matters: a null cache returns null, while an empty cache returns an
		// empty list.
		if(memberList != null && memberList.size() >= 0 )
		{
			Iterator<MemberInfo> iterator = memberList.iterator();
			while(iterator.hasNext()){
				curMember = iterator.next();
				if(curMember == null){
					continue;
				}

				//焦点、正在发言、自己 移除
				if(  curMember.getTermid() == getFocusTermId() ||   curMember.isSpeaking() ||   curMember.isSelf()){
					iterator.remove();
					flg ++;
					//检索下一个 终端；
					log.E("getPollingMemberList():isFocus || isSpeaking || isSelf,remove it，flg："+flg);
					continue;
				}

				//不需要轮询的终端，指定轮询的
				if(curRects != null && curRects.size() > 0 ){
					log.E("getPollingMemberList():布局窗口 有 被指定的终端");
					for(int i = 0 ; i < curRects.size(); i++){
						RLayoutRectOptions curRect = curRects.get(i);
						if(curRect != null && curMember.getTermid() == curRect.getTermid() ){
							if(  curMember.getTermid() == getFocusTermId() ||   curMember.isSpeaking() ||   curMember.isSelf()){
								break;
							}
							if(curMember.getTermid() == curRect.getTermid()){
								iterator.remove();
								break;
							}
						}else{
							log.E("getPollingMemberList():curRect 【"+i+"】 is null");
						}
					}
				}else{
					if(flg == noPollingRectCount ){
						log.E("getPollingMemberList(): 无指定终端 flg == noPollingRectCount，break;");
						break;
					}
				}
			}

			// The returned list object is the one stored as the polling cache, so changes a caller
			// makes to it also change the cache.
			if(mPollingType== 1){
				mPollingMemberList = memberList;
			}

			return memberList ;
		}else{
			log.E("getPollingMemberList():memberList is null");
		}
		return null;
	}

	/**
	 * 连续获取的布局窗口中的 终端
	 * @param forceObtain
	 * @param curRects
	 * @param noPollingRectCount
	 * @return
     */
	public List<MemberInfo> getAllPollingMemberListForLayout(boolean  forceObtain , List<RLayoutRectOptions> curRects,int noPollingRectCount){
		// Returns the cached list object without copying while it is non-empty and forceObtain is
		// false; otherwise it recomputes through getPollingMemberList, which also refreshes the
		// cache.
		if(mPollingType == 1 ){
			if(mPollingMemberList!=null && mPollingMemberList.size() > 0  && !forceObtain){
				log.E("getAllPollingMemberListForLayout()::直接取 mPollingMemberList；");
				return mPollingMemberList;
			}
		}
		return getPollingMemberList( curRects, noPollingRectCount);
	}

	/**
	 *   辅屏去掉 焦点 ，说话人，自己
	 * @param memberList
	 * @return
     */
	public  List<MemberInfo> getAuxiliaryAllPollingMemberListForLayout(List<MemberInfo> memberList){
		// Filters the caller's list in place and returns that same list: focus, speaking and self
		// members go, and null entries stay.
		if(memberList != null && memberList.size() >= 0 )
		{
			MemberInfo curMember = null;
			boolean  hasShare = isHasSharing();
			Iterator<MemberInfo> iterator = memberList.iterator();
			while(iterator.hasNext()){
				curMember = iterator.next();
				if(curMember == null){
					continue;
				}
				if (curMember.getTermid() == getFocusTermId()) {
					iterator.remove();
				} else if (curMember.isSpeaking()) {
					iterator.remove();
				} else if (curMember.isSelf()) {
					iterator.remove();
				}
			}
			return memberList ;
		}else{
			return null ;
		}
	}

	/**
	 * 	自动布局时 绑定列表
	 * @param  maxScreenSize
	 * @param  bindCount ,终端窗口数量
	 * @param  pageIndex
	 * @param  rectType
	 * @param  automechinfo
     * @return
	 */
	public List<MemberInfo> getBindMemberListForAutoLayout(int maxScreenSize , int bindCount, int pageIndex,
														   int rectType ,RLayoutRectOptions automechinfo){
		// Filters a copy of the cache and returns a page of it as a new list; null when the cache
		// or the filtered copy is empty.
		List<MemberInfo> memberList = getMemberInfoList();
		memberList =  BindLayoutUtil2.getInstance().deepCopyByJson(memberList);
		List<MemberInfo> bindMemberList = new ArrayList<MemberInfo>();
		int  flg = 0 ;
		if(memberList != null &&  memberList.size() > 0 )
		{
			log.E("getBindMemberListForAutoLayout():");
			// On the second screen, when the given window isn't a sharing window, members with
			// that window's term id are removed first.
			if(maxScreenSize == 2
					&& automechinfo != null && automechinfo.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {  //辅屏  之前默认有自己 所以 之前会执行移除的动作
				int selfterm = automechinfo.getTermid();
				for(int i = 0 ; i < memberList.size(); i++){
					MemberInfo curMember = memberList.get(i);
					if(curMember == null){
						continue;
					}
					if (curMember.getTermid() == selfterm) {
						memberList.remove(i);
					}
				}
			}

            //过滤数据  除去焦点、正在发言、自己，再 绑定列表
            Iterator<MemberInfo> iterator = memberList.iterator();
            // Focus, speaking and self members are removed only until flg reaches bindCount -
            // rectType; when that difference is <= 0, nothing is filtered.
            while(iterator.hasNext() && flg < bindCount - rectType){
                MemberInfo curMember = iterator.next();
                if(curMember == null){
                    continue;
                }
                if (curMember.getTermid() == getFocusTermId()) {
                    iterator.remove();
					flg++;
                } else if (curMember.isSpeaking()) {
                    iterator.remove();
					flg++;
                } else if (curMember.isSelf()) {
                    iterator.remove();
					flg++;
                }
            }

			if(memberList!=null && memberList.size() > 0) {
				// Page 0 takes the first rectType members. Example: 5 left and rectType 3 gives
				// indexes 0 to 2.
				if (pageIndex == 0) {
					int start = pageIndex * bindCount;
					int end = start + rectType ;
					if(end>= memberList.size()){
						end = memberList.size();
					}

					for (int i = start; i < end; i++) {
						bindMemberList.add(memberList.get(i));
					}
				} else {
					// Later pages step by MaxLayout minus the removed count: page p starts at p *
					// len and takes up to bindCount members, capped at the list end. A start past
					// the end gives an empty list, not null.
					int len =  BaseAppConfigure.LayoutMode.MaxLayout - flg ;
					int start = pageIndex *len ;
					int end = start + bindCount;
					if(end>= memberList.size()){
						end = memberList.size();
					}
					for (int i = start; i < end; i++) {
						bindMemberList.add(memberList.get(i));
					}
				}

				for (int i = 0; i < bindMemberList.size(); i++) {
					log.E("getBindMemberListForAutoLayout():绑定的终端::【" + i + "】..FocusTermId：" + getFocusTermId() + ", "+ bindMemberList.get(i).toString());
				}
				return bindMemberList;
			}else{
				log.E("getBindMemberListForAutoLayout():..33 :memberList is null or size <=0");
			}

		}else{
			log.E("getBindMemberListForAutoLayout(): ..11 :memberList is null or size <=0");
		}
		return null;
	}

	public List<MemberInfo> getBindPollingMemberList(int screenSize,List<MemberInfo> list,int layoutstyle,int index){
		// Works on clones of the given list. On screen 2 it first drops focus, speaking and self
		// members through getAuxiliaryAllPollingMemberListForLayout. Returns null when the input
		// is null or empty.
		log.E("getBindPollingMemberList():layoutStyle:"+layoutstyle);
		//1、将总的列表数据  深拷贝一份
		List<MemberInfo> memberList =  BindLayoutUtil2.getInstance().deepCopyByJson(list);
		List<MemberInfo> bindMemberList = new ArrayList<MemberInfo>();
		if(memberList != null && memberList.size() > 0 )
		{
            log.E("getBindPollingMemberList()::memberList.size():"+memberList.size());
			if(screenSize == 2 ){
				log.E("getBindPollingMemberList()::screenNum :"+screenSize);
				memberList = BindLayoutUtil2.getInstance().getAuxiliaryAllPollingMemberListForLayout(memberList);
				for (int i = 0; i < memberList.size(); i++) {
					MemberInfo info = memberList.get(i);
					if( info!= null){
						String name = StringUtil.isEmptyOrNull(info.getTername()) ? "":info.getTername();
						log.E("getBindPollingMemberList()::screenNum :【"+i+"】 ，"+name);
					}
				}
			}
			if(memberList == null || memberList.size() < 0){
				return null;
			}
			//取一遍  再重新组合     运行了才>0
			if(mPollingType== 1){
				for (int i = 0; i < memberList.size(); i++) {
					MemberInfo info = memberList.get(i);
					if( info!= null){
						String name = StringUtil.isEmptyOrNull(info.getTername()) ? "":info.getTername();
						log.E("getBindPollingMemberList()0000::screenNum :【"+i+"】 ，"+name);
					}
				}
				int memberSize = memberList.size();
				if(layoutstyle <= memberSize){//窗口数<=终端总数，则直接取
					// Takes clones of the first layoutstyle members, or all of them when there are
					// fewer members than windows.
					bindMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(memberList.subList(0 , layoutstyle));
				}else{//窗口数>终端数，取终端数
					bindMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(memberList.subList(0 , memberSize));
				}
				if(bindMemberList != null && bindMemberList.size() > 0){
					for (int i = 0; i < bindMemberList.size(); i++) {
						MemberInfo info = memberList.get(i);
						if( info!= null){
							String name = StringUtil.isEmptyOrNull(info.getTername()) ? "":info.getTername();
							log.E("getBindPollingMemberList()11111::bindMemberList :【"+i+"】 ，"+name);
						}
					}
				}else {
					log.E("getBindPollingMemberList()11111::bindMemberList is null ");
				}
				//截取之后 在从大列表 移除
				int flag = 0;
				// Removes up to layoutstyle members from the front. Together with the append
				// below, this rotates the list. Example: [A,B,C,D,E] with layoutstyle 2 binds
				// [A,B] and leaves [C,D,E,A,B] as the next polling order. With layoutstyle >=
				// size, the order is unchanged.
				while (memberList.size() > 0) {
					log.E("getBindPollingMemberList() 移除222222::member :【0】 ，  ,flag:"+flag);
					if (flag == layoutstyle) {
						break;
					} else {
						MemberInfo info = memberList.get(0);
						if( info!= null){
							String name = StringUtil.isEmptyOrNull(info.getTername()) ? "":info.getTername();
							log.E("getBindPollingMemberList() 移除22222::member :【0】 ，"+name +"  ,flag:"+flag);
						}
						memberList.remove(0);
						flag++;
					}
				}

				if(memberList != null && memberList.size() > 0){
					for (int i = 0; i < memberList.size(); i++) {
						MemberInfo info = memberList.get(i);
						if( info!= null){
							String name = StringUtil.isEmptyOrNull(info.getTername()) ? "":info.getTername();
							log.E("getBindPollingMemberList() 移除后333333::member :【"+i+"】 ，"+name);
						}
					}
				}else {
					log.E("getBindPollingMemberList()移除后333333::memberList is null ");
				}
				//添加到最后面
				memberList.addAll(memberList.size(), bindMemberList);
				for (int i = 0; i < memberList.size(); i++) {
					MemberInfo info = memberList.get(i);
					if( info!= null){
						String name = StringUtil.isEmptyOrNull(info.getTername()) ? "":info.getTername();
						log.E("getBindPollingMemberList()44444:: 添加 后member :【"+i+"】 ，"+name);
					}

				}

				mPollingMemberList = memberList;
			}else{
				//客户端轮询  自己取值
				int  memberSize = memberList.size();//需要轮询的终端总数
				// The window starts at (index * layoutstyle) mod memberSize and wraps to the
				// front. Example: 5 members, layoutstyle 2, index 2 gives start 4 and end 6, so
				// members 4 and 0 are bound. Wrapping happens only when layoutstyle < memberSize.
				int  start =  index * layoutstyle % memberSize;
				int  end = start + layoutstyle;

				if(end > memberSize ){
					log.E("getBindPollingMemberList()::start :"+start +"  end1111 :"+memberList.size()+"  memberSize:"+memberSize);
					for (int i = start ; i < memberSize; i++) {
						bindMemberList.add(memberList.get(i));
					}

					int m = end - memberList.size();
					log.E("getBindPollingMemberList()::start :0"+"  end2222 :"+m  +"  memberSize:"+memberSize);
					if(layoutstyle < memberSize){
						for (int i = 0 ; i < m ; i++) {
							bindMemberList.add(memberList.get(i));
						}
					}
				}else{
					log.E("getBindPollingMemberList()::start:"+start +"  end:"+end);
					for (int i = start ; i < end; i++) {
						bindMemberList.add(memberList.get(i));
					}
				}
			}

			if(bindMemberList != null) {
				MemberInfo focusInfo = null;
				for (int i = 0; i < bindMemberList.size(); i++) {
					focusInfo = bindMemberList.get(i);
					log.E("getBindPollingMemberList():绑定参会人列表::【" + i + "】..FocusTermId：" + getFocusTermId() + ", "+ focusInfo.toString());
				}
			}
			return bindMemberList ;
		}else{
			log.E("getBindPollingMemberList()::memberList is null");
		}
		return null;
	}

	/**
	 * 	将布局的数据发送给 渲染层，保存
	 * @param rLayouts
     */
	public void sendSRLayoutsToExtender(RLayouts rLayouts) {
		// Turns the layouts into JSON, posts it to the "layouts:rects" endpoint and passes the
		// response to the event bus handler; a null argument is only logged.
		if (rLayouts != null) {
			String url = EndPointUtil.getSRLayoutEndpoint("layouts:rects");
			String data = GsonUtil.gsonString(rLayouts);
			ResultEntry modelendpoint = EndPointUtil.getResultEntry();
			String resultData = EndPointUtil.getResponseData(url,data, modelendpoint);
			EventBusHander.getInstance().handJsonMessage(resultData);
		} else {
			log.E("rLayouts===null");
		}
	}

	/**
	 * 	数据发送到终端层
	 * @param screenCount 屏幕序号
	 * @param rLayoutSelects 选中的视频流信息
	 * @param rLayoutOptionsList  ：终端信息
     */
	public void  sendBindSelectsToExtender(int screenCount, RSelectStreamOptionVideos rLayoutSelects ,RLayoutOptionsList rLayoutOptionsList){
		// Wraps screen number, selected streams and member options in one SRBindSelectsEntry and
		// posts it to "layouts:id:layoutbindselects"; no null check is made here.
		SRBindSelectsEntry srBindSelectsEntry = new SRBindSelectsEntry( screenCount,  rLayoutSelects ,  rLayoutOptionsList);
		String url = EndPointUtil.getSRLayoutEndpoint("layouts:id:layoutbindselects");
		String data = GsonUtil.gsonString(srBindSelectsEntry);
		ResultEntry modelendpoint = EndPointUtil.getResultEntry();
		String resultData = EndPointUtil.getResponseData(url,data,modelendpoint);
		EventBusHander.getInstance().handJsonMessage(resultData);
	}

	/**
	 * 	将布局的数据发送给 终端，保存
	 * @param rLayoutOptionsList，终端数据
     */
	public void sendBindLayoutToExtender(RLayoutOptionsList rLayoutOptionsList) {
		// Same post-and-dispatch path as the other send methods, to the "layouts" endpoint; a null
		// argument is only logged.
		if (rLayoutOptionsList != null) {
			String url = EndPointUtil.getSRLayoutEndpoint("layouts");
			String data = GsonUtil.gsonString(rLayoutOptionsList);
			ResultEntry modelendpoint = EndPointUtil.getResultEntry();
			String resultData = EndPointUtil.getResponseData(url,data, modelendpoint);
			EventBusHander.getInstance().handJsonMessage(resultData);
		} else {
			log.E("rLayoutOptionsList===null");
		}
	}

	/**
	 * 	拖动缩略图时
	 * @param rSelectStreamOptionVideos
     */
	public void sendSelectStreamToExtender(RSelectStreamOptionVideos rSelectStreamOptionVideos) {
		// Posts the selected streams to "layouts:id:selectvideos" and dispatches the reply; a null
		// argument is only logged.
		if (rSelectStreamOptionVideos != null) {
			String url = EndPointUtil.getSRLayoutEndpoint("layouts:id:selectvideos");
			String data = GsonUtil.gsonString(rSelectStreamOptionVideos);
			ResultEntry modelendpoint = EndPointUtil.getResultEntry();
			String resultData = EndPointUtil.getResponseData(url,data, modelendpoint);
			EventBusHander.getInstance().handJsonMessage(resultData);
		} else {
			log.E("newlayout...rLayoutOptionsList===null");
		}
	}


	public int getScreenSize(){
		// Constant: always one screen, whatever the other methods are told.
		return 1;
	}
	
	public boolean isAutoLayout(int layoutStyle  ){
		// The int overloads classify by layout style: 0 counts as auto, 104 as speaker, and any
		// other value as fixed.
		return   ( layoutStyle== 0 );
	}

	public boolean isFixedLayout(int layoutStyle  ){
		return   ( !isAutoLayout(layoutStyle) && !isSpeakerLayout(layoutStyle) );
	}

	public boolean isSpeakerLayout(int layoutStyle  ){
		return  ( layoutStyle== 104  );
	}

	public boolean isAutoLayout(RLayout rLayout){
		// The RLayout overloads classify by the layoutMode string instead; a null layout is false
		// for each.
		if(rLayout == null){
			log.E("isAutoLayout():rLayout is null,return false");
			return false;
		}
		 if(StringUtil.isSameString(rLayout.getLayoutMode(), "autoMode")){
			return true;
		 }
		return false ;
	}

	public boolean isFixedLayout(RLayout rLayout){
		if(rLayout == null){
			log.E("isFixedLayout():rLayout is null,return false");
			return false;
		}
		if(StringUtil.isSameString(rLayout.getLayoutMode(), "fixedScreen")){
			return true;
		}
		return false ;
	}

	public boolean isSpeakerLayout(RLayout rLayout){
		if(rLayout == null){
			log.E("isSpeakerLayout():rLayout is null,return false");
			return false;
		}
		if(StringUtil.isSameString(rLayout.getLayoutMode(), "lectureMode")){
			return true;
		}
		return false ;
	}

	public boolean isHasSharing(){
		// Needs both a sharer pointer and its share flag; changedShare with id <= 0 clears the
		// pointer.
		MemberInfo info = getSharingMemberInfo();
        return info != null && (info.isShare());
    }
	
	public boolean isHasFocus(){
		// May scan the list through getFocusMemberInfo; true only for a positive id equal to
		// mFocusTermID.
		MemberInfo info = getFocusMemberInfo();
        return info != null && (info.getTermid() == getFocusTermId())  && info.getTermid()>0;
    }
	
	public boolean isHasSpeaking(){
		// Checks the flag, so a speaker pointer whose speaking flag has been turned off reads as
		// no speaker.
		MemberInfo info = getCurrentSpeakInfo();
        return info != null && (info.isSpeaking());
    }

	/**
	 *   判断布局模式或布局样式是否改变
	 * @param curRect
	 * @param newRect
	 * @return
     */
	public boolean  isChangedLayout(RLayout curRect,  RLayout newRect){
		// Two nulls are unchanged and one null is a change. Otherwise a different mode, or the
		// same mode with a different style, counts as a change: "autoMode"/3 to "autoMode"/4 is
		// true.
		if(curRect == null && newRect == null){
			log.E("isChangedLayout():rLayout is null,return false");
			return false ;
		}
		if(curRect == null || newRect == null){
			return true;
		}
		if(!StringUtil.isSameString(newRect.getLayoutMode(),curRect.getLayoutMode())){
			return true;
		}else{
			if(newRect.getLayoutstyle() != curRect.getLayoutstyle()){
				return true ;
			}
		}
		return false ;
	}

	/**
	 *   判断布局模式是否改变
	 * @param curRect
	 * @param newRect
     * @return
     */
	public boolean  isChangedLayoutMode(RLayout curRect,  RLayout newRect){
		// Like isChangedLayout, but the style is ignored and only the mode string is compared.
		if(curRect == null && newRect == null){
			log.E("isChangedLayoutMode():rLayout is null,return false");
			return false ;
		}
		if(curRect == null || newRect == null){
			return true;
		}
		if(!StringUtil.isSameString(newRect.getLayoutMode(),curRect.getLayoutMode())){
			return true;
		}
		return false ;
	}

    public RLayoutOptions  deepCopyByJson(RLayoutOptions info ){
		// Copies with clone() rather than JSON; gives null for null input or when cloning is
		// refused, and then prints the stack trace.
		if(info == null){
			return null;
		}
		try {
			return (RLayoutOptions) info.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Null entries and entries whose clone fails are skipped, so the result can be shorter than
	 * the input and indexes may not line up.
	 */
	public List<RLayoutOptions> deepCopyRLayoutOptionsByJson(List<RLayoutOptions> info ){
		if(info == null){
			return null;
		}
		List<RLayoutOptions>   rList  = new ArrayList<RLayoutOptions> ();
		if(info != null ){
			for(int i =  0 ; i < info.size(); i++){
				RLayoutOptions bean = info.get(i);
				if(bean == null){
					continue;
				}
				try {
					RLayoutOptions rbean = ((RLayoutOptions) bean.clone());
					rList.add(rbean);
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return rList;
	}

	/**
	 * Same skip rules as the RLayoutOptions list copy, for rect options.
	 */
	public List<RLayoutRectOptions> deepCopyRLayoutRecListByJson(List<RLayoutRectOptions> info ){
		if(info == null){
			return null;
		}
		List<RLayoutRectOptions>   rList  = new ArrayList<RLayoutRectOptions> ();
		if(info != null ){
			for(int i =  0 ; i < info.size(); i++){
				RLayoutRectOptions bean = info.get(i);
				if(bean == null){
					continue;
				}
				try {
					RLayoutRectOptions rbean = ((RLayoutRectOptions) bean.clone());
					rList.add(rbean);
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return rList;
	}

    /**
     * clone() copy; null on null input or on CloneNotSupportedException.
     */
    public RLayoutRectOptions  deepCopyByJson(RLayoutRectOptions info ){
		if(info == null){
			return null;
		}
		try {
			return (RLayoutRectOptions) info.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

    /**
     * Every single-member lookup in this class returns through here, so how much a member copy
     * shares with the cached entry depends on MemberInfo.clone().
     */
    public  MemberInfo  deepCopyByJson(MemberInfo info){
		if(info == null){
			return null;
		}
		try {
			return (MemberInfo) info.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * setMemberInfoList relies on this to drop null members; entries that fail to clone are also
	 * left out.
	 */
	public  List<MemberInfo>  deepCopyByJson(List<MemberInfo> info){
		if(info == null){
			return null;
		}
		List<MemberInfo>   rList  = new ArrayList<MemberInfo> ();
		if(info != null ){
			for(int i =  0 ; i < info.size(); i++){
				MemberInfo bean = info.get(i);
				if(bean == null){
					continue;
				}
				try {
					MemberInfo rbean = ((MemberInfo) bean.clone());
					rList.add(rbean);
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return rList;
	}

	/**
	 * Same skip rules for SRLayoutInfo lists.
	 */
	public  List<SRLayoutInfo>  deepCopySRLayoutByJson(List<SRLayoutInfo> info){
		if(info == null){
			return null;
		}
		List<SRLayoutInfo>   rList  = new ArrayList<SRLayoutInfo> ();
		if(info != null ){
			for(int i =  0 ; i < info.size(); i++){
				SRLayoutInfo bean = info.get(i);
				if(bean == null){
					continue;
				}
				try {
					SRLayoutInfo rbean = ((SRLayoutInfo) bean.clone());
					rList.add(rbean);
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return rList;
	}

	/**
	 * clone() copy of the whole layouts object; null on null input or failure.
	 */
	public RLayouts  deepCopyByJson(RLayouts info ){
		if(info == null){
			return null;
		}
		try {
			return (RLayouts) info.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

    /**
     * Unlike the other copies, a null input gives an empty list rather than null; a null element
     * throws NullPointerException when unboxed.
     */
    public List<Integer> deepCopyListInteger(List<Integer> info){
         List<Integer> rtnList = new ArrayList<Integer>();
         if(info != null){
         	for(int i =0 ; i < info.size(); i++){
		             int value = info.get(i);
		             rtnList.add(new Integer(value));
		        }
		}
		 return rtnList;
    }

	//音频设备是否存在
	public enum eSRSdkTerminalAudioDeviceState{
		/**
		 * getState returns the code 1 for absent and 2 for present.
		 */
		eSRSdkTerminalAudioDevice_UnExist(1),//不存在
		eSRSdkTerminalAudioDevice_Exist(2);//存在

		private int State;

		private eSRSdkTerminalAudioDeviceState(int state){
			this.State = state;
		}
		public int getState(){
			return State;
		}
	}

	// 终端类型类型
	public enum TermType {
		/**
		 * getType returns the numeric code given in each constant, 0 to 7 in declaration order.
		 */
		TYPE_unknow(0), TYPE_pc(1), TYPE_ubox(2), TYPE_standard(3), TYPE_3288(4), TYPE_monitor_real_time_stream(
				5), TYPE_monitor_video(6),TYPE_mobile(7);
		private int type;

		private TermType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	/**
	 * 布局窗口类型
	 */
	public enum RectType {//窗口的默认类型：0共享人 ,1 发言人 ,2焦点终端 ,3自己 ,4 除去共享 发言  焦点 自己的其他终端 ,5轮询
		/**
		 * getBindMemberListForAutoLayout compares a window's rect type with SHARING's code 0 to
		 * decide whether the second-screen self removal runs.
		 */
		SHARING(0), SPEAKER(1), FOCUS(2), LOCAL(3), TERM(4),POLLING(5);
		RectType(int t){type = t;}
		private int type;
		public int getType() {
			return type;
		}
	}

	//布局窗口 布局类型
	public class RectOption{
		/**
		 * An inner class holding only int constants for how a window gets its member.
		 */
		public   static final int APPOINT = 1 ;
		public   static final int AUTO = 3 ;
		public   static final int POLLING = 6;
	}
}
