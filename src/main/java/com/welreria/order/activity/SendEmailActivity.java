/*
 * Screen that collects an email address and asks the injected presenter to send an order's invoice
 * to it. setUpView first fills mOrderId from the Intent through ARouter. It then binds the views,
 * builds the Dagger component that injects the presenter, attaches itself as the presenter's view,
 * and finally wires the listeners. The send button stays disabled until the text matches an email
 * pattern; a click checks connectivity, shows a loading dialog and calls the presenter, and the
 * success or failure callback dismisses the dialog. The lifecycle overrides wrap the base calls
 * with NBS tracing hooks, and onDestroy detaches from the presenter.
 */
package com.welreria.order.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.order.OrderBusinessProvider;
import com.welreria.order.R;
import com.welreria.order.di.component.DaggerOrderPageComponent;
import com.welreria.order.dialog.LoadingDialog;
import com.welreria.order.mvp.SendEmailContract;
import com.welreria.order.utils.UIUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class SendEmailActivity extends BaseAppActivity implements SendEmailContract.ISendEmailView {

    private EditText mEtEmailAddress;
    private ImageView mIvDelText;
    /**
     * Package-private so the ARouter helper in this package can assign it; holds the order whose
     * invoice is sent.
     */
    String mOrderId;

    private FrameLayout mFlBack;

    private Button mBtnSend;

    private LoadingDialog mLoadingDialog;

    /**
     * Filled by DaggerOrderPageComponent in initLayoutView and null until then, which is why
     * onDestroy checks it.
     */
    @Inject
    SendEmailContract.IISendEmailPresenter mSendEmailPresenter;

    @Override
    protected void setUpView() {
        // Runs first so mOrderId is set before any click can reach sendEmail.
        ARouter.getInstance().inject(this);
        // initLayoutView must run before initListener, because the listeners subscribe to the
        // views it looks up.
        initLayoutView();
        initListener();
    }

    private void initListener() {
        // Re-checks the address on every edit, including the current text that RxTextView emits on
        // subscribe; the subscription ends on DESTROY so it cannot outlive the activity.
        RxTextView.textChanges(mEtEmailAddress)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        String emailAddress = charSequence.toString();
                        String check = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";
                        Pattern regex = Pattern.compile(check);
                        Matcher matcher = regex.matcher(emailAddress);
                        boolean isMatched = matcher.matches();
                        // The enabled state gates sendEmail, and the text color switches with it
                        // between the two ARGB values.
                        if (isMatched) {
                            mBtnSend.setTextColor(0xFFEDD8AD);
                            mBtnSend.setEnabled(true);
                        } else {
                            mBtnSend.setTextColor(0xFFADADAD);
                            mBtnSend.setEnabled(false);
                        }

                        // The clear icon shows for any non-empty text, even an address the pattern
                        // rejects.
                        if (emailAddress.length() > 0) {
                            mIvDelText.setVisibility(View.VISIBLE);
                        } else {
                            mIvDelText.setVisibility(View.GONE);
                        }
                    }
                });

        // All three clicks go through RxUtils.clicks with the same 2000L argument. Clearing the
        // text fires the text-change handler above, which disables send and hides the clear icon.
        RxUtils.clicks(mBtnSend, 2000L, o -> sendEmail());

        RxUtils.clicks(mIvDelText, 2000L, o -> mEtEmailAddress.setText(""));

        RxUtils.clicks(mFlBack, 2000L, o -> finish());
    }

    private void initLayoutView() {
        mEtEmailAddress = findViewById(R.id.et_email_address);
        mIvDelText = findViewById(R.id.iv_del_text);
        mBtnSend = findViewById(R.id.btn_send);
        mFlBack = findViewById(R.id.fl_back);
        mLoadingDialog = new LoadingDialog(this);

        // The presenter exists only after this line. onSubscribe right after hands it this view
        // for its success and failure callbacks.
        DaggerOrderPageComponent.builder()
                .orderBusinessComponent(OrderBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        mSendEmailPresenter.onSubscribe(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_activity_send_email;
    }


    private void sendEmail() {
        // When offline, show the network error toast and return without showing the dialog or
        // calling the presenter.
        if (!NetworkUtils.isConnected()) {
            UIUtils.showToast(this, getString(R.string.order_net_error_text));
            return;
        }
        mLoadingDialog.show();
        // Reports the shown dialog to the VdsAgent tracking SDK after the real show.
        VdsAgent.showDialog((Dialog) mLoadingDialog);
        // Sends the trimmed address; mOrderId may be null if the Intent carried no orderId.
        mSendEmailPresenter.sendInvoiceToEmail(mOrderId, mEtEmailAddress.getText().toString().trim());
    }

    /**
     * Success only dismisses the loading dialog; the screen stays open.
     */
    @Override
    public void sendToEmailSuccess() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Failure is handled the same way: the dialog is dismissed and nothing else changes.
     */
    @Override
    public void sendToEmailFailed() {

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches from the presenter before the base teardown; the null check covers a destroy
        // before injection ran.
        if (mSendEmailPresenter != null) {
            mSendEmailPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    /**
     * Trace unit field for the NBS agent; this class neither reads nor writes it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
