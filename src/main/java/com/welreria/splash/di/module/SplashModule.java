/*
 * Declares an empty Dagger module that adds no bindings.
 */
package com.welreria.splash.di.module;

import dagger.Module;

@Module
public abstract class SplashModule {

}
