package org.fenratia.huijian.business.srmeeting.util;

import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;

/**
 * Refreshes the cached members and layout options when camera, priority,
 * status or audio changes arrive for a given terminal.
 */
public class BindLayout2 {
    /**
     * Single-member slots. Several may hold the same termid at once, and each is checked on its
     * own, so one event can update all of them.
     */
    private MemberInfo mFocusInfo;
    private MemberInfo mLocalInfo;
    private MemberInfo mRollCallInfo;
    private MemberInfo mSharingInfo;
    private MemberInfo mSpeakInfo;
    /**
     * Any list may be null or empty, which means there is nothing to update. Entries may also be
     * null and are then skipped. Matching is by termid only.
     */
    private List<MemberInfo> mAllMemberList = null;
    /**
     * These hold layout rects, not members. Updates here change a rect's video or audio options
     * and never a MemberInfo.
     */
    private List<RLayoutRectOptions> mAppointMemberList = null;
    private List<RLayoutRectOptions> mRTermList = null;
    private List<MemberInfo> mSpeakHistoryList = null;
    private List<MemberInfo> mMemberInfoList = null;
    private List<MemberInfo> mAutomemberInfoList = null;
    private List<MemberInfo> mPollingMemberList = null;

    /**
     * @param mShareinfo 成员信息对象
     * @desc  用成员信息替换相同termid的缓存成员，并更新布局中的摄像头状态
     */
    private void changedMemList_FromCameraDevices(boolean cameraAction, MemberInfo mShareinfo){

        // A null member, or a termid of zero or below, leaves every cache untouched.
        if(mShareinfo != null && mShareinfo.getTermid() > 0){
            int termid = mShareinfo.getTermid();
            if(mSharingInfo != null && mSharingInfo.getTermid() == termid){
                // The slot is replaced by reference rather than updated in place. It then shares
                // the caller's object, so later changes to mShareinfo show through every slot
                // replaced here.
                mSharingInfo = mShareinfo;
            }
            if(mFocusInfo != null && mFocusInfo.getTermid() == termid){
                mFocusInfo = mShareinfo;
            }
            if(mSpeakInfo != null && mSpeakInfo.getTermid() == termid){
                mSpeakInfo = mShareinfo;
            }
            if(mLocalInfo != null && mLocalInfo.getTermid() == termid){
                mLocalInfo = mShareinfo;
            }
            if(mRollCallInfo != null && mRollCallInfo.getTermid() == termid){
                mRollCallInfo = mShareinfo;
            }

            if(mAllMemberList != null && mAllMemberList.size() > 0){
                for(int i=0; i<mAllMemberList.size();i++){
                    MemberInfo mMember = mAllMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                       break;
                    }
                }
            }

            if(mAppointMemberList != null && mAppointMemberList.size() > 0){
                for(int i=0; i<mAppointMemberList.size();i++){
                    RLayoutRectOptions mMember = mAppointMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // getCameraStatus packs the camera state into a HandlerMsg: msgInt2
                        // becomes the videoid and msgInt1 the video_option. Only the first rect
                        // with this termid is updated.
                        HandlerMsg mHandlerMsg = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideoid(mHandlerMsg.getMsgInt2());
                        mMember.setVideo_option(mHandlerMsg.getMsgInt1());
                        break;
                    }
                }
            }

            if(mRTermList != null && mRTermList.size() > 0){
                for(int i=0; i<mRTermList.size();i++){
                    RLayoutRectOptions mMember = mRTermList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Same mapping as the appoint list. A termid present in both lists is
                        // updated in each.
                        HandlerMsg mHandlerMsg = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideoid(mHandlerMsg.getMsgInt2());
                        mMember.setVideo_option(mHandlerMsg.getMsgInt1());
                        break;
                    }
                }
            }
            if(mSpeakHistoryList != null && mSpeakHistoryList.size() > 0){
                for(int i=0; i<mSpeakHistoryList.size();i++){
                    MemberInfo mMember = mSpeakHistoryList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // The history entry is swapped for the deepCopyByJson result, not for
                        // mShareinfo itself. Anything still holding the old entry keeps seeing the
                        // old object.
                        mSpeakHistoryList.set(i,BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        break;
                    }
                }
            }
            if(mMemberInfoList != null && mMemberInfoList.size() > 0){
                for(int i=0; i<mMemberInfoList.size();i++){
                    MemberInfo mMember = mMemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
            if(mAutomemberInfoList != null && mAutomemberInfoList.size() > 0){
                for(int i=0; i<mAutomemberInfoList.size();i++){
                    MemberInfo mMember = mAutomemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
            if(mPollingMemberList != null && mPollingMemberList.size() > 0){
                for(int i=0; i<mPollingMemberList.size();i++){
                    MemberInfo mMember = mPollingMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
        }

    }

    /**
     * @param mShareinfo 成员信息对象
     * @desc  用成员信息替换相同termid的缓存成员，并更新布局中的摄像头状态
     */
    private void changedMemList_FromCameraPriority( MemberInfo mShareinfo){

        // Same guard as for device changes: a null member or a termid of zero or below changes
        // nothing.
        if(mShareinfo != null && mShareinfo.getTermid() > 0){
            int termid = mShareinfo.getTermid();
            if(mSharingInfo != null && mSharingInfo.getTermid() == termid){
                // As with device changes, the slot takes mShareinfo itself, so it shares the
                // caller's object.
                mSharingInfo = mShareinfo;
            }
            if(mFocusInfo != null && mFocusInfo.getTermid() == termid){
                mFocusInfo = mShareinfo;
            }
            if(mSpeakInfo != null && mSpeakInfo.getTermid() == termid){
                mSpeakInfo = mShareinfo;
            }
            if(mLocalInfo != null && mLocalInfo.getTermid() == termid){
                mLocalInfo = mShareinfo;
            }
            if(mRollCallInfo != null && mRollCallInfo.getTermid() == termid){
                mRollCallInfo = mShareinfo;
            }

            if(mAllMemberList != null && mAllMemberList.size() > 0){
                for(int i=0; i<mAllMemberList.size();i++){
                    MemberInfo mMember = mAllMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }

            if(mAppointMemberList != null && mAppointMemberList.size() > 0){
                for(int i=0; i<mAppointMemberList.size();i++){
                    RLayoutRectOptions mMember = mAppointMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Same videoid and video_option mapping as for device changes, and again
                        // only the first matching rect.
                        HandlerMsg mHandlerMsg = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideoid(mHandlerMsg.getMsgInt2());
                        mMember.setVideo_option(mHandlerMsg.getMsgInt1());
                        break;
                    }
                }
            }

            if(mRTermList != null && mRTermList.size() > 0){
                for(int i=0; i<mRTermList.size();i++){
                    RLayoutRectOptions mMember = mRTermList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        HandlerMsg mHandlerMsg = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideoid(mHandlerMsg.getMsgInt2());
                        mMember.setVideo_option(mHandlerMsg.getMsgInt1());
                        break;
                    }
                }
            }
            if(mSpeakHistoryList != null && mSpeakHistoryList.size() > 0){
                for(int i=0; i<mSpeakHistoryList.size();i++){
                    MemberInfo mMember = mSpeakHistoryList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
            if(mMemberInfoList != null && mMemberInfoList.size() > 0){
                for(int i=0; i<mMemberInfoList.size();i++){
                    MemberInfo mMember = mMemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
            if(mAutomemberInfoList != null && mAutomemberInfoList.size() > 0){
                for(int i=0; i<mAutomemberInfoList.size();i++){
                    MemberInfo mMember = mAutomemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
            if(mPollingMemberList != null && mPollingMemberList.size() > 0){
                for(int i=0; i<mPollingMemberList.size();i++){
                    MemberInfo mMember = mPollingMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }

        }
    }

    /**
     * @param mShareinfo 成员信息对象
     * @desc  把成员的设备信息同步到相同termid的缓存成员，并更新布局中的摄像头状态
     */
    private void changedMemList_FromCameraStatus(MemberInfo mShareinfo){

        // Unlike the two methods above, cached members are updated in place here. Only devinfos is
        // taken from mShareinfo and all other fields of the cached member are kept, so every
        // holder of that member sees the change.
        if(mShareinfo != null && mShareinfo.getTermid() > 0){
            int termid = mShareinfo.getTermid();
            if(mSharingInfo != null && mSharingInfo.getTermid() == termid){
                // deepCopyByJson is called separately for each matching slot, so each slot gets
                // the devinfos of its own call rather than one shared result.
                mSharingInfo.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
            }
            if(mFocusInfo != null && mFocusInfo.getTermid() == termid){
                mFocusInfo.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
            }
            if(mSpeakInfo != null && mSpeakInfo.getTermid() == termid){
                mSpeakInfo.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
            }
            if(mLocalInfo != null && mLocalInfo.getTermid() == termid){
                mLocalInfo.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
            }
            if(mRollCallInfo != null && mRollCallInfo.getTermid() == termid){
                mRollCallInfo.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
            }

            if(mAllMemberList != null && mAllMemberList.size() > 0){
                for(int i=0; i<mAllMemberList.size();i++){
                    MemberInfo mMember = mAllMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Only the first entry with this termid gets the new devinfos.
                        mMember.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
                        break;
                    }
                }
            }

            if(mAppointMemberList != null && mAppointMemberList.size() > 0){
                for(int i=0; i<mAppointMemberList.size();i++){
                    RLayoutRectOptions mMember = mAppointMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Only video_option is refreshed here and videoid keeps its earlier value,
                        // whereas the device and priority paths set both.
                        HandlerMsg type = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideo_option(type.getMsgInt1());
                        break;
                    }
                }
            }

            if(mRTermList != null && mRTermList.size() > 0){
                for(int i=0; i<mRTermList.size();i++){
                    RLayoutRectOptions mMember = mRTermList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        HandlerMsg type = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideo_option(type.getMsgInt1());
                        break;
                    }
                }
            }
            if(mSpeakHistoryList != null && mSpeakHistoryList.size() > 0){
                for(int i=0; i<mSpeakHistoryList.size();i++){
                    MemberInfo mMember = mSpeakHistoryList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // The history entry is kept and only its devinfos change, unlike the
                        // device path, which swaps the whole entry.
                        mMember.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
                        break;
                    }
                }
            }
            if(mMemberInfoList != null && mMemberInfoList.size() > 0){
                for(int i=0; i<mMemberInfoList.size();i++){
                    MemberInfo mMember = mMemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
                        break;
                    }
                }
            }
            if(mAutomemberInfoList != null && mAutomemberInfoList.size() > 0){
                for(int i=0; i<mAutomemberInfoList.size();i++){
                    MemberInfo mMember = mAutomemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
                        break;
                    }
                }
            }
            if(mPollingMemberList != null && mPollingMemberList.size() > 0){
                for(int i=0; i<mPollingMemberList.size();i++){
                    MemberInfo mMember = mPollingMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
                        break;
                    }

                }
            }
        }
    }


    /**
     * @desc 改变成员的声音状态（静音或者还原）
     */
    private void changedMemList_FromChangedTermAudioStatus(MemberInfo mShareinfo){

        // A null member, or a termid of zero or below, leaves every cache untouched.
        if(mShareinfo != null && mShareinfo.getTermid() > 0){
            int termid = mShareinfo.getTermid();
            // Read once, so every slot and list below gets the same value.
            int audioDeviceState = mShareinfo.getAudioDeviceState();
            if(mSharingInfo != null && mSharingInfo.getTermid() == termid){
                // Only the audio state is written. The cached member keeps all its other fields
                // and is not replaced.
                mSharingInfo.setAudioDeviceState(audioDeviceState);
            }
            if(mFocusInfo != null && mFocusInfo.getTermid() == termid){
                mFocusInfo.setAudioDeviceState(audioDeviceState);
            }
            if(mSpeakInfo != null && mSpeakInfo.getTermid() == termid){
                mSpeakInfo.setAudioDeviceState(audioDeviceState);
            }
            if(mLocalInfo != null && mLocalInfo.getTermid() == termid){
                mLocalInfo.setAudioDeviceState(audioDeviceState);
            }
            if(mRollCallInfo != null && mRollCallInfo.getTermid() == termid){
                mRollCallInfo.setAudioDeviceState(audioDeviceState);
            }

            if(mAllMemberList != null && mAllMemberList.size() > 0){
                for(int i=0; i<mAllMemberList.size();i++){
                    MemberInfo mMember = mAllMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // This loop has no break, so every entry in mAllMemberList with this
                        // termid is updated. The other lists stop at their first match.
                        mMember.setAudioDeviceState(audioDeviceState);
                    }
                }
            }

            if(mAppointMemberList != null && mAppointMemberList.size() > 0){
                for(int i=0; i<mAppointMemberList.size();i++){
                    RLayoutRectOptions mMember = mAppointMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Layout rects take the value getAudioStatus computes from the whole
                        // member, not the raw audioDeviceState written to the members.
                        mMember.setAudio_option( getAudioStatus(mShareinfo));
                        break;
                    }
                }
            }

            if(mRTermList != null && mRTermList.size() > 0){
                for(int i=0; i<mRTermList.size();i++){
                    RLayoutRectOptions mMember = mRTermList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Same rule as the appoint list. A termid present in both rect lists is
                        // updated in each.
                        mMember.setAudio_option( getAudioStatus(mShareinfo));
                        break;
                    }
                }
            }
            if(mSpeakHistoryList != null && mSpeakHistoryList.size() > 0){
                for(int i=0; i<mSpeakHistoryList.size();i++){
                    MemberInfo mMember = mSpeakHistoryList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setAudioDeviceState(audioDeviceState);
                        break;
                    }
                }
            }
            if(mMemberInfoList != null && mMemberInfoList.size() > 0){
                for(int i=0; i<mMemberInfoList.size();i++){
                    MemberInfo mMember = mMemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setAudioDeviceState(audioDeviceState);
                        break;
                    }
                }
            }
            if(mAutomemberInfoList != null && mAutomemberInfoList.size() > 0){
                for(int i=0; i<mAutomemberInfoList.size();i++){
                    MemberInfo mMember = mAutomemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setAudioDeviceState(audioDeviceState);
                        break;
                    }
                }
            }
            if(mPollingMemberList != null && mPollingMemberList.size() > 0){
                for(int i=0; i<mPollingMemberList.size();i++){
                    MemberInfo mMember = mPollingMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setAudioDeviceState(audioDeviceState);
                        break;
                    }
                }
            }
        }
    }
}
