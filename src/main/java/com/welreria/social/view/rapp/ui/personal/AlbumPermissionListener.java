/*
 * Permission callback for the album option of the avatar sheet. Once permissions are granted, it
 * opens the media picker for a single item with request code 100. The activity's onActivityResult
 * handles that code by cropping the first selected image. A denial does nothing.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.content.Intent;

import com.rm.kit.lib_carchat_media.picker.PickerActivity;
import com.rm.kit.requestpermission.PermissionListener;

class AlbumPermissionListener implements PermissionListener {
    final SocialModifyPersonInfoActivity activity;

    AlbumPermissionListener(SocialModifyPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionGranted(String[] permissions) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("FROM_KEY", 1026);
        intent.putExtra("select_mode", 100);
        // A cap of 1 is why onActivityResult only reads the first entry of the returned list.
        intent.putExtra("FROM_KEY_PICK_MAX", 1);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void permissionDenied(String[] permissions) {

    }
}
