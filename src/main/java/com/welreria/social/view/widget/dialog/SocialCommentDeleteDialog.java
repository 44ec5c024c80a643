/*
 * Asks the user to confirm deleting a comment, using BaseDialog's hooks. onCreateView inflates the
 * content at 80% width and binds the cancel and delete buttons, and setUiBeforShow wires them.
 * Cancel dismisses the dialog. Delete calls onDeleteClick and does not dismiss, so the dialog
 * stays open unless the listener closes it.
 */
package com.welreria.social.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.social.R;

/**
 * 删除评论时的确认弹窗
 */
public class SocialCommentDeleteDialog extends BaseDialog {

    private Context mContext;
    private OnDialogItemClickListener listener;
    private TextView tvCancle ,tvDelete;
    public SocialCommentDeleteDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        // 0.8 is passed to widthScale, the same fraction as the sign-up notice.
        widthScale(0.8f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.social_dialog_delete_comment, null);
        tvCancle = view.findViewById(R.id.tv_delete_sure_cancle);
        tvDelete = view.findViewById(R.id.tv_sure_delete);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // This reads the buttons bound in onCreateView, so that method must have run first.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With no listener set, a delete click does nothing and the dialog stays open.
                if(listener != null) {
                    listener.onDeleteClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The listener is read at click time, so it can be set before or after show().
     */
    public void setListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnDialogItemClickListener {
        void onDeleteClick();
    }
}
