/*
 * Permission callback for the camera option of the avatar sheet. Once the requested permissions
 * are granted, it opens the camera screen in a single-photo mode. A denial is silently ignored.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.content.Intent;

import com.rm.kit.lib_carchat_media.camera.activity.ChatCamera2Activity;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.requestpermission.PermissionListener;

class CameraPermissionListener implements PermissionListener {
    final SocialModifyPersonInfoActivity activity;

    CameraPermissionListener(SocialModifyPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionGranted(String[] permissions) {
        Intent intent = new Intent(activity, ChatCamera2Activity.class);
        intent.putExtra("FROM_KEY", 1024);
        intent.putExtra("CAMERA_TAKE_MODEL", 1);
        // The result goes to the activity's onActivityResult. There, only the branch for request
        // code 106 with result 110 reads the photo path and starts cropping.
        activity.startActivityForResult(intent, LibMediaKeyCodeConstants.REQUEST_CAMERA);
    }

    @Override
    public void permissionDenied(String[] permissions) {

    }
}
