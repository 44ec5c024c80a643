package com.welreria.pickupcar.activity;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.rm.kit.requestpermission.PermissionListener;

class PickUpCarApplyActivityViewUtils$5 implements PermissionListener {
    final PickUpCarApplyActivityViewUtils this$0;

    PickUpCarApplyActivityViewUtils$5(
            PickUpCarApplyActivityViewUtils this$0) {
        this.this$0 = this$0;
    }

    /**
     * Reads the phone text when permission is granted. ACTION_DIAL only opens the dialer with the
     * number filled in. A denial does nothing.
     */
    public void permissionGranted(String[] permissions) {
        ActivityUtils.getTopActivity().startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + this$0.tvStorePhone.getText().toString())));
    }

    public void permissionDenied(String[] permissions) {
    }
}
