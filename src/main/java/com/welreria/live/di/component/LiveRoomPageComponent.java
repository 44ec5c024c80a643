/*
 * Page-scoped Dagger component built on LiveRoomBusinessComponent. Its exposed bindings, plus
 * LiveRoomModule, supply the fields injected into the live-room home activity and play fragment.
 */
package com.welreria.live.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.live.di.module.LiveRoomModule;
import com.welreria.live.ui.activity.LiveRoomHomeActivity;
import com.welreria.live.ui.fragment.LiveRoomPlayFragment;

import dagger.Component;

@Component(dependencies = LiveRoomBusinessComponent.class, modules = LiveRoomModule.class)
@PageScope
public interface LiveRoomPageComponent {

    void inject(LiveRoomHomeActivity liveRoomHomeActivity);

    void inject(LiveRoomPlayFragment liveRoomPlayFragment);
}
