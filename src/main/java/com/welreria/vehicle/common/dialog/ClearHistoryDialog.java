/*
 * A DialogFragment whose texts and button listeners are set through plain setters before it is
 * shown, then copied into an inflated layout in onCreateView. Each button first reports the click
 * to the tracking agent, then runs its listener if one is set, then dismisses with state loss
 * allowed. Allowing state loss means a click that lands after the host saved its state still
 * closes the dialog instead of throwing.
 */
package com.welreria.vehicle.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;

/**
 * Confirms clearing the search history: a message with a left (cancel) and a right (clear)
 * button; either button closes the dialog after its listener ran.
 */
public class ClearHistoryDialog extends DialogFragment {

    /**
     * The texts and listeners are read only in onCreateView, so the setters must run before the
     * view is created to take effect.
     */
    private CharSequence content;

    private CharSequence leftText;

    private CharSequence rightText;

    private View.OnClickListener leftListener;

    private View.OnClickListener rightListener;

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setLeftButton(CharSequence text, View.OnClickListener listener) {
        this.leftText = text;
        this.leftListener = listener;
    }

    public void setRightButton(CharSequence text, View.OnClickListener listener) {
        this.rightText = text;
        this.rightListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vehicle_common_dialog_clear_history, container, false);
        TextView contentView = view.findViewById(R.id.tv_dialog_content);
        TextView leftView = view.findViewById(R.id.tv_dialog_left);
        TextView rightView = view.findViewById(R.id.tv_dialog_right);
        contentView.setText(content);
        leftView.setText(leftText);
        rightView.setText(rightText);
        leftView.setOnClickListener(v -> {
            // Reports the click to the GrowingIO agent before the listener runs.
            VdsAgent.lambdaOnClick(v);
            if (leftListener != null) {
                leftListener.onClick(v);
            }
            // Dismisses after the listener, so the listener still runs while the fragment is
            // attached.
            dismissAllowingStateLoss();
        });
        rightView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (rightListener != null) {
                rightListener.onClick(v);
            }
            dismissAllowingStateLoss();
        });
        return view;
    }
}
