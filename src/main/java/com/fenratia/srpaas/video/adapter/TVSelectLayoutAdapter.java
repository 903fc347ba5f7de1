/*
 * Fills a TV dialog's layout picker. The constructor builds one entry per layout choice: auto,
 * then lecture, then the fixed layouts up to the configured maximum. It also caches the meeting's
 * current RLayout from the business service. Binding draws each entry's icon and name and gives
 * focus to the entry that matches the cached layout. A click re-reads the current layout from the
 * video DAO, and if the clicked entry differs it asks the business service to switch scene and
 * then tells the registered listener to close the dialog.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.entry.RLayoutData;
import com.fenratia.srpaas.video.util.LayoutXmlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenratia.huijian.business.srmeeting.dao.ISRMeetingVideoDao;
import org.fenratia.huijian.business.srmeeting.dao.impl.SRMeetingVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class TVSelectLayoutAdapter extends RecyclerView.Adapter<TVSelectLayoutAdapter.LayoutViewHolder> {
	private SRLog log = new SRLog(TVSelectLayoutAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
	private Context mContext;
	private LayoutInflater inflater;
	private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;
	private List<RLayoutData> mDatas;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * Icon selectors indexed by entry position (0 auto, 1 lecture, 2 and up the fixed layouts);
	 * this must stay parallel with selectLayoutName so icon and label line up.
	 */
	private int[] selectLayout = {
			R.drawable.tv_auto_layout_selector,
			R.drawable.tv_leture_layout_selector,
			R.drawable.tv_fix_layout_one_selector,
			R.drawable.tv_fix_layout_two_selector,
			R.drawable.tv_fix_layout_three_selector,
			R.drawable.tv_fix_layout_four_selector,
			R.drawable.tv_fix_layout_five_selector,
			R.drawable.tv_fix_layout_six_selector,
			R.drawable.tv_fix_layout_seven_selector,
			R.drawable.tv_fix_layout_eight_selector,
			R.drawable.tv_fix_layout_nine_selector };

	private int[] selectLayoutName = { R.string.sr_tv_auto_layout,
			R.string.sr_tv_leture_layout, R.string.sr_tv_one_layout,
			R.string.sr_tv_two_layout, R.string.sr_tv_three_layout,
			R.string.sr_tv_four_layout, R.string.sr_tv_five_layout,
			R.string.sr_tv_six_layout, R.string.sr_tv_seven_layout,
			R.string.sr_tv_eight_layout, R.string.sr_tv_nine_layout, };
	/**
	 * These hold the most recently created view and holder and the most recently bound entry, and
	 * each create or bind overwrites them.
	 */
	View view = null;
	LayoutViewHolder viewHolder = null;
	RLayoutData layoutData = null;
	/**
	 * Position of the entry taken as the current layout; binding sets it from the cached rLayout,
	 * and a click recomputes it from the DAO before comparing.
	 */
	int currentSelectPos = 0;
	RLayoutData layoutClickData = null;
	private RLayout rLayout;
	private ISRMeetingVideoDao isrMeetingVideoDao;

	public TVSelectLayoutAdapter(Context context, ISRMeetingVideoBusinessService isrMeetingVideoBusinessService) {
		this.mContext = context;
		this.isrMeetingVideoBusinessService = isrMeetingVideoBusinessService;
		if (this.isrMeetingVideoBusinessService != null) {
			// Fetched only here, so focus on later rebinds reflects this snapshot rather than any
			// layout chosen afterwards.
			rLayout = isrMeetingVideoBusinessService.getRLayout(10001);
		}
		initData();
		inflater = LayoutInflater.from(context);
	}

	private void initData() {
		if (mDatas == null) {
			mDatas = new ArrayList<RLayoutData>();
		}
		// The copied range is MaxLayout + 2 entries, so with MaxLayout 4 the list holds auto,
		// lecture and fixed styles 1 to 4.
		int layoutMaxNum = BaseAppConfigure.LayoutMode.MaxLayout;
		// auto and lecture entries come first, followed by the fixed layouts
		int[] des = Arrays.copyOfRange(selectLayoutName, 0, layoutMaxNum + 2);
		int[] scr = Arrays.copyOfRange(selectLayout, 0, layoutMaxNum + 2);
		if (des.length == scr.length) {
			for (int i = 0; i < des.length; i++) {
				RLayoutData data = new RLayoutData();
				if (i == 0) {
					data.setLayoutMode("autoMode");
					data.setLayoutstyle(0);
				} else if (i == 1) {
					data.setLayoutMode("lectureMode");
					data.setLayoutstyle(0);
				} else {
					data.setLayoutMode("fixedScreen");
					// The fixed entry at position i gets style i - 1, so position 2 is style 1;
					// the click handler inverts this with style + 1.
					data.setLayoutstyle(i - 1);
				}
				data.setImgSrc(scr[i]);
				data.setModeName(des[i]);
				mDatas.add(data);
			}
		}
	}

	/**
	 * Auto and lecture entries match on mode alone, while fixed entries also need an equal style;
	 * a null layout selects nothing.
	 */
	private boolean isSelect(RLayoutData data, RLayout rlayout) {
		if(rlayout != null){
			if(StringUtil.isEqual(rlayout.getLayoutMode(), data.getLayoutMode())){
				if(StringUtil.isEqual(data.getLayoutMode(), "autoMode")){
					return true;
				}
				if(StringUtil.isEqual(data.getLayoutMode(), "lectureMode")){
					return true;
				}
				if(rlayout.getLayoutstyle() == data.getLayoutstyle()){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	public void setDefSelect(int pos) {
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	class LayoutViewHolder extends RecyclerView.ViewHolder {

		ImageView imageButton;
		TextView textView;

		public LayoutViewHolder(View view) {
			super(view);
			imageButton = view.findViewById(R.id.select_layout_button_id);
			textView = view.findViewById(R.id.select_layout_txt_id);
		}

	}

	@Override
	public void onBindViewHolder(LayoutViewHolder holder, int pos) {
		// Any exception while binding is only printed, which can leave the row partly filled.
		try {
			layoutData = mDatas.get(pos);
			if (layoutData != null) {
				holder.imageButton
						.setBackgroundResource(layoutData.getImgSrc());
				holder.textView.setText(layoutData.getModeName());
				// If several rows match, the last one bound sets currentSelectPos and takes focus.
				if(isSelect(layoutData, rLayout)){
					currentSelectPos = pos;
					holder.imageButton.requestFocus();
				}
			}
			holder.imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isrMeetingVideoDao == null) {
						isrMeetingVideoDao = SRMeetingVideoDaoimpl.getInstance();
					}

					// Reads the layout active at click time rather than the cached rLayout, so the
					// comparison below follows scene changes made since construction.
					String modeMode = isrMeetingVideoDao.getRLayout(10001).getLayoutMode();
					int currentLayOutStyle = isrMeetingVideoDao.getRLayout(10001).getLayoutstyle();
					// Auto maps to 0, lecture to 1 and fixed style s to s + 1, so fixed style 3
					// becomes position 4; a null or unknown mode leaves the previous value in
					// place.
					if (modeMode != null){
						if (modeMode.equals("autoMode") ) {
							currentSelectPos = 0;
						}else if (modeMode.equals("lectureMode")) {
								currentSelectPos = 1;
						}else if(modeMode.equals("fixedScreen")){
							currentSelectPos = currentLayOutStyle+1;
						}
					}


					// Clicking the entry already in use does nothing, and the dialog is not
					// closed.
					if(currentSelectPos != pos) {
						if (isrMeetingVideoBusinessService != null) {
							layoutClickData = mDatas.get(pos);
							if (layoutClickData != null) {
								isrMeetingVideoBusinessService
										.changeVideoSence(mContext, layoutClickData.getLayoutMode(), layoutClickData.getLayoutstyle(), 0, new OnLayoutCallBack() {
											@Override
											public void onLayoutCallBackResult(Context context, Object... objects) {
												// The first callback argument is cast to RLayouts,
												// passed through LayoutXmlUtil, and the converted
												// result is bound back into the service.
												RLayouts rlayouts = (RLayouts) objects[0];
												RLayouts rlayouts1 = null;
												rlayouts1 = LayoutXmlUtil.getInstance().getXmlRlayouts(mContext, rlayouts);
												isrMeetingVideoBusinessService.bindAndUpdateRLayout(rlayouts1);
											}
										});
								// Updated as soon as the request is issued, without waiting for
								// the callback.
								currentSelectPos = pos;
								if (mOnItemClickListener != null) {
									mOnItemClickListener.onDisDialog();
								}
							}
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public LayoutViewHolder onCreateViewHolder(ViewGroup vg, int type) {
		view = inflater.inflate(R.layout.sr_tv_select_layout_dialog_item, vg, false);
		viewHolder = new LayoutViewHolder(view);
		return viewHolder;
	}

	public interface OnItemClickListener {
		void onDisDialog();
	}

}
