/*
 * Shows a dialog for an invalid session with an OK button and a login button. Both buttons forward
 * to one OkOnclickListener and then close the dialog. onCreateView inflates the layout and binds
 * the title and buttons, and onClick dispatches on the view id.
 */
package com.rm.module.initialize.net;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.rm.module.initialize.R;

public class TokenInvalidDialog extends BaseDialog<TokenInvalidDialog> implements View.OnClickListener{
    private static final String TAG = "TokenInvalidDialog";
    TextView tvTitle;
    private OkOnclickListener okOnclickListener;


    public TokenInvalidDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Dims the window behind the dialog to 40%.
        getWindow().setDimAmount(0.4f);
        widthScale(0.90f);
        View inflate = View.inflate(getContext(), R.layout.dialog_token_invalid, null);
        tvTitle = inflate.findViewById(R.id.tv_title);
        View btnOk = inflate.findViewById(R.id.btn_ok);
        if (btnOk != null) {
            btnOk.setOnClickListener(this);
        }
        View btnLogin = inflate.findViewById(R.id.btn_login);
        if (btnLogin != null) {
            btnLogin.setOnClickListener(this);
        }
        return inflate;
    }

    /**
     * tvTitle is set only after onCreateView has run, so a message set before that is dropped
     * silently; returns this for chaining.
     */
    public TokenInvalidDialog setMessage(String message) {
        if (tvTitle != null) {
            tvTitle.setText(message);
        }
        return this;
    }

    public void setOkOnclickListener(OkOnclickListener listener) {
        this.okOnclickListener = listener;
    }

    @Override
    public void setUiBeforShow() {
    }

    public interface OkOnclickListener {
        void onOkClick();
        /**
         * 去登录
         */
        void onLoginClick();
    }

    @Override
    public void onClick(View v) {
        // The tracking hooks wrap the whole dispatch, so the exit call runs after dismiss.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_ok) {
            // The listener is called without a null check, so it must be set before either button
            // is clicked; dismiss follows the callback in both branches.
            okOnclickListener.onOkClick();
            dismiss();
        } else if (v.getId() == R.id.btn_login){
            okOnclickListener.onLoginClick();
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
