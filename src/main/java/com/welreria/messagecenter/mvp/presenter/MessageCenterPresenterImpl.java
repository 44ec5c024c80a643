package com.welreria.messagecenter.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.MessageCenterService;
import com.rm.lib.res.r.provider.RWSalesManagerMessageService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.welreria.messagecenter.bean.bo.QueryAllMessageByUserResponseBean;
import com.welreria.messagecenter.bean.vo.MessageCenterHomeViewListBean;
import com.welreria.messagecenter.constants.MessageConstants;
import com.welreria.messagecenter.model.MessageCenterRepository;
import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 消息中心首页: builds the rows (consultant conversation, new friends, new conversation, order,
 * activity and system messages), fills the three message categories from msg/1.0/queryAllMsgV2,
 * the new-friend row from the group chat service and the conversation row from the sales
 * consultant service, and marks a category read. Nothing reaches the view after onUnSubscribe.
 */
public class MessageCenterPresenterImpl implements IMessageCenterContract.IMessageCenterPresenter {

    private static final String TAG = MessageCenterPresenterImpl.class.getSimpleName();

    private static final String SEND_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final MessageCenterRepository repository;
    private final SwitcherService switcherService;
    private IMessageCenterContract.IMessageCenterView mView;

    /**
     * Rows currently shown; rebuilt by queryAllMessageByUser.
     */
    private List<MessageCenterHomeViewListBean> homeList = new ArrayList<>();

    /**
     * The consultant's data from queyrSalesInfo; the conversation row shows only with a saleNick.
     */
    private Map<String, String> salesData;

    @Inject
    public MessageCenterPresenterImpl(MessageCenterRepository repository, SwitcherService switcherService) {
        this.repository = repository;
        this.switcherService = switcherService;
    }

    @Override
    public void onSubscribe(IMessageCenterContract.IMessageCenterView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }

    private RWSalesManagerMessageService getSalesService() {
        return RouterManager.getInstance().getService(RWSalesManagerMessageService.class);
    }

    private boolean hasSalesConsultant() {
        return salesData != null && !TextUtils.isEmpty(salesData.get(MessageConstants.SALE_NICK_KEY));
    }

    private MessageCenterHomeViewListBean findRow(String type) {
        for (MessageCenterHomeViewListBean bean : homeList) {
            if (type.equals(bean.getType())) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void queryAllMessageByUser() {
        if (mView == null || repository == null) {
            return;
        }
        homeList = repository.getListViewData(hasSalesConsultant());
        MessageCenterHomeViewListBean conversation = findRow(MessageConstants.MSG_CONVERSATION);
        if (conversation != null) {
            conversation.setDatas(salesData);
        }
        mView.showMessageHomeView(homeList);
        queryNewChatData();
        queryUnReadMsgCount();
        queryNewFriendData();

        repository.queryAllMessageByUserRemote()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Map<String, QueryAllMessageByUserResponseBean>>() {
                    @Override
                    public void onLoading(Map<String, QueryAllMessageByUserResponseBean> data) {
                        if (mView == null || data == null || data.isEmpty()) {
                            return;
                        }
                        fillCategories(data);
                        mView.showMessageHomeView(homeList);
                    }

                    @Override
                    public void onSuccess(Map<String, QueryAllMessageByUserResponseBean> data) {
                        if (mView == null) {
                            return;
                        }
                        if (data != null) {
                            fillCategories(data);
                        }
                        mView.showMessageRemoteData(homeList);
                    }

                    @Override
                    public void onFailed(Map<String, QueryAllMessageByUserResponseBean> data, Throwable e) {
                        LogUtils.wTag(TAG, e);
                        if (mView == null) {
                            return;
                        }
                        if (data != null && !data.isEmpty()) {
                            fillCategories(data);
                            mView.showMessageHomeView(homeList);
                        }
                        mView.showMessageHomeFail();
                    }
                });
    }

    /**
     * Count, latest message and its time for the system, order and activity rows.
     */
    private void fillCategories(Map<String, QueryAllMessageByUserResponseBean> data) {
        for (MessageCenterHomeViewListBean bean : homeList) {
            QueryAllMessageByUserResponseBean item = data.get(bean.getType());
            if (item == null) {
                continue;
            }
            bean.setCount(item.getTotalCount());
            QueryAllMessageByUserResponseBean.LatestMessageBean latest = item.getLatestMessage();
            if (latest != null) {
                bean.setContent(!TextUtils.isEmpty(latest.getMsgTitle()) ? latest.getMsgTitle() : latest.getMsgContent());
                bean.setTimestamp(parseTime(latest.getSendTime()));
            }
        }
    }

    private static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(SEND_TIME_PATTERN).parse(time).getTime();
        } catch (ParseException e) {
            try {
                return Long.parseLong(time);
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
    }

    @Override
    public void updateSaicMsgReadStatus(String msgType) {
        if (mView == null || repository == null) {
            return;
        }
        repository.updateSaicMsgReadStatus(msgType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        LogUtils.dTag(TAG, jsonObject);
                        MessageCenterHomeViewListBean row = findRow(msgType);
                        if (row != null) {
                            row.setCount(0);
                        }
                        if (mView != null) {
                            mView.showMessageHomeView(homeList);
                        }
                        MessageCenterService messageCenterService = RouterManager.getInstance().getService(MessageCenterService.class);
                        if (messageCenterService != null) {
                            messageCenterService.refreshUserMessageCount();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.wTag(TAG, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the exclusive sales consultant; its saleNick decides whether the conversation row
     * shows on the next queryAllMessageByUser.
     */
    @Override
    public void queyrSalesInfo() {
        RWSalesManagerMessageService salesService = getSalesService();
        if (salesService == null) {
            salesData = null;
            return;
        }
        salesService.refreshSalesMessageCount();
        salesData = salesService.getSaleData();
    }

    /**
     * 赞、粉丝、@我、评论 entries.
     */
    @Override
    public void queryGridIconDatas() {
        if (mView == null) {
            return;
        }
        List<MessageCenterHomeViewListBean> grid = new ArrayList<>();
        grid.add(MessageCenterHomeViewListBean.generatePraiseData());
        grid.add(MessageCenterHomeViewListBean.generateFansData());
        grid.add(MessageCenterHomeViewListBean.generateAitData());
        grid.add(MessageCenterHomeViewListBean.generateCommentData());
        mView.showMessageGridView(grid);
    }

    /**
     * The consultant conversation's last message.
     */
    @Override
    public void queryNewChatData() {
        MessageCenterHomeViewListBean conversation = findRow(MessageConstants.MSG_CONVERSATION);
        RWSalesManagerMessageService salesService = getSalesService();
        if (mView == null || conversation == null || salesService == null) {
            return;
        }
        Map<String, Object> lastMessage = salesService.getLastMessageData();
        if (lastMessage == null || lastMessage.isEmpty()) {
            return;
        }
        Object content = lastMessage.get("msgContent");
        Object time = lastMessage.get("msgTime");
        conversation.setContent(content != null ? String.valueOf(content) : "");
        if (time instanceof Number) {
            conversation.setTimestamp(((Number) time).longValue());
        } else if (time != null) {
            conversation.setTimestamp(parseTime(String.valueOf(time)));
        }
        mView.showMessageHomeView(homeList);
    }

    /**
     * Pending friend requests from the group chat service.
     */
    @Override
    public void queryNewFriendData() {
        MessageCenterHomeViewListBean newFriend = findRow(MessageConstants.NEW_FRIEND);
        GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);
        if (mView == null || newFriend == null || groupChatService == null) {
            return;
        }
        groupChatService.getNewFriendData()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> data) {
                        if (mView == null || data == null || data.isEmpty()) {
                            return;
                        }
                        int count = 0;
                        try {
                            count = Integer.parseInt(data.get("new_friend_count"));
                        } catch (NumberFormatException ignored) {
                        }
                        newFriend.setCount(Math.max(count, 0));
                        newFriend.setContent(count > 0 ? data.get("latest_new_friend_nickname") : "");
                        newFriend.setTimestamp(count > 0 ? parseTime(data.get("latest_new_friend_time")) : 0);
                        mView.showMessageHomeView(homeList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.wTag(TAG, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unread messages of the consultant conversation.
     */
    @Override
    public void queryUnReadMsgCount() {
        MessageCenterHomeViewListBean conversation = findRow(MessageConstants.MSG_CONVERSATION);
        RWSalesManagerMessageService salesService = getSalesService();
        if (mView == null || conversation == null || salesService == null) {
            return;
        }
        conversation.setCount(salesService.getUnReadMsgCount());
        mView.showMessageHomeView(homeList);
    }

    /**
     * The app's notification settings, or its details page where that screen does not exist.
     */
    @Override
    public void openNotificationSettings(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            LogUtils.wTag(TAG, e);
        }
    }
}
