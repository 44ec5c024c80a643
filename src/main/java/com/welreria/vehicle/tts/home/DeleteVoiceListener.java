/*
 * Deletes a voice once the user confirms in the dialog. The positive button dismisses the dialog
 * and hands the delete request to VoiceListReload, which runs it and then redraws the list; the
 * negative button only dismisses.
 */
package com.welreria.vehicle.tts.home;

import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.common.data.repository.VoiceRepository;
import com.welreria.vehicle.tts.widget.TTSDialogBuilder;

/**
 * The user confirmed deleting a voice: it is deleted and the list shown again.
 */
class DeleteVoiceListener implements TTSDialogBuilder.DialogListener {

    private final TTSHomeActivity activity;

    private final VoiceBean2 voice;

    DeleteVoiceListener(TTSHomeActivity activity, VoiceBean2 voice) {
        this.activity = activity;
        this.voice = voice;
    }

    @Override
    public void onPositive(TTSDialogBuilder dialog) {
        dialog.dismiss();
        VoiceListReload.run(activity, new VoiceRepository().deleteVoice(voice.taskId));
    }

    @Override
    public void onNegative(TTSDialogBuilder dialog) {
        dialog.dismiss();
    }
}
