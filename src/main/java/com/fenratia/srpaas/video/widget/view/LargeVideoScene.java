package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.lib.prefs.CameraPrefs;
import app.camera.focus.CameraGLSurfaceView;
import app.camera.focus.CameraManager;
import app.camera.focus.CameraRender;
import com.serenegiant.usb.widget.CameraViewInterface;
import com.serenegiant.usb.widget.UVCCameraTextureView;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.model.entry.UsbGLCameraEntry;
import com.fenratia.srpaas.video.util.ParamUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.usbcamera.event.UsbCameraEvent;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * 大小屏显示
 */
public class LargeVideoScene extends View {
    /**
     * Full class name; it tags both the SRLog instance and the entries written through
     * PubLogUtil.writeToFile.
     */
    private final static String TAG = LargeVideoScene.class.getName();
    /**
     * Pane states: bigStatus holds LARGE_IS_LOCAL or LARGE_IS_REMOTE, and smallStatus holds
     * SMALL_IS_LOCAL or SMALL_IS_REMOTE. Each is set only after a view was attached to its pane,
     * and falls back to -1, which none of these four values equals, when the pane is cleared.
     */
    private final int LARGE_IS_LOCAL = 1;
    private final int LARGE_IS_REMOTE = 2;
    private final int SMALL_IS_LOCAL = 3;
    private final int SMALL_IS_REMOTE = 4;
    SRLog log=new SRLog(TAG,BaseAppConfigure.LOG_LEVE);
    /**
     * Screen size in pixels, read once in init. Comparing the two picks landscape (width >=
     * height) or portrait sizing for the small pane in init, addSmallView and
     * resetLocalVideoRender; nothing in this class refreshes them after rotation.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Root of the inflated sr_marst_model_layout; bigLayout and smallLayout are looked up inside
     * it, and getView returns it so the caller can attach it.
     */
    private View marstView;
    /**
     * Per-pane entries for the non-USB local camera view and the remote render view. The item
     * callback of addLocalView or addRemoteView fills the side named by isLarge, and the entry is
     * set back to null when that pane's content is removed.
     */
    private LCameraEntry localSmallEntry = null;
    private LCameraEntry localLargeEntry = null;
    private RenderEntry remoteSmallEntry = null;
    private RenderEntry remoteLargeEntry = null;
    /**
     * Member shown in each pane, set by setSmallMemberInfo, setLarageMemberInfo or the two-member
     * branch of updateLayout. While null, local labels fall back to nickName and currentTermId,
     * and remote labels are left untouched.
     */
    private MemberInfo smallMemberInfo = null;
    private MemberInfo largeMemberInfo = null;
    /**
     * Term id of this device, 0 until setCurrentId runs; everywhere in this class, a member whose
     * term id equals it is treated as local.
     */
    private int currentTermId = 0;
    private String confId;
    private String nickName;//登录昵称
    // 是否需要隐藏大屏昵称
    private boolean isHide = false;
    // 小屏距离上方的距离
    private int top;
    /**
     * -1 means the pane holds no view; the LARGE_ and SMALL_ constants give the other values.
     */
    private int bigStatus = -1;
    private int smallStatus = -1;
    // 本地
    private LCameraEntry localEntry = null;
    /**
     * Holds only the GalleryCameraView made by the latest addLocalView call; when both panes are
     * local, it refers to whichever pane was built last.
     */
    private GalleryCameraView cameraView = null;
    private FrameLayout bigLayout;
    private FrameLayout smallLayout;
    /**
     * The smallLayout's own LayoutParams, fetched once by setSmallWH and then changed in place by
     * ParamUtil.setParamWH. isPortSmallView and setMoveSmallLayoutPosition read its width and
     * height to tell the small pane's current orientation.
     */
    private FrameLayout.LayoutParams params;
    /**
     * Display density from DisplayUtil, passed to ParamUtil.setParamWH whenever the small pane is
     * sized.
     */
    private float density;

    // opengl 预览
    UsbCameraGLSurFaceView usbCamreaView;
    // opengl 预览数据对象
    private UsbGLCameraEntry usbOpenGlLocalEntry = null;
    // opengl 本地
    private UsbGLCameraEntry usbOpenGlLocalSmall = null;
    /**
     * Large-pane entry for the USB OpenGL preview. Like usbOpenGlLocalSmall, it is set by
     * addusbLocalGlView; removeLocal frees its renderer and nulls the field.
     */
    private UsbGLCameraEntry usbOpenGlLocalLarage = null;

    // surfaceView 预览
    UsbCameraSurFaceView usbView;
    // surfaceView 预览数据对象
    private UsbCameraEntry usbEntry = null;
    // surfaceView 本地
    private UsbCameraEntry usbSmallEntry = null;
    /**
     * Large-pane entry for the USB native preview, set by addUsbLocalView; removeLocal clears
     * neither it nor usbSmallEntry.
     */
    private UsbCameraEntry usbLargeEntry = null;

    // 远端
    private RenderEntry remoteEntry = null;
    /**
     * GalleryItemView made by the latest addRemoteView call, replaced on every call.
     */
    private GalleryItemView remoteView = null;

    /**
     * Set by resetLocalVideoRender while both panes show the local camera. The next call that
     * finds only the small pane local resizes the small render once and clears the flag.
     */
    private boolean isUpdateSmallRender = false;
    // 是否显示昵称
    private boolean isViewNickName = false;
    /**
     * Last view built by addLocalSence or addRemoteSence, both of which write this field; cleared
     * by clearData.
     */
    private View view = null;
    //记录当前在线多少终端
    private int onlineSize = 0;
    //头像高度
    private int headHeight = 0;

    /**
     * 获得本地是否摄像头打开
     */
    private boolean isLocalCameraOn = true;

    /**
     * Surface callback that hands each created USB surface to UsbCameraEvent and withdraws it on
     * destroy; size changes are only logged. addCallBack installs its own anonymous callback with
     * the same add and remove behaviour.
     */
    private CameraViewInterface.Callback mCallback = new CameraViewInterface.Callback() {
        @Override
        public void onSurfaceChanged(CameraViewInterface view, Surface surface, int width, int height) {
            log.E("captureActivity.usbCamera..onSurfaceChanged....");
        }

        @Override
        public void onSurfaceCreated(CameraViewInterface view, Surface surface) {
            log.E("captureActivity.usbCamera..onSurfaceCreated....");
            UsbCameraEvent.getInstance().addUsbSurface(surface);
        }

        @Override
        public void onSurfaceDestroy(CameraViewInterface view, Surface surface) {
            log.E("usbCamera==captureActivity.usbCamera..onSurfaceDestroy....");
            UsbCameraEvent.getInstance().removeUsbSurface(surface);
        }
    };


    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public LargeVideoScene(Context context, AttributeSet attrs, int defStyleAttr) {
        // init runs after the superclass constructor while onlineSize is still 0, so init shows
        // only the local camera in the large pane.
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public LargeVideoScene(Context context, AttributeSet attrs) {
        // Same path as the other attribute constructor: onlineSize and headHeight stay 0 when init
        // reads them.
        super(context, attrs);
        init(context);

    }

    public LargeVideoScene(Context context, int onlineSize, int headHeight) {
        super(context);
        // Both fields are assigned before init: init reads onlineSize to choose between one and
        // two panes, and setSmallWH reads headHeight for the small pane's vertical offset.
        this.onlineSize = onlineSize;
        this.headHeight = headHeight;
        log.E("LargeVideoScene.....init....onlineSize:" + onlineSize + "  headHeight:" + headHeight);
        init(context);
    }

    /**
     * 给USB本地预览设置surface回调
     *
     * @param isLarge 大屏是true
     */
    private void addCallBack(boolean isLarge) {

        log.E("usbCamera...addCallBack..111.  isLargeLocal:"+isLargeLocal()+"  isSmallLocal: "+isSmallLocal()+" bigStatus: "+bigStatus+" smallStatus:"+smallStatus+"  PlatFormTypeUtil.isUsbCamera(): "+PlatFormTypeUtil.isUsbCamera());
        // Acts only for a USB camera with native preview; the OpenGL preview path gets no surface
        // callback here.
        if (PlatFormTypeUtil.isUsbCamera()) {
            if (PlatFormTypeUtil.isNativePreview()) {
                log.E("native...渲染本地");
                CameraViewInterface cateCameraGLSurfaceView=null;
                // Picks the large entry's texture view when isLarge is true and usbLargeEntry
                // exists. Otherwise it falls through to usbSmallEntry, so a large call without a
                // large entry attaches to the small view if one exists.
                if (isLarge && usbLargeEntry != null) {
                    log.E("usbCamera....setCallback...larage");
                    cateCameraGLSurfaceView = usbLargeEntry.getCameraGLSurfaceView();
                } else if (usbSmallEntry != null) {
                    log.E("usbCamera....setCallback...usbSmall");
                    cateCameraGLSurfaceView = usbSmallEntry.getCameraGLSurfaceView();
                }

                // Both entries may be null, for example when the builder returned null; in that
                // case no callback is installed.
                if(cateCameraGLSurfaceView!=null){
                    cateCameraGLSurfaceView.setCallback(new CameraViewInterface.Callback() {
                        @Override
                        public void onSurfaceCreated(CameraViewInterface view, Surface surface) {
                            log.E("onSurfaceCreated.....usbCamera..."+surface.hashCode());
                            // Adding on create and removing on destroy keeps UsbCameraEvent's
                            // surfaces in step with the lifetime of the view's surface.
                            UsbCameraEvent.getInstance().addUsbSurface(surface);
                        }

                        @Override
                        public void onSurfaceChanged(CameraViewInterface view, Surface surface, int width, int height) {
                        }

                        @Override
                        public void onSurfaceDestroy(CameraViewInterface view, Surface surface) {
                            log.E("usbCamera==onSurfaceDestroy.....usbCamera..."+surface.hashCode());
                            UsbCameraEvent.getInstance().removeUsbSurface(surface);
                        }
                    });
                }
            }else{
                log.E("openGL渲染本地");
            }
        }
    }

    /**
     * 获取不同模式下布局
     *
     * @param isLarge 是大屏是true
     * @return
     */
    private View addLocal(boolean isLarge) {
        log.E("LargeVideoScene....addLocal....."+"isUsbCamera:"+PlatFormTypeUtil.isUsbCamera()+"  PlatFormTypeUtil.isNativePreview(): "+PlatFormTypeUtil.isNativePreview()
                +" isLarage: "+isLarge);
        View view = null;
        // Three preview builders: USB native uses addUsbLocalView, USB OpenGL uses
        // addusbLocalGlView, and anything else uses addLocalView. Each returns null when mContext
        // is null, which callers treat as nothing to add.
        if (PlatFormTypeUtil.isUsbCamera()) {
            if (PlatFormTypeUtil.isNativePreview()) {
                log.E("native预览....addUsbLocalView");
                view = addUsbLocalView(isLarge);
            }else{
                log.E("openGl预览....addusbLocalGlView");
                view = addusbLocalGlView(isLarge);
            }
        } else {
            view = addLocalView(isLarge);
            // Only the non-USB path rechecks the small pane's orientation, and only on non-box
            // platforms. isUpdateSmallViewWH may resize both panes and both local renders before
            // the new view is attached.
            if(!PlatFormTypeUtil.isBox()) {
                isUpdateSmallViewWH();
            }
        }
        return view;
    }

    /**
     * 显示 本地预览的视频场景
     */
    private void addLocalSence(boolean isLarge) {
        try {
            PubLogUtil.writeToFile(TAG, "LargeVideoScene...addLocalSence本地视频.." + "【start】" + "..isLarge:" + isLarge + "   getRotation:" + CameraManager.getInstance().getRotation() + "   getOrientation:" + ParamUtil.getOrientation(mContext));
            // Order for the large pane: size it, remove and release its old content, build the new
            // view, attach it, set the Z-order, record the status, then hook the USB callback. A
            // null build returns right after the removal, leaving the pane empty with status -1.
            if (isLarge) {
                //初始化本地大参数
                ParamUtil.setLocalLargeParamWH(mContext, bigLayout);
                //移除大屏
                removeLargeLayout();
                view = addLocal(true);
                if (view == null) {
                    return;
                }
                bigLayout.addView(view);
                // The large surface is not a media overlay while the small branch passes true, so
                // the small pane's surface is placed above the large pane's surface.
                setLocalSurfaceOverlay(false, localLargeEntry, usbOpenGlLocalLarage);
                // The status is set only after the view is attached, so isLargeLocal stays false
                // when the build failed.
                bigStatus = LARGE_IS_LOCAL;
                log.E("usbCamera==addLocalSence");
                // addCallBack reads usbLargeEntry, which the builder's item callback fills.
                addCallBack(true);
                log.E("LargeVideoScene...setLarageSmallMember.1010.创建大屏显示本地预览..");
            } else {
                removeSmallLayout();
                view = addLocal(false);
                if (view == null) {
                    return;
                }
                smallLayout.addView(view);
                setLocalSurfaceOverlay(true, localSmallEntry, usbOpenGlLocalSmall);
                smallStatus = SMALL_IS_LOCAL;
                addCallBack(false);
                // Refreshes top for getSmallVideoTop now that the small pane has content.
                getSmallSpacingToScreen();
                log.E("usbCamera==LargeVideoScene....setLarageSmallMember..11111..创建小屏显示本地预览....");
            }
            // Read after the pane is built, so the rotation check below covers whichever pane was
            // just built.
            int rotation = CameraManager.getInstance().getRotation();
            int orientation = ParamUtil.getOrientation(mContext);
            PubLogUtil.writeToFile(TAG, "LargeVideoScene...addLocalSence本地视频.." + "【end】" + "..isLarge:" + isLarge + "   getRotation:" + rotation + "   getOrientation:" + orientation);
            // In portrait, any non-zero camera rotation is reset to 0 and both local renders are
            // resized as portrait. Example: rotation 90 in portrait sets the rotation to 0, then
            // calls updateLocalVideoRender with isScreen false for each local entry that exists.
            // In landscape nothing changes.
            if(orientation==Configuration.ORIENTATION_PORTRAIT){
                if(rotation!=0){
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene...addLocalSence本地视频.." + "【end】" + "..相机的角度跟手机屏幕方向不一致...");
                    CameraManager.getInstance().setRotation(0);
                    if (localSmallEntry != null) {
                        updateLocalVideoRender(localSmallEntry, false);
                    }
                    if (localLargeEntry != null) {
                        updateLocalVideoRender(localLargeEntry, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示 远端预览的视频场景
     */
    private void addRemoteSence(boolean isLarge) {
        // Same sequence as addLocalSence, for a remote member: size (large pane only), remove,
        // build, attach, set Z-order, set status. There is no rotation step and no USB callback.
        try {
            View view;
            if (isLarge) {
                //初始化远端大参数
                ParamUtil.setRemoteLargeParamWH(mContext, bigLayout);
                removeLargeLayout();
                view = addRemoteView(true);
                // this.view is overwritten before the null check, so a failed build leaves it
                // null.
                this.view = view;
                if (view == null) {
                    return;
                }
                bigLayout.addView(view);
                setRemoteSurfaceOverlay(false, remoteLargeEntry);
                bigStatus = LARGE_IS_REMOTE;
            } else {
                removeSmallLayout();
                view = addRemoteView(false);
                this.view = view;
                if (view == null) {
                    return;
                }
                smallLayout.addView(view);
                setRemoteSurfaceOverlay(true, remoteSmallEntry);
                smallStatus = SMALL_IS_REMOTE;
                getSmallSpacingToScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得小头像距离屏幕上方距离
     */
    private void getSmallSpacingToScreen() {
        // Does nothing before init has found smallLayout.
        if (smallLayout == null) {
            return;
        }
        int[] location = new int[2];
        smallLayout.getLocationOnScreen(location);
        // getTop is relative to smallLayout's parent and is 0 until a layout pass has placed the
        // pane; it does not include the translationY set by setMoveSmallLayoutPosition.
        top = smallLayout.getTop();
    }

    /**
     * 初始化布局
     */
    private void init(Context context) {
        // The application context is kept so the long-lived field does not hold on to the caller's
        // context; getContext still returns the context passed to the constructor.
        mContext = context.getApplicationContext();
        // This field is not written again in this class; moveSmallView and updateLargeNameLayout
        // read the preference afresh, but only to set isHide.
        isViewNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(mContext);
        log.E("LargeVideoScene........init...onlineSize:"+onlineSize);
        inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the layout's root LayoutParams are not applied until the
        // caller adds marstView to a container.
        this.marstView = inflater.inflate(R.layout.sr_marst_model_layout, null);
        this.bigLayout = (FrameLayout) marstView.findViewById(R.id.big_layout);
        this.smallLayout = (FrameLayout) marstView.findViewById(R.id.small_layout);

        //相关参数
        //1 获取手机分辨率信息参数
        screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
        screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
        density = DisplayUtil.getdensity(mContext);

        // 初始化小屏的相关参数
        if (screenWidth < screenHeight) {
            setSmallWH(false);
        } else {
            setSmallWH(true);
        }
        // 把他设置再父布局最前面
        bigLayout.bringChildToFront(smallLayout);
        // With at most one member online, only the local camera is shown, in the large pane.
        // Otherwise the large pane shows a remote view and the small pane the local camera. Both
        // statuses are -1 here, so the guards below always pass during construction.
        if (onlineSize <= 1) {
            addLocalSence(true);//显示大本地
        } else {
            if (!isLargeRemote()) {
                addRemoteSence(true);//显示大远端
            } else {
                log.E("LargeVideoScene....init....大屏已经是远端视频了.....");
            }
            if (!isSmallLocal()) {
                addLocalSence(false);//显示小本地
            } else {
                log.E("LargeVideoScene....init....小屏已经是本地视频了.....");
            }
        }
        // Tapping the small pane only forwards to ControlEvent.changeLarageSmall; this class
        // changes nothing on the tap itself.
        smallLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 小屏点击事件
                ControlEvent.getInstance().changeLarageSmall();
            }
        });
    }

    /**
     * 本地大小屏幕的昵称显示处理
     */
    private void isHideLocalNameLayout(LCameraEntry localEntry, boolean isLarge) {
        // Large pane: with isHide set, a box follows isViewNickName and any other platform hides
        // the name; without isHide, the name shows unless a box has nicknames off. Small pane: the
        // name layout shows only while the small member is muted, and is hidden when there is no
        // small member.
        if (localEntry == null) {
            return;
        }

        if (isLarge) {
            if (isHide) {
                if (PlatFormTypeUtil.isBox()) {
                    if (isViewNickName) {
                        if (localEntry.getNameLayout().getVisibility() != View.VISIBLE)
                            localEntry.getNameLayout().setVisibility(View.VISIBLE);
                    } else {
                        if (localEntry.getNameLayout().getVisibility() != View.GONE)
                            localEntry.getNameLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (localEntry.getNameLayout().getVisibility() != View.GONE)
                        localEntry.getNameLayout().setVisibility(View.GONE);
                }

            } else {
                if (localEntry.getNameLayout().getVisibility() != View.VISIBLE)
                    localEntry.getNameLayout().setVisibility(View.VISIBLE);
                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    localEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
            //摄像头是否显示处理
            if (PlatFormTypeUtil.isBox()) {
                updateLarageLayout();
            }
        } else {
            if (smallMemberInfo != null) {
                // isIsmuted feeds the isMic parameter, so true means muted and shows the name
                // layout.
                isShowLocalNameLayout(localEntry, smallMemberInfo.isIsmuted());
            } else {
                if (localEntry.getNameLayout().getVisibility() != View.GONE)
                    localEntry.getNameLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 远端大小屏幕的昵称显示处理
     */
    private void isHideRemoteNameLayout(RenderEntry entry, boolean isLarge) {
        // Unlike the local rules, isHide hides a large remote name on every platform, box
        // included.
        if (entry == null) {
            return;
        }
        if (isLarge) {
            if (isHide) {
                if (entry.getNameLayout().getVisibility() != View.GONE)
                    entry.getNameLayout().setVisibility(View.GONE);
            } else {
                if (entry.getNameLayout().getVisibility() != View.VISIBLE)
                    entry.getNameLayout().setVisibility(View.VISIBLE);
                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    entry.getNameLayout().setVisibility(View.GONE);
                }
            }
        } else {
            if (entry.getNameLayout().getVisibility() != View.VISIBLE)
                entry.getNameLayout().setVisibility(View.VISIBLE);
            if (entry.getTvTermName().getVisibility() != View.GONE)
                entry.getTvTermName().setVisibility(View.GONE);
            if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                entry.getNameLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 小屏隐藏信息处理
     */
    private void isHideSamllNameLayout() {
        // Both USB preview modes use usbSmallEntry here, and isHideUsbLocalNameLayout returns at
        // once when it is null.
        switch (smallStatus) {
            case SMALL_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {
                    isHideUsbLocalNameLayout(usbSmallEntry, false);
                } else {
                    isHideLocalNameLayout(localSmallEntry, false);
                }
                break;
            case SMALL_IS_REMOTE:
                isHideRemoteNameLayout(remoteSmallEntry, false);
                break;
            default:
                break;
        }
    }

    /**
     * USB本地大小屏幕的昵称显示处理
     */
    private void isHideUsbLocalNameLayout(UsbCameraEntry entry, boolean isLarge) {
        // Same rules as isHideLocalNameLayout, applied to the USB native-preview entry.
        if (entry == null) {
            return;
        }

        if (isLarge) {
            if (isHide) {
                if (PlatFormTypeUtil.isBox()) {
                    if (isViewNickName) {
                        if (entry.getNameLayout().getVisibility() != View.VISIBLE)
                            entry.getNameLayout().setVisibility(View.VISIBLE);
                    } else {
                        if (entry.getNameLayout().getVisibility() != View.GONE)
                            entry.getNameLayout().setVisibility(View.GONE);
                    }

                } else {
                    if (entry.getNameLayout().getVisibility() != View.GONE)
                        entry.getNameLayout().setVisibility(View.GONE);
                }
            } else {
                if (entry.getNameLayout().getVisibility() != View.VISIBLE)
                    entry.getNameLayout().setVisibility(View.VISIBLE);
                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    entry.getNameLayout().setVisibility(View.GONE);
                }
            }
            //摄像头是否显示处理
            if (PlatFormTypeUtil.isBox()) {
                updateLarageLayout();
            }
        } else {
            if (smallMemberInfo != null) {
                isShowUsbLocalNameLayout(entry, smallMemberInfo.isIsmuted());
            } else {
                if (entry.getNameLayout().getVisibility() != View.GONE)
                    entry.getNameLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 小屏是否竖屏显示（true是竖屏）
     *
     * @return
     */
    private boolean isPortSmallView() {
        // Only a small pane wider than it is tall counts as landscape; null params or equal sides
        // count as portrait. Example: 160x90 returns false, while 90x160 and 100x100 return true.
        if (params != null && params.width > params.height) {
            log.E("LargeVideoScene.......isPortSmallView(橫屏)..." + "width:" + params.width + "   height:" + params.height);
            return false;
        } else {
            log.E("LargeVideoScene.......isPortSmallView(竖屏)...");
            return true;
        }
    }

    /**
     * 显示本地是不是有声音
     *
     * @param isMic 成员是否静音
     */
    private void isShowLocalNameLayout(LCameraEntry localEntry, boolean isMic) {
        log.E("======isShowLocalNameLayout....." + "isMic:" + isMic);
        // Callers pass isIsmuted(), so isMic true means muted. The name layout is shown when muted
        // and hidden otherwise, and a box with nicknames off keeps it hidden either way.
        try {

            if (localEntry != null) {
                if (isMic) {
                    if (localEntry.getNameLayout().getVisibility() != View.VISIBLE)
                        localEntry.getNameLayout().setVisibility(View.VISIBLE);

                    if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                        localEntry.getNameLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (localEntry.getNameLayout().getVisibility() != View.GONE)
                        localEntry.getNameLayout().setVisibility(View.GONE);

                    if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                        localEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示OPENGLlocal是否有声音
     *
     * @param isMic 成员是否静音
     */
    private void isShowLocalUsbGlNameLayout(UsbGLCameraEntry entry, boolean isMic) {
        // Same muted-shows rule for the USB OpenGL entry. The unmuted branch hides without the box
        // check because GONE already satisfies it.
        try {
            if (entry != null) {
                if (isMic) {
                    if (entry.getNameLayout().getVisibility() != View.VISIBLE)
                        entry.getNameLayout().setVisibility(View.VISIBLE);

                    if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                        entry.getNameLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (entry.getNameLayout().getVisibility() != View.GONE)
                        entry.getNameLayout().setVisibility(View.GONE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示本地是不是有声音
     *
     * @param isMic 成员是否静音
     */
    private void isShowUsbLocalNameLayout(UsbCameraEntry entry, boolean isMic) {
        log.E("LargeVideoScene...isShowLocalNameLayout...isMic:" + isMic);
        // Same muted-shows rule for the USB native entry, but without a try block, so an exception
        // reaches the caller.
        if (entry != null) {
            if (isMic) {
                if (entry.getNameLayout().getVisibility() != View.VISIBLE)
                    entry.getNameLayout().setVisibility(View.VISIBLE);

                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    entry.getNameLayout().setVisibility(View.GONE);
                }

            } else {
                if (entry.getNameLayout().getVisibility() != View.GONE)
                    entry.getNameLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 当前小屏是横屏
     */
    private void isUpdateSmallViewWH() {
        // Skipped after clearData, which nulls mContext.
        if (mContext == null) {
            return;
        }
        // getScreenOrientation is true for landscape, and the small pane is resized only when its
        // current shape disagrees. Example: a landscape screen with a 90x160 small pane calls
        // updateLocalVideo(true); landscape with 160x90 does nothing.
        boolean screenOrientation = ParamUtil.getScreenOrientation(mContext);
        if (screenOrientation) {
            log.E("LargeVideoScene.........小视频，横屏...");
            if (isPortSmallView()) {
                log.E("LargeVideoScene.........小视频，竖屏转横屏...");
                updateLocalVideo(screenOrientation);
            }
        } else {
            log.E("LargeVideoScene.........小视频，竖屏...");
            if (!isPortSmallView()) {
                log.E("LargeVideoScene.........小视频，横屏转竖屏...");
                updateLocalVideo(screenOrientation);
            }
        }
    }

    /**
     * 清除本地渲染和布局控件
     *
     * @param isSmall 是小视频是true
     */
    private void removeLocal(boolean isSmall) {
        // Each branch clears the shared cameraView only when its view is shown in this side's
        // layout.
        if (isSmall) {
            // The local GL surface is hidden before its render is released.
            if (localSmallEntry != null && localSmallEntry.getCameraGLSurfaceView() != null) {
                localSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
            }
            if (localSmallEntry != null && localSmallEntry.getCameraRender() != null) {
                localSmallEntry.getCameraRender().release();
            }
            if (cameraView != null && cameraView.getView().getParent() == smallLayout) {
                cameraView.clearCameraGLSurfaceView();
                cameraView = null;
            }

            localSmallEntry = null;
            // The USB OpenGL renderer is freed and the entry dropped; the USB native-preview
            // entries are not touched here.
            if (usbOpenGlLocalSmall != null) {
                if (usbOpenGlLocalSmall.getCameraRender() != null) {
                    usbOpenGlLocalSmall.getCameraRender().freeRender();//释放渲染
                }
                usbOpenGlLocalSmall = null;
            }

        } else {

            if (localLargeEntry != null && localLargeEntry.getCameraGLSurfaceView() != null) {
                localLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
            }
            if (localLargeEntry != null && localLargeEntry.getCameraRender() != null) {
                localLargeEntry.getCameraRender().release();
            }
            if (cameraView != null && cameraView.getView().getParent() == bigLayout) {
                cameraView.clearCameraGLSurfaceView();
                cameraView = null;
            }

            localLargeEntry = null;
            if (usbOpenGlLocalLarage != null) {
                if (usbOpenGlLocalLarage.getCameraRender() != null) {
                    usbOpenGlLocalLarage.getCameraRender().freeRender();//释放渲染
                }
                usbOpenGlLocalLarage = null;
            }
        }
    }

    /**
     * 切换摄像头后重新重置下本地宽高
     * 重置小视频大小
     */
    private void resetLocalVideoRender() {
        // Called at the end of updateLayout's two-member branch, where both panes local only sets
        // the flag. Example: call one with both panes local sets it; call two with the large pane
        // remote and the small pane local resizes the small render for the screen shape and clears
        // the flag. Any other state just clears it.
        if (bigStatus == LARGE_IS_LOCAL && smallStatus == SMALL_IS_LOCAL) {
            log.E("LargeVideoScene....resetLocalVideoRender............大小屏都是本地自己.....");
            isUpdateSmallRender = true;
        } else {
            if (isUpdateSmallRender && bigStatus != LARGE_IS_LOCAL && smallStatus == SMALL_IS_LOCAL) {
                log.E("LargeVideoScene....resetLocalVideoRender............需要重新更新小视频.......防止变形..");
                // The orientation comes from the screen size captured in init, not from the
                // current configuration.
                if (screenWidth > screenHeight) {
                    updateLocalVideoRender(localSmallEntry, true);
                } else {
                    updateLocalVideoRender(localSmallEntry, false);
                }
            }
            isUpdateSmallRender = false;
            log.E("LargeVideoScene....resetLocalVideoRender.......一个远端，一个本地....." + "bigStatus:" + bigStatus + "    smallStatus:" + smallStatus);
        }
    }

    /**
     * 显示隐藏远端本地
     *
     * @param visibility
     */
    private void resetSmallLayout(int visibility) {
        // Acts only while smallLayout is visible: GONE hides the local and remote small surfaces,
        // and any other value shows them. setSmallWH hides them before an orientation change and
        // shows them again afterwards. In H264 mode the plain GL surface is not stored, so the
        // remote branch finds null.
        if (localSmallEntry != null && smallLayout != null && smallLayout.getVisibility() == View.VISIBLE) {

            GLSurfaceView localSurfaceView = localSmallEntry.getCameraGLSurfaceView();
            if (localSurfaceView != null) {
                if (visibility == View.GONE) {
                    localSurfaceView.setRight(1);
                    localSurfaceView.setVisibility(View.GONE);
                    log.E("resetSmallLayout......本地先隐藏....");
                } else {
                    localSurfaceView.setVisibility(View.VISIBLE);
                    log.E("resetSmallLayout......本地在显示....");
                }
            }

        }

        if (remoteSmallEntry != null && smallLayout != null && smallLayout.getVisibility() == View.VISIBLE) {
            GLSurfaceView mGlSurface = remoteSmallEntry.getGlSurface();
            if (mGlSurface != null) {
                if (visibility == View.GONE) {
                    mGlSurface.setVisibility(View.GONE);
                    log.E("resetSmallLayout......远端先隐藏....");
                } else {
                    mGlSurface.setVisibility(View.VISIBLE);
                    log.E("resetSmallLayout......远端在显示....");
                }
            }

        }
    }

    /**
     * 重置小屏昵称布局的内边距
     */
    private void resetSmallNameLayoutPosition() {
        // Clears the name layout's padding and gives the mic button 10 px left and right and 5 px
        // top and bottom, for each small entry currently set. The small-side builder callbacks
        // call this right after storing the new entry.
        if (localSmallEntry != null) {
            if (localSmallEntry.getNameLayout() != null) {
                localSmallEntry.getNameLayout().setPadding(0, 0, 0, 0);
            }
            if (localSmallEntry.getMicAudioBtn() != null) {
                localSmallEntry.getMicAudioBtn().setPadding(10, 5, 10, 5);
            }

        }
        if (remoteSmallEntry != null) {
            if (remoteSmallEntry.getNameLayout() != null) {
                remoteSmallEntry.getNameLayout().setPadding(0, 0, 0, 0);
            }
            if (remoteSmallEntry.getBtnMicAaudio() != null) {
                remoteSmallEntry.getBtnMicAaudio().setPadding(10, 5, 10, 5);
            }

        }
    }


    /**
     * 设置本地大小
     */
    private void setLocalLargeWH() {
        // Re-applies the large pane's size for whatever it shows; an empty pane is left as it is.
        if (bigLayout != null && isLargeLocal()) {
            ParamUtil.setLocalLargeParamWH(mContext, bigLayout);
        } else if (bigLayout != null && isLargeRemote()) {
            ParamUtil.setRemoteLargeParamWH(mContext, bigLayout);
        }
    }

    /**
     * @param isMediaOverlay 是不是显示在surfaceview最上面，是true。默认是false
     * @param entry          本地实体类
     * @param usbGlentry     openGL实体类
     */
    private void setLocalSurfaceOverlay(boolean isMediaOverlay, LCameraEntry entry, UsbGLCameraEntry usbGlentry) {
        // USB native preview: nothing to set. USB OpenGL: only the Z-order is set. Non-USB: the
        // surface is also made visible before its Z-order is set.
        if (PlatFormTypeUtil.isUsbCamera()) {
            if (!PlatFormTypeUtil.isNativePreview()) {
                if (usbGlentry != null) {
                    GLSurfaceView opengl = usbGlentry.getCameraGLSurfaceView();
                    if (opengl != null) {
                        opengl.setZOrderMediaOverlay(isMediaOverlay);
                    }
                }
            }
        } else {
            if (entry != null) {
                GLSurfaceView opengl = entry.getCameraGLSurfaceView();
                if (opengl != null) {
                    opengl.setVisibility(View.VISIBLE);
                    opengl.setZOrderMediaOverlay(isMediaOverlay);
                }
            }
        }
    }

    /**
     * 改变小屏距离屏幕上方的距离。
     *
     * @param headHeight 头像加载的高度
     */
    private void setMoveSmallLayoutPosition(final int headHeight) {
        // Does nothing before init or after clearData.
        if (mContext == null || smallLayout == null) {
            return;
        }
        int margingTop = mContext.getResources().getDimensionPixelOffset(R.dimen.sr_small_video_space1);
        // Offset = headHeight plus the sr_small_video_space1 dimension, plus the status bar height
        // when the small pane is portrait. Example: headHeight 120, dimension 16 px and status bar
        // 24 px give 160 for a portrait pane and 136 for a landscape one.
        int translationY = headHeight + margingTop;
        // Relies on params having been set by setSmallWH, which init runs before any public method
        // can be called.
        if (params.width < params.height) {//竖屏
            // 在竖屏的时候
            translationY += SystemUtils.getStatusBarHeight(mContext);
        }
        // translationY moves the drawn pane without changing its layout position, so getTop, and
        // therefore top, ignores it.
        smallLayout.setTranslationY(translationY);
    }

    /**
     * @param isMediaOverlay 是不是显示在surfaceview最上面，是true。默认是false
     * @param entry
     */
    private void setRemoteSurfaceOverlay(boolean isMediaOverlay, RenderEntry entry) {
        // Picks the surface matching BaseConfiguration.isH264, the same choice addRemoteView made
        // when it filled the entry.
        if (entry == null) {
            return;
        }
        if(BaseConfiguration.isH264){
            GLSurfaceView mGlSurface = entry.getGlh264Surface();
            if (mGlSurface != null) {
                mGlSurface.setZOrderMediaOverlay(isMediaOverlay);
            }

        }else {
            GLSurfaceView mGlSurface = entry.getGlSurface();
            if (mGlSurface != null) {
                mGlSurface.setZOrderMediaOverlay(isMediaOverlay);
            }
        }
    }

    /**
     * 初始化小屏的相关参数
     *
     * @param isScreen true是横屏
     */
    private void setSmallWH(boolean isScreen) {
        // isScreen true means landscape. If the pane's current shape disagrees with the target,
        // its surfaces are hidden first. ParamUtil.setParamWH then rewrites params in place and
        // the pane is re-offset for headHeight. The surfaces are always shown again at the end,
        // even when smallLayout is null.
        try {
            if (smallLayout != null) {
                if (params == null) {
                    params = (FrameLayout.LayoutParams) smallLayout.getLayoutParams();
                }
                if (params != null) {
                    log.E("LargeVideoScene.....setSmallWH..【start】.."+"isScreen:" + isScreen + "      params.width:" + params.width
                            + "     params.height:" + params.height);
                    //过渡值
                    if (isScreen) {
                        // Example: a landscape target with a 90x160 pane hides the surfaces before
                        // resizing; a 160x90 pane is resized without hiding.
                        if (params.width < params.height) {
                            resetSmallLayout(View.GONE);
                        }
                    } else {
                        if (params.width > params.height) {
                            resetSmallLayout(View.GONE);
                        }
                    }
                    ParamUtil.setParamWH(mContext, params, isScreen, density);
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene.....setSmallWH..【end】.." +
                            "isScreen:" + isScreen + "      params.width:" + params.width
                            + "     params.height:" + params.height);
                    setMoveSmallLayoutPosition(headHeight);
                }
            }
            resetSmallLayout(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新本地surfaceview
     *
     * @param isShow true是显示
     */
    private void showLocalLayout(boolean isShow) {
        // With isShow true, the large local name shows only when its term name text is non-empty
        // and the platform is not a box with nicknames off; with isShow false it is hidden.
        if (localLargeEntry != null) {
            if (isShow) {
                if (localLargeEntry.getTvTermName() != null) {
                    if (TextUtils.isEmpty(localLargeEntry.getTvTermName().getText().toString())) {
                        if (localLargeEntry.getNameLayout().getVisibility() != View.GONE)
                            localLargeEntry.getNameLayout().setVisibility(View.GONE);
                    } else {
                        if (localLargeEntry.getNameLayout().getVisibility() != View.VISIBLE)
                            localLargeEntry.getNameLayout().setVisibility(View.VISIBLE);
                        if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                            localLargeEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (localLargeEntry.getNameLayout().getVisibility() != View.GONE)
                    localLargeEntry.getNameLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新OPENGL surfaceview
     *
     * @param isShow true是显示
     */
    private void showUsbGLLocalLayout(boolean isShow) {
        // Same rule as showLocalLayout, for the USB OpenGL large entry.
        if (usbOpenGlLocalLarage != null) {
            if (isShow) {
                if (usbOpenGlLocalLarage.getTvTermName() != null) {
                    if (TextUtils.isEmpty(usbOpenGlLocalLarage.getTvTermName().getText().toString())) {
                        if (usbOpenGlLocalLarage.getNameLayout().getVisibility() != View.GONE)
                            usbOpenGlLocalLarage.getNameLayout().setVisibility(View.GONE);
                    } else {
                        if (usbOpenGlLocalLarage.getNameLayout().getVisibility() != View.VISIBLE)
                            usbOpenGlLocalLarage.getNameLayout().setVisibility(View.VISIBLE);
                        if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                            usbOpenGlLocalLarage.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (usbOpenGlLocalLarage.getNameLayout().getVisibility() != View.GONE)
                    usbOpenGlLocalLarage.getNameLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置是否禁音显示
     */
    private void updateImgMuteStatus(MemberInfo mOnlineInfo, ImageView noImAudio) {
        // A null member hides the icon. For another terminal whose audio device state is UnExist,
        // the icon is shown with the m_name_unmike_icon drawable. Every other case, this device
        // included, goes through updateMuteStatus, so the Exist branch and the fallback branch
        // behave the same.
        if (noImAudio == null) {
            return;
        }
        if (mOnlineInfo == null) {
            if (noImAudio.getVisibility() !=  View.GONE)
                noImAudio.setVisibility(View.GONE);
            return;
        }
        if (mOnlineInfo.getTermid() != currentTermId) {
            if (mOnlineInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                // 不存在显示
                if (noImAudio.getVisibility() != View.VISIBLE)
                    noImAudio.setVisibility(View.VISIBLE);
                noImAudio.setImageResource(R.drawable.m_name_unmike_icon);
            } else if (mOnlineInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {
                updateMuteStatus(mOnlineInfo, noImAudio);
            } else {
                updateMuteStatus(mOnlineInfo, noImAudio);
            }
        } else {
            updateMuteStatus(mOnlineInfo, noImAudio);
        }

    }

    /**
     * 更新本地的布局情况
     * 创建摄像头第一次显示
     *
     * @param isLarge 大屏为true
     */
    private void updateLocalLayout(LCameraEntry entry, boolean isLarge) {
        log.E("LargeVideoScene....updateLocalLayout....."+"isLarge:" + isLarge);
        // Large pane with no member yet: labels come from nickName and currentTermId, and the mute
        // icon is hidden. With a member, they come from its name, term id and mute state. The term
        // name is then shown, except on a box with nicknames off, where both the name layout and
        // the term name are hidden.
        if (isLarge) {
            if (largeMemberInfo == null && entry == null) {
                return;
            }
            //如果没有加入会议
            if (largeMemberInfo == null && entry != null) {
                // SRUtil.getCameraName receives null here because there is no member. nickName
                // must already be set through setCurrentMemberInfo and be non-empty, since
                // substring(0, 1) needs a first character.
                entry.getTvTermName().setText(nickName + SRUtil.getCameraName(largeMemberInfo)); //没有加入会议就显示用户自己的昵称
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    // On non-box platforms the placeholder shows the name's first character; a box
                    // leaves it empty.
                    entry.getNoImgName().setText(nickName.substring(0, 1)); //没有加入会议就显示用户自己的昵称
                }
                entry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, entry.getMicAudioBtn());
            } else if (largeMemberInfo != null && entry != null) {
                entry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(largeMemberInfo.getTername().substring(0, 1));
                }
                entry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
                updateImgMuteStatus(largeMemberInfo, entry.getMicAudioBtn());
            }

            if(entry != null && entry.getTvTermName() != null
                    && entry.getTvTermName().getVisibility() != View.VISIBLE){
                entry.getTvTermName().setVisibility(View.VISIBLE);
            }
            if(PlatFormTypeUtil.isBox()&&!isViewNickName){
                entry.getNameLayout().setVisibility(View.GONE);
                entry.getTvTermName().setVisibility(View.GONE);
            }
            log.E("camera.open相机采集");
        } else {
            // Small pane: the same label sources, but the term name is always hidden and the name
            // layout gets no box check.
            if (smallMemberInfo == null && entry == null) {
                return;
            }
            if (smallMemberInfo == null && entry != null) {


                entry.getTvTermName().setText(nickName + SRUtil.getCameraName(smallMemberInfo)); //没有加入会议就显示用户自己的昵称
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(nickName.substring(0, 1)); //没有加入会议就显示用户自己的昵称
                }
                entry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, entry.getMicAudioBtn());
            } else if (smallMemberInfo != null && entry != null) {
                entry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(smallMemberInfo.getTername().substring(0, 1));
                }
                entry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
                updateImgMuteStatus(smallMemberInfo, entry.getMicAudioBtn());
            }
            if(entry != null && entry.getTvTermName() != null
                    && entry.getTvTermName().getVisibility() != View.GONE){
                entry.getTvTermName().setVisibility(View.GONE);
            }
        }

    }

    /**
     * 重新设置本地摄像头（旋转屏幕）
     *
     * @param isScreen true是横屏
     */
    private void updateLocalVideoRender(LCameraEntry entry, boolean isScreen) {
        if (entry == null) {
            return;
        }
        GLSurfaceView mGlSurface = entry.getCameraGLSurfaceView();
        CameraRender mRenderer = entry.getCameraRender();
        // Feeds the render the surface's measured size, swapped when needed so the longer side
        // lies along the requested orientation. Example: landscape with a 1080x1920 surface calls
        // setSize(1920, 1080); portrait with 1920x1080 calls setSize(1080, 1920). An unmeasured
        // surface gives setSize(0, 0).
        if (mRenderer != null && mGlSurface != null) {
            int mGlSurfaceWidth = mGlSurface.getMeasuredWidth();
            int mGlSurfaceHeight = mGlSurface.getMeasuredHeight();
            if (isScreen) {
                //横屏
                if (mGlSurfaceWidth > mGlSurfaceHeight) {
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene..onConfigurationChanged..VideoCapture..本地橫屏00..." + "width:" + mGlSurfaceWidth
                            + "  height:" + mGlSurfaceHeight + " isScreen:" + isScreen);
                    mRenderer.setSize(mGlSurfaceWidth, mGlSurfaceHeight);
                } else {
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene..onConfigurationChanged..VideoCapture.本地橫屏11..." + "width:" + mGlSurfaceHeight
                            + "  height:" + mGlSurfaceWidth + " isScreen:" + isScreen);
                    mRenderer.setSize(mGlSurfaceHeight, mGlSurfaceWidth);
                }
            } else {
                //竖屏
                if (mGlSurfaceWidth < mGlSurfaceHeight) {
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene..onConfigurationChanged..VideoCapture..本地竖屏22..." + "width:" + mGlSurfaceWidth
                            + "  height:" + mGlSurfaceHeight + " isScreen:" + isScreen);
                    mRenderer.setSize(mGlSurfaceWidth, mGlSurfaceHeight);
                } else {
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene..onConfigurationChanged..VideoCapture.本地竖屏33..." + "width:" + mGlSurfaceHeight
                            + "  height:" + mGlSurfaceWidth + " isScreen:" + isScreen);
                    mRenderer.setSize(mGlSurfaceHeight, mGlSurfaceWidth);
                }
            }
        }
    }

    /**
     * 得到人脸是否有静音或者没有静音
     */
    private void updateMuteStatus(MemberInfo mOnlineInfo, ImageView btnWJImage) {
        // Muted shows the icon with m_name_mike_icon, not muted hides it, and a null argument
        // changes nothing.
        if (mOnlineInfo == null || btnWJImage == null)
            return;
        if (mOnlineInfo.isIsmuted()) {// 禁音
            if (btnWJImage.getVisibility() != View.VISIBLE)
                btnWJImage.setVisibility(View.VISIBLE);
            btnWJImage.setImageResource(R.drawable.m_name_mike_icon);
        } else {
            if (btnWJImage.getVisibility() != View.GONE)
                btnWJImage.setVisibility(View.GONE);
        }
    }

    /**
     * 更新远端的布局情况 大小屏显示处理
     *
     * @param isLarge isLarge 大屏为true
     */
    private void updateRemoteLayout(RenderEntry entry, boolean isLarge) {
        // Returns without changes when the pane's member or entry is null. Large: name, initial,
        // term id and mute icon are set, then the term name is shown unless a box has nicknames
        // off. Small: the same texts, then the name layout's visibility from
        // updateSmallRemoteMuteStatus, the icon from updateImgMuteStatus, and the term name
        // hidden.
        if (isLarge) {
            if (largeMemberInfo == null || entry == null) {
                return;
            }
            entry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
            if (PlatFormTypeUtil.isBox()) {
                entry.getNoImgName().setText("");
            } else {
                entry.getNoImgName().setText(largeMemberInfo.getTername().substring(0, 1));
            }
            entry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
            updateImgMuteStatus(largeMemberInfo, entry.getBtnMicAaudio());

            if (entry != null && entry.getTvTermName() != null
                    && entry.getTvTermName().getVisibility() != View.VISIBLE) {
                entry.getTvTermName().setVisibility(View.VISIBLE);
            }
            if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                entry.getNameLayout().setVisibility(View.GONE);
                entry.getTvTermName().setVisibility(View.GONE);
            }
        } else {
            if (smallMemberInfo == null || entry == null) {
                return;
            }
            entry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
            if (PlatFormTypeUtil.isBox()) {
                entry.getNoImgName().setText("");
            } else {
                entry.getNoImgName().setText(smallMemberInfo.getTername().substring(0, 1));
            }
            entry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
            updateSmallRemoteMuteStatus(smallMemberInfo, entry);

            updateImgMuteStatus(smallMemberInfo, entry.getBtnMicAaudio());

            if (entry != null && entry.getTvTermName() != null
                    && entry.getTvTermName().getVisibility() != View.GONE) {
                entry.getTvTermName().setVisibility(View.GONE);
            }

        }
    }

    private void updateSmallRemoteMuteStatus(MemberInfo mOnlineInfo, RenderEntry entry) {
        if (entry == null || mOnlineInfo == null) {
            if (entry.getNameLayout() != null) {
                if (entry.getNameLayout().getVisibility() != View.GONE)
                    entry.getNameLayout().setVisibility(View.GONE);
            }
            return;
        }

        // For another terminal, the name layout shows when its audio device is UnExist or it is
        // muted, and hides otherwise; for this device it shows only when muted. A box with
        // nicknames off hides it in every showing case. Example: term id 5, current 3 and device
        // UnExist show it whatever the mute state.
        if (mOnlineInfo.getTermid() != currentTermId) {
            if (mOnlineInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                // 不存在显示
                if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != View.VISIBLE)
                    entry.getNameLayout().setVisibility(View.VISIBLE);

                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    entry.getNameLayout().setVisibility(View.GONE);
                }
            } else if (mOnlineInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {

                if (mOnlineInfo.isIsmuted()) {
                    if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != View.VISIBLE)
                        entry.getNameLayout().setVisibility(View.VISIBLE);

                    if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                        entry.getNameLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != View.GONE)
                        entry.getNameLayout().setVisibility(View.GONE);
                }
            } else {
                if (mOnlineInfo.isIsmuted()) {
                    if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != View.VISIBLE)
                        entry.getNameLayout().setVisibility(View.VISIBLE);

                    if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                        entry.getNameLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != View.GONE)
                        entry.getNameLayout().setVisibility(View.GONE);
                }
            }
        } else {
            if (mOnlineInfo.isIsmuted()) {
                if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != View.VISIBLE)
                    entry.getNameLayout().setVisibility(View.VISIBLE);

                if (PlatFormTypeUtil.isBox() && !isViewNickName) {
                    entry.getNameLayout().setVisibility(View.GONE);
                }
            } else {
                if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != View.GONE)
                    entry.getNameLayout().setVisibility(View.GONE);
            }
        }

    }

    /**
     * 更新手机端本地的openGL布局情况
     *
     * @param isLarge 大屏为true
     */
    private void updateUsbGlLocalLayout(UsbGLCameraEntry entry, boolean isLarge) {
        log.E("LargeVideoScene...openGL渲染.updateLocalLayout....."+"isLarge:" + isLarge);
        // Same label rules as updateLocalLayout for both panes, applied to a USB OpenGL entry.
        if (isLarge) {
            if (largeMemberInfo == null && entry == null) {
                return;
            }
            //如果没有加入会议
            if (largeMemberInfo == null && entry != null) {
                entry.getTvTermName().setText(nickName + SRUtil.getCameraName(largeMemberInfo)); //没有加入会议就显示用户自己的昵称
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(nickName.substring(0, 1)); //没有加入会议就显示用户自己的昵称
                }
                entry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, entry.getMicAudioBtn());
            } else if (largeMemberInfo != null && entry != null) {
                entry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(largeMemberInfo.getTername().substring(0, 1));
                }
                entry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
                updateImgMuteStatus(largeMemberInfo, entry.getMicAudioBtn());
            }
            if(entry != null && entry.getTvTermName() != null
                    && entry.getTvTermName().getVisibility() != View.VISIBLE){
                entry.getTvTermName().setVisibility(View.VISIBLE);
            }
            if(PlatFormTypeUtil.isBox()&&!isViewNickName){
                entry.getNameLayout().setVisibility(View.GONE);
                entry.getTvTermName().setVisibility(View.GONE);
            }
        } else {
            if (smallMemberInfo == null && entry == null) {
                return;
            }
            if (smallMemberInfo == null && entry != null) {
                //没有加入会议
                entry.getTvTermName().setText(nickName + SRUtil.getCameraName(smallMemberInfo)); //没有加入会议就显示用户自己的昵称
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(nickName.substring(0, 1)); //没有加入会议就显示用户自己的昵称
                }
                entry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, entry.getMicAudioBtn());
            } else if (smallMemberInfo != null && entry != null) {
                entry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(smallMemberInfo.getTername().substring(0, 1));
                }
                entry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
                updateImgMuteStatus(smallMemberInfo, entry.getMicAudioBtn());
            }
            if(entry != null && entry.getTvTermName() != null
                    && entry.getTvTermName().getVisibility() != View.GONE){
                entry.getTvTermName().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新手机端本地的surfaceview布局情况
     *
     * @param isLarge 大屏为true
     */
    private void updateUsbLocalLayout(UsbCameraEntry entry, boolean isLarge) {
        // Same label rules as updateLocalLayout for both panes, applied to a USB native-preview
        // entry.
        if (isLarge) {
            if (largeMemberInfo == null && entry == null) {
                return;
            }
            //如果没有加入会议
            if (largeMemberInfo == null && entry != null) {
                entry.getTvTermName().setText(nickName + SRUtil.getCameraName(largeMemberInfo)); //没有加入会议就显示用户自己的昵称
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(nickName.substring(0, 1)); //没有加入会议就显示用户自己的昵称
                }
                entry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, entry.getMicAudioBtn());
            } else if (largeMemberInfo != null && entry != null) {
                entry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(largeMemberInfo.getTername().substring(0, 1));
                }
                entry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
                updateImgMuteStatus(largeMemberInfo, entry.getMicAudioBtn());
            }
            if(entry != null && entry.getTvTermName() != null
                    && entry.getTvTermName().getVisibility() != View.VISIBLE){
                entry.getTvTermName().setVisibility(View.VISIBLE);
            }
            if(PlatFormTypeUtil.isBox()&&!isViewNickName){
                entry.getNameLayout().setVisibility(View.GONE);
                entry.getTvTermName().setVisibility(View.GONE);
            }
            log.E("usb相机采集，native渲染");
        } else {
            if (smallMemberInfo == null && entry == null) {
                return;
            }
            if (smallMemberInfo == null && entry != null) {
                //没有加入会议
                entry.getTvTermName().setText(nickName + SRUtil.getCameraName(smallMemberInfo)); //没有加入会议就显示用户自己的昵称
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(nickName.substring(0, 1)); //没有加入会议就显示用户自己的昵称
                }
                entry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, entry.getMicAudioBtn());
            } else if (smallMemberInfo != null && entry != null) {
                entry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    entry.getNoImgName().setText("");
                } else {
                    entry.getNoImgName().setText(smallMemberInfo.getTername().substring(0, 1));
                }
                entry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
                updateImgMuteStatus(smallMemberInfo, entry.getMicAudioBtn());
            }
            if(entry != null && entry.getTvTermName() != null
                    && entry.getTvTermName().getVisibility() != View.GONE){
                entry.getTvTermName().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加本地布局接口
     *
     * @param isLarge true是大屏
     * @return
     */
    public View addLocalView(boolean isLarge) {
        // Returns null after clearData. Each call builds a new GalleryCameraView and replaces
        // cameraView, so the pane's previous local view has to be removed first, as addLocalSence
        // does; otherwise removeLocal's parent check no longer sees it.
        if (mContext == null) {
            return null;
        }
        cameraView = new GalleryCameraView(mContext);
        cameraView.addItemView(new GalleryCameraView.getItemView() {
            @Override
            public void onItemView(FrameLayout mLayout, CameraGLSurfaceView mGlSurface, CameraRender mRenderer, FrameLayout noImg, TextView noImgName, LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, ImageView btnMicAaudio) {
                // A fresh LCameraEntry per view keeps the two panes' widgets apart when both are
                // local.
                localEntry = new LCameraEntry();
                localEntry.setTvTermId(tvTermId);
                localEntry.setTvTermName(tvTermName);
                localEntry.setmLayout(mLayout);
                localEntry.setCameraGLSurfaceView(mGlSurface);
                localEntry.setCameraRender(mRenderer);
                localEntry.setDefaultPic(noImg);
                localEntry.setNoImgName(noImgName);
                localEntry.setNameLayout(nameLayout);
                localEntry.setMicAudioBtn(btnMicAaudio);
                // Box platforms use the no_avatar background at both sizes and keep the default
                // text size. Other platforms pick size-specific backgrounds and text sizes, and
                // the small side also resets its padding.
                if(PlatFormTypeUtil.isBox()){
                    if (isLarge) {
                        localLargeEntry = localEntry;
                        noImgName.setBackgroundResource(R.drawable.no_avatar);
                        log.E("LargeVideoScene..setLarageSmallMember..888...大本地");
                    } else {
                        localSmallEntry = localEntry;
                        noImgName.setBackgroundResource(R.drawable.no_avatar);
                        log.E("LargeVideoScene..setLarageSmallMember..999...小本地");
                    }
                }else{
                    if (isLarge) {
                        localLargeEntry = localEntry;
                        noImgName.setBackgroundResource(R.drawable.large_big_no_head_img);
                        // getDimension already returns pixels, so the size is applied in
                        // COMPLEX_UNIT_PX to avoid scaling it a second time.
                        noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().
                                getDimension(R.dimen.sr_big_video_name_txt));
                        log.E("LargeVideoScene..setLarageSmallMember..888...大本地");
                    } else {
                        localSmallEntry = localEntry;
                        noImgName.setBackgroundResource(R.drawable.small_no_head_img);
                        noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().
                                getDimension(R.dimen.sr_small_video_name_txt));
                        resetSmallNameLayoutPosition();
                        log.E("LargeVideoScene..setLarageSmallMember..999...小本地");
                    }
                }
            }
        });
        return cameraView.getView();
    }

    /**
     * 添加远端布局接口
     */
    public View addRemoteView(boolean isLarge) {
        // Returns null after clearData; each call replaces remoteView.
        if (mContext == null) {
            return null;
        }
        log.E("onRenderCallBackCallBack,,...addRemoteView.....addRemoteView...");
        remoteView = new GalleryItemView(mContext);
        remoteView.addItemView(new GalleryItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer mRenderer, GLFrameH264Render mH264Renderer, GLFrameSurface mGlSurface, GLH264FrameSurface mGlH264Surface, LinearLayout nameLayout,
                                   TextView tvTermName, TextView tvTermId,
                                   ImageView btnMicAaudio, FrameLayout masterBg, FrameLayout remoteNoImg, TextView noImgName
            ) {

                // A fresh entry is made for each remote view, so the large and small sides never
                // share one.
                remoteEntry = new RenderEntry();
                // Only the renderer and surface of the active decoding path (H264 or not) are
                // stored. The other pair stays unset in the entry.
                if(BaseConfiguration.isH264){
                    log.E("onRenderCallBackCallBack...setGlFrameH264Render");
                    remoteEntry.setGlFrameH264Render(mH264Renderer);
                    remoteEntry.setGlh264Surface(mGlH264Surface);
                }else {
                    remoteEntry.setGlRenderer(mRenderer);
                    remoteEntry.setGlSurface(mGlSurface);
                }
                remoteEntry.setMasterBg(masterBg);
                remoteEntry.setTvTermId(tvTermId);
                remoteEntry.setBtnMicAaudio(btnMicAaudio);
                remoteEntry.setTvTermName(tvTermName);
                remoteEntry.setNameLayout(nameLayout);
                remoteEntry.setRemoteNoImg(remoteNoImg);
                remoteEntry.setNoImgName(noImgName);

                // On a box the placeholder keeps the background and text size defined by the view;
                // other platforms set size-specific ones, as for local views.
                if(PlatFormTypeUtil.isBox()){
                    if (isLarge) {
                        remoteLargeEntry = remoteEntry;
                    } else {
                        remoteSmallEntry = remoteEntry;
                    }
                }else{
                    if (isLarge) {
                        remoteLargeEntry = remoteEntry;
                        noImgName.setBackgroundResource(R.drawable.large_big_no_head_img);
                        noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().
                                getDimension(R.dimen.sr_big_video_name_txt));
                        log.E("LargeVideoScene..addRemoteView.....大远端...");
                    } else {
                        remoteSmallEntry = remoteEntry;
                        noImgName.setBackgroundResource(R.drawable.small_no_head_img);
                        noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().
                                getDimension(R.dimen.sr_small_video_name_txt));
                        resetSmallNameLayoutPosition();
                        log.E("LargeVideoScene..addRemoteView.....小远端...");
                    }
                }
            }
        });
        return remoteView.getView();
    }

    public void addSmallView(int headHeight) {
        log.E("LargeVideoScene....addSmallView....大屏大小........" + "headHeight:" + headHeight);
        // headHeight is stored before setSmallWH so the small pane is offset by the new value; the
        // orientation comes from the screen size captured in init.
        this.headHeight = headHeight;
        if (screenWidth < screenHeight) {
            setSmallWH(false);
        } else {
            setSmallWH(true);
        }
        // The pane is made visible even when it holds no view.
        if (smallLayout != null && smallLayout.getVisibility() != View.VISIBLE)
            smallLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 添加本地布局接口
     *
     * @param isLarge true是大屏
     * @return
     */
    public View addUsbLocalView(boolean isLarge) {
        log.E("usbCamera...addUsbLocalView...");
        // Returns null after clearData.
        if (mContext == null) {
            return null;
        }
        usbView = new UsbCameraSurFaceView(mContext);
        usbView.addItemView(new UsbCameraSurFaceView.getItemView() {
            @Override
            public void onItemView(FrameLayout mLayout, UVCCameraTextureView mGlSurface, FrameLayout noImg, TextView noImgName, LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, ImageView btnMicAaudio) {
                usbEntry = new UsbCameraEntry();
                usbEntry.setTvTermId(tvTermId);
                usbEntry.setTvTermName(tvTermName);
                usbEntry.setmLayout(mLayout);
                // CameraPrefs is initialised before the read. The mirror flag defaults to true and
                // is applied to the texture view itself.
                CameraPrefs.init(mContext);
                boolean isCameraMirror = CameraPrefs.getBoolean("isCameraMirror",true);
                mGlSurface.setMirror(isCameraMirror);
                usbEntry.setCameraGLSurfaceView(mGlSurface);
                usbEntry.setDefaultPic(noImg);
                usbEntry.setNoImgName(noImgName);
                usbEntry.setNameLayout(nameLayout);
                usbEntry.setMicAudioBtn(btnMicAaudio);
                if (isLarge) {
                    usbLargeEntry = usbEntry;
                    log.E("usbCamera..setLarageSmallMember..usb.111..大本地 isMirror："+isCameraMirror);
                } else {
                    usbSmallEntry = usbEntry;
                    log.E("usbCamera..setLarageSmallMember.usb.111...小本地 isMirror："+isCameraMirror);
                }
            }
        });
        return usbView.getView();
    }

    /**
     * 添加本地布局接口
     *
     * @param isLarge true是大屏
     * @return
     */
    public View addusbLocalGlView(boolean isLarge) {
        if (mContext == null) {
            return null;
        }
        usbCamreaView = new UsbCameraGLSurFaceView(mContext);
        usbCamreaView.addItemView(new UsbCameraGLSurFaceView.getItemView() {
            @Override
            public void onItemView(FrameLayout mLayout, GLFrameSurface mGlSurface, GLFrameRenderer mRenderer, FrameLayout noImg, TextView noImgName, LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, ImageView btnMicAaudio) {
                usbOpenGlLocalEntry = new UsbGLCameraEntry();
                usbOpenGlLocalEntry.setTvTermId(tvTermId);
                usbOpenGlLocalEntry.setTvTermName(tvTermName);
                usbOpenGlLocalEntry.setmLayout(mLayout);
                usbOpenGlLocalEntry.setCameraGLSurfaceView(mGlSurface);
                // Same mirror preference as the native path, but applied to the renderer instead
                // of the surface.
                CameraPrefs.init(mContext);
                boolean isCameraMirror = CameraPrefs.getBoolean("isCameraMirror",true);
                mRenderer.setMirror(isCameraMirror);
                usbOpenGlLocalEntry.setCameraRender(mRenderer);
                usbOpenGlLocalEntry.setDefaultPic(noImg);
                usbOpenGlLocalEntry.setNoImgName(noImgName);
                usbOpenGlLocalEntry.setNameLayout(nameLayout);
                usbOpenGlLocalEntry.setMicAudioBtn(btnMicAaudio);
                if (isLarge) {
                    usbOpenGlLocalLarage = usbOpenGlLocalEntry;
                    log.E("openGl预览..setLarageSmallMember..usb.111..大本地 isMirror："+isCameraMirror);
                } else {
                    usbOpenGlLocalSmall = usbOpenGlLocalEntry;
                    log.E("openGl预览..setLarageSmallMember.usb.111...小本地 isMirror："+isCameraMirror);
                }
            }
        });
        return usbCamreaView.getView();
    }

    public void backFront(boolean f) {
        // Rebuilds the small local pane only when the argument is true; addLocalSence also catches
        // its own exceptions.
        if (f) {
            try {
                addLocalSence(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 切换本地摄像头预览布局
     *
     * @param degree
     */
    public void changeLargeLocalPreview(int degree) {
        // Rebuilds each pane that currently shows the local camera, small pane first; degree is
        // only logged. With both panes local, cameraView ends up referring to the large pane's
        // view.
        if (isSmallLocal()) {
            log.E("切换本地预览布局...." + "changeLargeLocalPreview..小屏..." + degree);
            addLocalSence(false);
        }

        if (isLargeLocal()) {
            log.E("切换本地预览布局...." + "changeLargeLocalPreview..大屏...." + degree);
            addLocalSence(true);
        }

    }

    /**
     * 改变大屏为普通模式
     */
    public void changeLargeView() {
        PubLogUtil.writeToFile(TAG, "changeLargeView..." + "onRenderCallBackCallBack....." + "移出主讲人模式大小屏");
        //移出大小屏
        removeLargeLayout();
        // Both panes are removed with their renders released, and both statuses become -1; the
        // member fields are kept.
        removeSmallLayout();
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Removing both panes first runs removeLocal, which already releases and nulls the local
        // entries. The release calls below therefore reach only entries whose pane had no child
        // view and so was not cleared.
        changeLargeView();
        if (largeMemberInfo != null) {
            largeMemberInfo = null;
        }
        if (smallMemberInfo != null) {
            smallMemberInfo = null;
        }
        if (localLargeEntry != null) {
            localLargeEntry.getCameraRender().release();
        }
        if (localSmallEntry != null) {
            localSmallEntry.getCameraRender().release();
        }

        if (usbOpenGlLocalSmall != null) {
            usbOpenGlLocalSmall.getCameraRender().freeRender();
        }

        if (usbOpenGlLocalLarage != null) {
            usbOpenGlLocalLarage.getCameraRender().freeRender();
        }
        log.E("LargeVideoScene. onRenderCallBackCallBack..1818...clearData()");
        cameraView = null;
        localEntry = null;
        usbOpenGlLocalEntry = null;
        remoteView = null;
        remoteEntry = null;
        // With mContext null, every builder returns null, so later scene calls only remove content
        // and leave the panes empty.
        mContext = null;
        view = null;
    }

    public void clearLargeCamera() {
        // Pauses both local renders without removing views or changing statuses.
        if (localSmallEntry != null && localSmallEntry.getCameraRender() != null) {
            localSmallEntry.getCameraRender().pause();
        }
        if (localLargeEntry != null && localLargeEntry.getCameraRender() != null) {
            localLargeEntry.getCameraRender().pause();
        }
    }

    /**
     * 得到当前在大屏幕上的远端NOImg的对象
     *
     * @return
     */
    public FrameLayout getLargeFrameNoImg() {
        // Returns the placeholder of a remote side, preferring the large one while the large
        // screen is remote.
        if (null != remoteLargeEntry || null != remoteSmallEntry) {
            if (bigStatus == LARGE_IS_REMOTE) {
                return remoteLargeEntry != null ? remoteLargeEntry.getRemoteNoImg() : null;
            } else if (smallStatus == SMALL_IS_REMOTE) {
                return remoteSmallEntry != null ? remoteSmallEntry.getRemoteNoImg() : null;
            }
        }
        return null;
    }

    /**
     * 得到当前在大屏幕上的远端渲染的对象
     *
     * @return
     */
    public GLFrameRenderer getRemoteGlFrameRenderer() {
        // Tries the large remote pane first, then the small remote pane, and returns null when
        // neither is remote. In H264 mode this plain renderer is not stored, so the result is
        // null.
        if (null == remoteLargeEntry && null == remoteSmallEntry) {
            return null;
        }
        if (bigStatus == LARGE_IS_REMOTE) {
            return remoteLargeEntry != null ? remoteLargeEntry.getGlRenderer() : null;
        } else if (smallStatus == SMALL_IS_REMOTE) {
            return remoteSmallEntry != null ? remoteSmallEntry.getGlRenderer() : null;
        }
        return null;
    }

    /**
     * 得到当前在大屏幕上的远端渲染的View的对象
     *
     * @return
     */
    public GLFrameSurface getRemoteGlFrameSurface() {
        // Same pane order as getRemoteGlFrameRenderer, for the plain GL surface.
        if (null == remoteLargeEntry && null == remoteSmallEntry) {
            return null;
        }

        if (bigStatus == LARGE_IS_REMOTE) {
            return remoteLargeEntry != null ? remoteLargeEntry.getGlSurface() : null;
        } else if (smallStatus == SMALL_IS_REMOTE) {
            return remoteSmallEntry != null ? remoteSmallEntry.getGlSurface() : null;
        }
        return null;
    }

    /**
     * 得到当前在大屏幕上的远端渲染的对象
     *
     * @return
     */
    public GLFrameH264Render getRemoteGlH264FrameRenderer() {
        // Same pane order, for the H264 renderer, which is stored only when
        // BaseConfiguration.isH264 is true.
        if (null == remoteLargeEntry && null == remoteSmallEntry) {
            return null;
        }
        if (bigStatus == LARGE_IS_REMOTE) {
            return remoteLargeEntry != null ? remoteLargeEntry.getGlFrameH264Render() : null;
        } else if (smallStatus == SMALL_IS_REMOTE) {
            return remoteSmallEntry != null ? remoteSmallEntry.getGlFrameH264Render() : null;
        }
        return null;
    }

    /**
     * 得到当前在大屏幕上的远端渲染的View的对象
     *
     * @return
     */
    public GLH264FrameSurface getRemoteGlH264FrameSurface() {
        // Same pane order, for the H264 surface.
        if (null == remoteLargeEntry && null == remoteSmallEntry) {
            return null;
        }

        if (bigStatus == LARGE_IS_REMOTE) {
            return remoteLargeEntry != null ? remoteLargeEntry.getGlh264Surface() : null;
        } else if (smallStatus == SMALL_IS_REMOTE) {
            return remoteSmallEntry != null ? remoteSmallEntry.getGlh264Surface() : null;
        }
        return null;
    }

    /**
     * 获得小视频布局
     *
     * @return
     */
    public FrameLayout getSmallVideo() {
        return smallLayout;
    }

    /**
     * 获得小视频距离屏幕上方的距离
     *
     * @return
     */
    public int getSmallVideoTop() {
        // Stays 0 until getSmallVideoTop's source, getSmallSpacingToScreen, has run after a small
        // scene was built; the value never includes the translationY offset.
        return top;
    }

    /**
     * 获取openGL本地渲染类
     *
     * @return
     */
    public GLFrameRenderer getUsbLocalGlFrameRender() {
        // Uses the small pane when it is local. Otherwise it uses the large OpenGL entry, which
        // removeLocal nulls once the large pane stops being local, and then returns null.
        if (isSmallLocal()) {
            if (usbOpenGlLocalSmall != null) {
                return usbOpenGlLocalSmall.getCameraRender();
            }
        } else {
            if (usbOpenGlLocalLarage != null) {
                return usbOpenGlLocalLarage.getCameraRender();
            }
        }
        return null;
    }

    /**
     * 获得界面
     *
     * @return
     */
    public View getView() {
        // marstView, not this View, holds the panes; the caller attaches it.
        return marstView;
    }

    /**
     * 主讲人是不是本地
     *
     * @return 主讲人是本地就是true
     */
    public boolean isCurrentLocalLarge() {
        // Compares only the large member with currentTermId, so if setCurrentId was never called,
        // a member with term id 0 also counts as local.
        if (largeMemberInfo != null) {
            if (largeMemberInfo.getTermid() == currentTermId) {
                return true;
            }
        }
        return false;
    }

    public boolean isDoubleLocalView() {
        // True only when both members exist and both carry this device's term id.
        if (largeMemberInfo != null && smallMemberInfo != null) {
            if (largeMemberInfo.getTermid() == smallMemberInfo.getTermid()
                    && smallMemberInfo.getTermid() == currentTermId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 大屏昵称显示处理
     */
    public void isHideLargeNameLayout() {
        // Both USB modes use usbLargeEntry for the local large pane.
        switch (bigStatus) {
            case LARGE_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {
                    isHideUsbLocalNameLayout(usbLargeEntry, true);
                } else {
                    isHideLocalNameLayout(localLargeEntry, true);
                }
                break;
            case LARGE_IS_REMOTE:
                isHideRemoteNameLayout(remoteLargeEntry, true);
                break;
            default:
                break;
        }
    }

    /**
     * 获得大屏是不是本地
     *
     * @return 大屏是本地视频就是true
     */
    public boolean isLargeLocal() {
        if (bigStatus == LARGE_IS_LOCAL) {
            return true;
        }
        return false;
    }

    /**
     * 获得大屏是不是远端
     *
     * @return 大屏是远端视频就是true
     */
    public boolean isLargeRemote() {
        if (bigStatus == LARGE_IS_REMOTE) {
            return true;
        }
        return false;
    }

    /**
     * 显示或者隐藏照相
     *
     * @param isHide true是隐藏，false显示
     * @param isCloseCamera true是关闭相机
     */
    public void isShowOrHideSmallVideo(boolean isHide, boolean isCloseCamera) {
        PubLogUtil.writeToFile(TAG, "显示或者隐藏相机...isShowOrHideSmallVideo........"
                + "isHide: " + isHide + "      isCloseCamera: " + isCloseCamera);
        // There are two independent switches. isHide hides or shows the small pane and its
        // surfaces, but only while the pane holds a view. isCloseCamera shows the large local
        // placeholder over an INVISIBLE surface, or the reverse. INVISIBLE keeps the views' layout
        // space, unlike GONE. In USB native-preview mode the camera switch changes nothing.
        if (isHide) { //隐藏

            if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                if (smallLayout.getVisibility() != View.INVISIBLE) {
                    smallLayout.setVisibility(View.INVISIBLE);
                }

                if(PlatFormTypeUtil.isUsbCamera()){
                    if(!PlatFormTypeUtil.isNativePreview()){
                        if (usbSmallEntry != null && usbSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                            usbSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                        }
                    }
                }else{
                    if (localSmallEntry != null && localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        localSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
                // The remote small surface is chosen by decoding path, matching what addRemoteView
                // stored.
                if(BaseConfiguration.isH264){
                    if (remoteSmallEntry != null && remoteSmallEntry.getGlh264Surface().getVisibility() != View.INVISIBLE) {
                        remoteSmallEntry.getGlh264Surface().setVisibility(View.INVISIBLE);
                    }
                }else {
                    if (remoteSmallEntry != null && remoteSmallEntry.getGlSurface().getVisibility() != View.INVISIBLE) {
                        remoteSmallEntry.getGlSurface().setVisibility(View.INVISIBLE);
                    }
                }
            }

        } else {

            if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                if (smallLayout.getVisibility() != View.VISIBLE) {
                    smallLayout.setVisibility(View.VISIBLE);
                }

                if(PlatFormTypeUtil.isUsbCamera()){
                    if(!PlatFormTypeUtil.isNativePreview()){
                        if (usbLargeEntry != null && usbLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                            usbLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                        }
                    }
                }else{
                    if (localSmallEntry != null && localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        localSmallEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }
                if(BaseConfiguration.isH264){
                    if (remoteSmallEntry != null && remoteSmallEntry.getGlh264Surface().getVisibility() != View.VISIBLE) {
                        remoteSmallEntry.getGlh264Surface().setVisibility(View.VISIBLE);
                    }
                }else {
                    if (remoteSmallEntry != null && remoteSmallEntry.getGlSurface().getVisibility() != View.VISIBLE) {
                        remoteSmallEntry.getGlSurface().setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (isCloseCamera) {//关闭照相机
            if(PlatFormTypeUtil.isUsbCamera()){
                if(!PlatFormTypeUtil.isNativePreview()){
                    if (usbOpenGlLocalLarage != null) {
                        if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != View.VISIBLE) {
                            usbOpenGlLocalLarage.getDefaultPic().setVisibility(View.VISIBLE);
                        }
                        if (usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                            usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }else{
                if (localLargeEntry != null) {
                    if (localLargeEntry.getDefaultPic().getVisibility() != View.VISIBLE) {
                        log.E("LargeVideoScene..camerastatus....大屏无头像.....");
                        localLargeEntry.getDefaultPic().setVisibility(View.VISIBLE);
                    }
                    if (localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus.....隐藏大屏.....");
                        localLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            //打开照相机
            if(PlatFormTypeUtil.isUsbCamera()){
                if(!PlatFormTypeUtil.isNativePreview()){
                    if (usbOpenGlLocalLarage != null) {
                        if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != View.GONE) {
                            usbOpenGlLocalLarage.getDefaultPic().setVisibility(View.GONE);
                        }
                        if (usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                            usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else{
                if (localLargeEntry != null) {
                    if (localLargeEntry.getDefaultPic().getVisibility() != View.GONE) {
                        log.E("LargeVideoScene..camerastatus....本地大屏幕隐藏无图片");
                        localLargeEntry.getDefaultPic().setVisibility(View.GONE);
                    }
                    if (localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        log.E("LargeVideoScene..camerastatus....显示本地大屏surfaceview");
                        localLargeEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * 小屏是不是本地
     *
     * @return
     */
    public boolean isSmallLocal() {
        if (smallStatus == SMALL_IS_LOCAL) {
            return true;
        }
        return false;
    }

    /**
     * 小屏是不是远端
     *
     * @return
     */
    public boolean isSmallRemote() {
        if (smallStatus == SMALL_IS_REMOTE) {
            return true;
        }
        return false;
    }

    public void moveSmallView(int headHeight) {
        try {
            //用于控制小屏的位置
            this.headHeight = headHeight;
            // A headHeight of 0 or below clears isHide and offsets by 0; a positive value sets
            // isHide. The field keeps the raw argument: with -5 the field holds -5 while the
            // offset uses 0.
            if (headHeight <= 0) {
                isHide = false;
                headHeight = 0;
            } else {
                isHide = true;
            }

            // On a box with the nickname preference off, isHide is forced on whatever the height.
            if(PlatFormTypeUtil.isBox()){
                boolean isDisShow = MeetingSpUtil.getInstance().getViewMeetingNickName(getContext());
                if(!isDisShow){
                    isHide=true;
                }
            }

            // Moves the small pane first, then re-applies the large-pane name rules with the new
            // isHide.
            setMoveSmallLayoutPosition(headHeight);

            isHideLargeNameLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移出大场景布局
     */
    public void removeLargeLayout() {
        try {
            // Returns at once when the pane has no child view, leaving bigStatus unchanged.
            if (bigLayout == null || bigLayout.getChildAt(0) == null) {
                return;
            }
            switch (bigStatus) {
                case LARGE_IS_LOCAL:
                    removeLocal(false);
                    log.E("LargeVideoScene....removeLargeLayout....移出大屏是本地");
                    break;
                case LARGE_IS_REMOTE:
                    log.E("LargeVideoScene.......removeLargeLayout....移出大屏是远端");
                    //释放原来的渲染
                    ToolsVideoUtil.clearRender(remoteLargeEntry.getGlh264Surface(),
                            remoteLargeEntry.getGlFrameH264Render());
                    ToolsVideoUtil.clearRender(remoteLargeEntry.getGlSurface(),
                            remoteLargeEntry.getGlRenderer());

                    remoteLargeEntry = null;
                    // remoteEntry is dropped along with the pane's entry.
                    remoteEntry = null;

                    break;
                default:
                    break;
            }
            // Views are removed and the status reset only after the release, so the status reaches
            // -1 only once the content is gone. An exception before this point leaves both as they
            // were.
            bigLayout.removeAllViews();
            bigStatus = -1;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 移出小视屏布局
     */
    public void removeSmallLayout() {
        try {
            // Same steps as removeLargeLayout, for the small pane.
            if (smallLayout == null || smallLayout.getChildAt(0) == null) {
                return;
            }

            switch (smallStatus) {
                case SMALL_IS_LOCAL:
                    removeLocal(true);
                    log.E("LargeVideoScene....removeSmallLayout....移除本地小屏");
                    break;
                case SMALL_IS_REMOTE:
                    log.E("LargeVideoScene.....removeSmallLayout...移除远端小屏");
                    //释放原来的渲染
                    ToolsVideoUtil.clearRender(remoteSmallEntry.getGlh264Surface(),
                            remoteSmallEntry.getGlFrameH264Render());
                    ToolsVideoUtil.clearRender(remoteSmallEntry.getGlSurface(),
                            remoteSmallEntry.getGlRenderer());

                    remoteSmallEntry = null;
                    remoteEntry = null;
                    break;
                default:
                    break;
            }
            smallLayout.removeAllViews();
            smallStatus = -1;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移出小视屏布局
     */
    public void removeSmallView() {
        // Removes the small pane's views and hides the pane without releasing any render or
        // clearing the small entries; afterwards removeSmallLayout finds no child and returns at
        // once.
        if (smallLayout != null && smallLayout.getParent() != null) {
            smallLayout.removeAllViews();
        }

        if (smallLayout != null && smallLayout.getVisibility() != View.GONE)
            smallLayout.setVisibility(View.GONE);
        smallStatus = -1;
    }

    /**
     * 设置当前终端id
     *
     * @param currentId
     */
    public void setCurrentId(int currentId) {
        // Call before updateLayout, since the local/remote decision compares term ids with this
        // value.
        currentTermId = currentId;
    }

    /**
     * 设置昵称和ID
     *
     * @param account
     * @param nickName
     */
    public void setCurrentMemberInfo(String account, String nickName) {
        // nickName feeds the local labels while no member info is known, and must be non-empty by
        // then.
        this.confId = account;
        this.nickName = nickName;
    }

    /**
     * 设置当前大屏的成员信息
     *
     * @param mOnLineInfo
     */
    public void setLarageMemberInfo(MemberInfo mOnLineInfo) {
        // A null member is ignored, and the previous one is kept.
        if (mOnLineInfo == null) {
            return;
        }
        log.E("setLarageMemberInfo..大屏.getTermid:" + mOnLineInfo.getTermid() + "  getTername :" +
                mOnLineInfo.getTername() + "    currentTermId:" + currentTermId);
        largeMemberInfo = mOnLineInfo;
        // Labels are rewritten first, then the name visibility rules are applied to the large
        // pane.
        updateLarageLayout();
        //远端大小屏幕的情况和昵称情况
        isHideLargeNameLayout();
    }

    /**
     * 设置大屏幕远端没有渲染图片
     *
     * @param flag 是否在共享屏幕
     */
    public void setLargeRemoteNoImg(boolean flag) {
        log.E("LargeVideoScene..setLargeRemoteNoImg....." + "isScreenShare:" + flag);
        // flag true (screen sharing) hides the small pane and its remote placeholder; false shows
        // both. In every case the remote surfaces are then hidden, plain-GL renderers get
        // stopOrStartDraw(true, false), and the large remote placeholder is shown.
        if (flag) {
            if (smallLayout != null && smallLayout.getVisibility() != View.INVISIBLE) {
                log.E("LargeVideoScene..camerastatus...隐藏小视屏..00000");
                smallLayout.setVisibility(View.INVISIBLE);
            }

            if (remoteSmallEntry != null && remoteSmallEntry.getRemoteNoImg().getVisibility() != View.INVISIBLE) {
                log.E("LargeVideoScene..camerastatus..远端小屏幕显示图片");
                remoteSmallEntry.getRemoteNoImg().setVisibility(View.INVISIBLE);
            }
        } else {
            if (smallLayout != null && smallLayout.getVisibility() != View.VISIBLE) {
                log.E("LargeVideoScene..camerastatus...显示小视屏..00000");
                smallLayout.setVisibility(View.VISIBLE);
            }

            if (remoteSmallEntry != null && remoteSmallEntry.getRemoteNoImg().getVisibility() != View.VISIBLE) {
                log.E("LargeVideoScene..camerastatus..远端小屏幕显示图片");
                remoteSmallEntry.getRemoteNoImg().setVisibility(View.VISIBLE);
            }

        }

        if (remoteSmallEntry != null) {
            if(BaseConfiguration.isH264){
                if (remoteSmallEntry.getGlh264Surface().getVisibility() != View.INVISIBLE) {
                    log.E("onRenderCallBackCallBack。。LargeVideoScene..camerastatus.h264..隐藏远端小屏surfaceview");
                    remoteSmallEntry.getGlh264Surface().setVisibility(View.INVISIBLE);
                }
            }else {
                if (remoteSmallEntry.getGlRenderer() != null) {
                    // 改变状态(从强制刷新模式变成约束模式)
                    remoteSmallEntry.getGlRenderer().stopOrStartDraw(true, false);
                }
                if (remoteSmallEntry.getGlSurface().getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus...隐藏远端小屏surfaceview");
                    remoteSmallEntry.getGlSurface().setVisibility(View.INVISIBLE);
                }
            }
        }

        if (remoteLargeEntry != null) {
            if(BaseConfiguration.isH264){
                if (remoteLargeEntry.getGlh264Surface().getVisibility() != View.INVISIBLE) {
                    log.E("onRenderCallBackCallBack。。。。3。333。LargeVideoScene..camerastatus..隐藏远端大屏surfaceview");
                    remoteLargeEntry.getGlh264Surface().setVisibility(View.INVISIBLE);
                }
            }else {
                if (remoteLargeEntry.getGlRenderer() != null) {
                    // 改变状态(从强制刷新模式变成约束模式)
                    remoteLargeEntry.getGlRenderer().stopOrStartDraw(true, false);
                }
                if (remoteLargeEntry.getGlSurface().getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus..隐藏远端大屏surfaceview");
                    remoteLargeEntry.getGlSurface().setVisibility(View.INVISIBLE);
                }
            }

            if (remoteLargeEntry.getRemoteNoImg().getVisibility() != View.VISIBLE) {
                log.E("LargeVideoScene..camerastatus..远端大屏幕显示图片");
                remoteLargeEntry.getRemoteNoImg().setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 设置大屏幕远端显示渲染
     *
     * @param flag 是否在共享屏幕
     */
    public void setLargeRemoteRender(boolean flag) {
        log.E("LargeVideoScene..setLargeRemoteRender...." + "isScreenShare:" + flag);
        // Reverses setLargeRemoteNoImg for the surfaces. flag true hides the small pane and its
        // surface; false shows them and calls stopOrStartDraw(false, false). Afterwards both
        // remote placeholders are hidden and the large remote surface is shown and drawing.
        if (flag) {
            if (smallLayout != null && smallLayout.getVisibility() != View.INVISIBLE) {
                log.E("LargeVideoScene..camerastatus...隐藏小视屏..00000");
                smallLayout.setVisibility(View.INVISIBLE);
            }
            if (remoteSmallEntry != null) {
                if(BaseConfiguration.isH264){
                    if (remoteSmallEntry.getGlh264Surface().getVisibility() != View.INVISIBLE) {
                        remoteSmallEntry.getGlh264Surface().setVisibility(View.INVISIBLE);
                    }
                }else {
                    if (remoteSmallEntry.getGlRenderer() != null) {
                        // 改变状态(从强制刷新模式变成约束模式)
                        remoteSmallEntry.getGlRenderer().stopOrStartDraw(true, false);
                    }
                    if (remoteSmallEntry.getGlSurface().getVisibility() != View.INVISIBLE) {
                        remoteSmallEntry.getGlSurface().setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            if (smallLayout != null && smallLayout.getVisibility() != View.VISIBLE) {
                log.E("LargeVideoScene..camerastatus...显示小视屏..00000");
                smallLayout.setVisibility(View.VISIBLE);
            }
            if (remoteSmallEntry != null) {
                if(BaseConfiguration.isH264){
                    log.E("onRenderCallBackCall...显示远端视频");
                    if (remoteSmallEntry.getGlh264Surface().getVisibility() != View.VISIBLE) {
                        remoteSmallEntry.getGlh264Surface().setVisibility(View.VISIBLE);
                    }
                }else {
                    if (remoteSmallEntry.getGlRenderer() != null) {
                        remoteSmallEntry.getGlRenderer().stopOrStartDraw(false, false);
                    }
                    if (remoteSmallEntry.getGlSurface().getVisibility() != View.VISIBLE) {
                        log.E("LargeVideoScene..camerastatus...显示远端小屏surfaceview");
                        remoteSmallEntry.getGlSurface().setVisibility(View.VISIBLE);

                    }
                }
            }

        }
        if (remoteSmallEntry != null && remoteSmallEntry.getRemoteNoImg().getVisibility() != View.GONE) {
            log.E("LargeVideoScene..camerastatus..远端小屏幕隐藏图片");
            remoteSmallEntry.getRemoteNoImg().setVisibility(View.GONE);
        }

        if (remoteLargeEntry != null){
            if(BaseConfiguration.isH264){
                if (remoteLargeEntry.getGlh264Surface() != null &&
                        remoteLargeEntry.getGlh264Surface().getVisibility() != View.VISIBLE) {
                    log.E("onRenderCallBackCall...222...显示h244View");
                    remoteLargeEntry.getGlh264Surface().setVisibility(View.VISIBLE);
                }
            }else {
                if (remoteLargeEntry.getGlRenderer() != null) {
                    remoteLargeEntry.getGlRenderer().stopOrStartDraw(false, false);
                }

                if (remoteLargeEntry.getGlSurface() != null &&
                        remoteLargeEntry.getGlSurface().getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus..显示远端大屏surfaceview");
                    remoteLargeEntry.getGlSurface().setVisibility(View.VISIBLE);
                }
            }

            if (remoteLargeEntry.getRemoteNoImg().getVisibility() != View.GONE) {
                log.E("onRenderCallBackCall...222...LargeVideoScene..camerastatus..远端大屏幕隐藏图片");
                remoteLargeEntry.getRemoteNoImg().setVisibility(View.GONE);
            }
        }
    }

    public void setNoImageDisVisible() {
        // Camera on: placeholders are hidden, local surfaces are shown, and the small pane is made
        // visible when it holds a view. USB platforms go to setUsbNoImageDisVisible instead.
        if (PlatFormTypeUtil.isUsbCamera()) {
            setUsbNoImageDisVisible();
        } else {

            if (localSmallEntry != null) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null && smallLayout.getVisibility() != View.VISIBLE) {
                    smallLayout.setVisibility(View.VISIBLE);
                }
                if (localSmallEntry.getDefaultPic().getVisibility() != View.GONE) {
                    localSmallEntry.getDefaultPic().setVisibility(View.GONE);
                }
                if (localSmallEntry.getCameraGLSurfaceView() != null) {
                    if (localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        localSmallEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }
            }

            if (localLargeEntry != null) {
                //摄像头状态处理
                if (localLargeEntry.getDefaultPic().getVisibility() != View.GONE) {
                    localLargeEntry.getDefaultPic().setVisibility(View.GONE);
                }

                if (localLargeEntry.getCameraGLSurfaceView() != null) {
                    if (localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        log.E("setNoImageDisVisible.......打开相机......显示GLSurfaceView...");
                        localLargeEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }
            }


        }
    }

    public void setNoImageVisible() {
        if (PlatFormTypeUtil.isUsbCamera()) {
            setUsbNoImageVisible();
        } else {
            log.E("LargeVideoScene....AppApplication...关闭相机...isForntOrBack："+ BaseConfiguration.isCheckBack);
            // Camera off: acts only while BaseConfiguration.isCheckBack is true. It shows the
            // placeholders, hides the local surfaces, and makes a non-empty small pane visible.
            if (localSmallEntry != null && BaseConfiguration.isCheckBack) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null && smallLayout.getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene...camerastatus...显示小视屏..0000");
                    smallLayout.setVisibility(View.VISIBLE);
                }
                if (localSmallEntry.getDefaultPic().getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus....本地小屏幕显示无图片");
                    localSmallEntry.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (localSmallEntry.getCameraGLSurfaceView() != null) {
                    if (localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus....隐藏本地小屏surfaceview");
                        localSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
            }

            if (localLargeEntry != null && BaseConfiguration.isCheckBack) {
                if (localLargeEntry.getDefaultPic().getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus....本地大屏幕显示无图片");
                    localLargeEntry.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (localLargeEntry.getCameraGLSurfaceView() != null) {
                    if (localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus....隐藏本地大屏surfaceview");
                        localLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

    }

    /**
     * 设置当前小屏的成员信息 包括视频的切换
     *
     * @param mOnLineInfo
     */
    public void setSmallMemberInfo(MemberInfo mOnLineInfo) {
        // A null member is ignored.
        if (mOnLineInfo == null) {
            return;
        }
        log.E("setSmallMemberInfo.小屏..getTermid:" + mOnLineInfo.getTermid() + "  getTername :" +
                mOnLineInfo.getTername() + "    currentTermId:" + currentTermId);
        smallMemberInfo = mOnLineInfo;
        // Here the visibility rules run before the labels, the reverse of setLarageMemberInfo. For
        // a small remote pane, updateSmallRemoteMuteStatus then sets the name layout's final
        // visibility.
        isHideSamllNameLayout();
        updateSmallLayout();
    }

    public void setUsbNoImageDisVisible() {
        // Native preview uses usbSmallEntry and usbLargeEntry, and OpenGL preview uses the
        // usbOpenGl entries. Either way, placeholders are hidden, surfaces are shown, and a
        // non-empty small pane is made visible.
        if (PlatFormTypeUtil.isNativePreview()) {
            if (usbSmallEntry != null) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null && smallLayout.getVisibility() != View.VISIBLE) {
                    smallLayout.setVisibility(View.VISIBLE);
                }
                if (usbSmallEntry.getDefaultPic().getVisibility() != View.GONE) {
                    usbSmallEntry.getDefaultPic().setVisibility(View.GONE);
                }
                if (usbSmallEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    usbSmallEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }

            if (usbLargeEntry != null) {
                if (usbLargeEntry.getDefaultPic().getVisibility() != View.GONE) {
                    usbLargeEntry.getDefaultPic().setVisibility(View.GONE);
                }
                if (usbLargeEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    usbLargeEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }
        } else {

            if (usbOpenGlLocalSmall != null) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null && smallLayout.getVisibility() != View.VISIBLE) {
                    smallLayout.setVisibility(View.VISIBLE);
                }
                if (usbOpenGlLocalSmall.getDefaultPic().getVisibility() != View.GONE) {
                    usbOpenGlLocalSmall.getDefaultPic().setVisibility(View.GONE);
                }

                if (usbOpenGlLocalSmall.getCameraGLSurfaceView() != null) {
                    if (usbOpenGlLocalSmall.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        usbOpenGlLocalSmall.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }
            }

            if (usbOpenGlLocalLarage != null) {
                //摄像头状态处理
                if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != View.GONE) {
                    usbOpenGlLocalLarage.getDefaultPic().setVisibility(View.GONE);
                }

                if (usbOpenGlLocalLarage.getCameraGLSurfaceView() != null) {
                    if (usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void setUsbNoImageVisible() {
        // Opposite of setUsbNoImageDisVisible; unlike the non-USB path, it does not check
        // BaseConfiguration.isCheckBack.
        if (PlatFormTypeUtil.isNativePreview()) {
            if (usbSmallEntry != null) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null && smallLayout.getVisibility() != View.VISIBLE) {
                    smallLayout.setVisibility(View.VISIBLE);
                }
                if (usbSmallEntry.getDefaultPic().getVisibility() != View.VISIBLE) {
                    usbSmallEntry.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (usbSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                    usbSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                }
            }

            if (usbLargeEntry != null) {
                if (usbLargeEntry.getDefaultPic().getVisibility() != View.VISIBLE) {
                    usbLargeEntry.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (usbLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                    usbLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (usbOpenGlLocalSmall != null) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null && smallLayout.getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene...camerastatus. usb..显示小视屏..0000");
                    smallLayout.setVisibility(View.VISIBLE);
                }
                if (usbOpenGlLocalSmall.getDefaultPic().getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus...usb.本地小屏幕显示无图片");
                    usbOpenGlLocalSmall.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (usbOpenGlLocalSmall.getCameraGLSurfaceView() != null) {
                    if (usbOpenGlLocalSmall.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus..usb..隐藏本地小屏surfaceview");
                        usbOpenGlLocalSmall.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
            }

            if (usbOpenGlLocalLarage != null) {
                //摄像头状态处理
                if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus.usb...本地大屏幕显示无图片");
                    usbOpenGlLocalLarage.getDefaultPic().setVisibility(View.VISIBLE);
                }

                if (usbOpenGlLocalLarage.getCameraGLSurfaceView() != null) {
                    if (usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus..usb..隐藏本地大屏surfaceview");
                        usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    public void updateLarageLayout() {
        // Dispatches to the label updater that matches the large pane's content and preview mode;
        // an empty pane is left alone.
        switch (bigStatus) {
            case LARGE_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {
                    if (PlatFormTypeUtil.isNativePreview()) {
                        updateUsbLocalLayout(usbLargeEntry, true);
                    } else {
                        updateUsbGlLocalLayout(usbOpenGlLocalLarage, true);
                    }
                } else {
                    updateLocalLayout(localLargeEntry, true);
                }
                break;
            case LARGE_IS_REMOTE:
                if (remoteLargeEntry != null) {
                    updateRemoteLayout(remoteLargeEntry, true);
                }
                break;
            default:
                break;
        }
    }

    public void updateLargeNameLayout(boolean isViewNickName) {
        // The argument shadows the field. isHide is its inverse, forced on for a box with the
        // preference off. The box check for the remote name below uses the stored field
        // this.isViewNickName, not the argument. Example: argument true and field false on a box
        // leave isHide true; a non-empty remote name is shown, then hidden again.
        isHide = !isViewNickName;
        if(PlatFormTypeUtil.isBox()){
            boolean isDisShow = MeetingSpUtil.getInstance().getViewMeetingNickName(getContext());
            if(!isDisShow){
                isHide=true;
            }
        }

        if (PlatFormTypeUtil.isUsbCamera()) {
            if (!PlatFormTypeUtil.isNativePreview()) {
                showUsbGLLocalLayout(isViewNickName);
            } else {
                showUsbNativeLocalLayout(isViewNickName);
            }
        } else {
            showLocalLayout(isViewNickName);
        }

        // 远端
        if (remoteLargeEntry != null) {
            // A large remote name is shown only when the argument is true and its term name text
            // is non-empty.
            if (isViewNickName) {
                if (remoteLargeEntry.getTvTermName() != null) {
                    if (TextUtils.isEmpty(remoteLargeEntry.getTvTermName().getText().toString())) {
                        if (remoteLargeEntry.getNameLayout().getVisibility() != View.GONE)
                            remoteLargeEntry.getNameLayout().setVisibility(View.GONE);
                    } else {
                        if (remoteLargeEntry.getNameLayout().getVisibility() != View.VISIBLE)
                            remoteLargeEntry.getNameLayout().setVisibility(View.VISIBLE);

                        if (PlatFormTypeUtil.isBox() && !this.isViewNickName) {
                            remoteLargeEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (remoteLargeEntry.getNameLayout().getVisibility() != View.GONE)
                    remoteLargeEntry.getNameLayout().setVisibility(View.GONE);
            }
        }
    }

    private void showUsbNativeLocalLayout(boolean isViewNickName) {
    }

    /**
     * 根据大小屏成员信息更新布局
     *
     * @param currentLargeOnlineInfos
     * @param currentSmallOnlineInfos
     */
    public void updateLayout(MemberInfo currentLargeOnlineInfos, MemberInfo currentSmallOnlineInfos) {
        try {

            // isLocalCameraOn comes from whichever member is this device, checking the large one
            // first; it is false when neither is.
            if (currentLargeOnlineInfos != null && currentLargeOnlineInfos.getTermid() == currentTermId) {
                isLocalCameraOn = currentLargeOnlineInfos.isIscamera_on();
            } else if (currentSmallOnlineInfos != null && currentSmallOnlineInfos.getTermid() == currentTermId) {
                isLocalCameraOn = currentSmallOnlineInfos.isIscamera_on();
            } else {
                isLocalCameraOn = false;
            }

            // With either member null, each non-null member with a non-zero term id is placed on
            // its own pane as local or remote. Term id 0 is skipped, and the member fields are not
            // updated in this branch.
            if (currentLargeOnlineInfos == null || currentSmallOnlineInfos == null) {
                if (currentLargeOnlineInfos != null) {
                    if (currentLargeOnlineInfos.getTermid() != 0 && currentLargeOnlineInfos.getTermid() == currentTermId) {
                        if (!isLargeLocal()) {
                            addLocalSence(true);
                        }
                    } else {
                        if (currentLargeOnlineInfos.getTermid() != 0 && !isLargeRemote()) {
                            addRemoteSence(true);
                        }
                    }


                }
                if (currentSmallOnlineInfos != null) {
                    if (currentSmallOnlineInfos.getTermid() != 0 && currentSmallOnlineInfos.getTermid() == currentTermId) {
                        if (!isSmallLocal()) {
                            addLocalSence(false);
                        }
                    } else {
                        if (currentSmallOnlineInfos.getTermid() != 0 && !isSmallRemote()) {
                            addRemoteSence(false);
                        }
                    }


                }
            } else {
                // With both members, the fields are stored and the roles decided: both local,
                // large local with small remote, or otherwise small local with large remote.
                // Example: large 7, small 9 and current 3 give a local small pane and a remote
                // large pane, even though 9 is not this device.
                largeMemberInfo = currentLargeOnlineInfos;
                smallMemberInfo = currentSmallOnlineInfos;
                if (isDoubleLocalView()) {//同时打开本地
                    // Each pane is rebuilt only when it does not already hold that kind of
                    // content, so repeated calls with unchanged roles build nothing.
                    if (!isLargeLocal()) {
                        addLocalSence(true);
                    }
                    if (!isSmallLocal()) {
                        addLocalSence(false);
                    }
                } else {

                    if (isCurrentLocalLarge()) {
                        if (!isLargeLocal()) {
                            addLocalSence(true);
                        }
                        if (!isSmallRemote()) {
                            addRemoteSence(false);
                        }
                    } else {
                        if (!isSmallLocal()) {
                            addLocalSence(false);
                        }
                        if (!isLargeRemote()) {
                            addRemoteSence(true);
                        }
                    }
                }
                // Runs after the panes are settled, so it sees the final statuses.
                resetLocalVideoRender();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当切换完摄像头，更新本地surfaceview的尺寸
     *
     * @param isScreen 是不是横屏
     */
    public void updateLocalVideo(boolean isScreen) {
        // Order: the large pane's size, then the small pane's size and offset, then each local
        // render resized for the new orientation from its measured surface.
        setLocalLargeWH();
        PubLogUtil.writeToFile(TAG, "LargeVideoScene..onConfigurationChanged..." + "主讲人模式旋转了...." + "isScreen:" + isScreen);
        //设置小视频的尺寸
        setSmallWH(isScreen);
        if (localSmallEntry != null) {
            updateLocalVideoRender(localSmallEntry, isScreen);
        }

        if (localLargeEntry != null) {
            updateLocalVideoRender(localLargeEntry, isScreen);
        }

    }

    public void updateSmallLayout() {
        // Same dispatch as updateLarageLayout, for the small pane.
        switch (smallStatus) {
            case SMALL_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {
                    if (PlatFormTypeUtil.isNativePreview()) {
                        updateUsbLocalLayout(usbSmallEntry, false);
                    } else {
                        updateUsbGlLocalLayout(usbOpenGlLocalSmall, false);
                    }
                } else {
                    updateLocalLayout(localSmallEntry, false);
                }

                break;
            case SMALL_IS_REMOTE:
                updateRemoteLayout(remoteSmallEntry, false);
                break;
            default:
                break;
        }
    }
}
