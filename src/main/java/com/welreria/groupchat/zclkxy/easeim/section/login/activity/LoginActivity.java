/*
 * Screen that asks the routed GroupChatService to check the IM login or log in, and shows the
 * result in a status text. initView starts one attempt at once, and the login button starts
 * another. Each attempt first disposes the previous subscription. onDestroy disposes the last one,
 * so no callback reaches the finished screen.
 */
package com.welreria.groupchat.zclkxy.easeim.section.login.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The IM login (route /easeim/login): the group chat logs in with the app user's IM account; on
 * success the chat main page opens, otherwise the failure is shown with a retry.
 */
public class LoginActivity extends BaseActivity {
    private TextView tvStatus;
    /**
     * Subscription of the latest attempt; it stays null until an attempt runs with a service
     * present.
     */
    private Disposable login;

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar(getString(R.string.groupchat_login));
        tvStatus = findViewById(R.id.tv_status);
        findViewById(R.id.qrbt_login).setOnClickListener(v -> login());
        login();
    }

    private void login() {
        GroupChatService service = RouterManager.getInstance().getService(GroupChatService.class);
        // Without the routed service no attempt is made and the failure text shows at once; the
        // button can retry.
        if (service == null) {
            tvStatus.setText(R.string.groupchat_login_failed);
            return;
        }
        tvStatus.setText(R.string.loading);
        // Dropping the earlier subscription keeps two attempts, for example after a quick second
        // tap, from both reporting back.
        if (login != null) {
            login.dispose();
        }
        login = service.checkOrLoginHyphenateChat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // A null emission counts as failure, the same as false or an error.
                    if (success != null && success) {
                        RouterManager.getInstance().navigation("/REaseIMKit/showChatMainPage");
                        // Finishing removes the login screen, so going back from the chat page
                        // does not return to it.
                        finish();
                    } else {
                        tvStatus.setText(R.string.groupchat_login_failed);
                    }
                }, throwable -> tvStatus.setText(R.string.groupchat_login_failed));
    }

    @Override
    protected void onDestroy() {
        if (login != null) {
            login.dispose();
        }
        super.onDestroy();
    }
}
