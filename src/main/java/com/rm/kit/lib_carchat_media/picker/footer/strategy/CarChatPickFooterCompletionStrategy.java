/*
 * Builds the CarChat footer on its own layout. It adds a preview text that forwards clicks to
 * pickPreview. After the base wiring it applies the listener's current media list once, so the
 * footer reflects the existing selection before any callback arrives. updateButtonStatus enables
 * or disables the send and preview controls and sets the send label and the original toggle's
 * visibility.
 */
package com.rm.kit.lib_carchat_media.picker.footer.strategy;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment;

import java.util.List;

public class CarChatPickFooterCompletionStrategy extends BaseFooterCompletionStrategy {

    protected TextView tvPreview;

    @Override
    public void initView(final PickerFooterCompletionFragment pickerFooterCompletionFragment) {
        super.initView(pickerFooterCompletionFragment);
        tvPreview = pickerFooterCompletionFragment.getView().findViewById(R.id.tv_preview);
        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != pickerFooterCompletionFragment.getMediaPickCompletionListener()) {
                    pickerFooterCompletionFragment.getMediaPickCompletionListener().pickPreview();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (null != pickerFooterCompletionFragment.getMediaPickCompletionListener()) {
            // Initial sync: without it the buttons keep their layout defaults until the first
            // selection callback fires.
            updateButtonStatus(pickerFooterCompletionFragment.getMediaPickCompletionListener().getMedias());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.lib_carchat_media_layout_pick_footer;
    }

    @Override
    protected void updateButtonStatus(List<Media> medias) {
        // With nothing selected, send and preview are disabled, the label has no count, and the
        // original toggle stays visible.
        if (null == medias || medias.isEmpty()) {
            btnSend.setText("发送");
            btnSend.setEnabled(false);
            tvPreview.setEnabled(false);
            rbOriginal.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rbOriginal, View.VISIBLE);
        } else {
            btnSend.setEnabled(true);
            tvPreview.setEnabled(true);
            // Only the first item's mediaType is checked. When it equals 3, the count is dropped
            // and the original toggle is hidden. Otherwise, 2 items with max 9 give "发送(2/9)".
            if (medias.get(0).mediaType == 3) {
                btnSend.setText("发送");
                rbOriginal.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(rbOriginal, View.INVISIBLE);
            } else {
                btnSend.setText(String.format("发送(%1$d/%2$d)", medias.size(), max));
                rbOriginal.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rbOriginal, View.VISIBLE);
            }
        }
    }
}
