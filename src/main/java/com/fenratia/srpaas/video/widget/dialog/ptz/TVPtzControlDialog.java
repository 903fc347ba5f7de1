/*
 * Shows a popup panel for steering a camera's pan, tilt and zoom from a TV remote or by touch.
 * Touches on the buttons, and D-pad or platform-specific keys on the panel layout, all funnel into
 * action(). That method picks a motion from the touched view's id or the key code, starts the
 * motion on press and sends the matching stop on release. Commands go either as a PtzEntry to
 * CameraEvent or as numeric codes to CameraControlVHD, chosen by the global cameraCaptureSdk flag.
 * Dismissing the popup reports the closed state to the presenter.
 */
package com.fenratia.srpaas.video.widget.dialog.ptz;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.util.CameraControlVHD;
import com.fenratia.srpaas.video.widget.dialog.BasePopupWindow;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.PtzCameraControlType;
import org.fenratia.huijian.hd.basemodule.entry.capture.PtzEntry;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 描述:电视摄像头云台控制
 */


public class TVPtzControlDialog extends BasePopupWindow {
    private static final SRLog log = new SRLog(TVPtzControlDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    /**
     * Buttons are bound in findview(). Small and big are the zoom buttons and are hidden on Hik
     * TV. Close ends control through closePtz().
     */
    ImageButton sr_ptz_small;
    ImageButton sr_ptz_big;
    ImageButton sr_ptz_up;
    ImageButton sr_ptz_down;
    ImageButton sr_ptz_left;
    ImageButton sr_ptz_right;
    ImageButton sr_ptz_close;


    /**
     * Optional presenter, told through setPtzControlStatus(false) when the popup is dismissed; it
     * may be null, which dismiss() checks.
     */
    IMeetVideoPrestener meetVideoPrestener = null;
    /**
     * One command object reused for every press and release; action() and closePtz() create it on
     * first use and then only change its type before sending it.
     */
    PtzEntry ptzEntry = null;

    /**
     * Inflates the panel without a parent and binds its views before setting it as content, sized
     * to wrap its contents. Making the popup focusable lets the remote's key events reach the
     * layout's key listener.
     */
    public TVPtzControlDialog(Activity context, IMeetVideoPrestener meetVideoPrestene) {
        super(context);
        mContext = context.getApplicationContext();
        this.meetVideoPrestener = meetVideoPrestene;
        View contentView = LayoutInflater.from(context).inflate(R.layout.sr_tv_ptz_control_dialog, null);
        findview(contentView);
        setContentView(contentView);
        log.E("i" + ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void findview(View view) {


        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ptz_control_layout);
        sr_ptz_small = (ImageButton) view.findViewById(R.id.sr_ptz_small);
        sr_ptz_big = (ImageButton) view.findViewById(R.id.sr_ptz_big);
        sr_ptz_up = (ImageButton) view.findViewById(R.id.sr_ptz_up);
        sr_ptz_down = (ImageButton) view.findViewById(R.id.sr_ptz_down);
        sr_ptz_left = (ImageButton) view.findViewById(R.id.sr_ptz_left);
        sr_ptz_right = (ImageButton) view.findViewById(R.id.sr_ptz_right);
        sr_ptz_close = (ImageButton) view.findViewById(R.id.sr_ptz_close);

        // The layout, not the buttons, holds focus and receives remote keys. Key events therefore
        // reach action() with the layout as the view, so matching there falls through to the key
        // codes.
        layout.setFocusable(true);
        layout.setOnKeyListener(new onKeyListener());

        // Zoom buttons are shown by default and hidden only on Hik TV; the Hik zoom keys still
        // work through onKey.
        sr_ptz_small.setVisibility(View.VISIBLE);
        sr_ptz_big.setVisibility(View.VISIBLE);
        if (PlatFormTypeUtil.isHikTV()) {
            sr_ptz_small.setVisibility(View.GONE);
            sr_ptz_big.setVisibility(View.GONE);
        }

        // Buttons stay non-focusable so D-pad presses don't move focus among them and arrive at
        // the layout's key listener instead.
        sr_ptz_small.setFocusable(false);
        sr_ptz_big.setFocusable(false);
        sr_ptz_up.setFocusable(false);
        sr_ptz_down.setFocusable(false);
        sr_ptz_left.setFocusable(false);
        sr_ptz_right.setFocusable(false);
        sr_ptz_close.setFocusable(false);


        // Each direction and zoom button gets its own touch listener; the close button is left out
        // and uses a click instead.
        sr_ptz_small.setOnTouchListener(new onKeyListener());
        sr_ptz_big.setOnTouchListener(new onKeyListener());
        sr_ptz_up.setOnTouchListener(new onKeyListener());
        sr_ptz_down.setOnTouchListener(new onKeyListener());
        sr_ptz_left.setOnTouchListener(new onKeyListener());
        sr_ptz_right.setOnTouchListener(new onKeyListener());


        sr_ptz_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log.E("sr_ptz_down====云台控制");
                closePtz();

            }
        });

    }

    /**
     * Serves both as the layout's key listener and as each button's touch listener, turning down
     * and up events into start and stop commands.
     */
    class onKeyListener implements View.OnKeyListener, View.OnTouchListener {


        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The close key is 57 on Am10 and 278 on Hik TV. It acts only on key down, so
            // releasing the same key does nothing.
            if ((PlatFormTypeUtil.isAm10() && keyCode == 57) || (PlatFormTypeUtil.isHikTV() && keyCode == 278)) {
                if (event.getAction() == event.ACTION_DOWN) {
                    closePtz();
                }


            } else {
                // Volume keys are consumed here, so they never reach action(). Every other key
                // returns false and keeps its default handling.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    log.E("UvcPtzPopWindowUtil===音量按键拦截");
                    return true;
                }
                // Down highlights the matching button and starts motion; up restores the default
                // image and sends the stop. A held key repeats ACTION_DOWN, which resends the
                // start command.
                if (event.getAction() == event.ACTION_DOWN) {
                    setBtnBg(keyCode, true);
                    action(v, keyCode, true);
                }
                if (event.getAction() == event.ACTION_UP) {
                    setBtnBg(keyCode, false);
                    action(v, keyCode, false);
                }
            }
            return false;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            log.E("ptzEntry：" + " onTouch===" + event.getAction());

            // Key code 0 matches none of the key-code tests in action(), so only the touched
            // view's id picks the command. Returning false lets the button still run its own touch
            // handling, such as its pressed state.
            if (event.getAction() == event.ACTION_DOWN) {
                action(view, 0, true);
            }
            if (event.getAction() == event.ACTION_UP) {
                action(view, 0, false);
            }
            return false;
        }
    }

    /**
     * Swaps a button's background between its focus and default images for the pressed key. Key
     * codes 140 and 168 both light the zoom-in button, and 139 and 169 the zoom-out one, on any
     * platform. Unlisted keys leave every image unchanged.
     */
    private void setBtnBg(int keyCode, boolean isDown) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isDown) {
                    sr_ptz_up.setBackgroundResource(R.drawable.tv_uvc_control_up_foucs);
                } else {
                    sr_ptz_up.setBackgroundResource(R.drawable.tv_uvc_control_up_default);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isDown) {
                    sr_ptz_down.setBackgroundResource(R.drawable.tv_uvc_control_down_focus);
                } else {
                    sr_ptz_down.setBackgroundResource(R.drawable.tv_uvc_control_down_default);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isDown) {
                    sr_ptz_left.setBackgroundResource(R.drawable.tv_uvc_control_left_focus);
                } else {
                    sr_ptz_left.setBackgroundResource(R.drawable.tv_uvc_control_left_default);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isDown) {
                    sr_ptz_right.setBackgroundResource(R.drawable.tv_uvc_control_right_focus);
                } else {
                    sr_ptz_right.setBackgroundResource(R.drawable.tv_uvc_control_right_defalut);
                }
                break;
            case 140:
            case 168:

                if (isDown) {
                    sr_ptz_big.setBackgroundResource(R.drawable.tv_uvc_control_big_foucs);
                } else {
                    sr_ptz_big.setBackgroundResource(R.drawable.tv_uvc_control_big_default);
                }
                break;
            case 139:
            case 169:
                if (isDown) {
                    sr_ptz_small.setBackgroundResource(R.drawable.tv_uvc_control_small_focus);
                } else {
                    sr_ptz_small.setBackgroundResource(R.drawable.tv_uvc_control_small_default);
                }
                break;
        }

    }

    /**
     * Sets the pressed state of the button that matches a key. Unlike setBtnBg, it maps only 140
     * and 139 to the zoom buttons.
     */
    private void setPress(int keyCode, boolean isDown) {
        log.E("ptzEntry===setPress: " + keyCode + " isDown: " + isDown);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isDown) {
                    sr_ptz_up.setPressed(true);
                } else {
                    sr_ptz_up.setPressed(false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isDown) {
                    sr_ptz_down.setPressed(true);
                } else {
                    sr_ptz_down.setPressed(false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isDown) {
                    sr_ptz_left.setPressed(true);
                } else {
                    sr_ptz_left.setPressed(false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isDown) {
                    sr_ptz_right.setPressed(true);
                } else {
                    sr_ptz_right.setPressed(false);
                }
                break;
            case 140:

                if (isDown) {
                    sr_ptz_big.setPressed(true);
                } else {
                    sr_ptz_big.setPressed(false);
                }
                break;
            case 139:

                if (isDown) {
                    sr_ptz_small.setPressed(true);
                } else {
                    sr_ptz_small.setPressed(false);
                }
                break;
        }

    }

    /**
     * Branches are tried in order: zoom in, zoom out, up, down, left, right. The first whose view
     * id or key code matches sends one command, and the rest are skipped. Zoom keys count only on
     * their platform (140 on Am10, 168 on Hik TV for zoom in), while D-pad keys count on every
     * platform. For example, with cameraCaptureSdk false, pressing D-pad up calls
     * ctrlPtzDirection(1) and releasing it calls stopControlPtz(5, 1).
     */
    private void action(View view,int keyCode, boolean isdown) {
        if (ptzEntry == null) {
            ptzEntry = new PtzEntry();
        }
        if (view.getId() == R.id.sr_ptz_big || (PlatFormTypeUtil.isAm10() && keyCode == 140) || (PlatFormTypeUtil.isHikTV() && keyCode == 168)) {
            log.E("setCameraControl===\u653e\u5927===keyCode:" + keyCode + " isDown:" + isdown);
            if (isdown) {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_ZOOMIN.getptzType());
            } else {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_ZOOMSTOP.getptzType());
            }
            // With cameraCaptureSdk set, the PtzEntry carries both the start and stop types.
            // Otherwise the start is a direction code, and the stop passes 5 together with that
            // same code, here 7.
            if (BaseAppConfigure.cameraCaptureSdk) {
                CameraEvent.getInstance().uvcControlCamera(ptzEntry);
            } else {
                if (!isdown) {
                    CameraControlVHD.getInstance().stopControlPtz(5, 7);
                } else {
                    CameraControlVHD.getInstance().ctrlPtzDirection(7);
                }
            }
        } else if (view.getId() == R.id.sr_ptz_small || (PlatFormTypeUtil.isAm10() && keyCode == 139) || (PlatFormTypeUtil.isHikTV() && keyCode == 169)) {
            // Zoom out follows the same pattern as zoom in, using code 6 on the direct path for
            // both the start and the stop.
            if (isdown) {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_ZOOMOUT.getptzType());
            } else {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_ZOOMSTOP.getptzType());
            }
            if (BaseAppConfigure.cameraCaptureSdk) {
                CameraEvent.getInstance().uvcControlCamera(ptzEntry);
            } else {
                if (!isdown) {
                    CameraControlVHD.getInstance().stopControlPtz(5, 6);
                } else {
                    CameraControlVHD.getInstance().ctrlPtzDirection(6);
                }
            }
        } else if (view.getId() == R.id.sr_ptz_up || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (isdown) {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_TILT_UP.getptzType());
            } else {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_TILT_STOP.getptzType());
            }
            if (BaseAppConfigure.cameraCaptureSdk) {
                CameraEvent.getInstance().uvcControlCamera(ptzEntry);
            } else {
                if (!isdown) {
                    CameraControlVHD.getInstance().stopControlPtz(5, 1);
                } else {
                    CameraControlVHD.getInstance().ctrlPtzDirection(1);
                }
            }
        } else if (view.getId() == R.id.sr_ptz_down || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (isdown) {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_TILT_DOWN.getptzType());
            } else {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_TILT_STOP.getptzType());
            }
            if (BaseAppConfigure.cameraCaptureSdk) {
                CameraEvent.getInstance().uvcControlCamera(ptzEntry);
            } else {
                if (!isdown) {
                    CameraControlVHD.getInstance().stopControlPtz(5, 2);
                } else {
                    CameraControlVHD.getInstance().ctrlPtzDirection(2);
                }
            }

        } else if (view.getId() == R.id.sr_ptz_left || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // 左键对应摄像头向右转动(画面镜像)
            if (isdown) {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_PAN_RIGHT.getptzType());
            } else {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_PAN_STOP.getptzType());
            }
            if (BaseAppConfigure.cameraCaptureSdk) {
                CameraEvent.getInstance().uvcControlCamera(ptzEntry);
            } else {
                if (!isdown) {
                    CameraControlVHD.getInstance().stopControlPtz(5, 4);
                } else {
                    CameraControlVHD.getInstance().ctrlPtzDirection(4);
                }
            }
        } else if (view.getId() == R.id.sr_ptz_right || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // The right control pans the camera left, the reverse of the left branch, and uses
            // code 3 on the direct path.
            if (isdown) {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_PAN_LEFT.getptzType());
            } else {
                ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_PAN_STOP.getptzType());
            }
            if (BaseAppConfigure.cameraCaptureSdk) {
                CameraEvent.getInstance().uvcControlCamera(ptzEntry);
            } else {
                if (!isdown) {
                    CameraControlVHD.getInstance().stopControlPtz(5, 3);
                } else {
                    CameraControlVHD.getInstance().ctrlPtzDirection(3);
                }
            }
        }
    }


    /**
     * With cameraCaptureSdk set, the close button or key only sends a NONE command through
     * CameraEvent and leaves the popup showing. Without it, the popup is dismissed and no stop
     * command is sent.
     */
    private void closePtz() {
        if (BaseAppConfigure.cameraCaptureSdk) {
            if (ptzEntry == null) {
                ptzEntry = new PtzEntry();
            }
            ptzEntry.setType(PtzCameraControlType.SR_CAMERA_PTZ_CTRL_TYPE_NONE.getptzType());
            CameraEvent.getInstance().uvcControlCamera(ptzEntry);
        } else {
            log.E("云台控制===closePTZ");
            dismiss();
        }
    }

    /**
     * Does nothing while the popup is already showing. Both placements use zero offsets.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 盒子居中弹出,其他底部弹出
            if (PlatFormTypeUtil.isBox()) {
                showAtLocation(parent, Gravity.CENTER, 0, 0);
            } else {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Uses the same guard, with the caller choosing the gravity.
     */
    public void showPopupWindow(View parent, int gravity) {
        if (!this.isShowing()) {
            showAtLocation(parent, gravity, 0, 0);
        }
    }

    /**
     * Reports the closed state to the presenter before the base class hides the window. This runs
     * for every dismissal, including the one in closePtz().
     */
    @Override
    public void dismiss() {
        log.E("UvcPtzPopWindowUtil====dismiss");
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setPtzControlStatus(false);
        }
        super.dismiss();
    }

    /**
     * Content and size are set directly in the constructor through setContentView, setWidth and
     * setHeight; this hook and the two below return null and zero.
     */
    @Override
    protected View initContentView() {
        return null;
    }

    @Override
    protected int initWidth() {
        return 0;
    }

    @Override
    protected int initHeight() {
        return 0;
    }
}
