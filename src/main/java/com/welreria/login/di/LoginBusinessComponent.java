/*
 * Dagger component at business scope that builds on AppComponent and LoginBusinessModule. Its
 * three getters let dependent components obtain the data manager, the login repository and the
 * preference helper.
 */
package com.welreria.login.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.model.LoginRepository;

import dagger.Component;

/**
 * 登录组件业务依赖: what LoginPageComponent reads from the business level.
 */
@BusinessScope
@Component(
        dependencies = {AppComponent.class},
        modules = {LoginBusinessModule.class})
public interface LoginBusinessComponent {

    DataManager getDataManager();

    LoginRepository getRepository();

    SharePreferenceHelper getSharePreferenceHelper();

}
