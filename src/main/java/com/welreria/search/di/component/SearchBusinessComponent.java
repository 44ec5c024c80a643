/*
 * Declares the search business graph. It depends on the app component and SearchBusinessModule and
 * is marked with the business scope. In its implementation, each accessor below returns one
 * instance per component.
 */
package com.welreria.search.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.search.di.module.SearchBusinessModule;
import com.welreria.search.model.SearchPublicRepository;
import com.welreria.search.model.SearchSocialRepository;

import dagger.Component;

/**
 * 业务中心模块依赖注册
 */
@BusinessScope
@Component(
        dependencies = {AppComponent.class},
        modules = {SearchBusinessModule.class})
public interface SearchBusinessComponent {

    SwitcherService getSwitchService();//开关服务

    ILoginService getLoginService();//登录服务

    // The page component uses this to build the search presenter. The public repository below
    // feeds the public presenter.
    SearchSocialRepository getSearchRepository();//获取数据仓库

    SearchPublicRepository getSearchPublicRepository();//热搜数据仓库

    SharePreferenceHelper getSharePreferenceHelper();//SP存储

}
