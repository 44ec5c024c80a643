package com.welreria.vehicle.tts.home;

import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.common.data.repository.VoiceRepository;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.tts.widget.TTSDialogBuilder;

/**
 * The user confirmed using a voice in the car: it is activated for the selected car and the list
 * shown again.
 */
class ActivateVoiceListener implements TTSDialogBuilder.DialogListener {

    private final TTSHomeActivity activity;

    private final VoiceBean2 voice;

    ActivateVoiceListener(TTSHomeActivity activity, VoiceBean2 voice) {
        this.activity = activity;
        this.voice = voice;
    }

    @Override
    public void onPositive(TTSDialogBuilder dialog) {
        dialog.dismiss();
        VoiceListReload.run(activity, new VoiceRepository().activateVoice(voice.taskId, VehicleBusinessCacheManager.getSelectVin()));
    }

    @Override
    public void onNegative(TTSDialogBuilder dialog) {
        dialog.dismiss();
    }
}
