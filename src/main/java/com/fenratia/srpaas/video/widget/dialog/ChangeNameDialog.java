/*
 * Shows a dialog for editing a member's name, prefilled from the MemberInfo's tername with the
 * cursor at the end. A text watcher strips spaces as the user types and, through setChangeBtnBg,
 * recolours the complete button and shows the clear icon only while the text is non-empty. Views
 * exist only after onCreate runs init, so setChangeBtnBg and the click handlers rely on that
 * order. Cancel and a non-empty complete are passed to the registered listener, and neither closes
 * the dialog here.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class ChangeNameDialog extends Dialog {

	private Context mContext;
	private MemberInfo memberInfo;
	private ClickListenerInterface clickListener;

	private ImageView iv_clear;
	private Button cancel;
	private Button complete;
	private EditText change_name_edit;

	public ChangeNameDialog(Context context, int theme, MemberInfo memberInfo) {
		super(context, theme);
		// Inflation, colours and the width helpers all use this application context rather than
		// the dialog's own context.
		this.mContext = context.getApplicationContext();
		this.memberInfo = memberInfo;
	}

	private void init() {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.sr_change_name_layout, null);
		setContentView(contentView);

		iv_clear = (ImageView) contentView.findViewById(R.id.iv_clear);
		cancel = (Button) contentView.findViewById(R.id.cancel_change_name_btn);
		complete = (Button) contentView.findViewById(R.id.complete_change_name_btn);
		change_name_edit = (EditText) contentView.findViewById(R.id.change_name_edit);
		if (memberInfo != null) {
			change_name_edit.setText(memberInfo.getTername());
			// Puts the cursor after the last character of the prefilled name.
			change_name_edit.setSelection(change_name_edit.getText().length());
		}

		// Must run after the findViewById calls because it touches complete and iv_clear; it sets
		// the initial state for the prefilled text.
		setChangeBtnBg();
		change_name_edit.setHighlightColor(mContext.getResources().getColor(R.color.sr_blue_color));
		change_name_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setChangeBtnBg();
				// Spaces are not allowed in the name; strip them and keep the cursor in place
				int selectionStart = change_name_edit.getSelectionStart();
				String content = s.toString().replace(" ", "");
				// setText below fires this watcher again, and on that pass the text has no spaces,
				// so this early return is what ends the recursion.
				if (content.equals(s.toString())) {
					return;
				}
				// Counts the non-space characters before the cursor, with the cursor clamped to
				// 0..length.
				int newSelection = s.toString().substring(0, Math.max(0, Math.min(selectionStart, s.length())))
						.replace(" ", "").length();
				change_name_edit.setText(content);
				// The cursor moves left by the number of spaces removed before it. Example: typing
				// a space after "ab" gives "ab " with selection 3; it becomes "ab" with selection 2.
				change_name_edit.setSelection(newSelection);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Repeats the button update after the edit has settled, including after the
				// stripped text has been set.
				setChangeBtnBg();
			}
		});
		// Each view gets its own instance of the inner class, and that instance dispatches on the
		// view id; inside it, clickListener means the outer field, not the class.
		cancel.setOnClickListener(new clickListener());
		complete.setOnClickListener(new clickListener());
		iv_clear.setOnClickListener(new clickListener());
		// Sizes the window once the content is set; a box platform keeps the theme's window
		// settings.
		onConfigurationChanged();

	}

	/**
	 * Returns true only when the field holds at least one character; spaces cannot count, since
	 * the watcher removes them.
	 */
	private boolean isEable() {
		if (change_name_edit.getText() == null) {
			return false;
		}

		if (change_name_edit.getText() == null) {
			return false;
		}
		String content = change_name_edit.getText().toString();
		if (TextUtils.isEmpty(change_name_edit.getText().toString())) {
			return false;
		} else if (TextUtils.isEmpty(content)) {
			return false;
		}
		return true;
	}

	private void setChangeBtnBg() {
		try {
			if (isEable()) {
				complete.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
				iv_clear.setVisibility(View.VISIBLE);
			} else {
				complete.setTextColor(mContext.getResources().getColor(R.color.sr_btn_disable_color));
				iv_clear.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onConfigurationChanged() {
		if (!PlatFormTypeUtil.isBox()) {
			if (CommonUtils.isPad(mContext)) {
				Window dialogWindow = this.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				// Pads get their own width with a heavier dim of 0.6, phones a mobile width with
				// 0.3; both stay centred and can be dismissed by touching outside.
				lp.width = ToolsVideoUtil.getPadChangeNameW(mContext);
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				lp.gravity = Gravity.CENTER;
				lp.dimAmount = 0.6f;
				dialogWindow.setAttributes(lp);
				dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				this.setCancelable(true);
				this.setCanceledOnTouchOutside(true);
			} else {
				Window dialogWindow = this.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				lp.width = ToolsVideoUtil.getMobileChangeNameW(mContext);
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				lp.gravity = Gravity.CENTER;
				lp.dimAmount = 0.3f;
				dialogWindow.setAttributes(lp);
				dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				this.setCancelable(true);
				this.setCanceledOnTouchOutside(true);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private class clickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.cancel_change_name_btn) {
				if (clickListener != null) {
					clickListener.onCancel();
				}
			} else if (id == R.id.complete_change_name_btn) {
				String name = change_name_edit.getText().toString();
				// An empty name is ignored, so the listener never receives an empty string.
				if (clickListener != null && !TextUtils.isEmpty(name)) {
					clickListener.onComplete(name);
				}
			} else if (id == R.id.iv_clear) {
				if (change_name_edit != null) {
					// Clearing fires the text watcher, which hides this icon and greys the
					// complete button again.
					change_name_edit.setText("");
				}
			}
		}
	}

	public interface ClickListenerInterface {
		void onCancel();

		void onComplete(String name);
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListener = clickListenerInterface;
	}
}
