/*
 * Shows a loading dialog the user cannot dismiss. The caller chooses the layout, the message and
 * image view names and an optional background animation. The constructor only stores these values;
 * onCreate runs init once to inflate and fill the views, so everything must be passed in before
 * the dialog is first shown.
 */
package org.fenratia.huijian.hd.basemodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;

import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * @class describe 自定义加载的弹出框
 */
public class MyLoadingDialog extends Dialog {
    private Context mContext;
    private String msg = "";
    private boolean isAnimation = true;
    private int layoutID;
    private String tvID;
    private String imgID;
    private int animId = 0;//动画资源进场

    public MyLoadingDialog(final Context context, int theme,  int layoutID, String msg, String tvID, String imgID, boolean isAnimation, int animId) {
        super(context, theme);
        this.mContext = context;
        this.layoutID = layoutID;
        this.msg = msg;
        this.tvID = tvID;
        this.imgID = imgID;
        this.isAnimation = isAnimation;
        this.animId = animId;
    }

    private void init() {
        View layout = LayoutInflater.from(mContext).inflate(layoutID, null);
        setContentView(layout);
        if (tvID != null) {
            // View ids are resolved by resource name in the app's package. A null tvID skips the
            // message entirely.
            TextView tv = (TextView) layout.findViewById(mContext.getResources().getIdentifier(tvID, "id",
                    mContext.getPackageName()));
            // An empty or null message is hidden with INVISIBLE, which keeps its space in the
            // layout, unlike GONE.
            if (StringUtil.isEmptyOrNull(msg)) {
                tv.setText("");
                tv.setVisibility(View.INVISIBLE);
            } else {
                tv.setText(msg);
                tv.setVisibility(View.VISIBLE);
            }
        }
        ImageView imageView = (ImageView) layout.findViewById(mContext.getResources().getIdentifier(imgID, "id",
                mContext.getPackageName()));
        // A zero animId leaves whatever background the layout gives the image.
        if (animId != 0){//动态切入动画
            imageView.setBackgroundResource(animId);
        }
        if (isAnimation) {
            imageView.setVisibility(View.VISIBLE);
            CommonUtils.startLoadImage(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Together with setCancelable(false), this means neither a touch outside nor the back key
        // closes the dialog.
        setCanceledOnTouchOutside(false);//不可以取消
        setCancelable(false);//不可以取消
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
