package com.rm.kit.lib_carchat_media.picker.fragmentcallbackactivity;

/**
 * Implemented by an activity that hosts preview fragments; a fragment calls it when its image is
 * tapped.
 */
public interface FragmentCallbackActivity {
    void onCallBack();
}
