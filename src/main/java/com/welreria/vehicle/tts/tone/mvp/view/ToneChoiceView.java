package com.welreria.vehicle.tts.tone.mvp.view;

import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.core.mvp.view.MvpView;

/**
 * Choosing the tone of a new voice.
 */
public interface ToneChoiceView extends MvpView {

    void showToast(String msg);

    void showLoading(String msg);

    void hideLoading();

    void openProtocol(String protocolUrl);

    /**
     * Goes on recording the sentences of the new clone task.
     */
    void openRecord(VoiceBean2 voiceBean, boolean isChild);
}
