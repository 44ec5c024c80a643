/*
 * Page-scoped component that injects RMineHomeTabFragment using MineTabPageModule. It draws the
 * login service and both APIs from the MineCommonComponent it depends on.
 */
package com.alnetor.module.mine.di.component;

import com.alnetor.module.mine.biz.tab.view.RMineHomeTabFragment;
import com.alnetor.module.mine.di.module.MineTabPageModule;
import com.rm.lib.basemodule.di.scope.PageScope;

import dagger.Component;

/**
 * 我的 页面依赖注入
 */
@Component(dependencies = MineCommonComponent.class
        , modules = {MineTabPageModule.class})
@PageScope
public interface MineTabPageComponent {
  void inject(RMineHomeTabFragment fragment);
}
