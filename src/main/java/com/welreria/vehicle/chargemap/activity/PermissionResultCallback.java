package com.welreria.vehicle.chargemap.activity;

import com.rm.kit.requestpermission.PermissionListener;

/**
 * The answer to the camera request of the scan screen: once granted the screen goes on when it
 * resumes; refused, it offers to ask again.
 */
public class PermissionResultCallback implements PermissionListener {

    private final ChargeMapScanActivity activity;

    public PermissionResultCallback(ChargeMapScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionGranted(String[] permissions) {
        // The screen checks the permission again in onResume and goes on from there.
    }

    @Override
    public void permissionDenied(String[] permissions) {
        activity.onPermissionGranted();
    }
}
