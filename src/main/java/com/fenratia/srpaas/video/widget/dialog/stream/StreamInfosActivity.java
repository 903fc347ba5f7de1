/*
 * Shows a stream-information screen whose title bar and Video/Sound tab pair exist twice in one
 * layout, once in a portrait container and once in a landscape container, with only the one
 * matching the orientation visible. onCreate registers with the ViewEvent observable, wires both
 * containers, then creates a StreamInfoView and puts its view in the scroll view. Tab clicks
 * restyle all four tab buttons together and tell StreamInfoView to show its video or sound layout.
 * A FINISH_ACTIVITY notification closes the screen, and onDestroy unregisters and destroys
 * StreamInfoView.
 */
package com.fenratia.srpaas.video.widget.dialog.stream;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class StreamInfosActivity extends BaseActivity implements View.OnClickListener,Observer {

    SRLog log = new SRLog(StreamInfosActivity.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Landscape and portrait containers, each holding its own copy of the title bar and tab
     * buttons under the same view ids; their visibility is swapped on orientation.
     */
    private RelativeLayout land_layout;
    private LinearLayout port_layout;
    private TextView btnLandVideo;
    private TextView btnLandSound;
    private TextView btnPortVideo;
    private TextView btnPortSound;
    /**
     * Screen size in pixels, read once in findTitleview to pick the initial container.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Supplies the scroll view's content; stays null until onCreate creates it after findview,
     * which is why the highlight methods check it.
     */
    private StreamInfoView streamInfoView;


    /**
     * Picks the visible container and sets up both title bars, so whichever one rotation reveals
     * is already configured.
     */
    private void findTitleview() {
        land_layout = (RelativeLayout) findViewById(R.id.land_layout);
        port_layout = (LinearLayout) findViewById(R.id.port_layout);
        screenWidth = DisplayUtil.getScreenWidthPixels(this);
        screenHeight = DisplayUtil.getScreenHeightPixels(StreamInfosActivity.this);
        // Only a screen strictly wider than tall counts as landscape; a square screen, e.g. 1080
        // by 1080, gets the portrait container.
        if ((screenWidth > screenHeight)) {
            port_layout.setVisibility(View.GONE);
            land_layout.setVisibility(View.VISIBLE);
        } else {
            port_layout.setVisibility(View.VISIBLE);
            land_layout.setVisibility(View.GONE);
        }
        /*Port View*/
        LinearLayout backRelPort = (LinearLayout) findViewById(R.id.port_layout).findViewById(R.id.backLayout);
        // Each lookup goes through its container first because both containers reuse the same
        // child ids; an unscoped lookup would reach only one of the two copies.
        ImageView btnBackPort = (ImageView) findViewById(R.id.port_layout).findViewById(R.id.btnBack);
        TextView tvTxtPort = (TextView) findViewById(R.id.port_layout).findViewById(R.id.tvTxt);
        TextView tvContentPort = (TextView) findViewById(R.id.port_layout).findViewById(R.id.tvContent);
        TextView tvBtnPort = (TextView) findViewById(R.id.port_layout).findViewById(R.id.tvBtn);

        // In portrait the tvBtn view is removed and tvContent is made INVISIBLE, so it keeps its
        // space but shows nothing.
        tvBtnPort.setVisibility(View.GONE);
        btnBackPort.setVisibility(View.VISIBLE);
        tvContentPort.setVisibility(View.INVISIBLE);
        tvTxtPort.setVisibility(View.VISIBLE);
        tvTxtPort.setText(getResources().getString(R.string.sr_streamInfos));
        // Both back areas share the backLayout id, so onClick handles either with one branch.
        backRelPort.setOnClickListener(this);
        /*Land View*/
        LinearLayout backRelLand = (LinearLayout) findViewById(R.id.land_layout).findViewById(R.id.backLayout);
        // The landscape title bar gets the same title and back handler; its tvContent and tvBtn
        // are left as the layout defines them.
        ImageView btnBackLand = (ImageView) findViewById(R.id.land_layout).findViewById(R.id.btnBack);
        TextView tvTxtLand = (TextView) findViewById(R.id.land_layout).findViewById(R.id.tvTxt);
        btnBackLand.setVisibility(View.VISIBLE);
        tvTxtLand.setVisibility(View.VISIBLE);
        tvTxtLand.setText(getResources().getString(R.string.sr_streamInfos));
        backRelLand.setOnClickListener(this);
    }

    /**
     * Binds the Video and Sound tabs of both containers to this listener and styles Video as
     * selected and Sound as not.
     */
    private void findview() {
        btnLandVideo= (TextView) findViewById(R.id.land_layout).findViewById(R.id.btnVideo);
        btnLandSound= (TextView) findViewById(R.id.land_layout).findViewById(R.id.btnSound);
        btnPortVideo= (TextView) findViewById(R.id.port_layout).findViewById(R.id.btnVideo);
        btnPortSound= (TextView) findViewById(R.id.port_layout).findViewById(R.id.btnSound);
        btnPortVideo.setOnClickListener(this);
        btnPortSound.setOnClickListener(this);
        btnLandVideo.setOnClickListener(this);
        btnLandSound.setOnClickListener(this);
        // streamInfoView is still null here, so these calls only change appearance and do not
        // switch its layout.
        isHighlightedLeftBtn(btnLandVideo, true);
        isHighlightedRightBtn(btnLandSound, false);
        isHighlightedLeftBtn(btnPortVideo, true);
        isHighlightedRightBtn(btnPortSound, false);
    }

    /**
     * Styles a left-hand Video tab as pressed or normal; pressed asks for the video layout, normal
     * for the sound layout. Any exception, such as a missing resource, is printed and swallowed.
     */
    private void isHighlightedLeftBtn(TextView tv, boolean isChecked) {
        try {
            if (isChecked) {
                tv.setBackgroundResource(R.drawable.stream_left_press_selector);
                tv.setTextColor(getResources().getColor(R.color.sr_white));
                if (streamInfoView != null) {
                    streamInfoView.onShowVideoLayout();
                }
            } else {
                tv.setBackgroundResource(R.drawable.stream_left_normal_selector);
                tv.setTextColor(getResources().getColor(R.color.sr_participant_text_color));
                if (streamInfoView != null) {
                    streamInfoView.onShowSoundLayout();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of isHighlightedLeftBtn for the right-hand Sound tab: pressed asks for the sound
     * layout, normal for the video layout. Example: a Sound click calls the left method with false
     * and this one with true, and both request the sound layout.
     */
    private void isHighlightedRightBtn(TextView tv, boolean isChecked) {
        try {
            if (isChecked) {
                tv.setBackgroundResource(R.drawable.stream_right_press_selector);
                tv.setTextColor(getResources().getColor(R.color.sr_white));
                if (streamInfoView != null) {
                    streamInfoView.onShowSoundLayout();
                }
            } else {
                tv.setBackgroundResource(R.drawable.stream_right_normal_selector);
                tv.setTextColor(getResources().getColor(R.color.sr_streaminfo_black_txt));
                if (streamInfoView != null) {
                    streamInfoView.onShowVideoLayout();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Matching on the id alone covers both containers, since their copies share ids.
        int id = v.getId();
        if (id == R.id.backLayout) {
            finish();
        } else if (id == R.id.btnVideo) {
            // Both orientation copies are restyled so the hidden pair already matches when
            // rotation reveals it; StreamInfoView gets the same show call four times.
            isHighlightedLeftBtn(btnPortVideo, true);
            isHighlightedRightBtn(btnPortSound, false);
            isHighlightedLeftBtn(btnLandVideo, true);
            isHighlightedRightBtn(btnLandSound, false);
        } else if (id == R.id.btnSound) {
            isHighlightedLeftBtn(btnPortVideo, false);
            isHighlightedRightBtn(btnPortSound, true);
            isHighlightedLeftBtn(btnLandVideo, false);
            isHighlightedRightBtn(btnLandSound, true);
        }
    }

    /**
     * Runs when the activity handles the orientation change itself instead of being recreated; it
     * swaps container visibility and leaves the tab state alone.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int edge = configuration.orientation;
        // Orientations other than landscape or portrait leave visibility unchanged, and the null
        // checks cover a change arriving before findTitleview has run.
        switch (edge) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //当前为横屏状态
                if (port_layout != null) {
                    port_layout.setVisibility(View.GONE);
                }
                if (land_layout != null) {
                    land_layout.setVisibility(View.VISIBLE);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //当前为竖屏状态
                if (port_layout != null) {
                    port_layout.setVisibility(View.VISIBLE);
                }
                if (land_layout != null) {
                    land_layout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the views exist is harmless because update only calls finish.
        ViewEvent.getInstance().addObserver(this);//注册观察者
        // The layout must be set before findTitleview and findview look up views.
        setContentView(R.layout.sr_stream_title_layout);
        findTitleview();
        findview();
        ScrollView scrollView = (ScrollView) findViewById(R.id.stream_scroll);
        // Created after findview, so the initial tab styling did not reach it; its view is built
        // with this activity and added as the scroll view's content.
        streamInfoView = new StreamInfoView();
        View view = streamInfoView.onCreateView(this);
        scrollView.addView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the shared ViewEvent observers so later notifications no
        // longer reach it.
        ViewEvent.getInstance().deleteObserver(this);
        if (streamInfoView != null) {
            streamInfoView.onDestroy();
        }
    }

    /**
     * The network, headset, Bluetooth and sensor callbacks from BaseActivity are left empty; this
     * screen does not react to them.
     */
    @Override
    protected void onNetworkConnected(NetBean mNetType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onHeadsetStatus(boolean state) {
    }

    @Override
    protected void onBluetooth(int state) {

    }

    @Override
    protected void onSensorEventChange(boolean flag) {

    }

    @Override
    protected boolean isSupportActionBar() {
        // The title bars come from the layout, so false is returned to the base class's action-bar
        // query.
        return false;
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg is cast without a check, so each notification must carry a ViewEvent.NotifyCmd; only
        // FINISH_ACTIVITY is handled and other types fall through.
        ViewEvent.NotifyCmd cmd = (ViewEvent.NotifyCmd) arg;
        switch (cmd.type) {
            case FINISH_ACTIVITY:
                // Skips finish when the activity is already finishing.
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }
}
