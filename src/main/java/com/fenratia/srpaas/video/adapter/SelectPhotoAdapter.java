/*
 * A RecyclerView adapter that owns its list of selected pictures. The list is filled from
 * alreadySelect and afterwards changes only when a picture is tapped. Each bind chooses whether to
 * load the thumbnail, sets the check icon from indexOf and attaches a tap handler. A tap edits
 * selectPhotos, redraws every row and sends the listener a copy of the selection.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of one album. A tap checks or unchecks a picture and reports the checked list.
 * Pictures are loaded only while the grid is not scrolling.
 */
public class SelectPhotoAdapter extends RecyclerView.Adapter<SelectPhotoAdapter.PhotoHolder> {
    /**
     * Target width and height in pixels passed to bindBitmap for each thumbnail.
     */
    private static final int THUMB_SIZE = 200;
    private Context mContext;
    private List<ImageItem> photos;
    /**
     * Only the constructor and taps change this list; the listener always receives copies of it.
     */
    private final List<ImageItem> selectPhotos = new ArrayList<>();
    private boolean isIdle;
    /**
     * When false, the check mark is GONE and taps do nothing.
     */
    private boolean isCheckable;
    private ImageLoader mImageLoader;
    private onSelectPhotoListener mListener;

    /**
     * @param alreadySelect pictures checked before (matched by path); may be null
     */
    public SelectPhotoAdapter(Context context, List<ImageItem> photos, List<ImageItem> alreadySelect, boolean isIdle,
                              boolean isCheckable, ImageLoader imageLoader) {
        this.mContext = context;
        this.photos = photos;
        this.isIdle = isIdle;
        this.isCheckable = isCheckable;
        this.mImageLoader = imageLoader;
        if (alreadySelect != null) {
            // Copied into the adapter's own list, so later changes to the caller's list do not
            // move the checks.
            selectPhotos.addAll(alreadySelect);
        }
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_select_photo_item, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        final ImageItem item = photos.get(position);
        // A view whose tag already equals this path keeps its picture; otherwise it is blanked
        // first so a recycled holder never shows another picture, and a new load starts only while
        // idle.
        if (item.imagePath == null || !item.imagePath.equals(holder.img.getTag())) {
            holder.img.setImageDrawable(null);
            holder.img.setTag(null);
            if (item.imagePath != null && isIdle && mImageLoader != null) {
                mImageLoader.bindBitmap(item.imagePath, holder.img, THUMB_SIZE, THUMB_SIZE);
            }
        }
        holder.check.setVisibility(isCheckable ? View.VISIBLE : View.GONE);
        // The checked state is worked out from selectPhotos on each bind and not stored in the
        // view, so recycled holders show the right icon.
        holder.check.setImageResource(indexOf(item) >= 0 ? R.drawable.checked_circle : R.drawable.check_circle);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheckable) {
                    return;
                }
                // For example, with selectPhotos [A at /a.jpg], tapping another item whose path is
                // /a.jpg finds index 0 and removes it, and the listener gets []; tapping B then
                // adds it, giving [B].
                int index = indexOf(item);
                if (index >= 0) {
                    selectPhotos.remove(index);
                } else {
                    selectPhotos.add(item);
                }
                // The whole list is redrawn so this row's check icon follows the new selection.
                notifyDataSetChanged();
                if (mListener != null) {
                    // The listener gets a copy, so changes it makes do not alter the adapter's
                    // selection.
                    mListener.onSelectPhoto(new ArrayList<>(selectPhotos));
                }
            }
        });
    }

    private int indexOf(ImageItem item) {
        for (int i = 0; i < selectPhotos.size(); i++) {
            ImageItem selected = selectPhotos.get(i);
            // Matches the same object or an equal non-null path, so an item loaded again as a new
            // object still counts as selected; an entry with a null path matches only itself.
            if (selected == item || (selected.imagePath != null && selected.imagePath.equals(item.imagePath))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    /**
     * true once scrolling stopped: pictures are loaded again on the next redraw.
     */
    public void onScrollStateChanged(boolean isIdle) {
        this.isIdle = isIdle;
    }

    public void onSelectPhotoListener(onSelectPhotoListener listener) {
        this.mListener = listener;
    }

    public interface onSelectPhotoListener {
        void onSelectPhoto(List<ImageItem> selectPhotos);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView check;

        PhotoHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.photo_img);
            check = (ImageView) itemView.findViewById(R.id.photo_check);
        }
    }
}
