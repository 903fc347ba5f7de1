/*
 * Builds and drives the meeting control bars: init inflates a head bar, updateHeadAndFootView
 * inflates a foot bar, and callers fetch both through getHeadView and getFootView to place them,
 * since this View does not draw them itself. Almost every widget step branches on
 * PlatFormTypeUtil.isBox(): box layouts put the speaker, end and scene buttons in the foot, while
 * other layouts put the speaker, camera and end buttons in the head. Clicks go through one
 * listener class to the control and video presenters and to the ControlEvent, ShareEvent and
 * CameraEvent singletons. ControlEvent notifications come back through update() and mHandler to
 * refresh the mute, speaker and camera icons. Flags such as isShare, isVideo, isAudioMeet,
 * isPreside and isCanOpenOrCloseCamera carry state between these paths, and clearData must be the
 * last call made on an instance.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.listener.OnMultiClickListener;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.model.impl.CameraModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.fenratia.srpaas.video.widget.dialog.ToastDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * Registers itself as a ControlEvent observer in init and unregisters in clearData; one shared
 * instance is kept in instatnce for getInstance.
 */
public class VideoControlScene extends View implements Observer{
     private final String TAG = VideoControlScene.class.getName();
     SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
     /**
      * What-codes for mHandler messages; SHOW_MIC_STATE here is an int for Message.what and is
      * separate from the ControlEvent notify type of the same name that update() switches on.
      */
     private static final int UPDATE_MUTE_ING = 1;
     private static final int UPDATE_SPEAK_ING = 2;
     private static final int UPDATE_VIDEO_ING = 3;
     private static final int SHOW_MIC_STATE = 4;
     private Context mContext;

     private View headView;
     private View footView;

     private LinearLayout head;
     private LinearLayout foot;

     private ImageButton mBtnHeadCamera,mBtnHeadSpeaker;
     private Button mBtnMute,mBtnVideo,mBtnShare,mBtnPar,mBtnMore,mBtnEnd,mBtnSpeaker;
     /**
      * Mirrors the isClose argument of the last updateLoacalVideo call, so it is true while the
      * local camera is shown as closed. changeVideoState passes it to setImgVideoStatus, where
      * true means open, so a click asks for the opposite of the shown state.
      */
     private boolean isVideo = false;//是否启动视频
     private Button mBtnHeadEnd,mBtnTest;
     private TextView tvLoading;
     private int footHeight;
     private int headHeight;
     private IMeetControlPrestener meetControlPrestener = null;
     private IMeetVideoPrestener meetVideoPrestener = null;
     private ICameraModel cameraModel = null;
     private boolean isPreside = false;
     private boolean isShare = false;
     private boolean isAudioMeet = false;
     private boolean isShowRedIcon = false;
     /**
      * Set by setFocus and cleared by setHideFocus; on box layouts a click that arrives while this
      * is false is dropped in onMultiClick.
      */
     private boolean isShowFootView = true;//底部工具栏是否显示
     private LayoutInflater inflater;

     private ImageButton tv_btnMeetNetwork;
     private ImageButton tv_btnMeetRecord;
     private ImageButton tv_btnMeetOnlive;
     private ImageButton tv_btnUnLockConf;
     private ImageButton tv_btnApplySpeak;
     /**
      * Box-only lock: setImgVideoStatus clears it when it starts a camera open or close, and
      * updateLoacalVideo sets it again when the resulting state arrives, so a second toggle in
      * between is refused.
      */
     private boolean isCanOpenOrCloseCamera = true;//互锁时当前相机的状态是否可以操作
     /**
      * False while the camera is shown as closed; updateLoacalVideo keeps it as the inverse of its
      * isClose argument.
      */
     private boolean isCanChangeCamera = true;//摄像头是否可以切换
     /**
      * Holds the drawable last placed by setChangeImageView; it is only read inside that method.
      */
     private Drawable drawable_2;
     /**
      * Pixel bounds for compound drawables on screens that setChangeImageView does not treat as
      * large; rect2 is the bigger size, used only for the mute button in portrait.
      */
     Rect rect = new Rect(0, 0, 85, 85);
     Rect rect2 = new Rect(0, 0, 105, 105);
     /**
      * Scene mode recorded by changeSenceMode; in updateImgSpeak the value 3 suppresses the
      * speaker prompt.
      */
     private int currentSenceMode = 1;
     private Button btn_change_scence;
     /**
      * Reused by the hit tests, so after the first touch each check updates one Rect instead of
      * allocating a new one.
      */
     private Rect footRect;
     private Rect headRect;
     /**
      * Camera list from the last setSwitchCamera call, kept so updateView and updateLoacalVideo
      * can redraw the switch button with the same count. Null is allowed and is treated like two
      * or fewer cameras.
      */
     private  List<CamerasEntry> cameraEntrys;
     /**
      * Width given to the foot bar in portrait on non-box devices; it stays 0 until such a layout
      * is built and keeps its last value after a landscape rebuild.
      */
     private int footWidth = 0;

     /**
      * Every constructor calls init, so the head bar, presenters and observer registration exist
      * whichever path created the instance.
      */
     public VideoControlScene(Context context) {
          super(context);
          init(context);
     }

     public VideoControlScene(Context context, AttributeSet attrs) {
          super(context, attrs);
          init(context);
     }

     public VideoControlScene(Context context, AttributeSet attrs, int defStyleAttr) {
          super(context, attrs, defStyleAttr);
          init(context);
     }

     /**
      * Stores the list on every platform but redraws only on non-box layouts, where mBtnHeadCamera
      * exists. The icon depends on isOpen and on whether more than two cameras are listed: three
      * entries with isOpen true give the multi-camera selector, and two entries or a null list
      * with isOpen false give the single-camera disabled image.
      */
     public void setSwitchCamera(List<CamerasEntry> cameraEntrys, boolean isOpen){
          this.cameraEntrys = cameraEntrys;
          if (!PlatFormTypeUtil.isBox()){
               if (cameraEntrys != null){
                    log.E("VideoControlScene........setSwitchCamera.....size:"+cameraEntrys.size()+ "   isEnabled:"+isOpen);
               }
               if (isOpen) {
                    if (cameraEntrys != null && cameraEntrys.size() > 2) {
                         mBtnHeadCamera.setImageResource(R.drawable.more_camera_selector);

                    } else {
                         mBtnHeadCamera.setImageResource(R.drawable.switch_camera_selector);
                    }
               } else {
                    if (cameraEntrys != null && cameraEntrys.size() > 2) {
                         mBtnHeadCamera.setImageResource(R.drawable.m_camera_2_disabled);

                    } else {
                         mBtnHeadCamera.setImageResource(R.drawable.m_camera_1_disabled);
                    }
               }
          }
     }

     static VideoControlScene instatnce;

     /**
      * Lazily builds one shared instance under the class lock. The context of the first call is
      * the one kept; contexts from later calls are ignored until clearData resets the field.
      */
     public static synchronized VideoControlScene getInstance( Context context){
          if (instatnce == null) {
               instatnce = new VideoControlScene(context);
          }
          return instatnce;
     }
     /**
      * Measures the foot with UNSPECIFIED specs, so the result is the size its content asks for
      * regardless of any parent, and stores only the height. The width goes into a local used for
      * logging, and the footWidth field is left unchanged.
      */
     private void getfootHeight(){
          int w = View.MeasureSpec.makeMeasureSpec(0,
                  View.MeasureSpec.UNSPECIFIED);
          int h = View.MeasureSpec.makeMeasureSpec(0,
                  View.MeasureSpec.UNSPECIFIED);
          if (foot != null) {
               foot.measure(w, h);
               footHeight = foot.getMeasuredHeight();
               int footWidth = foot.getMeasuredWidth();
               log.E("VideoControlScene....getfootHeight..."+ "height:"+footHeight + "  width:"+footWidth);
          }
     }

     /**
      * Same measuring approach as for the foot; headHeight is what getHeadHeight returns to
      * callers that lay out around the bar.
      */
     private void getheadHeight(){
          int w = View.MeasureSpec.makeMeasureSpec(0,
                  View.MeasureSpec.UNSPECIFIED);
          int h = View.MeasureSpec.makeMeasureSpec(0,
                  View.MeasureSpec.UNSPECIFIED);
          if (head != null) {
               head.measure(w, h);
               headHeight = head.getMeasuredHeight();
               int headWidth = head.getMeasuredWidth();
               log.E("VideoControlScene....getheadHeight..."+ "height:"+ headHeight + "  width:" +headWidth);
          }
     }

     /**
      * Picks a message from type and status, then shows it as a toast. For speaker, status 1 means
      * on; any other value reports a headset first, then bluetooth, then a closed speaker. For
      * mute, statuses 0 to 3 map to open mic, close mic, applied to speak and cancelled
      * application, matching what localMicAudio returns.
      */
     private void showTextPrompt(String type, int status){
          String msg = "";
          switch (type) {
               case "speaker":
                    if (status == 1){
                         msg = getResources().getString(R.string.sr_open_speaker);
                    } else {
                         if (meetControlPrestener.getHeadState()){
                              msg = getResources().getString(R.string.sr_headset_linking);
                         } else if (meetControlPrestener.getBluetoothStatus()){
                              msg = getResources().getString(R.string.sr_bluetooth_linking);
                         } else {
                              msg = getResources().getString(R.string.sr_close_speaker);
                         }
               }
                 break;
               case "mute":
                    if (status == 0) {
                         msg = getResources().getString(R.string.sr_open_mic);

                    } else if (status == 1) {
                         msg = getResources().getString(R.string.sr_close_mic);
                    } else if (status == 2) {
                         msg = getResources().getString(R.string.sr_already_apply_speak);
                    } else if (status == 3) {
                         msg = getResources().getString(R.string.sr_already_cancel_apply);
                    }

                    break;
          }
          log.E("VideoControlScene...showTextPrompt......."+" state:"+status+ " msg:" + msg);
          // Vertical offset for the box toast: the foot height plus a third of the smart bar
          // height on Flyme, otherwise plus 10. With a foot 120 pixels tall on a non-Flyme box, y
          // is 130.
          int y = footHeight;

          if (CommonUtils.isFlyme()){
                y += CommonUtils.getSmartBarHeight(mContext)/3;
          } else {
                y += 10;
          }

          // The toast is skipped once the hosting activity is finishing. Only the box path uses y;
          // other platforms show the text centred.
          if (!DisplayUtil.getActivity(getContext()).isFinishing()) {
               if (PlatFormTypeUtil.isBox()){
                    ToastDialog.showToPosition(mContext, msg, 0, y);
               } else {
                    ToastCommom.getInstance().showCenterText(mContext, msg);
               }
          }
     }

     public int getFootWidth() {
          return footWidth;
     }

     /**
      * Only records the mode; the scene button label is changed by changeToScence.
      */
     public void changeSenceMode(int mode){
          currentSenceMode = mode;
     }

     /**
      * btn_change_scence is bound only in the box foot layout, so on other platforms this does
      * nothing. The new-layout flag takes precedence over mode; otherwise large or share mode
      * shows the large label, 3 shows the gallery label, and any other mode leaves the button as
      * it was.
      */
     public void changeToScence(int mode) {
          log.E("newlayout...changeToScence: ..." + PlatFormTypeUtil.isBox() + " : " + btn_change_scence);
          if (btn_change_scence != null) {
               if (BaseAppConfigure.isNewLayout) {
                    btn_change_scence.setText(getResources().getString(R.string.sr_tv_gallery_scence_layout));
                    setChangeImageView(btn_change_scence, R.drawable.tv_change_layout_selector);
               } else if (mode == Configure.SenceView.LARGE_MODE_VIEW || mode == Configure.SenceView.SHARE_MODE_VIEW) {
                    if (PlatFormTypeUtil.isBox()) {
                         btn_change_scence.setText(getResources().getString(R.string.sr_tv_large_scence));
                    } else {
                         btn_change_scence.setText(getResources().getString(R.string.sr_large_scence));
                    }
                    setChangeImageView(btn_change_scence, R.drawable.tv_change_large_selector);
               } else if (mode == 3) {
                    if (PlatFormTypeUtil.isBox()) {
                         btn_change_scence.setText(getResources().getString(R.string.sr_tv_gallery_scence));
                    } else {
                         btn_change_scence.setText(getResources().getString(R.string.sr_gallery_scence));
                    }
                    setChangeImageView(btn_change_scence, R.drawable.tv_change_gallery_selector);
               }
          }
     }

     /**
      * Chooses start or stop from the cached isShare flag, which this method does not change; the
      * flag and icon follow only when updateShareIcons or updateView is called.
      */
     public void changeShareState () {
          if (!isShare) {
               log.E("VideoControlScene...点击共享");
               ShareEvent.getInstance().SharePicture();
          } else {
               log.E("VideoControlScene...点击停止共享");
               ShareEvent.getInstance().stopShare();
          }
     }

     /**
      * localMicAudio performs the mic action and returns a status; -1 means there is nothing to
      * report, and other values select the prompt text in showTextPrompt.
      */
     public void changeMuteState () {
          if (meetControlPrestener != null) {
               int state = meetControlPrestener.localMicAudio(DisplayUtil.getActivity(getContext()), 0);
               if (state != -1) {
                    showTextPrompt("mute", state);
               }
          }
     }

     /**
      * Handler bound to the looper of the thread that builds the view, so update() can be called
      * from any thread while the icon changes run on that looper. Each message is handled inside a
      * try, so a missing view or presenter only logs a stack trace.
      */
     private Handler mHandler = new Handler() {
          @Override
          public void handleMessage(Message msg) {
               super.handleMessage(msg);
               try {
                    switch (msg.what) {
                         case UPDATE_MUTE_ING:
                              updateImgMuteStatus();
                              break;
                         case UPDATE_SPEAK_ING:
                              // msg.obj carries the show-prompt flag from the notification; the
                              // speaker state itself is read fresh from the presenter and
                              // converted from int to boolean.
                              updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()), (Boolean) msg.obj);
                              break;
                         case UPDATE_VIDEO_ING:
                              log.E("updateLoacalVideoTest...(boolean) msg.obj:" + (Boolean) msg.obj);
                              // msg.obj is the isClose flag; on box this step also makes the video
                              // button clickable again after changeVideoState locked it.
                              updateLoacalVideo((Boolean) msg.obj);
                              if (PlatFormTypeUtil.isBox()) {
                                   mBtnVideo.setClickable(true);
                                   isCanClickBtnVideo = true;
                              }
                              break;
                         case SHOW_MIC_STATE:
                              resetMicState();
                              break;

                    }
               } catch (Exception e) {
                    e.printStackTrace();
               }
          }
     };
     /**
      * Box-only: false from the moment a permitted camera toggle starts until the UPDATE_VIDEO_ING
      * message for it is handled.
      */
     private boolean isCanClickBtnVideo = true;//只有当摄像头没开关时或者能够打开关闭摄像头时才能操作

     /**
      * Runs one second after a SHOW_MIC_STATE notification and shows the mic-closed toast only if
      * getMicState is still true at that moment.
      */
     private void resetMicState() {
          if (meetControlPrestener != null && mContext != null) {
               if (meetControlPrestener.getMicState()) {
                    ToastCommom.getInstance().showCenterText(mContext,
                            mContext.getResources().getString(R.string.sr_mic_close));
               }
          }
     }

     /**
      * State 0 shows the loading text; state 1 shows the subject and sets the end button, more
      * button, mute icon and camera icon; any other state only updates isPreside. A null member
      * makes isPreside false and skips the icon refresh. A NullPointerException from views not yet
      * bound is caught and logged.
      */
     public void showConfId(int state, String subject, MemberInfo member) {
          try {
               if (member != null) {
                    isPreside = member.isPreside();
               } else {
                    isPreside = false;
               }
               if (state == 0) {
                    tvLoading.setText(getResources().getString(R.string.sr_loadingMeet));
                    log.E("VideoControlScene.....会议正在加载中.....");
                    if (PlatFormTypeUtil.isBox()) {
                         // On box this matches updateBtnEnd, since both write to the foot end
                         // button.
                         mBtnEnd.setText(getResources().getString(R.string.sr_tv_leave));
                    } else {
                         updateBtnEnd(getResources().getString(R.string.sr_tv_leave));
                    }
               } else if (state == 1) {
                    if (PlatFormTypeUtil.isBox()) {
                         tvLoading.setText(subject);
                    } else {
                         tvLoading.setText(mContext.getResources().getString(R.string.sr_confid) + "\n" + subject);
                    }
                    log.E("VideoControlScene.....会议成功...subject:" + subject);
                    if (PlatFormTypeUtil.isBox()) {
                         // Only a presider on box gets the end label; every other case, box or
                         // not, gets the leave label.
                         if (isPreside) {
                              updateBtnEnd(getResources().getString(R.string.sr_end));
                         } else {
                              updateBtnEnd(getResources().getString(R.string.sr_tv_leave));
                         }
                    } else {
                         updateBtnEnd(getResources().getString(R.string.sr_tv_leave));
                    }
                    updateBtnMore();
                    if (member != null) {
                         log.E("VideoControlScene..updateLoacalVideoTest..44.. isIscamera_on:" + !member.isIscamera_on());

                         updateImgMuteStatus();
                         // isIscamera_on is inverted into the isClose argument, so a member whose
                         // camera is off is drawn as closed.
                         updateLoacalVideo(!member.isIscamera_on() ? true : false);
                    }


               }
          } catch (NullPointerException e) {
               e.printStackTrace();
          }
     }

     /**
      * Box layouts carry the end button in the foot; other layouts carry it in the head.
      */
     private void updateBtnEnd(String text){
          if (PlatFormTypeUtil.isBox()){
               mBtnEnd.setText(text);
          } else {
               mBtnHeadEnd.setText(text);
          }
     }

     /**
      * Enables the more button for a presider, or for anyone when stream info or chat is on;
      * otherwise disables it and draws the plain icon for the platform. Returns early when the
      * foot bar has not been built yet.
      */
     private void updateBtnMore() {
          try {
               if (mBtnMore == null) {
                    return;
               }
               log.I("VideoControlScene.....更新更多按钮的状态...isPreside:" + isPreside + " isStreamInfo:" + BaseConfiguration.isStreamInfo);
               if (isPreside) {
                    mBtnMore.setEnabled(true);
                    updateMoreIcon();
               } else {
                    if (BaseConfiguration.isStreamInfo || BaseConfiguration.isChat) {
                         mBtnMore.setEnabled(true);
                         updateMoreIcon();
                    } else {
                         //没权限功能默认显示;
                         mBtnMore.setEnabled(false);
                         if (PlatFormTypeUtil.isBox()) {
                              setChangeImageView(mBtnMore, R.drawable.tv_foot_more_selector);
                         } else {
                              setChangeImageView(mBtnMore, R.drawable.tab_more_icon);
                         }

                    }

               }
          } catch (NullPointerException e) {
               e.printStackTrace();
          }
     }

     /**
      * Acts only on an enabled button on non-box layouts. The dotted icon needs both isShowRedIcon
      * and chat; with chat off, the dot stays hidden even when requested.
      */
     private void updateMoreIcon() {
          try {
               if (mBtnMore.isEnabled() && !PlatFormTypeUtil.isBox()) {
                    if (isShowRedIcon) {
                         if (BaseConfiguration.isChat) {
                              log.E("VideoControlScene.....出现小红点....");
                              setChangeImageView(mBtnMore, R.drawable.tab_more_dot_icon);
                         } else {
                              log.E("VideoControlScene.....没有聊天功能，隐藏小红点....");
                              setChangeImageView(mBtnMore, R.drawable.tab_more_icon);
                         }
                    } else {
                         log.E("VideoControlScene.....隐藏小红点....");
                         setChangeImageView(mBtnMore, R.drawable.tab_more_icon);
                    }
               }
          } catch (Exception e) {
               e.printStackTrace();
          }
     }

     /**
      * Sets imgSource as the top compound drawable; a null view returns at once.
      * setCompoundDrawables uses the drawables' existing bounds, so setBounds must run first or
      * nothing is shown. A screen counts as large when its height is above 800 in portrait or
      * above 480 in landscape, and large screens use the drawable's minimum size. At 480x800 in
      * portrait, 800 is not above 800, so the mute button gets 105 pixels and the others get 85.
      */
     private void setChangeImageView(Button view, int imgSource){
          if (view == null){
               return;
          }
          drawable_2 = getResources().getDrawable(imgSource);
          int widthPixels = DisplayUtil.getScreenWidthPixels(mContext);
          int heightPixels = DisplayUtil.getScreenHeightPixels(mContext);
          boolean isPad = false;
          if (widthPixels < heightPixels){
               if (heightPixels > 800){
                    isPad = true;
               } else {
                    isPad = false;
               }
          } else {
               if (heightPixels > 480){
                    isPad = true;
               } else {
                    isPad = false;
               }
          }
          if (!isPad){
               if (widthPixels < heightPixels && view == mBtnMute) {
                    drawable_2.setBounds(rect2);
               } else {
                    drawable_2.setBounds(rect);
               }

          } else {
               drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());
          }
          view.setCompoundDrawables(null, drawable_2, null, null);
     }

     /**
      * Stores the flag so later updateBtnMore calls keep the dot, then redraws at once.
      */
     public void updateBtnMoreIcon(boolean isShow) {
          isShowRedIcon = isShow;
          updateMoreIcon();
     }

     /**
      * Handles only ControlEvent notifications, and data is cast to NotifyCmd. Every case posts to
      * mHandler instead of touching views directly. A NullPointerException is logged and dropped,
      * which also covers a null data object or calls made after clearData has set mHandler to
      * null.
      */
     @Override
     public void update(Observable observable, Object data) {
          try {
               if (observable instanceof ControlEvent) {
                    ControlEvent.NotifyCmd notifyCmd = (ControlEvent.NotifyCmd) data;
                    switch (notifyCmd.type) {
                         case LOACL_SPEAK_CALLBACK://扬声器
                              mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SPEAK_ING, notifyCmd.data));
                              break;
                         case LOCAL_VIDEO://摄像头
                              // On box, earlier pending video updates are removed and the new one
                              // is delayed by 1000 ms, so a quick series of camera changes redraws
                              // once with the last value.
                              if (PlatFormTypeUtil.isBox()) {
                                   log.E("updateLoacalVideoTest==现在摄像头  延时1s 执行 相机UI 更新=" + notifyCmd.data);
                                   mHandler.removeMessages(UPDATE_VIDEO_ING);
                                   mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_VIDEO_ING, notifyCmd.data), 1000);
                              } else {
                                   log.E("updateLoacalVideoTest.....Observable....更新本地视频.......");
                                   mHandler.sendMessage(mHandler.obtainMessage(UPDATE_VIDEO_ING, notifyCmd.data));
                              }

                              break;
                         case SHOW_MIC_STATE:
                              // Delayed one second so that resetMicState reads the mic state after
                              // the change.
                              mHandler.sendEmptyMessageDelayed(SHOW_MIC_STATE, 1000);
                              break;
                    }
               }
          } catch (NullPointerException e) {
               e.printStackTrace();
          }
     }

     public  void showPtzControl(){}

     /**
      * Returns null on box, where the head layout binds no camera button.
      */
     public View getHeadCameraBtn() {
          return mBtnHeadCamera;
     }

     /**
      * The tv_btn buttons are bound only by findTvHeadView, so these setters are for box layouts;
      * GONE also frees their space in the head bar.
      */
     public void setVisableApplySpeak(boolean isVisible) {
          if (isVisible) {
               tv_btnApplySpeak.setVisibility(View.VISIBLE);
          } else {
               tv_btnApplySpeak.setVisibility(View.GONE);
          }
     }

     public void setVisableMeetNetwork(boolean isVisible) {
          if (isVisible) {
               tv_btnMeetNetwork.setVisibility(View.VISIBLE);
          } else {
               tv_btnMeetNetwork.setVisibility(View.GONE);
          }
     }

     public void setVisableMeetOnlive(boolean isVisible) {
          if (isVisible) {
               tv_btnMeetOnlive.setVisibility(View.VISIBLE);
          } else {
               tv_btnMeetOnlive.setVisibility(View.GONE);
          }
     }

     public void setVisableMeetRecord(boolean isVisible) {
          if (isVisible) {
               tv_btnMeetRecord.setVisibility(View.VISIBLE);
          } else {
               tv_btnMeetRecord.setVisibility(View.GONE);
          }
     }

     public void setVisableUnLockConf(boolean isVisible) {
          if (isVisible) {
               tv_btnUnLockConf.setVisibility(View.VISIBLE);
          } else {
               tv_btnUnLockConf.setVisibility(View.GONE);
          }
     }

     /**
      * Stores isAudioMeet for later foot rebuilds, then sets the video button. In an audio meeting
      * the button is disabled and, off box, the camera switch is drawn disabled; in a video
      * meeting both are enabled. The share icons are refreshed last with isShare.
      */
     public void updateView(boolean isAudioMeet, boolean isShare) {
           try {
               this.isAudioMeet = isAudioMeet;
                if (PlatFormTypeUtil.isBox()){
                     if (isAudioMeet){
                          log.E("VideoControlScene....updateView...音频会议,设置foot界面");
                          setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
                          mBtnVideo.setEnabled(false);
                     } else {
                          mBtnVideo.setEnabled(true);
                          log.E("VideoControlScene....updateView...视频会议,设置foot界面....相机打开的");
                     }
               } else {
                     if (isAudioMeet){
                          setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
                          mBtnVideo.setEnabled(false);
                          setSwitchCamera(cameraEntrys, false);
                     } else {
                          setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
                          mBtnVideo.setEnabled(true);
                          setSwitchCamera(cameraEntrys, true);
                     }
               }
               updateShareIcons(isShare);
           } catch (NullPointerException e) {
               e.printStackTrace();
           }
     }

     /**
      * Keeps isShare on every platform, because changeShareState reads it, but redraws the share
      * button only off box.
      */
     public void updateShareIcons(boolean isShare) {
          log.E("VideoControlScene...共享的状态.....isUpdate:"+isShare);
          try {
               this.isShare = isShare;
               if (!PlatFormTypeUtil.isBox()){
                    if (isShare) {
                         setChangeImageView(mBtnShare, R.drawable.tab_share_stop_icon);
                         this.isShare = true;
                    } else {
                         setChangeImageView(mBtnShare, R.drawable.tab_share_icon);
                         this.isShare = false;
                    }
               }
          } catch (NullPointerException e) {
               e.printStackTrace();
          }
     }

     /**
      * Tears down the instance: unregisters from ControlEvent, clears both models, drops pending
      * messages, and nulls the handler, the context and the shared instance. After this,
      * getInstance builds a new instance, and this one should not be reused.
      */
     public void clearData() {
          ControlEvent.getInstance().deleteObserver(this);
          if (meetControlPrestener != null){
               meetControlPrestener.clearData();
          }
          meetControlPrestener = null;
          meetVideoPrestener = null;
          if (cameraModel != null) {
               cameraModel.clear();
          }
          cameraModel = null;
          if (mHandler != null) {
               mHandler.removeCallbacksAndMessages(null);
          }
          mHandler = null;
          mContext = null;
          instatnce = null;
     }

     public boolean getIsCanChangeCamera() {
          return isCanChangeCamera;
     }

     public boolean getIsCanClickBtnVideo() {
          return isCanClickBtnVideo;
     }



     /**
      * Inflates a new foot bar on every call and rebinds its widgets, which also refreshes the
      * mute, speaker, video, share and more state. The caller must fetch the new view through
      * getFootView, because the previous one is no longer referenced. In portrait off box, the
      * width is the screen width divided by 2.15 and centred on pads, or divided by 1.77 on
      * phones: 1600 pixels give 744 and 1080 give 610. In landscape the bar fills its parent.
      */
     public void updateHeadAndFootView(boolean isPortatit){
          log.E("VideoControlScene.....updateHeadAndFootView...横竖屏切换时更新布局:" + isPortatit + " isAudioMeet:"+isAudioMeet);
          try {
                if (inflater == null){
                     inflater = LayoutInflater.from(mContext);
                }
                if (PlatFormTypeUtil.isBox()) {
                     footView = inflater.inflate(R.layout.sr_tv_foot_layout, null);
                     findTvFootView();
                } else {
                     footView = inflater.inflate(R.layout.sr_foot_layout, null);
                     findFootView();
                    if (isPortatit) {
                          LinearLayout.LayoutParams params;
                          if(CommonUtils.isPad(mContext)) {
                               footWidth = (int) ((float) DisplayUtil.getScreenWidthPixels(mContext)/2.15);
                               params = new LinearLayout.LayoutParams(footWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                               params.gravity = Gravity.CENTER;
                               footView.setLayoutParams(params);
                          } else {
                               footWidth = (int) ((float) DisplayUtil.getScreenWidthPixels(mContext)/1.77);
                               params = new LinearLayout.LayoutParams(footWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                               footView.setLayoutParams(params);
                          }
                          log.E("VideoControlScene.....updateHeadAndFootView...横竖屏切换时更新布局footWidth:"+footWidth);
                    } else {
                         footView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
               }

          } catch (Resources.NotFoundException e) {
               e.printStackTrace();
          }
     }

     /**
      * The box branch keeps the given context, while other platforms keep the application context;
      * toasts and resources then use mContext. Presenters and the camera model are created after
      * the head bar is inflated, and registering with ControlEvent starts notifications into
      * update().
      */
     private void init(Context context){
          log.E("VideoControlScene...............init()");

          inflater = LayoutInflater.from(context);
          if (PlatFormTypeUtil.isBox()){
               //电视
               mContext = context;
               headView = inflater.inflate(R.layout.tv_sr_meet_video_head_layout, null);
               findTvHeadView();
          } else {
               mContext = context.getApplicationContext();
               headView = inflater.inflate(R.layout.sr_meet_video_head_layout, null);
               findHeadView();
          }

           meetControlPrestener = new MeetControlPrestenerImpl();
           meetVideoPrestener = new MeetVideoPrestenerImpl();
           cameraModel = CameraModelImpl.getInstance();
          ControlEvent.getInstance().addObserver(this);
          if (PlatFormTypeUtil.isBox()){
               findTvHeadView();
          } else {
               findHeadView();
          }

     }

     /**
      * Tests whether a touch falls on the foot bar by comparing the bar's window position with
      * getX and getY as they are, so the event must use the same window coordinates. A foot at
      * 0,1800 sized 1080x200 gives the rect 0,1800,1080,2000: a touch at y 1900 is inside, and one
      * at y 2000 is outside because Rect.contains excludes the right and bottom edges. Returns
      * false before the foot is built.
      */
     public boolean getCurrentFootFocusable(MotionEvent event){
          if (foot == null){
               return  false;
          }
          int[] location2 = {0,0};
          foot.getLocationInWindow(location2);
          int left = location2[0];
          int top = location2[1];
          int bottom = top + foot.getHeight();
          int right = left + foot.getWidth();
          float x = event.getX();
          float y = event.getY();
          if (footRect == null){
               footRect = new Rect(left, top, right, bottom);
          } else {
               footRect.set(left, top, right, bottom);
          }
          boolean isRange = footRect.contains((int) x, (int) y);
          log.E("VideoControlScene....getCurrentFocusable...33333....isRange:"+isRange);
          return isRange;
     }

     /**
      * Same test for the head bar, using headRect; returns false before the head is bound.
      */
     public boolean getCurrentHeadFocusable(MotionEvent event){
          if (head == null){
               return  false;
          }
          int[] location2 = {0,0};
          head.getLocationInWindow(location2);
          int left = location2[0];
          int top = location2[1];
          int bottom = top + head.getHeight();
          int right = left + head.getWidth();
          float x = event.getX();
          float y = event.getY();
          if (headRect == null){
               headRect = new Rect(left, top, right, bottom);
          } else {
               headRect.set(left, top, right, bottom);
          }
          boolean isRange = headRect.contains((int) x, (int) y);
          log.E("VideoControlScene....getCurrentFocusable...2222....isRange:"+isRange);
           return isRange;
     }

     /**
      * 麦克风按钮是否有焦点
      */
     public boolean isMuteBtnFocus() {
          // True only when the focused view inside the foot bar has the btnMute id; false when
          // there is no foot or nothing has focus.
          if (footView != null && footView.findFocus() != null){
                if (footView.findFocus().getId() == R.id.btnMute) {
                     return true;
                } else {
                     return false;
                }
          }
          return false;
     }


     public boolean isGetShowFootView() {
          return isShowFootView;
     }

     /**
      * Binds the non-box head bar: the loading text, the camera, speaker and end buttons, and the
      * test button, which is visible only when Configure.isTest is set. The head is measured last,
      * so headHeight reflects the bound layout.
      */
     private void findHeadView() {
          try {
               head = (LinearLayout) headView.findViewById(R.id.head);
               mBtnTest = (Button) headView.findViewById(R.id.btnTest);
               tvLoading = (TextView) headView.findViewById(R.id.tvLoading);
               mBtnHeadCamera = (ImageButton) headView.findViewById(R.id.btnHeadCamera);
               mBtnHeadSpeaker = (ImageButton) headView.findViewById(R.id.btnHeadSpeaker);
               mBtnHeadEnd = (Button) headView.findViewById(R.id.btnHeadEnd);
               if (Configure.isTest) {
                    mBtnTest.setVisibility(View.VISIBLE);
               } else {
                    mBtnTest.setVisibility(View.GONE);
               }
               mBtnTest.setOnClickListener(new onControlClickListener());
               mBtnHeadCamera.setOnClickListener(new onControlClickListener());
               mBtnHeadSpeaker.setOnClickListener(new onControlClickListener());
               mBtnHeadEnd.setOnClickListener(new onControlClickListener());
               getheadHeight();
          } catch (NullPointerException e) {
               e.printStackTrace();
          }
     }

     /**
      * Binds the non-box foot bar and then syncs it with the current state. The update calls write
      * into the buttons found above, so they must come after the lookups. The speaker refresh
      * passes false so no prompt appears on a rebuild, and camera state is taken from the camera
      * model only outside audio meetings.
      */
     private void findFootView() {
          try {
               foot = (LinearLayout) footView.findViewById(R.id.foot);
               mBtnMute = (Button) footView.findViewById(R.id.btnMute);
               mBtnVideo = (Button) footView.findViewById(R.id.btnVideo);
               mBtnShare = (Button) footView.findViewById(R.id.btnShare);
               mBtnPar = (Button) footView.findViewById(R.id.btnParticipant);
               mBtnMore = (Button) footView.findViewById(R.id.btnMore);
               mBtnMute.setOnClickListener(new onControlClickListener());
               mBtnVideo.setOnClickListener(new onControlClickListener());
               mBtnShare.setOnClickListener(new onControlClickListener());
               mBtnPar.setOnClickListener(new onControlClickListener());
               mBtnMore.setOnClickListener(new onControlClickListener());
               getfootHeight();
               if (meetControlPrestener != null) {
                    log.E("底部菜单....updateImgMuteStatus...."+"33.."+meetControlPrestener.getMicState());
                    updateImgMuteStatus();
               }
               if (meetControlPrestener != null) {
                    updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()), false);
               }
               updateView(isAudioMeet, isShare);
               if (!isAudioMeet && cameraModel != null) {
                    log.E("updateLoacalVideoTest......CameraOn:"+cameraModel.getOpenOrCloseCamera());
                    updateLoacalVideo(cameraModel.getOpenOrCloseCamera());
               }
               updateBtnMore();
          } catch (Exception e) {
               e.printStackTrace();
          }
     }

     /**
      * Box head bar: it has no camera, speaker or end button, but holds the network, record, live,
      * unlock and apply-to-speak buttons that the setVisable methods toggle.
      */
     private void findTvHeadView() {
          try {
               head = (LinearLayout) headView.findViewById(R.id.head);
               mBtnTest = (Button) headView.findViewById(R.id.btnTest);
               tvLoading = (TextView) headView.findViewById(R.id.tvLoading);
               tv_btnMeetNetwork = (ImageButton) headView.findViewById(R.id.tv_btnMeetNetwork);
               tv_btnMeetRecord = (ImageButton) headView.findViewById(R.id.tv_btnMeetRecord);
               tv_btnMeetOnlive = (ImageButton) headView.findViewById(R.id.tv_btnMeetOnlive);
               tv_btnUnLockConf = (ImageButton) headView.findViewById(R.id.tv_btnUnLockConf);
               tv_btnApplySpeak = (ImageButton) headView.findViewById(R.id.tv_btnApplySpeak);
               if (Configure.isTest) {
                    mBtnTest.setVisibility(View.VISIBLE);
               } else {
                    mBtnTest.setVisibility(View.GONE);
               }
               mBtnTest.setOnClickListener(new onControlClickListener());
               getheadHeight();
          } catch (NullPointerException e) {
               e.printStackTrace();
          }
     }

     /**
      * The box foot bar holds the speaker, end and scene buttons besides the shared ones. The
      * scene label is set here only for the new layout; otherwise changeToScence sets it. The
      * state sync afterwards follows the same order as findFootView.
      */
     private void findTvFootView() {
          try {
               foot = (LinearLayout) footView.findViewById(R.id.foot);
               mBtnSpeaker = (Button) footView.findViewById(R.id.btnSpeaker);
               mBtnMute = (Button) footView.findViewById(R.id.btnMute);
               mBtnVideo = (Button) footView.findViewById(R.id.btnVideo);
               mBtnShare = (Button) footView.findViewById(R.id.btnShare);
               mBtnPar = (Button) footView.findViewById(R.id.btnParticipant);
               mBtnMore = (Button) footView.findViewById(R.id.btnMore);
               mBtnEnd = (Button) footView.findViewById(R.id.btnEnd);
               btn_change_scence = (Button) footView.findViewById(R.id.btn_change_scence);
               if (BaseAppConfigure.isNewLayout) {
                    btn_change_scence.setText(getResources().getString(R.string.sr_tv_gallery_scence_layout));
                    setChangeImageView(btn_change_scence, R.drawable.tv_change_layout_selector);
               }
               btn_change_scence.setOnClickListener(new onControlClickListener());

               mBtnSpeaker.setOnClickListener(new onControlClickListener());
               mBtnMute.setOnClickListener(new onControlClickListener());
               mBtnVideo.setOnClickListener(new onControlClickListener());
               mBtnShare.setOnClickListener(new onControlClickListener());
               mBtnPar.setOnClickListener(new onControlClickListener());
               mBtnMore.setOnClickListener(new onControlClickListener());
               mBtnEnd.setOnClickListener(new onControlClickListener());
               getfootHeight();
               if (meetControlPrestener != null) {
                    log.E("底部菜单....updateImgMuteStatus...." + "33.." + meetControlPrestener.getMicState());
                    updateImgMuteStatus();
               }
               if (meetControlPrestener != null) {
                    updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()), false);
               }
               updateView(isAudioMeet, isShare);
               if (!isAudioMeet && cameraModel != null) {
                    log.E("updateLoacalVideoTest.......CameraOn:" + cameraModel.getOpenOrCloseCamera());
                    updateLoacalVideo(cameraModel.getOpenOrCloseCamera());
               }
               updateBtnMore();
          } catch (NullPointerException e) {
               e.printStackTrace();
          }
     }

     /**
      * A single dispatcher for every bar button, chosen by view id, so the same ids work whether a
      * button sits in the head or the foot. On box, clicks are ignored while the foot is marked
      * hidden.
      */
     private class onControlClickListener extends OnMultiClickListener {
          @Override
          public void onMultiClick(View v) {
               int id = v.getId();
               PubLogUtil.writeToFile("","onMultiClick():底部操作栏 点击"+":isShowFootView:"+isShowFootView);
               if (!isShowFootView && PlatFormTypeUtil.isBox()){
                    PubLogUtil.writeToFile("","onMultiClick():底部操作栏 点击，return。");
                    return;
               }
               if (id == R.id.btnSpeaker || id == R.id.btnHeadSpeaker) {
                    log.E("VideoControlScene...点击了....扬声器......");
                    if (meetControlPrestener != null) {
                         meetControlPrestener.localSpeak();
                    }
               }else if (id == R.id.btnHeadCamera) {
                    changeCamera();
               } else if (id == R.id.btnEnd || id == R.id.btnHeadEnd) {
                    ControlEvent.getInstance().endOrLeaveMeeting();
               } else if (id == R.id.btnMute) {
                    changeMuteState();
               } else if (id == R.id.btnVideo) {
                    changeVideoState();
               } else if (id == R.id.btnParticipant) {
                    ControlEvent.getInstance().participantLiat();
               } else if (id == R.id.btnShare) {
                    changeShareState();

               } else if (id == R.id.btnMore) {
                    ControlEvent.getInstance().openMoreSetup();
               } else if (id == R.id.btnTest) {
                    log.E("测试按钮");
                    ControlEvent.getInstance().setTestPop();
               } else if (id == R.id.btn_change_scence) {
                    ControlEvent.getInstance().changeScence();
               }

          }
     }

     /**
      * Marks the foot as shown; on box, focus moves to the mute button so key navigation starts
      * there.
      */
     public void setFocus() {
          isShowFootView = true;
          if (PlatFormTypeUtil.isBox()) {
               if (mBtnMute != null) {
                    mBtnMute.setFocusable(true);
                    mBtnMute.requestFocus();
               }
          }
     }

     /**
      * Only clears the flag; focus is not moved.
      */
     public void setHideFocus() {
          isShowFootView = false;
     }


     /**
      * isClick true opens the camera and false closes it; the cached camera state is set to the
      * opposite, true for closed. On box the call is refused while an earlier toggle is still
      * pending, and otherwise takes the lock until updateLoacalVideo releases it.
      */
     public void setImgVideoStatus(boolean isClick) {
          try {
               if (PlatFormTypeUtil.isBox()) {
                    log.E("VideoControlScene...isClick:现在摄像头 不能开关==" + isCanOpenOrCloseCamera);
                    if (!isCanOpenOrCloseCamera) {
                         log.E("VideoControlScene...isClick:现在摄像头 不能开关");
                         return;
                    } else {
                         log.E("VideoControlScene...isClick:现在摄像头 可以开关");
                         isCanOpenOrCloseCamera = false;
                    }
               }
               if (!isClick) {//由开到关
                    log.E("VideoControlScene...RequestPermissionsUtil.....关闭相机");
                    cameraModel.setCacheCameraState(true);
                    CameraEvent.getInstance().colseLocalCamera(true);
               } else {//由关到开
                    log.E("VideoControlScene...RequestPermissionsUtil.....打开相机");
                    cameraModel.setCacheCameraState(false);
                    CameraEvent.getInstance().openLocalCamera(true);

               }

          } catch (NullPointerException e) {
               e.printStackTrace();
          }
     }

     /**
      * Chooses the mute button icon and text from the presenter and roll-call state. isMic false
      * shows the open-mic icon. isMic true without forced mute, or for a presider, shows the
      * closed icon. Under forced mute, a roll call that names this terminal still shows the closed
      * icon; otherwise the button becomes raise or lower hand. Example: isMic true, isForceMute
      * true, isPreside false, main id 5, current id 7 and isHandUp false give the hand-up text.
      * Any exception, such as views not yet bound, is logged.
      */
     public void updateImgMuteStatus() {
          try {
               boolean isMic = meetControlPrestener.getMicState();
               boolean isForceMute = meetControlPrestener.isForceMute();
               boolean isHandUp = meetControlPrestener.isHandUp();//手是举起的状态
               int rollCallMainTermId = meetVideoPrestener.getRollCallMainTermId();//主点名终端id
               int currentTermId = meetVideoPrestener.getCurrentTermId();//本地终端id
               boolean isRollCall = meetVideoPrestener.getRollCall();
               log.E("VideoControlScene...updateImgMuteStatus....本地麦克风的状态..isMic:" + isMic + "   isForceMute:" + isForceMute
                       + "    isPreside:" + isPreside + "    isHandUp:" + isHandUp + "  mainTermId:" + rollCallMainTermId + "  currentTermId:" + currentTermId + "   isRollCall:" + isRollCall);
               if (PlatFormTypeUtil.isBox()) {
                    if (isMic) {
                         if (isForceMute && !isPreside) {//被禁音
                              if (rollCallMainTermId == currentTermId && isRollCall){
                                   // 点到自己
                                   setChangeImageView(mBtnMute, R.drawable.tv_on_mute_selector);
                                   mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                              } else {
                                   if (isHandUp) {//手是举起的状态
                                        mBtnMute.setText(getResources().getString(R.string.sr_hand_down));
                                        setChangeImageView(mBtnMute, R.drawable.tv_cancel_apply_hand_selector);
                                   } else {
                                        mBtnMute.setText(getResources().getString(R.string.sr_hand_up));
                                        setChangeImageView(mBtnMute, R.drawable.tv_apply_hand_selector);
                                   }
                              }
                         } else {
                              setChangeImageView(mBtnMute, R.drawable.tv_on_mute_selector);
                              mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                         }
                    } else {
                         setChangeImageView(mBtnMute, R.drawable.tv_un_mute_selector);
                         mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                    }
               } else {
                    if (isMic) {

                         if (isForceMute && !isPreside) {//禁音的状态
                              // 点到自己
                              if (rollCallMainTermId == currentTermId && isRollCall){
                                   setChangeImageView(mBtnMute, R.drawable.tab_mike_close_icon);
                                   mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                              } else {
                                   if (isHandUp) {//手是举起的状态
                                        mBtnMute.setText(getResources().getString(R.string.sr_hand_down));
                                        setChangeImageView(mBtnMute, R.drawable.tab_hand_up_icon);
                                   } else {
                                        mBtnMute.setText(getResources().getString(R.string.sr_hand_up));
                                        setChangeImageView(mBtnMute, R.drawable.tab_hand_icon);
                                   }
                              }
                         } else {
                              setChangeImageView(mBtnMute, R.drawable.tab_mike_close_icon);
                              mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                         }
                    } else {
                         setChangeImageView(mBtnMute, R.drawable.tab_mike_open_icon);
                         mBtnMute.setText(getResources().getString(R.string.sr_mic_state));

                    }
               }
          } catch (Exception e) {
               e.printStackTrace();
          }
     }

     /**
      *
      * @param isSpeak true代表打开扬声器，false表示关闭扬声器
      * @param isShow true表示显示提示，false表示隐藏提示
      */
     public void updateImgSpeak(boolean isSpeak, boolean isShow) {
          // Box uses the foot speaker button and other platforms the head one. On pads the button
          // is disabled and only reports the route: headset first, then bluetooth, else speaker.
          // Elsewhere it stays enabled, and when isSpeak is false the same route order picks the
          // icon. The prompt appears only off box, with isShow true and a scene mode other than 3.
          try {
               PubLogUtil.writeToFile(TAG,"LocalControlModelImpl...VideoControlScene...更新扬声器状态..BluetoothStatusReceiver..isSpeak:"+isSpeak+"  isShowTips:"+isShow+"    getBluetoothStatus:"+meetControlPrestener.getBluetoothStatus()
                       +"    getHeadState:"+meetControlPrestener.getHeadState()+"   currentSenceMode:"+currentSenceMode);
               if (PlatFormTypeUtil.isBox()) {
                    if(CommonUtils.isPad(mContext)) {
                         mBtnSpeaker.setEnabled(false);
                         if (meetControlPrestener.getHeadState()) {
                              setChangeImageView(mBtnSpeaker, R.drawable.m_earphone_disabled);
                         } else if (meetControlPrestener.getBluetoothStatus()) {
                              setChangeImageView(mBtnSpeaker, R.drawable.m_bearphone_disabled);
                         } else {
                              setChangeImageView(mBtnSpeaker, R.drawable.m_speaker_open_disabled);
                         }

                    } else {
                         mBtnSpeaker.setEnabled(true);
                         if (isSpeak) {
                              setChangeImageView(mBtnSpeaker, R.drawable.open_speaker_selector);
                         } else {//扬声器关掉时,判断是否连接了耳机或蓝牙
                              if (meetControlPrestener.getHeadState()){
                                   setChangeImageView(mBtnSpeaker, R.drawable.earphone_selector);
                              } else if (meetControlPrestener.getBluetoothStatus()){
                                   setChangeImageView(mBtnSpeaker, R.drawable.bearphone_selector);
                              } else {
                                   setChangeImageView(mBtnSpeaker, R.drawable.close_speaker_selector);
                              }

                         }
                    }
               } else {
                    if (CommonUtils.isPad(mContext)){
                         mBtnHeadSpeaker.setEnabled(false);
                         if (meetControlPrestener.getHeadState()){
                              mBtnHeadSpeaker.setImageResource(R.drawable.m_earphone_disabled);
                         } else if (meetControlPrestener.getBluetoothStatus()){
                              mBtnHeadSpeaker.setImageResource(R.drawable.m_bearphone_disabled);
                         } else {
                              mBtnHeadSpeaker.setImageResource(R.drawable.m_speaker_open_disabled);
                         }
                    } else {
                         mBtnHeadSpeaker.setEnabled(true);
                         if (isSpeak) {
                              mBtnHeadSpeaker.setImageResource(R.drawable.open_speaker_selector);
                         } else {
                              if (meetControlPrestener.getHeadState()){
                                   mBtnHeadSpeaker.setImageResource(R.drawable.earphone_selector);
                              } else if (meetControlPrestener.getBluetoothStatus()){
                                   mBtnHeadSpeaker.setImageResource(R.drawable.bearphone_selector);
                              } else {
                                   mBtnHeadSpeaker.setImageResource(R.drawable.close_speaker_selector);
                              }
                         }
                    }
               }
               if (isShow && currentSenceMode != 3){
                    log.E("VideoControlScene...更新扬声器状态..openOrCloseSpeaker..........提示了.........");
                    if (!PlatFormTypeUtil.isBox()){
                         showTextPrompt("speaker", meetControlPrestener.getSpeakState());
                    }
               }

          } catch (Exception e) {
               e.printStackTrace();
          }
     }

     public View getFootView() {
          return footView;
     }

     public View getHeadView(){
          return headView;
     }
     public int getFootHeight(){
          return footHeight;
     }

     public int getHeadHeight() {
          return headHeight;
     }

     /**
      * isClose true means the camera is shown as closed. It sets isVideo to the same value and
      * isCanChangeCamera to the inverse, updates the video button, and off box redraws the switch
      * button as enabled or disabled; on 3c platforms a closed camera leaves the switch button as
      * it was. On box it also releases the toggle lock.
      */
     public void updateLoacalVideo(boolean isClose) {
          //true表示摄像头是关闭着的, false表示摄像头是开着的
          isCanChangeCamera = !isClose;
          log.E("openOrCloseLocalCamera..updateLoacalVideoTest.true是关闭.界面 isopen:" + isClose);

          if (PlatFormTypeUtil.isBox()) {
               if (isClose) {
                    setChangeImageView(mBtnVideo, R.drawable.tv_close_camera_selector);
                    mBtnVideo.setText(mContext.getString(R.string.sr_openVideo));
               } else {
                    setChangeImageView(mBtnVideo, R.drawable.tv_open_camera_selector);
                    mBtnVideo.setText(mContext.getString(R.string.sr_tv_close_video));
               }
          } else {
               if (isClose) {
                    setChangeImageView(mBtnVideo, R.drawable.tab_video_close_icon);
               } else {
                    setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
               }
          }
          if (isClose) {
               if (!PlatFormTypeUtil.is3c() && !PlatFormTypeUtil.isBox()) {
                    setSwitchCamera(cameraEntrys, false);
               }

               isVideo = true;
          } else {
               if (!PlatFormTypeUtil.isBox()) {
                    setSwitchCamera(cameraEntrys, true);
               }
               isVideo = false;
          }
          if (PlatFormTypeUtil.isBox()) {
               isCanOpenOrCloseCamera = true;
          }

     }

     /**
      * Asks for camera permission with request code 104 and, if granted, toggles against isVideo.
      * On box the video button stays unclickable until the UPDATE_VIDEO_ING message makes it
      * clickable again.
      */
     public void changeVideoState(){
          RequestPermissionsUtil.getInstance().initCameraPermission(DisplayUtil.getActivity(getContext()), 104, new RequestPermissionsUtil.CameraPermissionsListener() {
               @Override
               public void onOpenOrCloseCamera(boolean isPermission) {
                    log.E("RequestPermissionsUtil.......onOpenOrCloseCamera..isPermission:"+isPermission);
                    if (isPermission) {
                         setImgVideoStatus(isVideo);
                         if (PlatFormTypeUtil.isBox()) {
                              mBtnVideo.setClickable(false);
                              isCanClickBtnVideo = false;
                         }
                    }
               }
          });
     }

     /**
      * Once camera permission is granted, sends exactly one changeCameraEvent; the box condition
      * decides only which branch sends it and whether the permitted-switch message is logged.
      */
     public void changeCamera(){
          RequestPermissionsUtil.getInstance().initCameraPermission(DisplayUtil.getActivity(getContext()), 104, new RequestPermissionsUtil.CameraPermissionsListener() {
               @Override
               public void onOpenOrCloseCamera(boolean isPermission) {
                    if (isPermission) {
                         if (PlatFormTypeUtil.isBox() && isCanOpenOrCloseCamera && !isVideo) {
                              log.E("VideoControlScene...现在摄像头  可以切换相机");
                              ControlEvent.getInstance().changeCameraEvent();
                              return;
                         }
                         ControlEvent.getInstance().changeCameraEvent();
                    }
               }
          });
     }
}
