/*
 * Keeps the RW footer's layout and button logic, then restyles the original toggle with its own
 * drawable and gives the send button a different background.
 */
package com.rm.kit.lib_carchat_media.picker.footer.strategy;

import android.graphics.drawable.Drawable;

import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment;

public class RPickFooterCompletionStrategy extends RWPickFooterCompletionStrategy {

    @Override
    public void initView(PickerFooterCompletionFragment pickerFooterCompletionFragment) {
        super.initView(pickerFooterCompletionFragment);
        Drawable rbDrawable = pickerFooterCompletionFragment.getResources().getDrawable(R.drawable.lib_carchat_media_r_pick_origin_btn_selector);
        // setCompoundDrawables draws using the drawable's current bounds, so bounds are set to its
        // minimum size first. Without them the icon would have no size.
        rbDrawable.setBounds(0, 0, rbDrawable.getMinimumWidth(), rbDrawable.getMinimumHeight());
        rbOriginal.setCompoundDrawables(rbDrawable, null, null, null);
        btnSend.setBackgroundResource(R.drawable.lib_carchat_media_selector_r_btn_send);
    }

}
