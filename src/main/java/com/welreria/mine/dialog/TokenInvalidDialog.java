/*
 * Shows a dimmed dialog at 0.9 width scale with a message line and two buttons, both reporting to
 * a caller-supplied LoginInvalidListener. onCreateView fills the view fields and onViewCreated
 * binds the buttons, so setMessage can only work once the view exists, because it writes straight
 * to tvTitle.
 */
package com.welreria.mine.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.mine.R;

public class TokenInvalidDialog extends BaseDialog<TokenInvalidDialog> {
    private Context context;
    private TextView tvTitle;
    private Button btnIKnow, btnLogin;
    private LoginInvalidListener loginInvalidListener;

    public TokenInvalidDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        getWindow().setDimAmount(0.4f);
        widthScale(0.9f);
        View inflate = View.inflate(context, R.layout.mine_dialog_token_invalid, null);
        tvTitle = inflate.findViewById(R.id.tv_title);
        btnIKnow = inflate.findViewById(R.id.btn_i_know);
        btnLogin = inflate.findViewById(R.id.btn_login);
        return inflate;
    }

    @Override
    public void onViewCreated(View inflate) {
        super.onViewCreated(inflate);
        // The listener field is read when the click arrives, not when the handler is bound, so
        // setLoginInvalidListener may be called after the view is created.
        RxUtils.clicks(btnIKnow, 1000, o -> loginInvalidListener.onIKnow());
        RxUtils.clicks(btnLogin, 1000, o -> loginInvalidListener.goToLogin());
    }

    /**
     * Returns this so the call can be chained with the dialog's other builder-style setters.
     */
    public TokenInvalidDialog setMessage(String message) {
        tvTitle.setText(message);
        return this;
    }

    public void setLoginInvalidListener(LoginInvalidListener loginInvalidListener) {
        this.loginInvalidListener = loginInvalidListener;
    }

    public interface LoginInvalidListener {
        void onIKnow();

        void goToLogin();
    }
}
