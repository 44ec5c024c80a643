/*
 * Base for splash ad fragments that keeps the ad address in the fragment arguments and falls back
 * to a bundled raw resource URI.
 */
package com.welreria.splash.fragment;

import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.rm.kit.app.BaseFragment;
import com.welreria.splash.R;

public abstract class BaseAdFragment extends BaseFragment {

    protected static final String URL_KEY = "URL_KEY";

    protected final String DEFAULT_URI = Uri.parse("android.resource://"+ Utils.getApp().getPackageName() +"/" + R.raw.splash_default_ad).toString();

    protected String getUrl() {
        // Bundle.getString also returns the default when the key holds null, so setUrl(null)
        // yields DEFAULT_URI.
        return getArguments() == null ? DEFAULT_URI : getArguments().getString(URL_KEY, DEFAULT_URI);
    }

    public void setUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        this.setArguments(bundle);
    }

}
