/*
 * Fills two presenter fields of LiveRoomPlayFragment for Dagger: the websocket presenter goes into
 * mPresenter and the live room presenter into liveRoomPresenter. create or the constructor takes
 * one provider for each. injectMembers draws one instance from each provider, and the static
 * inject methods write the fields directly, which works because the fields can be reached from
 * this package.
 */
package com.welreria.live.ui.fragment;

import com.welreria.live.contract.LiveRoomContract;
import com.welreria.live.contract.LiveRoomWebSocketContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveRoomPlayFragment_MembersInjector implements MembersInjector<LiveRoomPlayFragment> {

    private final Provider<LiveRoomWebSocketContract.LiveRoomWebSocketPresenter> mPresenterProvider;

    private final Provider<LiveRoomContract.LiveRoomPresenter> liveRoomPresenterProvider;

    public LiveRoomPlayFragment_MembersInjector(Provider<LiveRoomWebSocketContract.LiveRoomWebSocketPresenter> mPresenterProvider,
                                                Provider<LiveRoomContract.LiveRoomPresenter> liveRoomPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.liveRoomPresenterProvider = liveRoomPresenterProvider;
    }

    public static MembersInjector<LiveRoomPlayFragment> create(Provider<LiveRoomWebSocketContract.LiveRoomWebSocketPresenter> mPresenterProvider,
                                                               Provider<LiveRoomContract.LiveRoomPresenter> liveRoomPresenterProvider) {
        return new LiveRoomPlayFragment_MembersInjector(mPresenterProvider, liveRoomPresenterProvider);
    }

    @Override
    public void injectMembers(LiveRoomPlayFragment instance) {
        // The websocket presenter is set before the live room presenter, and each get() may return
        // a new instance, depending on the provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
        injectLiveRoomPresenter(instance, liveRoomPresenterProvider.get());
    }

    /**
     * Assigns straight into the field, with no null check on the presenter.
     */
    public static void injectMPresenter(LiveRoomPlayFragment instance, LiveRoomWebSocketContract.LiveRoomWebSocketPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectLiveRoomPresenter(LiveRoomPlayFragment instance, LiveRoomContract.LiveRoomPresenter liveRoomPresenter) {
        instance.liveRoomPresenter = liveRoomPresenter;
    }
}
