/*
 * Declares the page-scoped component that injects MyPointActivity. Its presenter dependencies come
 * from PointBusinessComponent, and its presenter interface binding comes from PointModule.
 */
package com.welreria.point.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.point.activity.MyPointActivity;
import com.welreria.point.di.PointBusinessComponent;
import com.welreria.point.di.module.PointModule;

import dagger.Component;

@PageScope
@Component(
    dependencies = PointBusinessComponent.class,
    modules = PointModule.class
)
public interface PointPageComponent {
  void inject(MyPointActivity activity);
}
