/*
 * Shows a loading overlay by adding an inflated view directly into a given ViewGroup, without
 * opening a separate window. With no custom content, the layout's message text is used. Otherwise
 * the given content view is centred inside the layout's FrameLayout container. show() adds the
 * overlay at full size and dismiss() removes it and notifies the listener. The back key is ignored
 * by default and can be turned on with setKeyBackCancelable.
 */
package com.hyphenate.easeui.rmimui;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.R;

public class RMIMLoadingProgress {
	private ViewGroup decorView;
	private ViewGroup rootView;
	private View contentView;
	private FrameLayout parentView;
	private boolean isShowing;
	/**
	 * Used as the initial message; showWithTitle replaces it.
	 */
	private String mMsg = "加载中";
	private TextView tvMsg;
	private OnLoadingListener onLoadingListener;
	
	public RMIMLoadingProgress(ViewGroup view) {
		this.decorView = view;
		init(decorView.getContext());
	}
	
	/**
	 * contentView is assigned before init because init checks it to choose between the message
	 * layout and the custom-content layout.
	 */
	public RMIMLoadingProgress(ViewGroup view, View contentView) {
	    this.decorView = view;
		this.contentView = contentView;
		init(decorView.getContext());
	}
	
	/**
	 * dismiss回调
	 * @param onLoadingListener
	 */
	public void setOnLoadingListener(OnLoadingListener onLoadingListener){
		this.onLoadingListener = onLoadingListener;
	}
	
	private void init(Context context) {
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.rmim_loading_layout_view, null);
		// With custom content, tvMsg stays null, so showWithTitle only stores the title and shows
		// no text.
		if(contentView == null){
			tvMsg = (TextView) rootView.findViewById(R.id.tv_dialog_loading_msg);
			tvMsg.setText(mMsg);
		}else{
			parentView = (FrameLayout) rootView.findViewById(R.id.contentView);
			// The container is emptied first so that the given view is its only child.
			parentView.removeAllViews();
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			parentView.addView(contentView, layoutParams);
			parentView.setForegroundGravity(Gravity.CENTER);
		}
		// By default the overlay cannot take focus and has no key listener, so back presses go to
		// the host screen.
		setKeyBackCancelable(false);
	}

	public void show() {
		// Prevents adding rootView a second time, which addView rejects for a view that already
		// has a parent.
		if(isShowing()){
			return;
		}
		if(decorView != null){
			rootView.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(rootView, View.VISIBLE);
			isShowing = true;
			decorView.addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			// requestFocus only has an effect after setKeyBackCancelable(true) has made rootView
			// focusable, which the back-key listener needs.
			rootView.requestFocus();
		}
	}

	public void showWithTitle(String title){
		mMsg = title;
		if(tvMsg != null){
			tvMsg.setText(title);
		}
		show();
	}
	
	public void dismiss() {
		// The listener is called only when the overlay was actually showing and has just been
		// removed.
		if(decorView == null || !isShowing()){
			return;
		}
		isShowing = false;
		rootView.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(rootView, View.GONE);
		decorView.removeView(rootView);
		if(onLoadingListener != null){
			onLoadingListener.onDismissCallback();
		}
	}

	/**
	 * 设置该弹窗是否监听返回键
	 * @param cancelable true:监听，false：不监听
	 */
	public void setKeyBackCancelable(boolean cancelable) {
		rootView.setFocusable(cancelable);
		rootView.setFocusableInTouchMode(cancelable);
		if(cancelable){
			rootView.setOnKeyListener(onKeyBackListener);
		}else{
			rootView.setOnKeyListener(null);
		}
	}
	
	/**
	 * 监听返回键
	 */
	private OnKeyListener onKeyBackListener = new OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
			// Reacting only to ACTION_DOWN means one back press dismisses once, and returning true
			// keeps the press from reaching the host.
			if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
				dismiss();
				return true;
			}
			return false;
		}
	};
	
	public boolean isShowing() {
		// Also reports true while rootView is still attached to a parent even though the flag is
		// false, so show() never re-adds it.
		return rootView.getParent() != null || isShowing;
	}

	public interface OnLoadingListener{
		void onDismissCallback();
	}
}
