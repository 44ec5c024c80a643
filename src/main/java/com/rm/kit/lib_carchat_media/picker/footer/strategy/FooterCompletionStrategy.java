/*
 * Lets each footer variant supply its layout resource and set up its views inside the given
 * completion fragment.
 */
package com.rm.kit.lib_carchat_media.picker.footer.strategy;

import com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment;

public interface FooterCompletionStrategy {

    int getLayout();

    void initView(PickerFooterCompletionFragment pickerFooterCompletionFragment);
}
