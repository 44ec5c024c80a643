package com.welreria.vehicle.tts.guide.mvp.view;

import com.welreria.vehicle.common.base.ui.BaseView;
import com.welreria.vehicle.common.data.bean.VoiceBean2;

import java.util.ArrayList;

/**
 * The voice clone guide.
 */
public interface GuideView extends BaseView {

    void showLoading(String msg);

    void hideLoading();

    /**
     * Goes on to choosing the tone of a new voice; the names already used are passed on.
     */
    void openToneChoice(ArrayList<String> usedNames);

    /**
     * Goes to the voice list with the voices loaded (or none, to load them there).
     */
    void openHome(ArrayList<VoiceBean2> voices);

    void showToast(String message);
}
