/*
 * Declares the page-scoped Dagger component for four mine screens. It takes its repository from
 * MineBusinessComponent and includes MineModule's presenter bindings, and each inject method fills
 * the given screen's injectable fields.
 */
package com.welreria.mine.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.mine.activity.MineVipLevelActivity;
import com.welreria.mine.activity.PointsSignActivity;
import com.welreria.mine.activity.ShareQrCodeActivity;
import com.welreria.mine.di.module.MineModule;
import com.welreria.mine.fragment.VipLevelDetailFragment;

import dagger.Component;

@PageScope
@Component(dependencies = MineBusinessComponent.class, modules = MineModule.class)
public interface MinePageComponent {

    void inject(ShareQrCodeActivity ShareQrCodeActivity);

    void inject(PointsSignActivity PointsSignActivity);

    void inject(MineVipLevelActivity MineVipLevelActivity);

    void inject(VipLevelDetailFragment VipLevelDetailFragment);
}
