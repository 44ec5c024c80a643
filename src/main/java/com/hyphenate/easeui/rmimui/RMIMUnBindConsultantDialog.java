/*
 * Shows a bottom-anchored dialog where the user picks a reason for unbinding a consultant, either
 * from fixed radio buttons or as free text of up to 50 characters, and sees the consultant's name,
 * avatar and an optional R or S badge. The setters may run before or after onCreate: they store
 * values in fields that init() applies later, and they update the views directly once those exist.
 * onClick and the text watcher keep reasonCode and changegReason current, and callers read them
 * through the getters. Submitting records a tracking event, calls the listener, then dismisses.
 */
package com.hyphenate.easeui.rmimui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.GIOTracker;
import com.hyphenate.easeui.utils.RMIMGlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashMap;
import java.util.Map;

/**
 * 解绑顾问对话框
 */
public class RMIMUnBindConsultantDialog extends Dialog implements View.OnClickListener {

	private OnCommitClickListener onConfirmClickListener;
	/**
	 * Dialog heights in dp, converted to pixels in updateHeight; the larger one leaves room for
	 * the free-text box.
	 */
	private static final int HEIGHT_HIDE_OTHER = 460;
	private static final int HEIGHT_SHOW_OTHER = 544;
	private static final int MAX_TEXT = 50;
	private int height = HEIGHT_HIDE_OTHER;
	private ImageView ivCardAvatar;
	private ImageView ivCardRAvatar;
	private ImageView ivCardSAvatar;
	private RadioGroup radioGroup;
	private RadioButton rbAskMore;
	private EditText otherEdit;
	private FrameLayout otherEditView;
	private TextView tvName;
	private TextView textNum;
	private String salName = "";
	private String saleImage = "";
	/**
	 * Stays null until setSaMark runs; equalsIgnoreCase on a null argument returns false, so no
	 * badge is shown.
	 */
	private String saMark;
	/**
	 * Codes 0 to 4 come from the five fixed buttons in updateChangeReason; 5 means the free-text
	 * "other" reason.
	 */
	private int reasonCode = 0;
	/**
	 * Default reason, paired with reasonCode 0 and with rb_ask_more being pre-checked in init.
	 */
	private String changegReason = "想多问问";


	public RMIMUnBindConsultantDialog(Context context) {
		super(context, R.style.UnBindDialog);
	}

	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Close returns early, so updateHeight is skipped once the dialog has been dismissed.
		if (v.getId() == R.id.iv_close) {
			if (isShowing()) {
				dismiss();
			}
			NBSActionInstrumentation.onClickEventExit();
			return;
		} else if (v.getId() == R.id.tv_commit) {
			Map<String, Object> map = new HashMap<>();
			map.put("brand_var", EaseConstant.getBrandVar());
			map.put("application_var", "安卓");
			GIOTracker.getsInstance().onAction("IM_changebind_submitclick", map);
			if (null != onConfirmClickListener) {
				onConfirmClickListener.doCommit();
			}
			if (isShowing()) {
				dismiss();
			}
		} else if (v.getId() == R.id.rb_other) {
			// The reason starts as the current text, which may be empty; the text watcher keeps it
			// in sync while reasonCode stays 5.
			reasonCode = 5;
			changegReason = otherEdit.getText().toString();
			height = HEIGHT_SHOW_OTHER;
			otherEditView.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(otherEditView, View.VISIBLE);
		} else {
			// Only the five fixed radio buttons reach this branch, because init registers this
			// listener on no other views.
			updateChangeReason(v.getId());
			height = HEIGHT_HIDE_OTHER;
			otherEditView.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(otherEditView, View.GONE);
		}
		updateHeight();
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Stores the name for init and updates the label if the view already exists; the two setters
	 * below follow the same pattern.
	 */
	public void setSaleName(String salName) {
		this.salName = salName;
		if (tvName != null) {
			tvName.setText(salName);
		}
	}

	public void setSalImg(String saleImage) {
		this.saleImage = saleImage;
		if (ivCardAvatar != null) {
			RMIMGlideUtil.loadAvatar(ivCardAvatar, saleImage);
		}
	}

	public void setSaMark(String saMark) {
		this.saMark = saMark;
		// Only "R" or "S", in any case, shows a badge. Neither call hides a badge that is already
		// visible.
		if ("R".equalsIgnoreCase(saMark)) {
			if (ivCardRAvatar != null) {
				ivCardRAvatar.setVisibility(View.VISIBLE);
			}
		} else if ("S".equalsIgnoreCase(saMark)) {
			if (ivCardSAvatar != null) {
				ivCardSAvatar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public RMIMUnBindConsultantDialog setCommitClickLisenter(OnCommitClickListener onConfirmClickListener) {
		this.onConfirmClickListener = onConfirmClickListener;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void init() {
		// The layout must be inflated before any findViewById call, or those lookups return null.
		setContentView(LayoutInflater.from(getContext()).inflate(R.layout.rmim_layout_unbind_consultant_dialog, null));
		otherEditView = findViewById(R.id.other_edit_view);
		radioGroup = findViewById(R.id.rg_reason);
		rbAskMore = findViewById(R.id.rb_ask_more);
		rbAskMore.setChecked(true);
		otherEdit = findViewById(R.id.other_edit);
		textNum = findViewById(R.id.text_num);
		tvName = findViewById(R.id.tv_name);
		tvName.setText(salName);
		ivCardAvatar = findViewById(R.id.iv_card_avatar);
		ivCardSAvatar = findViewById(R.id.iv_card_s_avatar);
		ivCardRAvatar = findViewById(R.id.iv_card_r_avatar);
		if ("R".equalsIgnoreCase(saMark)) {
			ivCardRAvatar.setVisibility(View.VISIBLE);
		} else if ("S".equalsIgnoreCase(saMark)) {
			ivCardSAvatar.setVisibility(View.VISIBLE);
		}
		RMIMGlideUtil.loadAvatar(ivCardAvatar, saleImage);
		findViewById(R.id.rb_other).setOnClickListener(this);
		findViewById(R.id.rb_ask_more).setOnClickListener(this);
		findViewById(R.id.rb_too_far).setOnClickListener(this);
		findViewById(R.id.rb_too_slow).setOnClickListener(this);
		findViewById(R.id.rb_not_professional).setOnClickListener(this);
		findViewById(R.id.rb_bad_attitude).setOnClickListener(this);
		findViewById(R.id.tv_commit).setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);
		otherEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing changes the reason only while "other" is selected; otherwise the text is
				// picked up when "other" is next clicked.
				if (reasonCode == 5) {
					changegReason = s.toString();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Pasting 60 characters deletes 10 here. The deletion fires the watcher again, and
				// that second pass sees 50 characters, so it only sets the counter to "50/50".
				if (s.length() > MAX_TEXT) {
					s.delete(MAX_TEXT, s.length());
				}
				textNum.setText(s.length() + "/50");
			}
		});
		updateHeight();
	}

	@Override
	public void onDetachedFromWindow() {
		// Any exception from dismiss is swallowed so that the super call still runs.
		try {
			dismiss();
		} catch (Exception e) {

		}
		super.onDetachedFromWindow();
	}

	/**
	 * Uses the full display width and converts the dp height to pixels; for example, 460 dp at
	 * density 2.0 gives 920 px.
	 */
	private void updateHeight() {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		wl.width = dm.widthPixels;
		wl.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getContext().getResources().getDisplayMetrics());
		wl.gravity = Gravity.BOTTOM;
		window.setAttributes(wl);
	}

	/**
	 * An unrecognised id leaves reasonCode unchanged but still takes the view's text; the cast
	 * assumes the id belongs to a RadioButton.
	 */
	private void updateChangeReason(int id) {
		if (id == R.id.rb_ask_more) {
			reasonCode = 0;
		} else if (id == R.id.rb_too_far) {
			reasonCode = 1;
		} else if (id == R.id.rb_too_slow) {
			reasonCode = 2;
		} else if (id == R.id.rb_not_professional) {
			reasonCode = 3;
		} else if (id == R.id.rb_bad_attitude) {
			reasonCode = 4;
		}
		changegReason = ((RadioButton) findViewById(id)).getText().toString();
	}

	public String getChangeReason() {
		return changegReason;
	}

	public int getReasonCode() {
		return reasonCode;
	}

	/**
	 * Called from the submit branch of onClick before the dialog dismisses.
	 */
	public interface OnCommitClickListener {
		void doCommit();
	}
}
