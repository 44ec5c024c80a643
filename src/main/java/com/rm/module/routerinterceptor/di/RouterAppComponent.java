/*
 * Dagger component exposing a RouterInitializer built from RouterAppModule's bindings, obtained
 * through Builder.
 */
package com.rm.module.routerinterceptor.di;

import dagger.Component;

@Component(
    modules = RouterAppModule.class
)
public interface RouterAppComponent {
  RouterInitializer routerInit();

  interface Builder {
    RouterAppComponent build();
  }
}
