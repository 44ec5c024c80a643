// Stand-in for the ARouter runtime (com.alibaba:arouter-api), written for this build.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One navigation request: the path and group as the caller wrote them, the extras, and the
 * options. navigation() completes it from the route tables (destination, type) and performs it.
 */
public final class Postcard extends RouteMeta {
    private Bundle mBundle;
    private int flags = 0;
    private int timeout = 300; // seconds; accepted for the API, unused: interceptors run synchronously
    private boolean greenChannel;
    private Bundle optionsBundle;

    public Postcard(String path, String group) {
        setPath(path);
        setGroup(group);
        mBundle = new Bundle();
    }

    public Bundle getExtras() {
        return mBundle;
    }

    /** Replaces the extras with this bundle (the same object, not a copy); null is ignored. */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            mBundle = bundle;
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    /** Intent flags for an activity route; 0 and -1 both mean "none". */
    public Postcard withFlags(int flag) {
        this.flags = flag;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    /** Options bundle for startActivity; null leaves the current options. */
    public Postcard withOptionsCompat(ActivityOptionsCompat compat) {
        if (compat != null) {
            this.optionsBundle = compat.toBundle();
        }
        return this;
    }

    public Bundle getOptionsBundle() {
        return optionsBundle;
    }

    /** Skips the interceptors. Provider and fragment routes are always green channel. */
    public Postcard greenChannel() {
        this.greenChannel = true;
        return this;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    public Postcard setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigation(context, null);
    }

    public Object navigation(Context context, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, -1, callback);
    }

    public void navigation(Activity activity, int requestCode) {
        navigation(activity, requestCode, null);
    }

    public void navigation(Activity activity, int requestCode, NavigationCallback callback) {
        ARouter.getInstance().navigation(activity, this, requestCode, callback);
    }

    @Override
    public String toString() {
        return "Postcard{path='" + getPath() + "', group='" + getGroup() + "', type=" + getType()
                + ", destination=" + getDestination() + ", extras=" + mBundle + ", flags=" + flags
                + ", greenChannel=" + greenChannel + "}";
    }
}
