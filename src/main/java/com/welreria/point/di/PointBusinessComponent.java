package com.welreria.point.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.point.di.module.PointModule;
import com.welreria.point.model.PointRepository;

import dagger.Component;

/**
 * 业务层共用依赖注入
 */
@BusinessScope
@Component(dependencies = {AppComponent.class}, modules = {PointModule.class, PointBusinessModule.class})
public interface PointBusinessComponent extends BaseComponent {
    /**
     * 获取仓库
     */
    PointRepository getRepository();

    /**
     * 获取sp帮助类
     */
    SharePreferenceHelper getSharePreferenceHelper();
}
