/*
 * Dagger component that makes the live screens' two presenters from LiveRoomModule and the
 * repository exposed by a LiveRoomBusinessComponent, then injects them. Each presenter provider is
 * wrapped in DoubleCheck. Within one component, the home activity and the play fragment therefore
 * receive the same LiveRoomPresenter instance. The Builder requires the business component, and a
 * missing module is replaced by a new one.
 */
package com.welreria.live.di.component;

import com.welreria.live.contract.LiveRoomContract;
import com.welreria.live.contract.LiveRoomWebSocketContract;
import com.welreria.live.di.module.LiveRoomModule;
import com.welreria.live.model.repository.LiveRepository;
import com.welreria.live.ui.activity.LiveRoomHomeActivity;
import com.welreria.live.ui.activity.LiveRoomHomeActivity_MembersInjector;
import com.welreria.live.ui.fragment.LiveRoomPlayFragment;
import com.welreria.live.ui.fragment.LiveRoomPlayFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Page-scoped component of the live screens: one presenter of each kind per component, taken from
 * LiveRoomModule, with the repository of the business component.
 */
public final class DaggerLiveRoomPageComponent implements LiveRoomPageComponent {
  private Provider<LiveRoomContract.LiveRoomPresenter> provideLiveRoomPresenterProvider;

  private Provider<LiveRoomWebSocketContract.LiveRoomWebSocketPresenter> provideLiveRoomWebSocketPresenterProvider;

  private DaggerLiveRoomPageComponent(LiveRoomModule liveRoomModuleParam, LiveRoomBusinessComponent liveRoomBusinessComponentParam) {
    initialize(liveRoomModuleParam, liveRoomBusinessComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final LiveRoomModule liveRoomModuleParam, final LiveRoomBusinessComponent liveRoomBusinessComponentParam) {
    // Asks the business component on each get, so both presenters share the repository that
    // component caches. A null repository throws a NullPointerException.
    Provider<LiveRepository> repositoryProvider = () -> Preconditions.checkNotNull(liveRoomBusinessComponentParam.getRepository(), "Cannot return null from a non-@Nullable component method");
    // Created lazily on the first injection that needs it, and later gets return the same
    // presenter.
    this.provideLiveRoomPresenterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(
        liveRoomModuleParam.provideLiveRoomPresenter(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    this.provideLiveRoomWebSocketPresenterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(
        liveRoomModuleParam.provideLiveRoomWebSocketPresenter(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public void inject(LiveRoomHomeActivity liveRoomHomeActivity) {
    // The activity's presenter field receives the LiveRoomPresenter shared within this component.
    LiveRoomHomeActivity_MembersInjector.injectMPresenter(liveRoomHomeActivity, provideLiveRoomPresenterProvider.get());
  }

  @Override
  public void inject(LiveRoomPlayFragment liveRoomPlayFragment) {
    // The fragment gets two presenters: the web-socket one as its main presenter and the room
    // presenter as a second field. The room presenter is the same object the activity gets from
    // this component.
    LiveRoomPlayFragment_MembersInjector.injectMPresenter(liveRoomPlayFragment, provideLiveRoomWebSocketPresenterProvider.get());
    LiveRoomPlayFragment_MembersInjector.injectLiveRoomPresenter(liveRoomPlayFragment, provideLiveRoomPresenterProvider.get());
  }

  public static final class Builder {
    private LiveRoomModule liveRoomModule;

    private LiveRoomBusinessComponent liveRoomBusinessComponent;

    private Builder() {
    }

    public Builder liveRoomModule(LiveRoomModule liveRoomModuleParam) {
      // Rejects null at once.
      this.liveRoomModule = Preconditions.checkNotNull(liveRoomModuleParam);
      return this;
    }

    public Builder liveRoomBusinessComponent(LiveRoomBusinessComponent liveRoomBusinessComponentParam) {
      this.liveRoomBusinessComponent = Preconditions.checkNotNull(liveRoomBusinessComponentParam);
      return this;
    }

    public LiveRoomPageComponent build() {
      // The module is optional because a new one is made here, while the business component is
      // required.
      if (liveRoomModule == null) {
        this.liveRoomModule = new LiveRoomModule();
      }
      // Throws IllegalStateException when the business component was never set.
      Preconditions.checkBuilderRequirement(liveRoomBusinessComponent, LiveRoomBusinessComponent.class);
      return new DaggerLiveRoomPageComponent(liveRoomModule, liveRoomBusinessComponent);
    }
  }
}
