/*
 * Shows a ShareSetView inside a centred, dimmed, pad-sized dialog with a title bar whose left area
 * closes it. onCreate registers the dialog with the ViewEvent observable, inflates the layout,
 * sets the window flags and size, wires the title, and adds the view returned by
 * ShareSetView.onCreateView, passing isOtherShare. The title tap and the FINISH_SHARE_SET_ACTIVITY
 * and FINISH_ACTIVITY events all lead to dismiss, which unregisters the observer and calls
 * onDestroy on the share view.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.view.ShareSetView;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class PadShareSetDialog extends Dialog implements Observer{

    SRLog log=new SRLog(PadShareSetDialog.class.getName(),BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private ShareSetView mShareSetView;
    /**
     * Not read by the dialog itself; it is handed unchanged to ShareSetView.onCreateView when the
     * content is built.
     */
    private boolean isOtherShare = false;

    public PadShareSetDialog(Context context, int theme,boolean isOtherShare) {
        super(context, theme);
        mContext = context;
        this.isOtherShare=isOtherShare;
    }

    /**
     * 全屏
     */
    private void applyCompat() {
        // Returns early on box platforms and on non-pad devices, so the flag is set only on a pad
        // that is not a box.
        if (PlatFormTypeUtil.isBox() || !CommonUtils.isPad(mContext)) {
            return;
        }
        // The flag is also skipped below API level 19.
        if (android.os.Build.VERSION.SDK_INT < 19) {
            return;
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    /**
     * 初始化 TitleView
     */
    private void findTitleView() {
        // Each title widget is looked up under the R.id.title container, so the inflated layout
        // must hold that container with all five children.
        LinearLayout backLayout =  findViewById(R.id.title).findViewById(R.id.backLayout);
        ImageView btnBack = findViewById(R.id.title).findViewById(R.id.btnBack);
        TextView tvTxt =  findViewById(R.id.title).findViewById(R.id.tvTxt);
        TextView tvContent =  findViewById(R.id.title).findViewById(R.id.tvContent);
        LinearLayout rightLayout =  findViewById(R.id.title).findViewById(R.id.rightLayout);
        // With the back icon and right area hidden, the title shows only a grey close label on the
        // left and the share-set caption.
        btnBack.setVisibility(View.GONE);
        tvTxt.setText(mContext.getResources().getString(R.string.sr_close));
        tvTxt.setTextColor(mContext.getResources().getColor(R.color.sr_color_90939B));
        tvContent.setText(mContext.getResources().getString(R.string.sr_share_set));
        tvContent.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
        rightLayout.setVisibility(View.GONE);
        // The whole backLayout is the tap target, and the tap goes through the overridden dismiss,
        // so cleanup runs as well.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Sizes the window with ToolsVideoUtil's pad width and height, centres it and dims what lies
     * behind at 0.6. Back key and outside touches are disabled, so the dialog closes only through
     * the title tap or an event.
     */
    private void onConfigurationChanged() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolsVideoUtil.getPadDialogWidth(mContext);
        lp.height = ToolsVideoUtil.getPadDialogHeight(mContext);
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        ViewEvent.getInstance().deleteObserver(this);
        if(mShareSetView!=null)
            mShareSetView.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the removal in dismiss.
        ViewEvent.getInstance().addObserver(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_share_set_layout, null);
        applyCompat();
        setContentView(view);
        onConfigurationChanged();
        findTitleView();
        findViewById(R.id.share_set_view).setBackgroundResource(R.drawable.sr_server_bg);
        findViewById(R.id.title).setBackgroundColor(mContext.getResources().getColor(R.color.sr_transparents));
        LinearLayout shareSetLayout = (LinearLayout) findViewById(R.id.share_set_layout);
        // On a repeated onCreate the same ShareSetView object is reused, but the view from
        // onCreateView is added to the layout again.
        if(mShareSetView == null){
            mShareSetView = new ShareSetView();
        }
        shareSetLayout.addView(mShareSetView.onCreateView(mContext,isOtherShare));
    }
    @Override
    public void update(Observable observable, Object data) {
        ViewEvent.NotifyCmd cmd = (ViewEvent.NotifyCmd) data;
        switch (cmd.type) {
            case FINISH_SHARE_SET_ACTIVITY:
                dismiss();
                break;
            case FINISH_ACTIVITY:
                dismiss();
                break;
            default:
                break;
        }
    }
}
