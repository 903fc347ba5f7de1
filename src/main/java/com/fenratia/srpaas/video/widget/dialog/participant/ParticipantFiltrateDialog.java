/*
 * Shows three filter choices in a small, undimmed dialog placed under an anchor view, with the
 * choice at selectState coloured as current. A tap reports the item's position in ITEM_IDS through
 * ClickListenerInterface. With a listener set, the caller must dismiss the dialog; it closes by
 * itself only when no listener is set or on an outside tap. Set the pad size before show, since
 * onCreate places the window once; later changes take effect on the next onConfigurationChanged.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

/**
 * 参会人筛选：全部、在线、申请发言。A drop-down under the list's filter button; the current
 * filter is shown in the accent colour.
 */
public class ParticipantFiltrateDialog extends Dialog implements View.OnClickListener {
    /**
     * Order matters: an id's position here is the index reported to onBtnSelect and compared with
     * selectState.
     */
    private static final int[] ITEM_IDS = {R.id.filtrate_all, R.id.filtrate_online, R.id.filtrate_handup};
    private Activity mActivity;
    private LinearLayout anchor;
    private int selectState;
    private int padWidth;
    private int padHeight;
    private ClickListenerInterface clickListener;

    public ParticipantFiltrateDialog(Activity activity, int theme, LinearLayout anchor, int selectState) {
        super(activity, theme);
        this.mActivity = activity;
        this.anchor = anchor;
        this.selectState = selectState;
    }

    /**
     * Size of the participant dialog on a pad (0 on a phone), which bounds the drop-down's width.
     */
    public void setPadParma(int padWidth, int padHeight) {
        this.padWidth = padWidth;
        this.padHeight = padHeight;
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        /**
         * 0 all, 1 online, 2 asking to speak.
         */
        void onBtnSelect(int index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.sr_participant_filtrate_dialog, null);
        setContentView(view);
        for (int i = 0; i < ITEM_IDS.length; i++) {
            TextView item = (TextView) view.findViewById(ITEM_IDS[i]);
            item.setOnClickListener(this);
            // A selectState outside 0 to 2 leaves all three items in the normal colour.
            item.setTextColor(mActivity.getResources().getColor(i == selectState
                    ? R.color.sr_title_right_txt : R.color.sr_streaminfo_black_txt));
        }
        setCanceledOnTouchOutside(true);
        onConfigurationChanged();
    }

    /**
     * Places the drop-down right-aligned under the filter button.
     */
    public void onConfigurationChanged() {
        Window window = getWindow();
        if (window == null || anchor == null) {
            return;
        }
        int screenWidth = DisplayUtil.getScreenWidthPixels(mActivity);
        // A pad dialog 900 wide gives a width of 300. On a phone, padWidth is 0, so a 1080 screen
        // gives 540.
        int width = padWidth > 0 ? padWidth / 3 : screenWidth / 2;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.width = width;
        // The right edges line up: an anchor at x 800 that is 200 wide, with a width of 540, gives
        // x 460. A negative result is clamped to the left screen edge, and y is the anchor's
        // bottom.
        lp.x = Math.max(0, location[0] + anchor.getWidth() - width);
        lp.y = location[1] + anchor.getHeight();
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ITEM_IDS.length; i++) {
            // An id not in ITEM_IDS falls through and does nothing.
            if (v.getId() == ITEM_IDS[i]) {
                if (clickListener != null) {
                    clickListener.onBtnSelect(i);
                } else {
                    dismiss();
                }
                return;
            }
        }
    }
}
