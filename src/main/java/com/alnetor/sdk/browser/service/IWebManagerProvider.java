/*
 * Returns a web manager of type T, either by default or by integer id.
 */
package com.alnetor.sdk.browser.service;

public interface IWebManagerProvider<T> {
  T getWebManager();
  T getWebManager(int id);
}
