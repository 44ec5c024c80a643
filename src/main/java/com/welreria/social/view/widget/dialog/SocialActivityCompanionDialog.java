/*
 * Shows a bottom sheet where the user chooses up to maxCount companions and, depending on a JSON
 * config, fills in name, sex and age for each one. addCompanion and reduceCompanion keep
 * currentCount, the rows inside llCompanion and the enabled state of the buttons in step. The
 * companion-submit button reads the first currentCount rows back into SocialCompanionRequst
 * objects, passes them to the listener and dismisses. The other submit button passes null. A
 * posted scroll task keeps the newest row in view and is cancelled on detach.
 */
package com.welreria.social.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.kit.util.RxUtils;
import com.welreria.social.R;
import com.welreria.social.model.dto.SocialCompanionRequst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Title:选择同行人弹窗 </p>
 */
public class SocialActivityCompanionDialog extends Dialog {
	private final View rootView;
	private TextView tvCount;
	private ImageView tvReduce;
	private ImageView tvAdd;
	private View lineCompanion;
	private LinearLayout llCompanion;
	private NestedScrollView nsCompanion;
	private TextView tvSubmitCompanion;
	/**
	 * These flags come from the config. When all three are false, no rows are inflated and only
	 * the count is tracked.
	 */
	private boolean isShowAge = false;
	private boolean isShowName = false;
	private boolean isShowSex = false;
	private OnCompanionClickListener listener;
	/**
	 * Upper bound for currentCount. With a value of zero or less, addCompanion never adds
	 * anything.
	 */
	private int maxCount;
	/**
	 * When any field flag is set, child i of llCompanion is treated as companion i+1. Adds append
	 * at the end and removals take index currentCount, which keeps this mapping.
	 */
	private int currentCount = 0;
	private final int dp60;
	/**
	 * One shared instance, with full width and a 60dp height, is passed to every addView call.
	 */
	private final LinearLayout.LayoutParams layoutParams;

	/**
	 * Scrolls the container to its bottom. It is posted, not called directly, so it runs after the
	 * new row has been laid out.
	 */
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			nsCompanion.fullScroll(ScrollView.FOCUS_DOWN);
		}
	};

	public SocialActivityCompanionDialog(Context context, int maxCount, String config, OnCompanionClickListener listener) {
		super(context);
		// dp60 must be computed first, because layoutParams is built from it on the next line.
		dp60 = SizeUtils.dp2px(60);
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp60);
		this.maxCount = maxCount;
		this.listener = listener;
		rootView = LayoutInflater.from(context).inflate(R.layout.social_dialog_activity_companion, null);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(rootView);
		initWindowAttrs();
		initConfig(config);
		initView();
	}

	private void initConfig(String config) {
		// A null or empty config leaves all three flags false.
		if (!TextUtils.isEmpty(config)) {
			try {
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(config);
				// getBoolean throws if a key is missing or is not a boolean, and the catch
				// swallows it. Flags read before the failure keep their values. For example, if
				// "name" is missing, age is already set and sex stays false.
				isShowAge = jsonObject.getBoolean("age");
				isShowName = jsonObject.getBoolean("name");
				isShowSex = jsonObject.getBoolean("sex");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initView() {
		tvCount = rootView.findViewById(R.id.tv_count);
		tvReduce = rootView.findViewById(R.id.tv_reduce);
		tvAdd = rootView.findViewById(R.id.tv_add);
		lineCompanion = rootView.findViewById(R.id.line_companion);
		llCompanion = rootView.findViewById(R.id.ll_companion);
		tvSubmitCompanion = rootView.findViewById(R.id.tv_submit_companion);
		nsCompanion = rootView.findViewById(R.id.ns_companion);
		// The count starts at 0, so there is nothing to remove yet.
		tvReduce.setEnabled(false);
		RxUtils.clicks(rootView.findViewById(R.id.iv_back), 1000, aVoid -> dismiss());
		RxUtils.clicks(tvReduce, 500, aVoid -> reduceCompanion());
		RxUtils.clicks(tvAdd, 500, aVoid -> addCompanion());
		// This path sends null whatever the current count, then dismisses.
		RxUtils.clicks(rootView.findViewById(R.id.tv_submit), 1000, aVoid -> {
			if (listener != null) {
				listener.onCompanion(null);
			}
			dismiss();
		});
		RxUtils.clicks(tvSubmitCompanion, 1000, aVoid -> {
			if (listener != null) {
				List<SocialCompanionRequst> list = null;
				// With zero companions the listener gets null, not an empty list.
				if (currentCount > 0) {
					list = new ArrayList<>();
					for (int i = 0; i < currentCount; i++) {
						SocialCompanionRequst requst = new SocialCompanionRequst();
						requst.setCompanion("同行");
						// When no field is shown, no rows exist and each request carries only the
						// companion label.
						if (isShowName || isShowSex || isShowAge) {
							View childAt = llCompanion.getChildAt(i);
							if (isShowName) {
								EditText tvName = childAt.findViewById(R.id.tv_name);
								requst.setName(tvName.getText().toString().trim());
							}
							if (isShowSex) {
								CheckBox rbMan = childAt.findViewById(R.id.rb_man);
								CheckBox rbWoman = childAt.findViewById(R.id.rb_woman);
								// If neither box is checked, no sex is set. If both are checked,
								// the second check runs last, so 1 wins.
								if (rbMan.isChecked()) {
									requst.setCompanionSex(0);
								}
								if (rbWoman.isChecked()) {
									requst.setCompanionSex(1);
								}
							}
							if (isShowAge) {
								EditText tvAge = childAt.findViewById(R.id.tv_age);
								String s = tvAge.getText().toString().trim();
								try {
									// An empty age is left unset. Non-numeric text such as "2a"
									// makes parseInt throw, and the age stays unset.
									if (!TextUtils.isEmpty(s)) {
										requst.setCompanionAge(Integer.parseInt(s));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						list.add(requst);
					}
				}
				listener.onCompanion(list);
			}
			dismiss();
		});
	}

	private void addCompanion() {
		// At the limit the click does nothing. tvAdd is also disabled once the count reaches
		// maxCount.
		if (currentCount < maxCount) {
			currentCount++;
			if (isShowName || isShowAge || isShowSex) {
				View llItem = View.inflate(getContext(), R.layout.social_item_activity_dialog_companion, null);
				TextView tvIndex = llItem.findViewById(R.id.tv_index);
				if (isShowName) {
					EditText etName = llItem.findViewById(R.id.tv_name);
					etName.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(etName, View.VISIBLE);
				}
				if (isShowSex) {
					CheckBox rbMan = llItem.findViewById(R.id.rb_man);
					CheckBox rbWoman = llItem.findViewById(R.id.rb_woman);
					rbMan.setOnCheckedChangeListener((buttonView, isChecked) -> {
						VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
						// Only user-pressed changes clear the other box. The programmatic
						// setChecked(false) that follows reaches the other listener with isPressed
						// false, so the two listeners never bounce off each other.
						if (!buttonView.isPressed()) {
							return;
						}
						if (isChecked) {
							rbWoman.setChecked(false);
						}
					});
					rbWoman.setOnCheckedChangeListener((buttonView, isChecked) -> {
						VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
						if (!buttonView.isPressed()) {
							return;
						}
						if (isChecked) {
							rbMan.setChecked(false);
						}
					});
					rbMan.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(rbMan, View.VISIBLE);
					rbWoman.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(rbWoman, View.VISIBLE);
				}
				if (isShowAge) {
					EditText etAge = llItem.findViewById(R.id.tv_age);
					etAge.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(etAge, View.VISIBLE);
				}
				// Labels are 1-based. The third add creates the row labelled with 3.
				tvIndex.setText("同伴" + currentCount);
				llCompanion.addView(llItem, layoutParams);
				llCompanion.post(scrollTask);
				lineCompanion.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(lineCompanion, View.VISIBLE);
			}
			tvCount.setText(currentCount + " 位同伴");
			// For example, with maxCount 3 the third add disables tvAdd, and any reduce turns it
			// back on.
			tvAdd.setEnabled(currentCount < maxCount);
			tvReduce.setEnabled(true);
			tvSubmitCompanion.setEnabled(true);
			tvSubmitCompanion.setSelected(true);
		}
	}

	private void reduceCompanion() {
		if (currentCount > 0) {
			currentCount--;
			if (isShowName || isShowAge || isShowSex) {
				// This removes the last row, at an index equal to the new count. Going from 3 to 2
				// removes child 2, so input in earlier rows is kept.
				llCompanion.removeViewAt(currentCount);
			}
			tvAdd.setEnabled(true);
			if (currentCount == 0) {
				// INVISIBLE hides the divider but keeps its layout space.
				lineCompanion.setVisibility(View.INVISIBLE);
				VdsAgent.onSetViewVisibility(lineCompanion, View.INVISIBLE);
				tvReduce.setEnabled(false);
				tvSubmitCompanion.setEnabled(false);
				tvSubmitCompanion.setSelected(false);
			}
			tvCount.setText(currentCount + " 位同伴");
		}
	}

	private void initWindowAttrs() {
		Window dialogWindow = getWindow();
		dialogWindow.setWindowAnimations(R.style.DialogAnim);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		dialogWindow.setAttributes(layoutParams);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes a scroll task that may still be pending, so it does not run after the window is
		// gone.
		if (null != llCompanion && null != scrollTask) {
			llCompanion.removeCallbacks(scrollTask);
		}
	}

	public interface OnCompanionClickListener {
		void onCompanion(List<SocialCompanionRequst> dataList);
	}
}
