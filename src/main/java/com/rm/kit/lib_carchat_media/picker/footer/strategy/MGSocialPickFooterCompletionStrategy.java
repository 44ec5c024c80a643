/*
 * Builds the MGSocial footer on the shared rw footer layout. It syncs the buttons with the
 * listener's current media once after the base wiring, and labels the send button "完成" with a
 * count unless the first media has type 3. Unlike the other strategies, it hides the original
 * toggle after every update.
 */
package com.rm.kit.lib_carchat_media.picker.footer.strategy;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment;

import java.util.List;

public class MGSocialPickFooterCompletionStrategy extends BaseFooterCompletionStrategy {
    @Override
    public int getLayout() {
        return R.layout.lib_carchat_media_layout_pick_rw_footer;
    }

    @Override
    public void initView(PickerFooterCompletionFragment pickerFooterCompletionFragment) {
        super.initView(pickerFooterCompletionFragment);
        if (null != pickerFooterCompletionFragment.getMediaPickCompletionListener()) {
            updateButtonStatus(pickerFooterCompletionFragment.getMediaPickCompletionListener().getMedias());
        }
    }

    @Override
    protected void updateButtonStatus(List<Media> medias) {
        if (null == medias || medias.isEmpty()) {
            btnSend.setText("完成");
            btnSend.setEnabled(false);
        } else {
            btnSend.setEnabled(true);
            if (medias.get(0).mediaType == 3) {
                btnSend.setText("完成");
            } else {
                // Count label without brackets: 4 items with max 9 give "完成4/9".
                btnSend.setText(String.format("完成%1$d/%2$d", medias.size(), max));
            }
        }
        // Runs after every branch, so the original toggle is never shown by this strategy, even on
        // an empty selection.
        rbOriginal.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(rbOriginal, View.INVISIBLE);
    }
}
