/*
 * Empty Dagger module interface that contributes no bindings.
 */
package com.rm.lib.basemodule.di.module;

import dagger.Module;

@Module
public interface BusinessModule {
}
