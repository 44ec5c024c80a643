/*
 * Hosts a two-page screen with a recent-conversations list and a friends list, switched through a
 * tab bar bound to a view pager. Setup runs in initView, which wires the back and add buttons,
 * builds the tabs and requests runtime permissions. It then fires three asynchronous requests
 * whose successful replies store the user's nickname and avatar, a display flag, and an assigned
 * contact in DemoHelper's shared state. initTab must run after the pager and tab views are found,
 * and it creates the MainViewModel that the unread checks rely on. The lifecycle overrides only
 * wrap the superclass call in performance-tracing calls.
 */
package com.welreria.groupchat.zclkxy.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.chat.EMClient;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.model.DemoModel;
import com.welreria.groupchat.zclkxy.easeim.section.MainViewModel;
import com.welreria.groupchat.zclkxy.easeim.section.chat.ChatPresenter;
import com.welreria.groupchat.zclkxy.easeim.section.contact.viewmodels.ContactsViewModel;
import com.welreria.groupchat.zclkxy.easeim.section.conversation.ConversationListFragment;
import com.welreria.groupchat.zclkxy.easeim.section.me.viewmodels.OfflinePushSetViewModel;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.IsShowResponse;
import com.welreria.groupchat.zclkxy.easeui.model.EaseEvent;
import com.welreria.groupchat.zclkxy.entity.ExclusiveReq;
import com.welreria.groupchat.zclkxy.entity.ExclusiveResponse;
import com.welreria.groupchat.zclkxy.entity.OpenIdReq;
import com.welreria.groupchat.zclkxy.entity.UserByOpenIdResponse;
import com.welreria.groupchat.zclkxy.fragment.FriendsListFragment;
import com.welreria.groupchat.zclkxy.fragment.GroupEditDialogFragment;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsListActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Page host for the two fragments; after setupWithViewPager, tab selection and page swipes
     * stay in step.
     */
    QMUIViewPager mViewPager;
    public QMUITabSegment mTabSegment;
    private MainViewModel viewModel;
    /**
     * Passed as one group to PermissionsUtil each time initView runs.
     */
    public static String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_friends_list;
    }
    /**
     * Index of the tab to show first, filled by the router's injector from the "type" extra; "0",
     * null or empty opens recent conversations, and "1" opens the friends list.
     */
    @Autowired
    String type = "0";
    @Override
    protected void initView(Bundle savedInstanceState) {

        // Top padding is the status bar height plus 30 pixels, which keeps the layout's content
        // below the status bar.
        findViewById(R.id.layout).setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(this) + 30, 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            // The analytics agent gets each click before the handler runs, and the same pattern
            // repeats for every click listener here.
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        findViewById(R.id.iv_add).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showPopup();
        });
        mTabSegment = (QMUITabSegment) findViewById(R.id.tabSegment);
        mViewPager = (QMUIViewPager) findViewById(R.id.contentViewPager);
        initTab();
        inttPermissions();
        // A local created only for the nickname callback below; it is a different view model from
        // the MainViewModel field of the same name.
        OfflinePushSetViewModel viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(OfflinePushSetViewModel.class);
        // Looks up the signed-in chat user's profile by their current id; on a status-0 reply with
        // a non-empty nickname, the nickname and photo URL go into the shared DemoModel, and the
        // nickname is also passed to the offline-push settings.
        Zhttp.createApi().getUserByOpenId(new OpenIdReq(EMClient.getInstance().getCurrentUser())).enqueue(new Callback<UserByOpenIdResponse>() {
            @Override
            public void onResponse(Call<UserByOpenIdResponse> call, Response<UserByOpenIdResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP replies, so nothing is stored
                // in that case, and the same check guards the other two callbacks.
                if (response.body()==null)
                    return;
                if (response.body().getStatus()==0&&response.body().getData()!=null&&!TextUtils.isEmpty(
                        response.body().getData().getNickName())){
                    DemoModel model= DemoHelper.getInstance().getModel();
                    model.setCurrentUserNick(response.body().getData().getNickName());
                    model.setCurrentUserAvatar(response.body().getData().getPhotoUrl());
                    viewModel.updatePushNickname(response.body().getData().getNickName());
                }
            }

            @Override
            public void onFailure(Call<UserByOpenIdResponse> call, Throwable t) {

            }
        });
        // Fetches a display flag from the server and, only on status 0, hands its data to
        // DemoHelper.isShow unchanged.
        Zhttp.createApi().isShow().enqueue(new Callback<IsShowResponse>() {
            @Override
            public void onResponse(Call<IsShowResponse> call, Response<IsShowResponse> response) {
                if (response.body()==null)
                    return;
                if (response.body().getStatus()==0){
                    DemoHelper.isShow(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<IsShowResponse> call, Throwable t) {

            }
        });
        // Asks for the customer info list of the current user, taken from DemoHelper rather than
        // EMClient, and acts only when the reply has status 0 and a non-empty list.
        Zhttp.createApi().exclusive(new ExclusiveReq(DemoHelper.getInstance().getCurrentUser())).enqueue(new Callback<ExclusiveResponse>() {
            @Override
            public void onResponse(Call<ExclusiveResponse> call, Response<ExclusiveResponse> response) {
                if (response.body()==null)
                    return;
                if (response.body().getStatus()==0&&response.body().getData()!=null&&
                        response.body().getData().getCustomerInfoList()!=null&&
                        response.body().getData().getCustomerInfoList().size()!=0){
                    // Only the first entry is used; any further entries are ignored.
                    ExclusiveResponse.DataBean.CustomerInfoListBean customerInfoListBean =response.body().getData().getCustomerInfoList().get(0);
                    // The two literals join into one font tag, so a name "Lee" becomes "Lee<font
                    // color="#FF6F00">·…</font>", stored as the display name for that open id,
                    // which is also recorded as the exclusive contact.
                    DemoHelper.setUDN(customerInfoListBean.getOpenId(),customerInfoListBean.getSaName()+"<font color" +
                            "=\"#FF6F00\">·专属顾问</font>");
                    DemoHelper.setExclusive(customerInfoListBean.getOpenId());
                }
            }

            @Override
            public void onFailure(Call<ExclusiveResponse> call, Throwable t) {

            }
        });

    }
    /**
     * Holds the popup from the latest showPopup call; both menu listeners dismiss through this
     * field, so they close whichever popup was built last.
     */
    private PopupWindow popupWindow;

    /**
     * Inflates a fresh add menu on each call and shows it under the add button. One item opens
     * AddFriendActivity, and the other opens the group-edit dialog with type 0; each dismisses the
     * popup after acting.
     */
    public void showPopup() {
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.groupchat_view_add, null, false);
        popupWindow_view.findViewById(R.id.v_jhy).setOnClickListener((view)->{
            VdsAgent.lambdaOnClick(view);
            starts(AddFriendActivity.class);
            popupWindow.dismiss();
        });
        popupWindow_view.findViewById(R.id.v_jql).setOnClickListener((view)->{
            VdsAgent.lambdaOnClick(view);
            new GroupEditDialogFragment.Builder(this)
                    .setType(0)
                    .setCancelColorRes(R.color.black)
                    .setWindowAnimations(R.style.animate_dialog)
                    .show();
            popupWindow.dismiss();
        });
        popupWindow = new PopupWindow(popupWindow_view, toPt(166),
                toPt(97));
        // Outside touches and focus let a tap elsewhere or the back key close the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        View filter_view = findViewById(R.id.iv_add);
        popupWindow.showAsDropDown(filter_view, 80, 0, 0);
        // Reports the same show call, with identical anchor and offsets, to the analytics agent.
        VdsAgent.showAsDropDown(popupWindow, filter_view, 80, 0, 0);
    }

    /**
     * Binds a two-page adapter to the pager and adds two tabs whose order matches the adapter
     * positions. It then sets up the view models, runs the first unread check, initializes
     * ChatPresenter and selects the starting tab.
     */
    private void initTab() {
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment baseFragment = null;
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for a
                // position; position 0 and any unexpected position give ConversationListFragment,
                // and only 1 gives FriendsListFragment.
                switch (position) {
                    case 0:
                    default:
                        baseFragment = new ConversationListFragment();
                        break;
                    case 1:
                        baseFragment = new FriendsListFragment();
                        break;
                }
                return baseFragment;
            }

            @Override
            public int getCount() {
                // Matches the two tabs added below, so tab index and page index line up.
                return 2;
            }
        };
        mViewPager.setAdapter(mAdapter);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);

        // 添加 配置。
        QMUITabSegment.Tab tab = new QMUITabSegment.Tab("最近会话");
        // The first color applies to the unselected state and the second to the selected state;
        // the second tab uses the same pair.
        tab.setTextColor(QMUIResHelper.getAttrColor(this, R.attr.qmui_config_color_gray_1),
                QMUIResHelper.getAttrColor(this, R.attr.qmui_config_color_gray_2));
        QMUITabSegment.Tab mTab = new QMUITabSegment.Tab(
                "好友列表");
        mTab.setTextColor(QMUIResHelper.getAttrColor(this, R.attr.qmui_config_color_gray_1),
                QMUIResHelper.getAttrColor(this, R.attr.qmui_config_color_gray_2));

        mTabSegment.addTab(tab);
        mTabSegment.addTab(mTab);
        mTabSegment.setIndicatorDrawable(getResources().getDrawable(R.drawable.groupchat_indicator));
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.notifyDataChanged();
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }
            @Override
            public void onTabUnselected(int index) {
            }
            @Override
            public void onTabReselected(int index) {
            }
            @Override
            public void onDoubleTap(int index) {
            }
        });
        // Passing false keeps the two tabs added by hand instead of rebuilding tabs from adapter
        // titles.
        mTabSegment.setupWithViewPager(mViewPager, false);

        // Must run before checkUnreadMsg, which uses the viewModel field assigned there.
        initViewModel();
        checkUnreadMsg();

        ChatPresenter.getInstance().init();
        // Null or empty type selects tab 0; any other value is parsed as the index, so "1" gives
        // the friends list, and a non-numeric string throws NumberFormatException.
        mTabSegment.selectTab(TextUtils.isEmpty(type)?0:Integer.valueOf(type));
    }

    /**
     * Creates the MainViewModel kept in the field, starts loading contacts and subscribes to six
     * message-bus keys, each of which reruns the unread check. Every observer is tied to this
     * activity's lifecycle, so updates stop when it is destroyed.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(MainViewModel.class);
        viewModel.getSwitchObservable().observe(this, isSwitch -> {
            // Null or zero switch values are ignored.
            if (isSwitch == null || isSwitch == 0) {
                return;
            }

            int titleRes = R.string.em_main_title_me;
        });
        viewModel.homeUnReadObservable().observe(this, unreadStr -> {
            if(TextUtils.isEmpty(unreadStr)){
            }else{
            }
        });
        ContactsViewModel contactsViewModel=new ViewModelProvider(this,
                ViewModelProvider
                        .AndroidViewModelFactory.getInstance(Utils.getApp())).get(ContactsViewModel.class);
        contactsViewModel.loadContactList();

        viewModel.messageChangeObservable().with("group_change", EaseEvent.class)
                .observe(this, change -> checkUnReadMsg(change));
        //Observe notify change.
        viewModel.messageChangeObservable().with("notify_change", EaseEvent.class)
                .observe(this, change -> checkUnReadMsg(change));
        viewModel.messageChangeObservable().with("message_change", EaseEvent.class)
                .observe(this, change -> checkUnReadMsg(change));
        viewModel.messageChangeObservable().with("conversation_delete", EaseEvent.class)
                .observe(this, change -> checkUnReadMsg(change));
        viewModel.messageChangeObservable().with("contact_change", EaseEvent.class)
                .observe(this, change -> checkUnReadMsg(change));
        viewModel.messageChangeObservable().with("conversation_read", EaseEvent.class)
                .observe(this, change -> checkUnReadMsg(change));
    }

    private void checkUnreadMsg() {
        viewModel.checkUnreadMsg();
    }

    /**
     * Null events are dropped, so only real change notifications trigger a recount.
     */
    private void checkUnReadMsg(EaseEvent change) {
        if(change == null) {
            return;
        }
        viewModel.checkUnreadMsg();
    }

    //请求权限
    private void inttPermissions() {
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
            }

            //开启权限失败
            @Override
            public void permissionDenied(String[] permission) {
            }
        }, permissions);
    }

    /**
     * Tracing starts before super.onCreate and its end is marked after, so the whole creation step
     * falls inside the trace.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        // Restart and resume both place begin and end markers around the superclass call.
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
        // The application-state monitor hears about start and stop before the superclass runs.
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
