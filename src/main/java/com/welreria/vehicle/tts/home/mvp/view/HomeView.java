package com.welreria.vehicle.tts.home.mvp.view;

import com.welreria.vehicle.common.base.ui.BaseView;
import com.welreria.vehicle.common.data.bean.VoiceBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the user's cloned voices.
 */
public interface HomeView extends BaseView {

    void showEmptyState();

    void showVoices(List<VoiceBean2> voices);

    void showLoading(String message);

    void hideLoading();

    void showToast(String message);

    /**
     * Goes on recording the sentences of a clone task.
     */
    void openRecord(VoiceBean2 data);

    /**
     * Goes to choosing the tone of a new voice; the names already used are passed on.
     */
    void openToneChoice(ArrayList<String> usedNames);

    /**
     * The user has as many voices as allowed.
     */
    void showMaxDialog();

    /**
     * The attempts of today are used up.
     */
    void showTipDialog();

    /**
     * Asks whether to go on with the unfinished voice.
     */
    void showUnfinishedDialog();
}
