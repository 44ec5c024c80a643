/*
 * Loads the user's favourite list from AudioBookManager and shows only its stations, each wrapped
 * as a RadioItem, in the list that RadioListBaseFragment owns, whose tap handling then plays them.
 */
package com.welreria.vehicle.module.radio.fragment;

import com.valberio.connectkit.audiobook.AudioBookManager;
import com.valberio.connectkit.audiobook.bean.AbookRadio;
import com.valberio.connectkit.audiobook.bean.AudioBooksAndRadios;
import com.valberio.connectkit.base.BMResultCallback;
import com.welreria.vehicle.module.radio.model.RadioItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite stations; a station tapped plays.
 */
public class CollectionListFragment extends RadioListBaseFragment {

    @Override
    protected void setUpData() {
        AudioBookManager.getInstance().getFavoriteList(false, new BMResultCallback<AudioBooksAndRadios>() {
            @Override
            public void onSuccess(AudioBooksAndRadios result) {
                List<RadioItem> items = new ArrayList<>();
                // A null result or a null station list gives an empty list, so the empty text
                // shows rather than an error.
                List<AbookRadio> radios = result == null ? null : result.getRadios();
                if (radios != null) {
                    for (AbookRadio radio : radios) {
                        items.add(RadioItem.of(radio));
                    }
                }
                showItems(items);
            }

            @Override
            public void onFail(String error) {
                // On failure the list is emptied before the toast, so rows from an earlier load do
                // not stay tappable.
                showItems(new ArrayList<>());
                showError(error);
            }
        });
    }
}
