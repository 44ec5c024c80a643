/*
 * Declares the injection targets served by DaggerMineVipComponent. The presenters for these
 * targets come from MineVipModule under @PageScope. The services those presenters need come from
 * the MineCommonComponent dependency rather than from this component. One component instance holds
 * one presenter of each type.
 */
package com.alnetor.module.mine.di.component;

import com.alnetor.module.mine.biz.vip.view.MineVipLevelActivity;
import com.alnetor.module.mine.biz.vip.view.PointsSignActivity;
import com.alnetor.module.mine.biz.vip.view.ShareQrCodeActivity;
import com.alnetor.module.mine.biz.vip.view.fragment.VipLevelDetailFragment;
import com.alnetor.module.mine.di.module.MineVipModule;
import com.rm.lib.basemodule.di.scope.PageScope;

import dagger.Component;

/**
 * 我的等级权益 页面(包括我的-积分签到、二维码、等级说明fragment）的依赖注入
 */
@PageScope
@Component(dependencies = MineCommonComponent.class,
           modules = {MineVipModule.class})
public interface MineVipComponent {
  void inject(MineVipLevelActivity activity);
  void inject(PointsSignActivity activity);
  void inject(ShareQrCodeActivity activity);
  void inject(VipLevelDetailFragment fragment);
}
