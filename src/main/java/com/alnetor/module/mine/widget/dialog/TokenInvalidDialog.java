/*
 * Dialog with a message line and two buttons whose taps are forwarded to a LoginInvalidListener.
 * onCreateView dims the window behind it to 40%, inflates the layout and stores the three views.
 * onViewCreated then wires each button, throttled to one click per 1000 ms, to the listener
 * supplied through setLoginInvalidListener.
 */
package com.alnetor.module.mine.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rm.kit.widget.dialog.BaseDialog;
import com.alnetor.module.mine.R;
import com.rm.kit.util.RxUtils;

public class TokenInvalidDialog extends BaseDialog<TokenInvalidDialog> {

    private TextView tvTitle;
    private Button btnIKnow;
    private Button btnLogin;
    private LoginInvalidListener loginInvalidListener;
    private Context context;

    public TokenInvalidDialog(Context context) {
        super(context);
        this.context = context;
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
    public void setUiBeforShow() {
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // The listener field is read when a click fires, not here, so setLoginInvalidListener must
        // have been called before either button is tapped.
        RxUtils.clicks(btnIKnow, 1000L, o -> loginInvalidListener.onIKnow());

        RxUtils.clicks(btnLogin, 1000L, o -> loginInvalidListener.goToLogin());
    }

    /**
     * tvTitle is assigned only in onCreateView, so this needs the view created first. It returns
     * the dialog so calls can be chained.
     */
    public TokenInvalidDialog setMessage(String msg) {
        tvTitle.setText(msg);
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
