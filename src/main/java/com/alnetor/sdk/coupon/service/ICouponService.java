/*
 * Asks the coupon module to handle a keyed jump from an activity.
 */
package com.alnetor.sdk.coupon.service;

import android.app.Activity;

public interface ICouponService {
  boolean handlerJump(Activity activity, String key);
}
