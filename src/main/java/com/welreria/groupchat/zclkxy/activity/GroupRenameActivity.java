/*
 * Edits either the current user's nickname within a group (type 0) or the group's name (type 1),
 * chosen by the injected type. initView sets the title, pre-fills the text field with the stored
 * value, and wires the confirm button. An empty entry only shows a toast. A nickname is sent to
 * the server only after the user acknowledges a notice dialog. A group name goes through
 * GroupDetailViewModel, whose refresh result shows the toast and closes the page on success.
 */
package com.welreria.groupchat.zclkxy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils;
import com.welreria.groupchat.zclkxy.easeim.section.dialog.DemoDialogFragment;
import com.welreria.groupchat.zclkxy.easeim.section.group.GroupHelper;
import com.welreria.groupchat.zclkxy.easeim.section.group.viewmodels.GroupDetailViewModel;
import com.welreria.groupchat.zclkxy.entity.UpdateByGroupIdNameReq;
import com.welreria.groupchat.zclkxy.entity.UpdateByGroupIdNameResponse;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群聊名称/群内昵称修改
 */
public class GroupRenameActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    String groupId;
    /**
     * 0 selects nickname editing and 1 selects the group name; any other value sets no title or
     * text, and the button then does nothing beyond the empty check.
     */
    int type = 0;
    private QMUIRoundButton qrbt;
    private EditText etName;

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_group_rename;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("");
        TextView title = (TextView) findViewById(R.id.tv_title);
        etName = (EditText) findViewById(R.id.et_name);
        switch (type) {
            case 0:
                title.setText("修改昵称");
                // Pre-fills the field with the nickname stored locally for the current user in
                // this group.
                etName.setText(DemoHelper.getGUN(groupId, DemoHelper.getInstance().getCurrentUser()));
                break;
            case 1:
                title.setText("修改群聊名称");
                // Pre-fills the field with the group's current name.
                etName.setText(GroupHelper.getGroupName(groupId));
                break;
        }
        // Created before the button listener because the type 1 branch captures it.
        GroupDetailViewModel viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(GroupDetailViewModel.class);
        // Reports the outcome of setGroupName: success closes the page, while an error keeps it
        // open so the user can try again.
        viewModel.getRefreshObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast("修改成功");
                finish();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast("修改失败");
            }
        }));
        qrbt = findViewById(R.id.qrbt_enter);
        qrbt.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The text is read at click time without trimming, so a name made only of spaces
            // passes the empty check.
            String name = etName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("内容不能未空");
            } else {
                switch (type) {
                    case 0:
                        // The request is sent only from the dialog's confirm button, so the
                        // nickname changes only after the user has seen the notice.
                        new DemoDialogFragment.Builder(mContext).setTitle("昵称修改后，只会在本群内显示\n内成员都可以看见").setOnConfirmClickListener("我知道了", view1 -> {
                            Zhttp.createApi().addOrUpdateByGroupIdAndOpenld(new UpdateByGroupIdNameReq(groupId, name)).enqueue(new Callback<UpdateByGroupIdNameResponse>() {
                                @Override
                                public void onResponse(Call<UpdateByGroupIdNameResponse> call, Response<UpdateByGroupIdNameResponse> response) {
                                    if (response.body() != null && response.body().status == 0) {
                                        // The local nickname and the changed flag are set and
                                        // the activity closes only when the server returns status 0.
                                        DemoHelper.setGUN(groupId, DemoHelper.getInstance().getCurrentUser(), name);
                                        DemoHelper.setChange(groupId, true);
                                        ToastUtils.showToast("修改成功");
                                        finish();
                                    } else {
                                        ToastUtils.showToast("修改失败");
                                    }
                                }

                                @Override
                                public void onFailure(Call<UpdateByGroupIdNameResponse> call, Throwable t) {
                                    // A network failure shows the same failure toast and leaves
                                    // the page open, with no local change.
                                    ToastUtils.showToast("修改失败");
                                }
                            });

                        }).show();
                        break;
                    case 1:
                        // The group name goes through the view model. The toast, and the finish on
                        // success, follow its result.
                        viewModel.setGroupName(groupId, name);
                        break;
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base setup is included in the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then defers to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Hooks bracket super.onRestart to time it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Hooks bracket super.onResume to time it.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the state monitor before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
