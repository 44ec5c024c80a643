/*
 * Empty Dagger module; it adds no bindings to PushComponent.
 */
package com.welreria.push.di.module;

import dagger.Module;

@Module
public abstract class PushModule {
}
