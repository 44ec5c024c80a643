/*
 * Shows a notice that sign-up for an activity succeeded, built on BaseDialog's onCreateView and
 * setUiBeforShow hooks. The content takes 80% of the width, and an outside touch does not close
 * it. setActivityIntegral reveals and fills the points-deducted line. The confirm button only
 * dismisses the dialog.
 */
package com.welreria.social.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.social.R;

/**
 * <p>Title:活动报名成功提醒弹窗 </p>
 */
public class SocialActivitySignUpSuccessDialog extends BaseDialog {
	/**活动报名成功确定按钮*/
	private TextView mTvConfirm;
	/**活动扣除积分*/
	private TextView mTvIntegral;
	/**
	 * Width fraction that is passed to widthScale when the view is created.
	 */
	private float mWidthScale = 0.8f;

	public SocialActivitySignUpSuccessDialog(Context context) {
		super(context);
	}

	@Override
	public View onCreateView() {
		widthScale(mWidthScale);
		View view = View.inflate(mContext, R.layout.social_dialog_activity_sign_up_success, null);
		// Only touches outside the dialog are blocked. The confirm button is the intended way to
		// close it.
		setCanceledOnTouchOutside(false);
		mTvConfirm = view.findViewById(R.id.tv_confirm);
		mTvIntegral = view.findViewById(R.id.tv_dialog_activity_integral);
		return view;
	}

	/**
	 * This only works once onCreateView has bound mTvIntegral. Before that the call does nothing.
	 * The long value is formatted into the string resource.
	 */
	public void setActivityIntegral(long integral) {
		if (mTvIntegral != null) {
			mTvIntegral.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mTvIntegral, View.VISIBLE);
			mTvIntegral.setText(String.format(mContext.getResources().getString(R.string.social_activity_deduct_integral), integral));
		}
	}

	@Override
	public void setUiBeforShow() {
		mTvConfirm.setOnClickListener(setOnClickListener());
	}

	/**
	 * Each call returns a new listener. Its click only dismisses the enclosing dialog.
	 */
	private View.OnClickListener setOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NBSActionInstrumentation.onClickEventEnter(v, this);
				SocialActivitySignUpSuccessDialog.this.dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		};
	}

}
