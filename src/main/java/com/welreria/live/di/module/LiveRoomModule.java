/*
 * Dagger module that makes the live screens' presenters, each built directly from the repository
 * it is given. The page scope means a page component holds one presenter of each kind.
 */
package com.welreria.live.di.module;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.live.contract.LiveRoomContract;
import com.welreria.live.contract.LiveRoomWebSocketContract;
import com.welreria.live.model.repository.LiveRepository;
import com.welreria.live.presenter.LiveRoomPresenterImpl;
import com.welreria.live.presenter.LiveRoomWebSocketPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class LiveRoomModule {

    @PageScope
    @Provides
    public LiveRoomContract.LiveRoomPresenter provideLiveRoomPresenter(LiveRepository repository) {
        // A new presenter is made only on the page component's first request for one, and it keeps
        // the repository passed in.
        return new LiveRoomPresenterImpl(repository);
    }

    @PageScope
    @Provides
    public LiveRoomWebSocketContract.LiveRoomWebSocketPresenter provideLiveRoomWebSocketPresenter(LiveRepository repository) {
        // The web-socket presenter gets the same repository instance as the room presenter within
        // one page component.
        return new LiveRoomWebSocketPresenterImpl(repository);
    }
}
