/*
 * Page-scoped component over PushBusinessComponent with PushModule, declaring no accessors.
 */
package com.welreria.push.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.push.di.module.PushModule;

import dagger.Component;

@Component(dependencies = {PushBusinessComponent.class}, modules = {PushModule.class})
@PageScope
public interface PushComponent {
}
