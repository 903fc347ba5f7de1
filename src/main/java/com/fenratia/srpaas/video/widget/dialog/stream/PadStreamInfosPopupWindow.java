/*
 * Shows a tablet-sized popup with a portrait title bar, two tab buttons switching between video
 * and sound stream details, and a StreamInfoView placed inside a scroll view. initContentView
 * registers the window with the ViewEvent observable, sets up the title bar and tabs, then creates
 * the StreamInfoView. Dismissing it, whether from the back control, a second showPopupWindow call
 * or a FINISH_ACTIVITY event, runs one shared teardown. padHeight, stored by initHeight, is reused
 * by showPopupWindow to centre the window vertically.
 */
package com.fenratia.srpaas.video.widget.dialog.stream;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.BasePopupWindow;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class PadStreamInfosPopupWindow extends BasePopupWindow implements View.OnClickListener, Observer {
    SRLog log = new SRLog(PadStreamInfosPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private TextView btnPortSound;
    private TextView btnPortVideo;

    private RelativeLayout land_layout;
    private LinearLayout port_layout;
    private StreamInfoView streamInfoView;

    public PadStreamInfosPopupWindow(Activity cx) {
        super(cx);
        // Outside touches do not close the window, so closing goes through dismiss().
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.fadeAnimation);
        // This teardown runs on every close path: it removes the observer added in initContentView
        // so ViewEvent stops calling update, releases the StreamInfoView, then notifies the
        // listener.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                deleteObserver();
                // streamInfoView stays null if the content view was never built.
                if (null != streamInfoView) {
                    streamInfoView.onDestroy();
                }
                if (null != clickListener) {
                    clickListener.onCancel();
                }
            }
        });
    }


    private void deleteObserver() {
        ViewEvent.getInstance().deleteObserver(this);
    }

    /**
     * Shows only the portrait title bar, with the stream-info title, no right-side button and
     * hidden content text; tapping the back area reaches onClick, which dismisses.
     */
    private void findTitleview(View view) {
        land_layout = (RelativeLayout) view.findViewById(R.id.land_layout);
        port_layout = (LinearLayout) view.findViewById(R.id.port_layout);
        port_layout.setVisibility(View.VISIBLE);
        land_layout.setVisibility(View.GONE);

        // Each lookup goes through port_layout so the id resolves inside the portrait bar rather
        // than to the first match in the whole layout.
        LinearLayout backLayout = (LinearLayout) view.findViewById(R.id.port_layout).findViewById(R.id.backLayout);
        ImageView btnBackImageView = (ImageView) view.findViewById(R.id.port_layout).findViewById(R.id.btnBack);
        TextView tvTxt = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.tvTxt);
        TextView tvContent = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.tvContent);
        TextView tvBtn = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.tvBtn);
        btnBackImageView.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.INVISIBLE);
        tvTxt.setVisibility(View.VISIBLE);
        tvTxt.setText(activity.getResources().getString(R.string.sr_streamInfos));
        tvBtn.setVisibility(View.GONE);
        backLayout.setOnClickListener(this);
    }

    /**
     * Styles the stream container and wires both tabs with video selected. streamInfoView is still
     * null here, so the highlight calls only restyle the buttons and switch no layout.
     */
    private void findview(View view) {
        LinearLayout stream_layout = (LinearLayout) view.findViewById(R.id.stream_layout);
        stream_layout.setBackgroundResource(R.drawable.sr_server_bg);
        RelativeLayout stream_info_title_layout = (RelativeLayout) view.findViewById(R.id.stream_info_title);
        stream_info_title_layout.setBackgroundColor(activity.getResources().getColor(R.color.sr_transparents));
        btnPortVideo = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.btnVideo);
        btnPortSound = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.btnSound);
        btnPortVideo.setOnClickListener(this);
        btnPortSound.setOnClickListener(this);
        isHighlightedLeftBtn(btnPortVideo, true);
        isHighlightedRightBtn(btnPortSound, false);
    }

    /**
     * Pressed styling shows the video layout and normal styling shows the sound layout. onClick
     * calls this together with the right-hand helper, and both switches agree: for btnSound,
     * left(false) and right(true) both call onShowSoundLayout.
     */
    private void isHighlightedLeftBtn(TextView btn, boolean isHighlight) {
        try {
            if (isHighlight) {
                btn.setBackgroundResource(R.drawable.stream_left_press_selector);
                btn.setTextColor(activity.getResources().getColor(R.color.sr_white));
                if (null != streamInfoView) {
                    streamInfoView.onShowVideoLayout();
                }
            } else {
                btn.setBackgroundResource(R.drawable.stream_left_normal_selector);
                btn.setTextColor(activity.getResources().getColor(R.color.sr_participant_text_color));
                if (null != streamInfoView) {
                    streamInfoView.onShowSoundLayout();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the left helper: pressed shows the sound layout, normal shows the video layout.
     */
    private void isHighlightedRightBtn(TextView btn, boolean isHighlight) {
        try {
            if (isHighlight) {
                btn.setBackgroundResource(R.drawable.stream_right_press_selector);
                btn.setTextColor(activity.getResources().getColor(R.color.sr_white));
                if (null != streamInfoView) {
                    streamInfoView.onShowSoundLayout();
                }
            } else {
                btn.setBackgroundResource(R.drawable.stream_right_normal_selector);
                btn.setTextColor(activity.getResources().getColor(R.color.sr_streaminfo_black_txt));
                if (null != streamInfoView) {
                    streamInfoView.onShowVideoLayout();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected View initContentView() {
        // This registration is undone by deleteObserver in the dismiss listener.
        ViewEvent.getInstance().addObserver(this);
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_stream_title_layout, null, false);
        findTitleview(view);
        findview(view);
        ScrollView streamScroll = (ScrollView) view.findViewById(R.id.stream_scroll);
        // The view is created after findview, so the initial tab highlighting does not reach it.
        streamInfoView = new StreamInfoView();
        View streamInfoViewLayout = streamInfoView.onCreateView(activity);
        streamScroll.addView(streamInfoViewLayout);
        return view;
    }

    @Override
    protected int initWidth() {
        return ToolsVideoUtil.getPadDialogWidth(activity);
    }


    @Override
    protected int initHeight() {
        // The value is kept for showPopupWindow's vertical offset.
        padHeight = ToolsVideoUtil.getPadDialogHeight(activity);
        return padHeight;
    }

    @Override
    public void onClick(View v) {
        // btnVideo and btnSound restyle both tabs at once so exactly one appears pressed.
        int id = v.getId();
        if (id == R.id.backLayout) {
            dismiss();
        } else if (id == R.id.btnVideo) {
            isHighlightedLeftBtn(btnPortVideo, true);
            isHighlightedRightBtn(btnPortSound, false);
        } else if (id == R.id.btnSound) {
            isHighlightedLeftBtn(btnPortVideo, false);
            isHighlightedRightBtn(btnPortSound, true);
        }

    }


    public interface ClickListenerInterface {
        void onCancel();
    }

    /**
     * Stays null unless setClicklistener is called, in which case dismissing sends no callback.
     */
    private ClickListenerInterface clickListener;

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * 显示码流信息窗口，已显示时关闭
     */
    public void showPopupWindow(View view) {
        // Toggles the window. For example, a screen of 1600 px and padHeight 1000 give yPos 600,
        // so the window sits 300 px from the top with equal space above and below.
        if (!this.isShowing()) {
            int yPos = DisplayUtil.getScreenHeightPixels(activity) - padHeight;
            showAtLocation(view, Gravity.TOP, 0, yPos / 2);
        } else {
            dismiss();
        }
    }


    /**
     * 此方法是用来接收当前类所需要处理的事务(发布订阅者模式)
     */
    @Override
    public void update(Observable o, Object arg) {
        // Every argument is cast to NotifyCmd. Only FINISH_ACTIVITY closes the popup; other
        // commands are ignored.
        ViewEvent.NotifyCmd notifyCmd = (ViewEvent.NotifyCmd) arg;
        switch (notifyCmd.type) {
            case FINISH_ACTIVITY:
                dismiss();
                break;
            default:
                break;
        }

    }


}
