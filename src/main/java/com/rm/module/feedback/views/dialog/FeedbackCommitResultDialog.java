/*
 * Shows a fixed in-progress message after feedback is submitted, with one OK button whose click is
 * handed to the listener set through setOkOnclickListener. onCreateView builds the content view
 * and also dims the background and sets the dialog width. Nothing here dismisses the dialog, so
 * closing it is left to that listener.
 */
package com.rm.module.feedback.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.rm.module.feedback.R;

public class FeedbackCommitResultDialog extends BaseDialog<FeedbackCommitResultDialog> {
    private Context context;
    TextView btnOk;
    TextView tvContent;
    private OkOnclickListener okOnclickListener;

    public interface OkOnclickListener {
        void onClick(FeedbackCommitResultDialog dialog);
    }

    public void setOkOnclickListener(OkOnclickListener okOnclickListener) {
        this.okOnclickListener = okOnclickListener;
    }

    public FeedbackCommitResultDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        getWindow().setDimAmount(0.4f);
        widthScale(0.8f);
        View inflate = View.inflate(context, R.layout.feedback_dialog_commit_result, null);
        tvContent = inflate.findViewById(R.id.tv_content);
        btnOk = inflate.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener may be unset, and then the click does nothing beyond the VdsAgent
                // and NBSActionInstrumentation calls around it.
                if (okOnclickListener != null) {
                    okOnclickListener.onClick(FeedbackCommitResultDialog.this);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvContent.setText(R.string.feedback_reply_in_process);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }
}
