/*
 * Holds the footer wiring that every strategy shares. initView reads the maximum pick count, finds
 * the original toggle and the send button in the fragment's view, and forwards their clicks to the
 * host listener. It also registers a callback with that listener, so selection changes reach the
 * subclass's updateButtonStatus and changes to the original flag update the toggle. Subclasses set
 * their own fields only after calling super.initView, because rbOriginal, btnSend and max are
 * assigned there.
 */
package com.rm.kit.lib_carchat_media.picker.footer.strategy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.MediaPickCompletionListener;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.footer.PickerFooterCompletionFragment;

import java.util.List;

public abstract class BaseFooterCompletionStrategy implements FooterCompletionStrategy {

    protected RadioButton rbOriginal;
    protected Button btnSend;

    /**
     * Upper bound shown in the send button's count label. It is 0 when "FROM_KEY_PICK_MAX" is
     * absent from the arguments.
     */
    protected int max;

    @Override
    public void initView(final PickerFooterCompletionFragment pickerFooterCompletionFragment) {
        Bundle bundle = pickerFooterCompletionFragment.getArguments();
        max = bundle.getInt("FROM_KEY_PICK_MAX");

        rbOriginal = pickerFooterCompletionFragment.getView().findViewById(R.id.rb_origin);
        // The toggle's state is tracked through the view's selected flag, not its checked state.
        // It is reset to off each time the view is initialised.
        rbOriginal.setSelected(false);
        rbOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Flips the selected flag and reports the new value. Tapping twice sends true and
                // then false to pickOriginal.
                boolean selected = !rbOriginal.isSelected();
                rbOriginal.setSelected(selected);
                if (null != pickerFooterCompletionFragment.getMediaPickCompletionListener()) {
                    pickerFooterCompletionFragment.getMediaPickCompletionListener().pickOriginal(selected);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        btnSend = pickerFooterCompletionFragment.getView().findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != pickerFooterCompletionFragment.getMediaPickCompletionListener()) {
                    pickerFooterCompletionFragment.getMediaPickCompletionListener().pickCompletion();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The update callback is registered only if a listener is attached at this point. Without
        // it, later selection changes never reach updateButtonStatus.
        if (null != pickerFooterCompletionFragment.getMediaPickCompletionListener()) {
            pickerFooterCompletionFragment.getMediaPickCompletionListener().setMediaPickUpdateButtonCallback(new MediaPickCompletionListener.MediaPickUpdateButtonCallback() {
                @Override
                public void selectMediasCallback(List<Media> medias) {
                    updateButtonStatus(medias);
                }

                @Override
                public void originalChangeCallback(boolean original) {
                    rbOriginal.setSelected(original);
                }
            });
        }
    }

    /**
     * Called for each selection change the listener reports, with the current media list, which
     * may be null or empty.
     */
    protected abstract void updateButtonStatus(List<Media> medias);
}
