/*
 * Lists video sources as TV rows, each showing the source's name followed by its srcid. Each row
 * also shows a single-choice mark that is set only on the source whose srcid equals the locked
 * member's. Tapping a row hands that SRSourceInfo to the listener set through setItemListener; the
 * adapter itself changes no selection.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.srpaas.entry.SRSourceInfo;

public class TvCameraSelectMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	SRLog log = new SRLog(TvCameraSelectMoreAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
	private Context mContext;
	private List<SRSourceInfo> sourceInfos;
	private SrcidMemeber lockMember = null;
	private onCameraSelectListener mlistener;

	public TvCameraSelectMoreAdapter(Context mContext, List<SRSourceInfo> sourceInfos, SrcidMemeber lockMember) {
		this.mContext = mContext;
		this.sourceInfos = sourceInfos;
		this.lockMember = lockMember;
	}

	@Override
	public int getItemCount() {
		// A null list shows no rows.
		return sourceInfos != null ? sourceInfos.size() : 0;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		((CameraViewHolder) viewHolder).setData(position);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.tv_more_camera_select_item, parent, false);
		return new CameraViewHolder(view);
	}

	public class CameraViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_camera_select_txt;
		private ImageView tv_camera_select_img;
		private LinearLayout select_item;

		public CameraViewHolder(@NonNull View itemView) {
			super(itemView);
			select_item = itemView.findViewById(R.id.select_item);
			tv_camera_select_img = itemView.findViewById(R.id.tv_camera_select_img);
			tv_camera_select_txt = itemView.findViewById(R.id.tv_camera_select_txt);
		}

		public void setData(int position) {
			SRSourceInfo sourceInfo = sourceInfos.get(position);
			// A null entry returns early, so a recycled row keeps the text, mark and click
			// listener from its previous binding.
			if (sourceInfo == null)
				return;
			// Name and srcid are joined with no separator.
			tv_camera_select_txt.setText(sourceInfo.getName() + sourceInfo.getSrcid());
			// With no locked member every row shows the unselected mark.
			if (lockMember != null && lockMember.getSrcid() == sourceInfo.getSrcid()) {
				tv_camera_select_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_selected));
			} else {
				tv_camera_select_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_unselected));
			}

			select_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so one set after binding still receives
					// clicks.
					if (mlistener != null)
						mlistener.onClickItem(sourceInfo);
				}
			});
		}
	}

	public void setItemListener(onCameraSelectListener listener){
		this.mlistener = listener;
	}

	public interface onCameraSelectListener{
		void onClickItem(SRSourceInfo info);
	}

	public void updateSelectSRSourceInfoList(List<SRSourceInfo> list) {
		// Only the list reference is replaced; the caller must notify the adapter for the rows to
		// redraw.
		sourceInfos = list;
	}

}
