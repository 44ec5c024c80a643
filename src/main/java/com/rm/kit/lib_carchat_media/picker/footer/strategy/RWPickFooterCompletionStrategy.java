/*
 * Builds the RW footer on the rw layout. It syncs the buttons once with the listener's current
 * media after the base wiring, then updates them on each selection callback. The send button reads
 * "完成", disabled when nothing is picked and showing a count otherwise. The original toggle is
 * hidden only when the first media has type 3. RPickFooterCompletionStrategy extends this class
 * and changes only the styling.
 */
package com.rm.kit.lib_carchat_media.picker.footer.strategy;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment;

import java.util.List;

public class RWPickFooterCompletionStrategy extends BaseFooterCompletionStrategy {

    @Override
    public int getLayout() {
        return R.layout.lib_carchat_media_layout_pick_rw_footer;
    }

    @Override
    public void initView(PickerFooterCompletionFragment pickerFooterCompletionFragment) {
        super.initView(pickerFooterCompletionFragment);
        if (null != pickerFooterCompletionFragment.getMediaPickCompletionListener()) {
            // Initial sync, so the footer matches a selection made before this view was created.
            updateButtonStatus(pickerFooterCompletionFragment.getMediaPickCompletionListener().getMedias());
        }
    }

    @Override
    protected void updateButtonStatus(List<Media> medias) {
        // An empty or null list disables send and leaves the original toggle visible.
        if (null == medias || medias.isEmpty()) {
            btnSend.setText("完成");
            btnSend.setEnabled(false);
            rbOriginal.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rbOriginal, View.VISIBLE);
        } else {
            btnSend.setEnabled(true);
            // Only the first item decides. Type 3 hides the toggle and drops the count. Otherwise,
            // 1 item with max 9 gives "完成1/9".
            if (medias.get(0).mediaType == 3) {
                btnSend.setText("完成");
                rbOriginal.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(rbOriginal, View.INVISIBLE);
            } else {
                btnSend.setText(String.format("完成%1$d/%2$d", medias.size(), max));
                rbOriginal.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rbOriginal, View.VISIBLE);
            }
        }
    }
}
