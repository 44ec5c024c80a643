package com.welreria.groupchat.zclkxy.easeim.section.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welreria.groupchat.zclkxy.R;

/**
 * A notice dialog: a title and a confirm button, whose tap closes the dialog and runs the listener.
 */
public class DemoDialogFragment extends DialogFragment {
    private String title;
    private String confirmText;
    private OnConfirmClickListener confirmClickListener;

    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Title and confirm text come from the arguments, so a recreated dialog keeps them.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            confirmText = getArguments().getString("confirmText");
        }
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.groupchat_fragment_dialog_notice, null, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        TextView confirm = view.findViewById(R.id.btn_dialog_confirm);
        if (confirmText != null) {
            confirm.setText(confirmText);
        }
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmClickListener != null) {
                confirmClickListener.onConfirmClick(v);
            }
        });
        return new AlertDialog.Builder(requireContext()).setView(view).create();
    }

    public static class Builder {
        private final AppCompatActivity context;
        private String title;
        private String confirmText;
        private OnConfirmClickListener listener;

        public Builder(AppCompatActivity context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnConfirmClickListener(String confirmText, OnConfirmClickListener listener) {
            this.confirmText = confirmText;
            this.listener = listener;
            return this;
        }

        /**
         * Shows a new dialog; title and confirm text go into its arguments, where onCreateDialog reads
         * them, so that a recreated dialog keeps them. The listener is code and is not kept: a recreated
         * dialog's confirm only closes it.
         */
        public DemoDialogFragment show() {
            DemoDialogFragment dialog = new DemoDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("confirmText", confirmText);
            dialog.setArguments(args);
            dialog.confirmClickListener = listener;
            dialog.show(context.getSupportFragmentManager(), "dialog");
            return dialog;
        }
    }
}
