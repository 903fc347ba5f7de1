package com.fenratia.srpaas.video.adapter;

import android.view.View;

/**
 * Supplies the video items that MyGridView.setGridAdapter appends to a gallery page.
 */
public abstract class RenderPagerAdapter {

    public abstract int getCount();

    public abstract View getView(int position);
}
