/*
 * Supplies SharePreferenceHelper instances to the dependency-injection framework. create always
 * hands out the one shared factory, and each get call builds a new helper through the no-argument
 * constructor.
 */
package com.rm.lib.basemodule.model.sp;

import dagger.internal.Factory;

public final class SharePreferenceHelper_Factory implements Factory<SharePreferenceHelper> {
  private static final SharePreferenceHelper_Factory INSTANCE = new SharePreferenceHelper_Factory();

  @Override
  public SharePreferenceHelper get() {
    return newSharePreferenceHelper();
  }

  public static SharePreferenceHelper_Factory create() {
    return INSTANCE;
  }

  public static SharePreferenceHelper newSharePreferenceHelper() {
    return new SharePreferenceHelper();
  }
}
