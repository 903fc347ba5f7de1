/*
 * Lazily created singleton that starts a loading animation on an ImageView, with a separate
 * animation for box platforms.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class SRVideoPubUntil {

    private static SRVideoPubUntil instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SRVideoPubUntil getInstance() {
        if (instance == null) {
            instance = new SRVideoPubUntil();
        }
        return instance;
    }

    /**
     * 开启加载动画
     */
    public void startLoadingAnimation(Context context, ImageView mIvLoading) {
        if (mIvLoading == null || context == null) {
            return;
        }
        // A null view or context returns early. Box platforms play the tv_loading_animation
        // resource, and other platforms hand the view to CommonUtils.startLoadImage.
        if (PlatFormTypeUtil.isBox()) {
            Animation loadAnimation = AnimationUtils
                    .loadAnimation(context, R.anim.tv_loading_animation);
            mIvLoading.startAnimation(loadAnimation);
        } else {
            CommonUtils.startLoadImage(mIvLoading);
        }
    }


}
