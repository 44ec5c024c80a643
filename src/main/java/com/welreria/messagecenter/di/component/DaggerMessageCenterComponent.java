/*
 * Fills the presenter fields of four message-center activities, building every presenter from
 * dependencies exposed by a MessageCenterBusinessComponent that is passed to the Builder. Each
 * private presenter getter constructs a new presenter on every call, so every injected activity
 * gets its own presenter objects. The repository and switch service inside those presenters come
 * from the business component. With DaggerMessageCenterBusinessComponent those are memoized, so
 * all pages share one repository. The order and activity pages also receive a system-message
 * presenter through the system page's injector.
 */
package com.welreria.messagecenter.di.component;

import com.welreria.messagecenter.activity.rapp.RMessageCenterActivity;
import com.welreria.messagecenter.activity.rapp.RMessageCenterActivity_MembersInjector;
import com.welreria.messagecenter.activity.rwapp.RWActivityMessageActivity;
import com.welreria.messagecenter.activity.rwapp.RWActivityMessageActivity_MembersInjector;
import com.welreria.messagecenter.activity.rwapp.RWOrderMessageActivity;
import com.welreria.messagecenter.activity.rwapp.RWOrderMessageActivity_MembersInjector;
import com.welreria.messagecenter.activity.rwapp.RWSystemMessageActivity;
import com.welreria.messagecenter.activity.rwapp.RWSystemMessageActivity_MembersInjector;
import com.welreria.messagecenter.mvp.presenter.ActivityMessagePresenterImpl;
import com.welreria.messagecenter.mvp.presenter.MessageCenterPresenterImpl;
import com.welreria.messagecenter.mvp.presenter.OrderMessagePresenterImpl;
import com.welreria.messagecenter.mvp.presenter.SystemMessagePresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerMessageCenterComponent implements MessageCenterComponent {
  /**
   * Sole source of the repository and switch service; it is set once by the Builder, and the
   * Builder rejects null.
   */
  private final MessageCenterBusinessComponent messageCenterBusinessComponent;

  private DaggerMessageCenterComponent(
      MessageCenterBusinessComponent messageCenterBusinessComponentParam) {
    this.messageCenterBusinessComponent = messageCenterBusinessComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only this presenter takes the switch service as well as the repository; a null from either
   * getter throws a NullPointerException here instead of reaching the presenter.
   */
  private MessageCenterPresenterImpl getMessageCenterPresenterImpl() {
    return new MessageCenterPresenterImpl(Preconditions.checkNotNull(messageCenterBusinessComponent.getMessageCenterModel(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(messageCenterBusinessComponent.getSwitchService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new presenter on every call; for example, injecting the order page and then the activity
   * page builds two separate system presenters.
   */
  private SystemMessagePresenterImpl getSystemMessagePresenterImpl() {
    return new SystemMessagePresenterImpl(Preconditions.checkNotNull(messageCenterBusinessComponent.getMessageCenterModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private OrderMessagePresenterImpl getOrderMessagePresenterImpl() {
    return new OrderMessagePresenterImpl(Preconditions.checkNotNull(messageCenterBusinessComponent.getMessageCenterModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private ActivityMessagePresenterImpl getActivityMessagePresenterImpl() {
    return new ActivityMessagePresenterImpl(Preconditions.checkNotNull(messageCenterBusinessComponent.getMessageCenterModel(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(RMessageCenterActivity activity) {
    injectRMessageCenterActivity(activity);
  }

  @Override
  public void inject(RWSystemMessageActivity activity) {
    injectRWSystemMessageActivity(activity);
  }

  @Override
  public void inject(RWOrderMessageActivity activity) {
    injectRWOrderMessageActivity(activity);
  }

  @Override
  public void inject(RWActivityMessageActivity activity) {
    injectRWActivityMessageActivity(activity);
  }

  /**
   * Sets only the message-center presenter; any other fields on the activity are left untouched.
   */
  private RMessageCenterActivity injectRMessageCenterActivity(RMessageCenterActivity instance) {
    RMessageCenterActivity_MembersInjector.injectIMessageCenterPresenter(instance, getMessageCenterPresenterImpl());
    return instance;
  }

  private RWSystemMessageActivity injectRWSystemMessageActivity(RWSystemMessageActivity instance) {
    RWSystemMessageActivity_MembersInjector.injectSystemMessagePresenter(instance, getSystemMessagePresenterImpl());
    return instance;
  }

  /**
   * Calling the system page's injector on this instance compiles only because
   * RWOrderMessageActivity is an RWSystemMessageActivity. The order page therefore gets both a
   * system presenter and an order presenter, each a separate object.
   */
  private RWOrderMessageActivity injectRWOrderMessageActivity(RWOrderMessageActivity instance) {
    RWSystemMessageActivity_MembersInjector.injectSystemMessagePresenter(instance, getSystemMessagePresenterImpl());
    RWOrderMessageActivity_MembersInjector.injectOrderMessagePresenter(instance, getOrderMessagePresenterImpl());
    return instance;
  }

  /**
   * Same two-step pattern as the order page: first the system presenter inherited from
   * RWSystemMessageActivity, then the activity-message presenter.
   */
  private RWActivityMessageActivity injectRWActivityMessageActivity(RWActivityMessageActivity instance) {
    RWSystemMessageActivity_MembersInjector.injectSystemMessagePresenter(instance, getSystemMessagePresenterImpl());
    RWActivityMessageActivity_MembersInjector.injectActivityMessagePresenter(instance, getActivityMessagePresenterImpl());
    return instance;
  }

  public static final class Builder {
    private MessageCenterBusinessComponent messageCenterBusinessComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws here, so a null business component, such as one from a provider that
     * could not build it, fails at this call.
     */
    public Builder messageCenterBusinessComponent(MessageCenterBusinessComponent messageCenterBusinessComponent) {
      this.messageCenterBusinessComponent = Preconditions.checkNotNull(messageCenterBusinessComponent);
      return this;
    }

    public MessageCenterComponent build() {
      // Fails if messageCenterBusinessComponent was never called, so every presenter getter can
      // rely on the field being non-null.
      Preconditions.checkBuilderRequirement(messageCenterBusinessComponent, MessageCenterBusinessComponent.class);
      return new DaggerMessageCenterComponent(messageCenterBusinessComponent);
    }
  }
}
