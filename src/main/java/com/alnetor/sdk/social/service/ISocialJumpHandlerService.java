/*
 * Decides a jump for a URL from an Activity, returning a boolean.
 */
package com.alnetor.sdk.social.service;

import android.app.Activity;

public interface ISocialJumpHandlerService {
    boolean handlerJump(Activity activity, String eseUrl);
}
