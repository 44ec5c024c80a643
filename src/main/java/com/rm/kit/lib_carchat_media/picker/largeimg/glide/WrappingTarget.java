/*
 * Passes every Glide Target callback through to a wrapped Target, and turns each one into a no-op
 * when that delegate is null. The Request is also stored here, so Glide's getRequest and
 * setRequest pair resolves against this wrapper whether or not a delegate exists. Subclasses can
 * reach the delegate through the protected field to change one callback and keep the rest
 * forwarded.
 */
package com.rm.kit.lib_carchat_media.picker.largeimg.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class WrappingTarget<Z> implements Target<Z> {
    /**
     * Kept locally rather than read back from the delegate, so getRequest still works when target
     * is null.
     */
    private Request request;
    protected final Target<Z> target;

    public WrappingTarget(Target<Z> target) {
        this.target = target;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // With a null delegate the callback is never invoked, so a size-dependent request waits.
        if (target != null) {
            target.getSize(cb);
        }
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {

    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (target != null) {
            target.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (target != null) {
            target.onLoadFailed(errorDrawable);
        }
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        if (target != null) {
            target.onResourceReady(resource, transition);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (target != null) {
            target.onLoadCleared(placeholder);
        }
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(Request request) {
        // Stored before forwarding, so both this wrapper and the delegate report the same request.
        this.request = request;
        if (target != null) {
            target.setRequest(request);
        }
    }


    @Override
    public void onStart() {
        if (target != null) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        if (target != null) {
            target.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (target != null) {
            target.onDestroy();
        }
    }
}
