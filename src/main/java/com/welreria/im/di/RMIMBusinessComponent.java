package com.welreria.im.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.im.di.module.RMIMModule;
import com.welreria.im.model.RMIMRepository;

import dagger.Component;

/**
 * IM业务级组件
 *
 */
@BusinessScope
@Component(
    dependencies = AppComponent.class,
    modules = {
            RMIMModule.class,
            RMIMBusinessModule.class
    }
)
public interface RMIMBusinessComponent extends BaseComponent {
    /**
     * IM资源提供
     * @return 资源类
     */
    RMIMRepository getRepository();
    /**
     * 获取SharePreference
     * @return SharePreferenceHelper
     */
    SharePreferenceHelper getSharePreferenceHelper();
}
