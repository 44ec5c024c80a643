/*
 * Declares PageScope injection into four message-center activities, taking its dependencies from a
 * MessageCenterBusinessComponent. Each inject call fills that activity's presenter fields. It must
 * be built with a non-null business component. The one returned by
 * MessageCenterBusinessProvider.getBusinessComponent can be null, and the Builder throws in that
 * case.
 */
package com.welreria.messagecenter.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.messagecenter.activity.rapp.RMessageCenterActivity;
import com.welreria.messagecenter.activity.rwapp.RWActivityMessageActivity;
import com.welreria.messagecenter.activity.rwapp.RWOrderMessageActivity;
import com.welreria.messagecenter.activity.rwapp.RWSystemMessageActivity;
import com.welreria.messagecenter.di.module.AbstractMessageCenterModule;

import dagger.Component;

@PageScope
@Component(
        dependencies = {MessageCenterBusinessComponent.class},
        modules = {AbstractMessageCenterModule.class}
)
public interface MessageCenterComponent {
    /**
     * 消息中心首页
     */
    void inject(RMessageCenterActivity activity);

    /**
     * 系统消息页
     */
    void inject(RWSystemMessageActivity activity);

    /**
     * 订单消息页
     */
    void inject(RWOrderMessageActivity activity);

    /**
     * 活动消息页
     */
    void inject(RWActivityMessageActivity activity);


}
