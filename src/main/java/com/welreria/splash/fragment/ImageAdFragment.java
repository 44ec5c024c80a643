/*
 * Shows a still splash ad by loading the address from getUrl into the layout's ImageView. The
 * view-state callbacks do nothing.
 */
package com.welreria.splash.fragment;

import android.net.Uri;
import android.widget.ImageView;

import com.welreria.splash.R;

public class ImageAdFragment extends BaseAdFragment {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.splash_fragment_image;
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView imageView = getView().findViewById(R.id.iv_ad);
        // When no address was set, this loads the bundled raw resource through its
        // android.resource URI.
        imageView.setImageURI(Uri.parse(getUrl()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLongToast(String toastText) {

    }

    @Override
    public void showShortToast(String toastText) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showContent() {

    }
}
