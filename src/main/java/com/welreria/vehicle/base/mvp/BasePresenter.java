/*
 * Defines the contract a presenter uses to attach to a view and detach from it.
 */
package com.welreria.vehicle.base.mvp;

public interface BasePresenter<V extends BaseView> {
   void onSubscribe(V view);

   void onUnSubscribe();
}
