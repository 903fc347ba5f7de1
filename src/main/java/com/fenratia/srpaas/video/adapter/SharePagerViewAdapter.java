/*
 * A PagerAdapter that builds a new full-screen ImageView for each page and loads its picture
 * through its own ImageLoader at the size last given to updateCurrentScreenWH. Because
 * getItemPosition always answers POSITION_NONE, each notifyDataSetChanged rebuilds every page.
 * Both updateCurrentScreenWH and clearData rely on that rebuild.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.util.ImageLoader;

import java.util.List;

/**
 * Pages of the pictures this terminal shares, each fitted to the screen.
 */
public class SharePagerViewAdapter extends PagerAdapter {
    private Context mContext;
    private List<ImageItem> imageData;
    /**
     * Owned by this adapter and released by clearData; it is null afterwards, so pages built later
     * load nothing.
     */
    private ImageLoader mImageLoader = new ImageLoader();
    /**
     * Stays 0 until updateCurrentScreenWH is called; width and height are passed as the target
     * size to bindBitmap.
     */
    private int screenWidth;
    private int screenHeight;

    public SharePagerViewAdapter(Context context, List<ImageItem> imageData) {
        this.mContext = context;
        this.imageData = imageData;
    }

    /**
     * New screen size after a rotation: pages are built again at that size.
     */
    public void updateCurrentScreenWH(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mImageLoader != null) {
            mImageLoader.clearCache();
        }
        // With the loader and data cleared, getCount becomes 0, and the notifyDataSetChanged below
        // removes every page.
        mImageLoader = null;
        imageData = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageData == null ? 0 : imageData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and rebuild every page on each notifyDataSetChanged,
        // so a new size or cleared data reaches pages already built.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // The black background fills the space FIT_CENTER leaves around a picture whose shape
        // differs from the screen's.
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageItem item = imageData.get(position);
        if (item != null && item.imagePath != null && mImageLoader != null) {
            mImageLoader.bindBitmap(item.imagePath, imageView, screenWidth, screenHeight);
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, matching isViewFromObject, so it can be removed
        // directly.
        container.removeView((View) object);
    }
}
