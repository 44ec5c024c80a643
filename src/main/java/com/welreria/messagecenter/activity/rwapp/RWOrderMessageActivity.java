package com.welreria.messagecenter.activity.rwapp;

import com.welreria.messagecenter.R;
import com.welreria.messagecenter.di.MessageCenterBusinessProvider;
import com.welreria.messagecenter.di.component.DaggerMessageCenterComponent;
import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;

import javax.inject.Inject;

/**
 * 订单消息: the system message list page fed with order messages (msgType "2").
 */
public class RWOrderMessageActivity extends RWSystemMessageActivity implements IMessageCenterContract.IOrderMessageView {

    @Inject
    IMessageCenterContract.IOrderMessagePresenter orderMessagePresenter;

    @Override
    protected int getTitleStringRes() {
        return R.string.message_order_message;
    }

    @Override
    protected void initPresenter() {
        DaggerMessageCenterComponent.builder().messageCenterBusinessComponent(
                MessageCenterBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        if (orderMessagePresenter != null) {
            orderMessagePresenter.onSubscribe(this);
        }
    }

    @Override
    protected void loadData(int pageNo) {
        if (orderMessagePresenter != null) {
            orderMessagePresenter.queryMessage(pageNo, PAGE_SIZE);
            orderMessagePresenter.updateMessageRead();
        }
    }

    @Override
    protected void onDestroy() {
        if (orderMessagePresenter != null) {
            orderMessagePresenter.onUnSubscribe();
        }
        super.onDestroy();
    }
}
