package com.welreria.messagecenter.activity.rwapp;

import com.welreria.messagecenter.R;
import com.welreria.messagecenter.di.MessageCenterBusinessProvider;
import com.welreria.messagecenter.di.component.DaggerMessageCenterComponent;
import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;

import javax.inject.Inject;

/**
 * 活动消息: the system message list page fed with activity messages (msgType "3").
 */
public class RWActivityMessageActivity extends RWSystemMessageActivity implements IMessageCenterContract.IActivityMessageView {

    @Inject
    IMessageCenterContract.IActivityMessagePresenter activityMessagePresenter;

    @Override
    protected int getTitleStringRes() {
        return R.string.message_activity_message;
    }

    @Override
    protected void initPresenter() {
        DaggerMessageCenterComponent.builder().messageCenterBusinessComponent(
                MessageCenterBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        if (activityMessagePresenter != null) {
            activityMessagePresenter.onSubscribe(this);
        }
    }

    @Override
    protected void loadData(int pageNo) {
        if (activityMessagePresenter != null) {
            activityMessagePresenter.queryMessage(pageNo, PAGE_SIZE);
            activityMessagePresenter.updateMessageRead();
        }
    }

    @Override
    protected void onDestroy() {
        if (activityMessagePresenter != null) {
            activityMessagePresenter.onUnSubscribe();
        }
        super.onDestroy();
    }
}
