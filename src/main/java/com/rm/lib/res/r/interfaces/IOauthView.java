/*
 * Exposes a screen's activity, context and lifecycle owner without tying callers to its concrete
 * class.
 */
package com.rm.lib.res.r.interfaces;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public interface IOauthView {
    Activity getActivity();
    Context getContext();
    LifecycleOwner getLifecycleOwner();
}
