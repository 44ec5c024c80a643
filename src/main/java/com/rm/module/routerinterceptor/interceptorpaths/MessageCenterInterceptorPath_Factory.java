/*
 * Dagger factory for MessageCenterInterceptorPath; get() and newMessageCenterInterceptorPath()
 * each return a new instance, while create() returns one shared factory.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import dagger.internal.Factory;

public final class MessageCenterInterceptorPath_Factory implements Factory<MessageCenterInterceptorPath> {
  @Override
  public MessageCenterInterceptorPath get() {
    return new MessageCenterInterceptorPath();
  }

  public static MessageCenterInterceptorPath_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageCenterInterceptorPath newMessageCenterInterceptorPath() {
    return new MessageCenterInterceptorPath();
  }

  /**
   * Holder idiom: INSTANCE is built on first access to this class, without explicit locking.
   */
  private static final class InstanceHolder {
    static final MessageCenterInterceptorPath_Factory INSTANCE = new MessageCenterInterceptorPath_Factory();
  }
}
