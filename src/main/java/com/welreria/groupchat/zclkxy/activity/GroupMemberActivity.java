/*
 * Shows the members of the group named by groupId in a four-column grid, followed by an add tile
 * and, for the group owner only, a remove tile. initView looks up the EMGroup from the chat client
 * and builds the view model. setAdapter then seeds the list with the "#+" marker and the optional
 * "#-" marker, and asks the view model for all members. When the member list arrives, the
 * usernames are inserted at position 0, so they appear before the markers. Tapping a marker opens
 * GroupEditDialogFragment with type 1 or 2, and tapping another member's head can route to that
 * user's personal zone page.
 */
package com.welreria.groupchat.zclkxy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.welreria.groupchat.zclkxy.easeim.section.group.GroupHelper;
import com.welreria.groupchat.zclkxy.easeim.section.group.viewmodels.GroupDetailViewModel;
import com.hyphenate.easeui.domain.EaseUser;
import com.welreria.groupchat.zclkxy.entity.OpenIdReq;
import com.welreria.groupchat.zclkxy.entity.UserByOpenIdResponse;
import com.welreria.groupchat.zclkxy.fragment.GroupEditDialogFragment;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群成员列表Activity
 */
public class GroupMemberActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * Holds member usernames plus the marker strings "#+" and "#-"; convert tells them apart only
     * by exact string match, so a username equal to a marker would be drawn as a tile.
     */
    BaseQuickAdapter<String, BaseViewHolder> adapter;
    private RecyclerView recyclerView;
    private GroupDetailViewModel viewModel;
    /**
     * Read once in initView and used only to decide whether the remove tile is shown.
     */
    private EMGroup group;

    /**
     * Written from the "groupId" extra by GroupMemberActivity$$ARouter$$Autowired; it is
     * package-private so that class can assign it directly.
     */
    String groupId;

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_group_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("群成员");
        // groupId must already be set here, because the group lookup and every later request and
        // dialog use it.
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        // The factory is application-wide, but the view model is still scoped to this activity as
        // its owner.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(GroupDetailViewModel.class);
        // Must run after recyclerView and viewModel are assigned, since setAdapter uses both.
        setAdapter();
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.groupchat_item_group_user) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                // Add tile: it has an empty name label, and its click opens the edit dialog in
                // type 1 for this group with an empty completion listener.
                if ("#+".equals(item)) {
                    holder.setImageResource(R.id.qriv_head, R.drawable.groupchat_gadd);
                    holder.setText(R.id.tv_name, "");
                    holder.getView(R.id.qriv_head).setOnClickListener(view -> {
                        VdsAgent.lambdaOnClick(view);
                        new GroupEditDialogFragment.Builder(GroupMemberActivity.this)
                                .setType(1)
                                .setCancelColorRes(R.color.black)
                                .setWindowAnimations(R.style.animate_dialog)
                                .setGroupId(groupId)
                                .setOnCompleteListener(() -> {

                                })
                                .show();
                    });
                } else if ("#-".equals(item)) {
                    // Remove tile: it opens the same dialog but with type 2; setAdapter adds it
                    // only when the current user owns the group.
                    holder.setImageResource(R.id.qriv_head, R.drawable.groupchat_grom);
                    holder.setText(R.id.tv_name, "");
                    holder.getView(R.id.qriv_head).setOnClickListener(view -> {
                        VdsAgent.lambdaOnClick(view);
                        new GroupEditDialogFragment.Builder(GroupMemberActivity.this)
                                .setType(2)
                                .setCancelColorRes(R.color.black)
                                .setWindowAnimations(R.style.animate_dialog)
                                .setGroupId(groupId)
                                .setOnCompleteListener(() -> {

                                })
                                .show();
                    });
                } else {
                    // Any other item is a member username, so the label and the head image are
                    // both looked up from that username and this group.
                    holder.setText(R.id.tv_name, DemoHelper.getGUN(groupId, item));
                    setImage(DemoHelper.getUDA(item), holder.getView(R.id.qriv_head));
                    holder.getView(R.id.qriv_head).setOnClickListener(view -> {
                        VdsAgent.lambdaOnClick(view);
                        // Tapping your own head does nothing; for any other member, the username
                        // is sent as the open id in OpenIdReq.
                        if (!item.equals(DemoHelper.getInstance().getCurrentUser())) {
                            Zhttp.createApi().getUserByOpenId(new OpenIdReq(item)).enqueue(new Callback<UserByOpenIdResponse>() {
                                @Override
                                public void onResponse(Call<UserByOpenIdResponse> call, Response<UserByOpenIdResponse> response) {
                                    // Navigates only when the status is 0, data is present, and
                                    // the nickname is non-empty; the route gets the source user
                                    // id, not the username, and every other reply or failure is
                                    // ignored.
                                    if (response.body() != null && response.body().getStatus() == 0 && response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getNickName())) {
                                        ARouter.getInstance().build("/PersonalZone/showPersonalZonePage/R").withString("id", response.body().getData().getSourceUserId()).navigation();
                                    }
                                }

                                @Override
                                public void onFailure(Call<UserByOpenIdResponse> call, Throwable t) {

                                }
                            });

                        }
                    });
                }
            }
        };
        // Four tiles per row, with members first and the marker tiles at the end.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        // parseResource passes each successful result to onSuccess, which maps the users to
        // usernames.
        viewModel.getMemberObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<List<EaseUser>>() {
            @Override
            public void onSuccess(List<EaseUser> data) {
                List<String> userNames = new ArrayList<>();
                for (EaseUser user : data) {
                    userNames.add(user.getUsername());
                }

                // Inserting at index 0 keeps the markers last; for example, [#+, #-] plus members
                // a and b becomes [a, b, #+, #-].
                adapter.addData(0, userNames);
            }

            @Override
            public void hideLoading() {
                super.hideLoading();
            }
        }));
        // Empties the list first, so until members arrive the grid shows only the marker tiles.
        adapter.replaceData(new ArrayList<>());
        adapter.addData("#+");
        if (GroupHelper.isOwner(group)) {
            adapter.addData("#-");
        }
        // Starts the member fetch; its result reaches the observer registered above.
        viewModel.getAllMembers(groupId);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the work done there falls inside the traced
        // span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then leaves the handling to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket super.onRestart so its duration is measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Begin and end hooks bracket super.onResume in the same way.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the application state monitor before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop before super.onStop; unlike the other callbacks, no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
