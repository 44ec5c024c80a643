/*
 * Shows one chat group's details: a title with its name and member count, a four-column member
 * grid, rows for member management, the QR code and the user's group nickname, and an exit button.
 * initView reads the group from the local group manager using groupId, which must already be set.
 * It then registers LiveData observers on GroupDetailViewModel and the "group_change" bus, draws
 * the header and builds the grid. loadGroup clears the grid and asks the view model for members,
 * and the member observer rebuilds the grid as capped usernames followed by the add and remove
 * cells. Group fetches redraw the header and leave results close the screen.
 */
package com.welreria.groupchat.zclkxy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.welreria.groupchat.zclkxy.easeim.common.livedatas.LiveDataBus;
import com.welreria.groupchat.zclkxy.easeim.common.widget.pop.BasePopupWindow;
import com.welreria.groupchat.zclkxy.easeim.section.group.GroupHelper;
import com.welreria.groupchat.zclkxy.easeim.section.group.activity.GroupManageIndexActivity;
import com.welreria.groupchat.zclkxy.easeim.section.group.viewmodels.GroupDetailViewModel;
import com.hyphenate.easeui.domain.EaseUser;
import com.welreria.groupchat.zclkxy.easeui.model.EaseEvent;
import com.welreria.groupchat.zclkxy.entity.OpenIdReq;
import com.welreria.groupchat.zclkxy.entity.UserByOpenIdResponse;
import com.welreria.groupchat.zclkxy.fragment.GroupEditDialogFragment;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupDetailActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Package-private so the injector in this package can assign it from the intent. It keys every
     * group lookup, route, view-model call and bus comparison below.
     */
    String groupId;

    GroupDetailViewModel viewModel;
    /**
     * Items are member usernames plus two marker strings, "#+" for the add cell and "#-" for the
     * remove cell. convert picks the cell layout by comparing against these markers.
     */
    BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Starts as the locally cached group and is replaced by each successful group fetch. The
     * title, the route extras and most owner checks read this field.
     */
    EMGroup group;

    TextView tvAllUser;
    private RecyclerView recyclerView;
    private TextView tvGroupNickname;
    private LinearLayout llGroupAdmin;
    private QMUIRoundButton qrbtExit;
    private LinearLayout llGroupQrcode;
    private LinearLayout llGroupNickname;

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_group_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A local lookup in the group manager, made before any view-model result arrives. The
        // title line below dereferences its result.
        group = EMClient.getInstance().groupManager().getGroup(groupId);

        // The name is followed by the count in full-width parentheses, for example a group named
        // Team with 12 members gives "Team（12）".
        initTopBar(group.getGroupName() + "（" + group.getMemberCount() + "）");

        recyclerView = findViewById(R.id.recycler);
        tvAllUser = findViewById(R.id.tv_all_user);
        tvGroupNickname = findViewById(R.id.tv_group_nickname);
        llGroupAdmin = findViewById(R.id.ll_group_admin);
        llGroupQrcode = findViewById(R.id.ll_group_qrcode);
        llGroupNickname = findViewById(R.id.ll_group_nickname);
        qrbtExit = findViewById(R.id.qrbt_exit);

        // The factory receives the application from Utils.getApp, and the provider is scoped to
        // this activity, so every observer below shares one view model.
        viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(GroupDetailViewModel.class);
        // A successful group fetch replaces the cached group and redraws the title, counts and
        // owner-dependent controls.
        viewModel.getGroupObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<EMGroup>() {
            @Override
            public void onSuccess(EMGroup data) {
                group = data;
                initGroupView();
            }
        }));
        // A refresh result reloads only the member grid through loadGroup; it does not fetch the
        // group again.
        viewModel.getRefreshObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<String>() {
            @Override
            public void onSuccess(String data) {

                loadGroup();
            }
        }));
        // Checks run in order. An owner transfer closes the screen whatever group it names, a
        // leave event closes it only when its message equals this groupId, and any other group
        // change reloads the members.
        viewModel.getMessageChangeObservable().with("group_change", EaseEvent.class).observe(this, event -> {
            if (TextUtils.equals(event.event, "group_owner_transfer")) {
                finish();
                return;
            }
            if (event.isGroupLeave() && TextUtils.equals(groupId, event.message)) {
                finish();
                return;
            }
            if (event.isGroupChange()) {
                loadGroup();
            }
        });
        viewModel.getGroupObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<EMGroup>() {
            @Override
            public void onSuccess(EMGroup data) {

                group = data;
                initGroupView();
            }
        }));
        // After finishing, it posts a "group_leave" event carrying groupId on the "group_change"
        // bus so other observers of that key hear of it.
        viewModel.getLeaveGroupObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                finish();
                LiveDataBus.get().with("group_change")
                        .postValue(EaseEvent.create("group_leave", EaseEvent.TYPE.GROUP, groupId));
            }
        }));

        // Opens the member list through an ARouter route and passes groupId as the extra.
        tvAllUser.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/easeim/GroupMember")
                    .withString("groupId", groupId).navigation();
        });
        // 管理群成员
        llGroupAdmin.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Reachable only for the owner, since initGroupView hides this row for everyone else.
            GroupManageIndexActivity.actionStart(mContext, groupId);
        });
        // 群二维码
        llGroupQrcode.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The group name comes from the current group field, so it reflects the latest fetch.
            ARouter.getInstance().build("/easeim/groupQRCode")
                    .withString("groupId", groupId).withString("groupName",group.getGroupName()).navigation();
        });
        // 群昵称
        llGroupNickname.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Opens the rename route with groupId and a grouptype extra of 0.
            ARouter.getInstance().build("/easeim/GroupRename").withString("groupId", groupId).withInt("grouptype", 0).navigation();
        });

        qrbtExit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showExitPopw();
        });

        // setAdapter ends by calling loadGroup, which writes to the adapter, so the adapter has to
        // be created there before any grid loading. initGroupView does not touch the adapter, so
        // it can run first.
        initGroupView();
        setAdapter();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The left top-bar views are cleared each time before initTopBar rebuilds the title, here
        // and in initGroupView.
        mTopBar.removeAllLeftViews();
        initTopBar(group.getGroupName() + "（" + group.getMemberCount() + "）");
        // The nickname is re-read on every resume, so coming back from another screen shows the
        // current value.
        tvGroupNickname.setText(DemoHelper.getGUN(groupId, DemoHelper.getInstance().getCurrentUser()));
        // The members are reloaded each time the screen returns to the front.
        loadGroup();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Resets the grid to the trailing action cells: "#+" always, "#-" only for the owner. Then it
     * requests members, which the member observer places in front of these cells.
     */
    final void loadGroup() {
        // Replacing with an empty list drops the previous members before the marker cells are
        // added.
        adapter.replaceData(new ArrayList<>());
        adapter.addData("#+");

        if (GroupHelper.isOwner(group)) {
            adapter.addData("#-");
        }

        // The request is asynchronous, and its result reaches the member observer registered in
        // setAdapter.
        viewModel.getAllMembers(groupId);
    }

    /**
     * Redraws the title, the "view all members" count label and the nickname. It then sets the
     * exit button text, and hides the admin row for non-owners, from an owner check on the group
     * manager's cached copy.
     */
    final void initGroupView() {
        mTopBar.removeAllLeftViews();
        initTopBar(group.getGroupName() + "（" + group.getMemberCount() + "）");
        tvAllUser.setText("查看全部成员 (" + group.getMemberCount() + ")");
        tvGroupNickname.setText(DemoHelper.getGUN(groupId, DemoHelper.getInstance().getCurrentUser()));
        // The owner check here uses a fresh cache lookup rather than the group field.
        EMGroup  emGroup = EMClient.getInstance().groupManager().getGroup(groupId);
        if (GroupHelper.isOwner(emGroup)) {
            qrbtExit.setText("解散并退出");
        } else {
            // The VdsAgent call after each visibility change reports that change to the analytics
            // SDK.
            llGroupAdmin.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llGroupAdmin, View.GONE);
            qrbtExit.setText("退出群聊");
        }
    }

    /**
     * 展示退出/解散群聊的确认弹窗
     */
    private void showExitPopw() {
        // The anonymous subclass only supplies the popup's layout.
        BasePopupWindow popupWindow = new BasePopupWindow(this) {

            @Override
            protected int getLayoutId() {
                return R.layout.groupchat_popup_exit;
            }
        };
        // The popup fills the screen and is focusable, a touch outside it dismisses it, and
        // turning clipping off lets it extend past the screen edges.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        TextView tvTitle = popupWindow.getContentView().findViewById(R.id.tv_title);
        if (GroupHelper.isOwner(group)) {
            tvTitle.setText("确定解散并退出此群聊？");
        } else {
            tvTitle.setText("确定退出此群聊？");
        }
        popupWindow.getContentView().findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            popupWindow.dismiss();
        });
        // A tap on the backdrop view, with id "layout", dismisses just like Cancel.
        popupWindow.getContentView().findViewById(R.id.layout).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            popupWindow.dismiss();
        });
        // Confirming dismisses first and then starts the request. Ownership is checked again at
        // tap time, so the owner dissolves the group and anyone else leaves it. The outcome comes
        // back through the view-model observers.
        popupWindow.getContentView().findViewById(R.id.tv_enter).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            popupWindow.dismiss();
            if (GroupHelper.isOwner(group)) {
                viewModel.destroyGroup(groupId);
            } else {
                viewModel.leaveGroup(groupId);
            }
        });
        popupWindow.show(qrbtExit);
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.groupchat_item_group_user) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                // The add cell opens GroupEditDialogFragment with type 1, while the remove cell
                // uses type 2. On completion both call getGroup, and the group observer then
                // redraws the header through initGroupView.
                if ("#+".equals(s)) {
                    holder.setImageResource(R.id.qriv_head, R.drawable.groupchat_gadd);
                    holder.setText(R.id.tv_name, "");
                    holder.getView(R.id.qriv_head).setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        new GroupEditDialogFragment.Builder(GroupDetailActivity.this)
                                .setType(1)
                                .setCancelColorRes(R.color.black)
                                .setWindowAnimations(R.style.animate_dialog)
                                .setGroupId(groupId)
                                .setOnCompleteListener(()->{
                                    viewModel.getGroup(groupId);
                                })
                                .show();
                    });
                } else if ("#-".equals(s)) {
                    holder.setImageResource(R.id.qriv_head, R.drawable.groupchat_grom);
                    holder.setText(R.id.tv_name, "");
                    holder.getView(R.id.qriv_head).setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        new GroupEditDialogFragment.Builder(GroupDetailActivity.this)
                                .setType(2)
                                .setCancelColorRes(R.color.black)
                                .setWindowAnimations(R.style.animate_dialog)
                                .setGroupId(groupId)
                                .setOnCompleteListener(()->{
                                    viewModel.getGroup(groupId);
                                })
                                .show();
                    });
                } else {
                    // A member cell shows the name from DemoHelper.getGUN for this group and that
                    // username, and the avatar from DemoHelper.getUDA.
                    holder.setText(R.id.tv_name, DemoHelper.getGUN(groupId, s));
                    setImage(DemoHelper.getUDA(s), holder.getView(R.id.qriv_head));
                    holder.getView(R.id.qriv_head).setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        // A tap on the user's own avatar does nothing. For anyone else, the
                        // username is sent as an open id to look up the user before navigating.
                        if(!s.equals(DemoHelper.getInstance().getCurrentUser())){
                            Call<UserByOpenIdResponse> userInfo = Zhttp.createApi().getUserByOpenId(new OpenIdReq(s));
                            userInfo.enqueue(new Callback<UserByOpenIdResponse>() {
                                @Override
                                public void onResponse(Call<UserByOpenIdResponse> call, Response<UserByOpenIdResponse> response) {
                                    // Retrofit gives a null body for non-success HTTP responses.
                                    if(response.body() == null){
                                        return;
                                    }
                                    // It navigates only when status is 0, data is present and the
                                    // nickname is non-empty. The profile route then gets the
                                    // response's sourceUserId as "id".
                                    if(response.body().getStatus() == 0  && response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getNickName())){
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

        // There are four columns. The caps give 10 members plus add and remove cells for the
        // owner, or 11 members plus the add cell otherwise, so both fill at most 12 cells, three
        // rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

        // set item data
        viewModel.getMemberObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<List<EaseUser>>() {
            @Override
            public void onSuccess(List<EaseUser> data) {
                List<String> list = new ArrayList<>();
                // 群主最多展示10个成员（另有加号和减号），非群主最多展示11个成员（另有加号）
                int size = GroupHelper.isOwner(group)? 10 : 11 ;
                // The loop walks the whole list but keeps only the first size usernames. For
                // example, an owner viewing 25 members keeps the first 10.
                for (int i = 0; i < data.size(); i++) {
                    if(i<size){
                        list.add(data.get(i).getUsername());
                    }
                }
                // The grid is rebuilt as the members followed by the action cells, which stay at the end.
                List<String> cells = new ArrayList<>(list);
                cells.add("#+");
                if (GroupHelper.isOwner(group)) {
                    cells.add("#-");
                }
                adapter.replaceData(cells);
                // The label shows only when more than 9 members were kept, so an owner's grid of
                // 10 shows it while a grid of 9 hides it.
                int visibility = list.size() > 9 ? View.VISIBLE : View.GONE;
                tvAllUser.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(tvAllUser, visibility);
            }

            @Override
            public void hideLoading() {
                super.hideLoading();
            }
        }));

        // The first load runs here, once the adapter exists and the member observer is registered.
        loadGroup();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end call follows it, so the trace
        // spans that call.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the instrumentation before normal key handling runs.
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
    protected void onStart() {
        // Start and stop are reported to the application-state monitor around the super calls.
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
