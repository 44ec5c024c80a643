/*
 * Shows the message center home screen: a grid of entries, a list of message rows and a banner
 * shown while notifications are off. setUpMessageView finds the views, builds both adapters,
 * injects the presenter and subscribes this view to it. onResume asks the presenter for sales info
 * and all messages on every resume; the presenter answers through the show callbacks, and the
 * remote-data and failure callbacks also clear the loading indicator. Taps on either adapter go to
 * onItemClick, which opens a page chosen by the row's type or route path and may then mark that
 * type as read. onDestroy unsubscribes, and the lifecycle overrides also fire performance-tracing
 * hooks.
 */
package com.welreria.messagecenter.activity.rapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NotificationUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.RWSalesManagerMessageService;
import com.rm.lib.res.r.provider.SocialService;
import com.rm.lib.res.r.route.groupchat.GroupChatRouterProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.messagecenter.R;
import com.welreria.messagecenter.activity.base.BaseMessageCenterActivity;
import com.welreria.messagecenter.adapter.MessageCenterMainGridAdapter;
import com.welreria.messagecenter.adapter.MessageCenterMainListAdapter;
import com.welreria.messagecenter.bean.vo.MessageCenterHomeViewListBean;
import com.welreria.messagecenter.di.MessageCenterBusinessProvider;
import com.welreria.messagecenter.di.component.DaggerMessageCenterComponent;
import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;
import com.welreria.messagecenter.util.MessageCenterGioTracker;
import com.welreria.messagecenter.util.MessageGioUtils;
import com.welreria.messagecenter.widget.MessageDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as both the presenter's view and the click listener for both adapters, so grid and list
 * taps share one onItemClick.
 */
public class RMessageCenterActivity extends BaseMessageCenterActivity implements IMessageCenterContract.IMessageCenterView, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView gridRecyclerView;
    private RecyclerView messageRecyclerView;
    private MessageDividerItemDecoration messageDividerItemDecoration;
    private View notificationView;
    private MessageCenterMainListAdapter messageCenterMainAdapter;
    private MessageCenterMainGridAdapter messageCenterMainGridAdapter;

    /**
     * Stays null until setUpMessageView runs the injection, which is why each use checks it first.
     */
    @Inject
    IMessageCenterContract.IMessageCenterPresenter iMessageCenterPresenter;

    private SocialService socialService;
    private GroupChatRouterProvider chatRouterProvider;
    private RWSalesManagerMessageService rwSalesManagerMessageService;

    /**
     * Sent as page variables with the page-track event; VAR_PAGE_TYPE is this module name with a
     * suffix added.
     */
    private static final String VAR_PAGE_MODULE = "消息中心";
    private static final String VAR_PAGE_TYPE = VAR_PAGE_MODULE + "首页";

    /**
     * Codes passed to startMessageCenterThreeSumActivity. They differ from the row type codes that
     * select them: a row of type "4" opens the page with "1".
     */
    private final static String MESSAGE_TYPE_PRAISE = "1";
    private final static String MESSAGE_TYPE_QME = "2";
    private final static String MESSAGE_TYPE_COMMENT = "3";
    private static final int FANS_LIST_TYPE = 2;


    /**
     * Makes only the first resume show the loading indicator, so later resumes refresh the data
     * without it.
     */
    private boolean hasShowLoading;


    /**
     * Looked up on first use and cached. A null result is not cached, so the next call tries the
     * lookup again.
     */
    private SocialService getSocialService(){
        if (socialService == null) {
            socialService = ARouter.getInstance().navigation(SocialService.class);
        }
        return socialService;
    }

    private GroupChatRouterProvider getChatRouterProvider(){
        if (chatRouterProvider == null) {
            chatRouterProvider = ARouter.getInstance().navigation(GroupChatRouterProvider.class);
        }
        return chatRouterProvider;
    }

    /**
     * Nothing is loaded here because onResume asks the presenter for data each time the screen
     * comes back.
     */
    @Override
    protected void setUpMessageData() {

    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.message_activity_messagecentermain;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.message_title_home;
    }

    @Override
    protected void setUpMessageView() {
        super.setUpMessageView();

        // contentView comes from the base class, and these lookups must run before the init
        // methods that use the fields.
        notificationView = contentView.findViewById(R.id.message_notification_layout);
        gridRecyclerView = contentView.findViewById(R.id.recyclerView_grid);
        messageRecyclerView = contentView.findViewById(R.id.recyclerView_list);
        initMessageGridView();
        initMessageLitView();

        // Fills iMessageCenterPresenter. onSubscribe hands this view to the presenter so its
        // results come back through the show callbacks.
        DaggerMessageCenterComponent.builder()
                .messageCenterBusinessComponent(MessageCenterBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        if (iMessageCenterPresenter != null) {
            iMessageCenterPresenter.onSubscribe(this);
        }

        Map<String, String> gioParams = new HashMap<>();
        gioParams.put("pagemodule_pvar", VAR_PAGE_MODULE);
        gioParams.put("pagetype_pvar", VAR_PAGE_TYPE);
        MessageCenterGioTracker.getInstance().onPageTrack(this, gioParams);

    }

    /**
     * No layout manager is set here because the column count depends on the data, so
     * showMessageGridView sets it.
     */
    private void initMessageGridView() {
        messageCenterMainGridAdapter = new MessageCenterMainGridAdapter();
        messageCenterMainGridAdapter.setOnItemClickListener(this);
        gridRecyclerView.setAdapter(messageCenterMainGridAdapter);
    }
    private void initMessageLitView() {
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageCenterMainAdapter =  new MessageCenterMainListAdapter();
        messageCenterMainAdapter.setOnItemClickListener(this);
        messageRecyclerView.setAdapter(messageCenterMainAdapter);
    }


    @Override
    protected void addMessageEvent() {
        super.addMessageEvent();

        // Hides the banner only until the next onResume, which checks the notification setting
        // again.
        contentView.findViewById(R.id.message_close_notifiction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                notificationView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(notificationView, View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The presenter opens the system settings. On return, onResume updates the banner to match
        // the new setting.
        contentView.findViewById(R.id.message_btn_open_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (iMessageCenterPresenter != null) {
                    iMessageCenterPresenter.openNotificationSettings(RMessageCenterActivity.this);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void showMessageGridView(List<MessageCenterHomeViewListBean> list) {
        if (messageCenterMainGridAdapter != null && list != null && list.size() > 0) {
            // One column per entry puts the whole grid in a single row, e.g. 4 entries give 4
            // columns. A null or empty list leaves the old data and layout in place.
            gridRecyclerView.setLayoutManager(new GridLayoutManager(this, list.size()));
            messageCenterMainGridAdapter.setNewData(list);
        }
    }

    @Override
    public void showMessageHomeView(List<MessageCenterHomeViewListBean> list) {
        // A null or empty result keeps the rows already shown instead of clearing them.
        if (messageCenterMainAdapter != null && list != null && list.size() > 0) {
            messageCenterMainAdapter.setNewData(list);
        }
    }

    @Override
    public void showMessageRemoteData(List<MessageCenterHomeViewListBean> list) {
        // Loading is hidden before the list checks, so an empty result still ends the loading
        // state.
        hideLoading();
        showMessageHomeView(list);
    }

    @Override
    public void showMessageHomeFail() {
        hideLoading();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The banner is shown only while notifications are disabled and is hidden otherwise.
        if (!NotificationUtils.areNotificationsEnabled()) {
            notificationView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(notificationView, View.VISIBLE);
        }else {
            notificationView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(notificationView, View.GONE);
        }

        // Both queries run on every resume, so counts change after the user returns from a detail
        // page.
        if (iMessageCenterPresenter != null) {
            if(!hasShowLoading){
                showLoading();
                hasShowLoading = true;
            }

            iMessageCenterPresenter.queyrSalesInfo();
            iMessageCenterPresenter.queryAllMessageByUser();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy so the presenter drops this view before the activity
        // is torn down.
        if (iMessageCenterPresenter != null) {
            iMessageCenterPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // Returns when the tapped position is past the end of the adapter's data.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position){
            return;
        }
        Object object = adapter.getData().get(position);
        if (object == null) {
            return;
        }
        // Both adapters must hold MessageCenterHomeViewListBean items for this cast to succeed.
        MessageCenterHomeViewListBean bean = (MessageCenterHomeViewListBean) object;
        final String messageType = bean.getType();
        // The row title is used as the id for both tracking calls.
        final String padId = bean.getTitle();
        final String routerPath = bean.getRouterPath();
        final int msgCount = bean.getCount();
        //GIO埋点
        MessageCenterGioTracker.getInstance().onEventTrack(padId);

        //搜索埋点
        MessageGioUtils.searchGio(padId);

        // Checked first: a CONVERSATION row always goes to the sales chat and returns before any
        // route path or read-status update.
        if ("CONVERSATION".equals(messageType)) {
            navigationToSalesHome();
            return;
        }

        // A non-empty route path wins over the type codes and returns early, so such rows are
        // never marked read here.
        if (!TextUtils.isEmpty(routerPath)) {
            RouterManager.getInstance().navigation(routerPath);
            return;
        }

        // Types "4" to "9" each open one page. Any other type opens nothing but still reaches the
        // read-status check below.
        if ("5".equals(messageType)){ //新增粉丝
            onFansIconClick();
        }else if ("4".equals(messageType)){ //收到的赞
            onPraiseIconClick();
        }else if ("6".equals(messageType)){ //回应我的
            onQMeIconClick();
        }else if ("7".equals(messageType)){ //收到的评论
            onCommentIconClick();
        }else if ("8".equals(messageType)){ //通讯录新朋友
            onNewFriendClick();
        }else if ("9".equals(messageType)){ //发起会话
            onNewConversationClick();
        }

        // Only rows with unread messages are marked read. For example, type "4" with count 3 opens
        // the praise page and then updates status for "4".
        if (msgCount > 0) {
            updateUnreadMsgStatus(messageType);
        }
    }

    /**
     * 进入销售会话
     */
    private void navigationToSalesHome() {
        // The service is fetched once and cached. Both a missing service and missing sales data
        // end the method without navigating.
        if (rwSalesManagerMessageService == null) {
            rwSalesManagerMessageService = RouterManager.getInstance().getService(RWSalesManagerMessageService.class);
        }

        if (rwSalesManagerMessageService == null) {
            return;
        }
        Map<String, String> saleData = rwSalesManagerMessageService.getSaleData();

        // No navigation happens unless sale data exists and its "saleNick" entry is non-empty.
        if (saleData == null || saleData.size() == 0 || TextUtils.isEmpty(saleData.get("saleNick"))) {
            return;
        }

        if (rwSalesManagerMessageService != null) {
            rwSalesManagerMessageService.navigationConsultantMain();
        }

    }




    /**
     * The fans page path comes from the social route provider. If no provider is found, the tap
     * does nothing.
     */
    protected void onFansIconClick() {
        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if (socialRouteProvider == null) {
            return;
        }
        RouterManager.getInstance().navigation(socialRouteProvider.getSocialPersonalSpaceFansPagePath());
    }

    /**
     * getSocialService fills the cached field, and the field is then checked because the lookup
     * may return null.
     */
    protected void onPraiseIconClick() {
        getSocialService();
        if (socialService != null) {
            socialService.startMessageCenterThreeSumActivity(MESSAGE_TYPE_PRAISE);
        }
    }

    protected void onQMeIconClick() {
        getSocialService();
        if (socialService != null) {
            socialService.startMessageCenterThreeSumActivity(MESSAGE_TYPE_QME);
        }
    }

    protected void onCommentIconClick() {
        getSocialService();
        if (socialService != null) {
            socialService.startMessageCenterThreeSumActivity(MESSAGE_TYPE_COMMENT);
        }
    }

    /**
     * Uses the cached group-chat provider. If the lookup returns null, the tap opens nothing.
     */
    protected void onNewFriendClick() {
        getChatRouterProvider();
        if (chatRouterProvider != null) {

            chatRouterProvider.startNewFriendPage();
        }
    }
    protected void onNewConversationClick() {
        getChatRouterProvider();
        if (chatRouterProvider != null) {
            chatRouterProvider.startConversationPage();
        }
    }


    /**
     * 消息标示为已读
     *
     * @param messageType
     */
    protected void updateUnreadMsgStatus(String messageType) {
        // Passes the row's type code, e.g. "4", not the 1 to 3 codes used to open the social
        // pages.
        if (iMessageCenterPresenter != null) {
            iMessageCenterPresenter.updateSaicMsgReadStatus(messageType);
        }
    }

    /**
     * 判断是否可以左右滑动返回
     *
     * @return true: 可以 false: 不可以
     */
    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    /*********************************  APM Log  ******************************************/


    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Tracing starts before super.onCreate, so the base class's setup falls inside the traced
        // span.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {

        // The state monitor is told before super.onStart, and the end hook fires after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    protected void onStop() {

        // Stop is recorded before super.onStop. Unlike the other hooks, this one has no matching
        // end call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

    }



    /**
     * ****************************  APM Log  *****************************************
     */
}
