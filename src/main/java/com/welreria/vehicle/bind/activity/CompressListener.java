/*
 * Compression callback for an ID photo. On success it passes the compressed file's absolute path
 * and the activity's isFaceSide to requestUploadToken. On failure it hides the hud and shows the
 * file error. Both paths stop silently once the activity is destroyed.
 */
package com.welreria.vehicle.bind.activity;

import com.welreria.vehicle.R;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/**
 * Hands a compressed ID photo on to the upload, for the side (front or back) last chosen.
 */
class CompressListener implements OnCompressListener {

    private final CardAuthenticationActivity activity;

    CompressListener(CardAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        if (activity.isDestroyed()) {
            return;
        }
        // isFaceSide is read when compression ends, not when it started, so a side chosen in
        // between labels this file.
        CardAuthenticationActivity.requestUploadToken(activity, file.getAbsolutePath(), activity.isFaceSide);
    }

    @Override
    public void onError(Throwable e) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.hideHud();
        activity.showToast(activity.getString(R.string.vehicle_bind_get_file_failed));
    }
}
