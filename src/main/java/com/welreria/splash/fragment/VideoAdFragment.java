/*
 * Plays the ad video from getUrl in a full-screen view and tears the view down through onDestroy
 * when the fragment's view is destroyed. The view-state callbacks do nothing.
 */
package com.welreria.splash.fragment;

import android.net.Uri;

import com.rm.kit.widget.FullScreenVideo;
import com.rm.kit.widget.TextureVideoView;
import com.welreria.splash.R;

public class VideoAdFragment extends BaseAdFragment {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.splash_fragment_video;
    }

    @Override
    protected void initView() {
        super.initView();
        FullScreenVideo view = getView().findViewById(R.id.video_view);
        view.setScaleType(TextureVideoView.ScaleType.FIT_CENTER);
        if (view != null) {
            // Playback is handed to singlePlay as soon as the view is built. DefaultAdFragment
            // overrides initView so it can start later.
            view.singlePlay(Uri.parse(getUrl()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is looked up again because no field keeps a reference to it.
        FullScreenVideo view = getView().findViewById(R.id.video_view);
        if (view != null) {
            view.onDestroy();
        }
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
