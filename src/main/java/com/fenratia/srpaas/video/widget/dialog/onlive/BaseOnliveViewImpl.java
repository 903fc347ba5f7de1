/*
 * Holds the form for starting a live broadcast of a meeting: subject, host name, optional
 * password, introduction and a recording switch. It turns the form into a LiveSetting passed to
 * ChatEvent. One shared instance is used: init stores the context and prefill values, findview
 * binds and configures the views with them, and the public onLive validates and sends. init must
 * run before findview, because findview reads the stored context. Text watchers and switch
 * listeners keep the start buttons enabled only while the required fields are filled. clear drops
 * the instance, so the next getInstance builds a new one.
 */
package com.fenratia.srpaas.video.widget.dialog.onlive;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.event.ControlEvent;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.LiveSetting;

public class BaseOnliveViewImpl implements IBaseOnliveView {
	/**
	 * Shared instance, created lazily by getInstance under the class lock and reset to null by
	 * clear.
	 */
	private static BaseOnliveViewImpl instance;
	private Context mActivity;
	private LiveSetting info = null;
	private EditText onlive_subject_txt, onlive_master_txt, onlive_pwd_txt,
			onlive_introduce_txt;
	private RelativeLayout onlive_pwd_layout, record_layout;
	private Switch btnOpenOrClose, btnRecord;
	private TextView tvBtn;
	private Button onBtnLive;

	private String masterName = "";
	private String subject = "";
	private String userName = "";
	/**
	 * Recording state from init. 0 offers the record switch already checked, 1 shows the
	 * already-recording text, and -1 is what setCurrentRecord returns when recording is disabled
	 * or a view is missing.
	 */
	private int isRecordState = 0;
	/**
	 * Mirrors the password switch; while true, the password field is required by isEnable and
	 * onLive.
	 */
	private boolean isOpenPermission = false;
	/**
	 * Whether onLive starts recording. findview forces it to false when the state is not 0; after
	 * that it follows the record switch.
	 */
	private boolean isOpenRecord = true;

	private BaseOnliveViewImpl() {
	}

	public static synchronized BaseOnliveViewImpl getInstance() {
		if (instance == null) {
			instance = new BaseOnliveViewImpl();
		}
		return instance;
	}

	@Override
	public void findview(View onliveParent, View.OnClickListener listener) {
		// With no parent nothing is bound; if no earlier call bound the views, onLive returns
		// false because the subject field is still null.
		if (onliveParent == null) {
			return;
		}
		RelativeLayout onlive_layout = (RelativeLayout) onliveParent
				.findViewById(R.id.onlive_layout);
		View line = onliveParent.findViewById(R.id.line);
		// 设置主界面的背景
		if (CommonUtils.isPad(mActivity)) {
			onlive_layout.setBackgroundResource(R.drawable.sr_server_bg);
			line.setVisibility(View.VISIBLE);
		} else {
			onlive_layout.setBackgroundResource(R.color.sr_white);
			line.setVisibility(View.GONE);
		}
		RelativeLayout title_layout = (RelativeLayout) onliveParent
				.findViewById(R.id.title_layout);
		title_layout.setBackgroundColor(mActivity.getResources().getColor(
				R.color.sr_transparents));

		ScrollView scroll = (ScrollView) onliveParent.findViewById(R.id.onlive_scroll);
		scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);

		LinearLayout titleLayout = (LinearLayout) onliveParent.findViewById(
				R.id.title_layout).findViewById(R.id.backLayout);
		ImageView titleLeft = (ImageView) onliveParent.findViewById(
				R.id.title_layout).findViewById(R.id.btnBack);
		TextView titleMidden = (TextView) onliveParent.findViewById(
				R.id.title_layout).findViewById(R.id.tvContent);
		TextView tv = (TextView) onliveParent.findViewById(R.id.title_layout)
				.findViewById(R.id.tvTxt);
		tvBtn = (TextView) onliveParent.findViewById(R.id.title_layout)
				.findViewById(R.id.tvBtn);
		onlive_subject_txt = (EditText) onliveParent
				.findViewById(R.id.onlive_subject_txt);
		onlive_master_txt = (EditText) onliveParent
				.findViewById(R.id.onlive_master_txt);
		onlive_pwd_txt = (EditText) onliveParent
				.findViewById(R.id.onlive_pwd_txt);
		onlive_introduce_txt = (EditText) onliveParent
				.findViewById(R.id.onlive_introduce_txt);
		btnOpenOrClose = (Switch) onliveParent.findViewById(R.id.btnOpenOrClose);
		btnRecord = (Switch) onliveParent.findViewById(R.id.btnRecord);
		TextView record_tv = (TextView) onliveParent.findViewById(R.id.record_tv);
		record_layout = (RelativeLayout) onliveParent.findViewById(R.id.record_layout);
		onlive_pwd_layout = (RelativeLayout) onliveParent
				.findViewById(R.id.onlive_pwd_layout);
		onBtnLive = (Button) onliveParent
				.findViewById(R.id.onBtnLive);


		// Limits the introduction to 160 as counted by InputLengthFilterUtil; the subject and host
		// limits are set in their own setters.
		InputFilter[] contentFilters = {new InputLengthFilterUtil(160, false)};
		onlive_introduce_txt.setFilters(contentFilters);

		setTitleLeftBtn(mActivity, titleLeft, tv);
		setTitleMiddleBtn(mActivity, titleMidden);

		// Prefills the subject and host fields from the values stored by init.
		setSubject(mActivity, onlive_subject_txt, subject,userName);
		setMasterName(mActivity, onlive_master_txt, masterName);

		onlive_pwd_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Leaving the password field while it is empty turns its hint red to flag the
				// missing value; nothing here restores the colour later.
				if (!hasFocus) {
					if (StringUtil.isEmptyOrNull(onlive_pwd_txt.getText().toString())) {
						onlive_pwd_txt.setHintTextColor(mActivity.getResources().getColor(R.color.sr_live_red_txt));
					}
				}
			}
		});
		//-1表示会议终端不支持录制，会议客户端上不需要显示此UI
		isRecordState = setCurrentRecord(mActivity, record_layout, btnRecord, record_tv, isRecordState);
		// Any state other than 0, including -1, turns off automatic recording, so onLive will not
		// start it.
		if(isRecordState != 0){
			isOpenRecord = false;
		}

		// Applies the initial permission state before the switch listener is attached, so this
		// setChecked does not reach the listener below.
		setCurrentPermission(mActivity, onlive_pwd_layout, btnOpenOrClose,isOpenPermission,onlive_pwd_txt);

		titleLayout.setOnClickListener(listener);
		onBtnLive.setOnClickListener(listener);
		tvBtn.setOnClickListener(listener);

		btnRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Keeps the selected state in step with the checked state and records the choice
				// for onLive.
				btnRecord.setSelected(b);
				isOpenRecord = b;
			}
		});
		btnOpenOrClose
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// The switch already matches isChecked here, so setCurrentPermission does
						// not call setChecked again; it only shows or hides the password row and
						// empties the field when permission is off.
						isOpenPermission = isChecked;
						setCurrentPermission(mActivity, onlive_pwd_layout, btnOpenOrClose,isOpenPermission,onlive_pwd_txt);
						changeBtnState();
					}
				});

		// Every edit to a required field re-runs isEnable, so the start buttons follow the field
		// contents.
		onlive_subject_txt.addTextChangedListener(new MyTextWatcher());
		onlive_master_txt.addTextChangedListener(new MyTextWatcher());
		onlive_pwd_txt.addTextChangedListener(new MyTextWatcher());
		// Runs the orientation logic once at bind time, so the correct start button is visible
		// from the start.
		onConfigurationChanged(mActivity.getResources().getConfiguration());
	}

	public void setSubject(Context mContext, EditText mOnlive_subject_txt, String subject, String userName) {
		if (mContext == null || mOnlive_subject_txt == null) {
			return;
		}
		// An empty or null subject becomes userName followed by the sr_promptly_meet text. The 40
		// limit is installed after setText, so it governs later edits rather than this preset
		// text.
		if (StringUtil.isEmptyOrNull(subject)) {
			mOnlive_subject_txt.setText(userName + mContext.getResources()
					.getString(R.string.sr_promptly_meet));
		} else {
			mOnlive_subject_txt.setText(subject);
		}
		InputFilter[] contentFilters = {new InputLengthFilterUtil(40, false)};
		mOnlive_subject_txt.setFilters(contentFilters);
	}

	public void setMasterName(Context mContext, EditText mOnlive_master_txt, String masterName) {
		if (mContext == null || mOnlive_master_txt == null) {
			return;
		}
		mOnlive_master_txt.setText(masterName);
		InputFilter[] contentFilters ={new InputLengthFilterUtil(30, false)};
		mOnlive_master_txt.setFilters(contentFilters);
	}

	public void setCurrentPermission(Context mContext, RelativeLayout onlive_pwd_layout, Switch btnOpenOrClose, boolean isOpenPermission, EditText onlive_pwd_txt) {
		if (mContext == null || onlive_pwd_layout == null || btnOpenOrClose == null
				|| onlive_pwd_txt == null) {
			return;
		}
		// Each branch changes the switch and the row visibility only when they differ from the
		// target. Turning permission off also empties the password, so the field is blank when
		// shown again.
		if (isOpenPermission) {
			if (!btnOpenOrClose.isChecked()) {
				btnOpenOrClose.setChecked(isOpenPermission);
			}
			if (onlive_pwd_layout.getVisibility() != View.VISIBLE) {
				onlive_pwd_layout.setVisibility(View.VISIBLE);
			}
		} else {
			if (btnOpenOrClose.isChecked()) {
				btnOpenOrClose.setChecked(isOpenPermission);
			}
			if (onlive_pwd_layout.getVisibility() != View.GONE) {
				onlive_pwd_layout.setVisibility(View.GONE);
			}
			onlive_pwd_txt.setText("");
		}
	}

	/**
	 * Returns the state the caller stores: -1 when a view is missing or BaseConfiguration.isRecord
	 * is false (the row is then hidden), otherwise the given state unchanged. Values other than 0
	 * and 1 leave the switch and text as they were.
	 */
	public int setCurrentRecord(Context mContext, RelativeLayout record_layout, Switch btnRecord, TextView record_tv, int isRecordState) {
		if (mContext == null || record_layout == null || btnRecord == null
				|| record_tv == null) {
			return -1;
		}
		if(!BaseConfiguration.isRecord) {
			if (record_layout.getVisibility() != View.GONE) {
				record_layout.setVisibility(View.GONE);
			}
			return -1;
		}
		if(record_layout.getVisibility() != View.VISIBLE){
			record_layout.setVisibility(View.VISIBLE);
		}
		switch (isRecordState){
			case 0:
				record_tv.setVisibility(View.GONE);
				btnRecord.setVisibility(View.VISIBLE);
				btnRecord.setChecked(true);
				break;
			case 1:
				btnRecord.setVisibility(View.GONE);
				record_tv.setVisibility(View.VISIBLE);
				record_tv.setText(mContext.getResources().getString(R.string.sr_already_record));
				break;
		}
		return isRecordState;
	}

	/**
	 * Checks the subject first, then the host name, then the password only when permission is on.
	 * The first empty one shows a toast and returns false with nothing sent. The LiveSetting is
	 * created once and reused, and each successful call overwrites its fields.
	 */
	private boolean onLive(Context mContext, EditText mOnlive_subject_txt,
						   EditText mOnlive_master_txt, EditText mOnlive_pwd_txt, EditText mOnlive_introduce_txt
							,boolean isOpenPermission,boolean isOpenRecord,int isRecordState) {
		if (mContext == null) {
			return false;
		}
		if (info == null) {
			info = new LiveSetting();
		}
		if (mOnlive_subject_txt == null) {
			return false;
		}
		String subject = mOnlive_subject_txt.getText().toString();
		if (StringUtil.isEmptyOrNull(subject)) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.sr_please_onlive_subject),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (mOnlive_master_txt == null) {
			return false;
		}
		String mstName = mOnlive_master_txt.getText().toString();
		if (StringUtil.isEmptyOrNull(mstName)) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.sr_onlive_master_name),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		String pwdStr = "";
		if (isOpenPermission) {
			if (mOnlive_pwd_txt == null) {
				return false;
			}
			pwdStr = mOnlive_pwd_txt.getText().toString();
			if (StringUtil.isEmptyOrNull(pwdStr)) {
				Toast.makeText(mContext, mContext.getResources().getString(R.string
								.sr_please_onlive_pwd_null),
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		info.setSubject(subject);
		info.setChairman(mstName);
		if (mOnlive_introduce_txt != null) {
			info.setDigest(mOnlive_introduce_txt.getText().toString());
		}
		info.setLivepwd(pwdStr);
		// 0: password protected, 1: public
		if (isOpenPermission) {
			info.setIspublic(0);
		} else {
			info.setIspublic(1);
		}

		// Recording starts only when the switch is on and the state was 0; with state 1 or -1 this
		// call is skipped.
		if (isOpenRecord && isRecordState == 0) {
			ControlEvent.getInstance().startOrStopRecordingMeet();
		}

		ChatEvent.getInstance().startOnLive(info);

		return true;
	}

	@Override
	public boolean onLive(Context mContext) {
		return onLive(mContext, onlive_subject_txt, onlive_master_txt,
				onlive_pwd_txt, onlive_introduce_txt,isOpenPermission,isOpenRecord,isRecordState);
	}

	@Override
	public void clear() {
		info = null;
		instance = null;
		PubLogUtil.writeToFile("","BaseOnliveViewImpl======clear=======");
	}

	@Override
	public void init(Context mContext, String masterName,String subject,String userName, int mIsRecordState) {
		PubLogUtil.writeToFile("","BaseOnliveViewImpl========init=========masterName:"+masterName +"   subject:"+subject
				+"   userName:"+userName +"   isRecordState:"+mIsRecordState);
		// Stores the application context, which the other methods use for resources, pad detection
		// and dp conversion.
		mActivity = mContext.getApplicationContext();
		this.masterName = masterName;
		this.subject = subject;
		this.userName = userName;
		this.isRecordState = mIsRecordState;
	}

	@Override
	public void disableEditViewFocusable() {
		disableEditViewFocusable(onlive_subject_txt, onlive_master_txt,
				onlive_pwd_txt, onlive_introduce_txt);
	}

	/**
	 * Makes each field unfocusable by both key and touch, so none can be edited; any field that is
	 * still null is skipped.
	 */
	private void disableEditViewFocusable(EditText onlive_subject_txt,
										  EditText onlive_master_txt, EditText onlive_pwd_txt,
										  EditText onlive_introduce_txt) {
		if (onlive_subject_txt != null) {
			onlive_subject_txt.setFocusable(false);
			onlive_subject_txt.setFocusableInTouchMode(false);
		}
		if (onlive_master_txt != null) {
			onlive_master_txt.setFocusable(false);
			onlive_master_txt.setFocusableInTouchMode(false);
		}
		if (onlive_pwd_txt != null) {
			onlive_pwd_txt.setFocusable(false);
			onlive_pwd_txt.setFocusableInTouchMode(false);
		}
		if (onlive_introduce_txt != null) {
			onlive_introduce_txt.setFocusable(false);
			onlive_introduce_txt.setFocusableInTouchMode(false);
		}
	}

	public void setTitleLeftBtn(Context mContext, ImageView btnBack,
								TextView tvContent) {
		if (mContext == null || btnBack == null || tvContent == null) {
			return;
		}

		// On pads the back icon is hidden and the text serves as a close label. On phones the icon
		// shows and the text carries the meeting title.
		if (CommonUtils.isPad(mContext)) {

			btnBack.setVisibility(View.GONE);

			tvContent.setVisibility(View.VISIBLE);
			tvContent.setText(mContext.getResources().getString(R.string.sr_close));
			tvContent.setTextColor(mContext.getResources().getColor(
					R.color.sr_title_right_txt));

		} else {
			btnBack.setVisibility(View.VISIBLE);
			tvContent.setText(mContext.getResources().getString(R.string.sr_onlive_meeting));
			tvContent.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
		}
	}

	public void setTitleMiddleBtn(Context mContext, TextView tvContent) {
		if (mContext == null || tvContent == null) {
			return;
		}
		if (CommonUtils.isPad(mContext)) {
			tvContent.setVisibility(View.VISIBLE);
			tvContent.setText(mContext.getResources().getString(R.string.sr_onlive_meeting));
		} else {
			tvContent.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Pads always show onBtnLive. Phones show the title-bar tvBtn when check is true (landscape)
	 * and onBtnLive otherwise.
	 */
	public void changeTitleRightBtn(Context mContext, TextView tvBtn, boolean check) {
		if (mContext != null && tvBtn != null) {
			if (CommonUtils.isPad(mContext)) {
				tvBtn.setVisibility(View.GONE);
				onBtnLive.setVisibility(View.VISIBLE);
			} else {
				if (check) {
					tvBtn.setVisibility(View.VISIBLE);
					onBtnLive.setVisibility(View.GONE);
				} else {
					tvBtn.setVisibility(View.GONE);
					onBtnLive.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (newConfig == null) {
			return;
		}
		try {
			// Landscape also refreshes the button state because tvBtn becomes visible. The
			// try/catch stops any failure here from reaching the caller.
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				changeTitleRightBtn(mActivity, tvBtn, true);
				changeBtnState();
			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				changeTitleRightBtn(mActivity, tvBtn, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both onTextChanged and afterTextChanged re-evaluate, so each edit updates the buttons twice
	 * with the same result.
	 */
	private class MyTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
			changeBtnState();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			changeBtnState();
		}
	}

	/**
	 * Only the enabled flag and the background differ between the branches; the text, colour and
	 * 8dp by 5dp padding are reapplied either way.
	 */
	private void changeBtnState() {
		if (isEnable()) {
			if (onBtnLive != null) {
				onBtnLive.setEnabled(true);
				onBtnLive.setBackgroundResource(R.drawable.sr_onlive_selector);
			}
			if (tvBtn != null) {
				tvBtn.setEnabled(true);
				tvBtn.setBackgroundResource(R.drawable.sr_onlive_selector);
				tvBtn.setText(mActivity.getResources().getString(R.string.sr_start_onlive_txt));
				tvBtn.setTextColor(mActivity.getResources().getColor(R.color.sr_white));
				int padding = DisplayUtil.dip2px(mActivity, 5.0F);
				int padding1 = DisplayUtil.dip2px(mActivity, 8.0F);
				tvBtn.setPadding(padding1, padding, padding1, padding);
			}
		} else {
			if (onBtnLive != null) {
				onBtnLive.setEnabled(false);
				onBtnLive.setBackgroundResource(R.drawable.onlive_bt_disabled);
			}
			if (tvBtn != null) {
				tvBtn.setEnabled(false);
				tvBtn.setBackgroundResource(R.drawable.onlive_bt_disabled);
				tvBtn.setText(mActivity.getResources().getString(R.string.sr_start_onlive_txt));
				tvBtn.setTextColor(mActivity.getResources().getColor(R.color.sr_white));
				int padding = DisplayUtil.dip2px(mActivity, 5.0F);
				int padding1 = DisplayUtil.dip2px(mActivity, 8.0F);
				tvBtn.setPadding(padding1, padding, padding1, padding);
			}
		}
	}

	/**
	 * Returns true when the subject and host are non-empty, and also the password when permission
	 * is on. For example, subject and host filled with permission on and an empty password gives
	 * false.
	 */
	private boolean isEnable() {
		if (onlive_subject_txt != null
				&& onlive_subject_txt.getText() != null
				&& !TextUtils.isEmpty(onlive_subject_txt.getText()
				.toString())) {
			if (onlive_master_txt != null
					&& onlive_master_txt.getText() != null
					&& !TextUtils.isEmpty(onlive_master_txt.getText()
					.toString())) {
				if (isOpenPermission) {
					if (onlive_pwd_txt != null
							&& onlive_pwd_txt.getText() != null
							&& !TextUtils.isEmpty(onlive_pwd_txt.getText()
							.toString())) {
						return true;
					}
				} else {
					return true;
				}
			}
		}
		return false;
	}
}
