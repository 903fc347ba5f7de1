/*
 * A BaseAdapter over a list of ImageBucket that the caller passes in; getView recycles rows
 * through a ViewHolder kept in the row's tag. The caller changes isIdle through
 * onScrollStateChanged, and covers skipped during a scroll load only when rows are drawn again.
 * Taps pass the row's bucket to the listener set with onAlbumItemListener.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.util.ImageLoader;

import java.util.List;

/**
 * Rows of the album list: cover, name and picture count. Covers are loaded only while the list
 * is not scrolling.
 */
public class AlbumListAdapter extends BaseAdapter {
    /**
     * Target width and height in pixels passed to bindBitmap for each cover.
     */
    private static final int COVER_SIZE = 160;
    private Context mContext;
    private List<ImageBucket> bucketList;
    /**
     * Set by the constructor and onScrollStateChanged; while false, getView blanks covers but
     * starts no load.
     */
    private boolean isIdle;
    private ImageLoader mImageLoader;
    private onAlbumItemListener mListener;

    public AlbumListAdapter(Context context, List<ImageBucket> bucketList, boolean isIdle, ImageLoader imageLoader) {
        this.mContext = context;
        this.bucketList = bucketList;
        this.isIdle = isIdle;
        this.mImageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return bucketList == null ? 0 : bucketList.size();
    }

    @Override
    public Object getItem(int position) {
        return bucketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates its layout and looks up its views; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sr_album_list_item, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.album_img);
            holder.name = (TextView) convertView.findViewById(R.id.album_name);
            holder.count = (TextView) convertView.findViewById(R.id.album_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageBucket bucket = bucketList.get(position);
        holder.name.setText(bucket.bucketName);
        // The sr_album_photo_count format string receives bucket.count as its argument.
        holder.count.setText(mContext.getResources().getString(R.string.sr_album_photo_count, bucket.count));
        // A view whose tag already equals this path keeps its picture and starts no new load;
        // otherwise the old picture and tag are cleared first, so a recycled row never shows
        // another album's cover.
        if (bucket.topImagePath == null || !bucket.topImagePath.equals(holder.img.getTag())) {
            holder.img.setImageDrawable(null);
            holder.img.setTag(null);
            // A row drawn while scrolling stays blank and gets its cover only when getView runs
            // again after isIdle turns true.
            if (bucket.topImagePath != null && isIdle && mImageLoader != null) {
                mImageLoader.bindBitmap(bucket.topImagePath, holder.img, COVER_SIZE, COVER_SIZE);
            }
        }
        // A new listener on every bind captures this row's bucket, so a recycled view reports the
        // album it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAlbumItem(bucket);
                }
            }
        });
        return convertView;
    }

    /**
     * true once scrolling stopped: covers are loaded again on the next redraw.
     */
    public void onScrollStateChanged(boolean isIdle) {
        this.isIdle = isIdle;
    }

    public void onAlbumItemListener(onAlbumItemListener listener) {
        this.mListener = listener;
    }

    public interface onAlbumItemListener {
        void onAlbumItem(ImageBucket imageBucket);
    }

    private static class ViewHolder {
        ImageView img;
        TextView name;
        TextView count;
    }
}
