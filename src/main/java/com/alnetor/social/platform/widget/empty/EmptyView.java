/*
 * Placeholder view with an icon, a hint text and an action button, shown when a list has no data
 * or loading failed. Its children are found by id when inflation finishes, so it must be inflated
 * from a layout holding all three. setEmptyViewRes shows or hides each part by resource, and two
 * presets fill it for the no-data and network-error cases.
 */
package com.alnetor.social.platform.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;

public class EmptyView extends LinearLayout {
    /**
     * Zero marks "no resource", since Android never gives a resource that id.
     */
    public static final int INVALID_RES = 0;

    private ImageView mIconIv;
    private TextView mHintTv;
    private Button mOperationBtn;
    /**
     * The button always forwards here, so the listener can be set or swapped at any time after
     * inflation; a null listener makes clicks do nothing.
     */
    private OnClickListener mOperationBtnClickListener;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children are looked up only here, and setEmptyViewRes needs these fields filled.
        mIconIv = findViewById(R.id.social_platform_empty_iv_icon);

        mHintTv = findViewById(R.id.social_platform_empty_tv_hint);

        mOperationBtn = findViewById(R.id.social_platform_empty_btn_operation);
        mOperationBtn.setOnClickListener(v -> {
            // The click is reported to VdsAgent before the listener runs.
            VdsAgent.lambdaOnClick(v);
            if (mOperationBtnClickListener != null) {
                mOperationBtnClickListener.onClick(v);
            }
        });
    }

    public void setOperationBtnClickListener(OnClickListener listener) {
        mOperationBtnClickListener = listener;
    }

    public void setEmptyViewRes(@DrawableRes int iconRes,
                                @StringRes int hintRes,
                                @StringRes int operationRes) {
        // Missing parts become INVISIBLE rather than GONE, so they keep their layout space and the
        // other parts stay where they are.
        if (iconRes == INVALID_RES) {
            mIconIv.setVisibility(INVISIBLE);
        } else {
            mIconIv.setVisibility(VISIBLE);
            mIconIv.setImageResource(iconRes);
        }

        if (hintRes == INVALID_RES) {
            mHintTv.setVisibility(INVISIBLE);
            // Hint and button visibility changes are also reported to VdsAgent; icon changes are
            // not.
            VdsAgent.onSetViewVisibility((View) mHintTv, INVISIBLE);
        } else {
            mHintTv.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility((View) mHintTv, VISIBLE);
            mHintTv.setText(hintRes);
        }

        if (operationRes == INVALID_RES) {
            mOperationBtn.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility((View) mOperationBtn, INVISIBLE);
        } else {
            mOperationBtn.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility((View) mOperationBtn, VISIBLE);
            mOperationBtn.setText(operationRes);
        }
    }

    public final void setDataEmptyRes() {
        // No data: icon and hint shown, button hidden.
        setEmptyViewRes(R.drawable.social_icon_platform_empty_view_no_data, R.string.social_platform_empty_view_hint_empty, INVALID_RES);
    }

    public final void setNetErrorRes() {
        // Network error: icon, hint and a retry label; the retry action comes from
        // setOperationBtnClickListener.
        setEmptyViewRes(R.drawable.status_ic_net_error, R.string.social_platform_empty_view_hint_net_error, R.string.social_platform_empty_view_operation_retry);
    }
}
