/*
 * Page-scoped graph that draws on the search business component and SearchModule to fill the
 * search activity's injected presenters.
 */
package com.welreria.search.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.search.activity.rwapp.RWSearchActivity;
import com.welreria.search.di.module.SearchModule;

import dagger.Component;

/**
 * app页面模块依赖注册
 */
@PageScope
@Component(
        dependencies = {SearchBusinessComponent.class},
        modules = {SearchModule.class})
public interface SearchComponent {

    void inject(RWSearchActivity rwSearchActivity);
}
