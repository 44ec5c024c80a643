/*
 * Shows audio books of one category, chosen by an argument set in newInstance: favourites come
 * from getFavoriteList, using the books part of the result, and the classic library from the first
 * page of getAbookAlbumPlayList. Both paths turn books into RadioItem rows through show and hand
 * them to the base list. After a row plays, its position goes to the listener set with
 * setChannelListener.
 */
package com.welreria.vehicle.module.radio.fragment;

import android.os.Bundle;

import com.valberio.connectkit.audiobook.AudioBookManager;
import com.valberio.connectkit.audiobook.bean.Abook;
import com.valberio.connectkit.audiobook.bean.AudioBooksAndRadios;
import com.valberio.connectkit.audiobook.enumerate.AbookListType;
import com.valberio.connectkit.base.BMResultCallback;
import com.welreria.vehicle.module.radio.model.RadioItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Audio books of one category: the classic library or the user's favourites. A book tapped plays
 * and the listener hears its position.
 */
public class RadioListFragment extends RadioListBaseFragment {

    public enum RadioCategory {
        CLASSICS,
        COLLECTION
    }

    public interface ChannelSelectListener {
        void onChannelSelected(int position);
    }

    /**
     * Key under which the category's enum name is stored in the arguments; category() reads it
     * back.
     */
    private static final String ARG_CATEGORY = "radio_category";

    private ChannelSelectListener channelListener;

    public static RadioListFragment newInstance(RadioCategory category) {
        RadioListFragment fragment = new RadioListFragment();
        Bundle args = new Bundle();
        // Stored by name so category() can compare strings; any name other than COLLECTION reads
        // back as CLASSICS.
        args.putString(ARG_CATEGORY, category.name());
        fragment.setArguments(args);
        return fragment;
    }

    public void setChannelListener(ChannelSelectListener listener) {
        this.channelListener = listener;
    }

    private RadioCategory category() {
        String name = getArguments() == null ? null : getArguments().getString(ARG_CATEGORY);
        // Missing arguments or an unknown name give CLASSICS, so a fragment created without
        // newInstance still loads the classic list.
        return RadioCategory.COLLECTION.name().equals(name) ? RadioCategory.COLLECTION : RadioCategory.CLASSICS;
    }

    @Override
    protected void setUpData() {
        if (category() == RadioCategory.COLLECTION) {
            // Here the flag is true and the books are taken; CollectionListFragment passes false
            // and takes the stations.
            AudioBookManager.getInstance().getFavoriteList(true, new BMResultCallback<AudioBooksAndRadios>() {
                @Override
                public void onSuccess(AudioBooksAndRadios result) {
                    show(result == null ? null : result.getAudioBooks());
                }

                @Override
                public void onFail(String error) {
                    // A failure shows an empty list first, then the toast.
                    show(null);
                    showError(error);
                }
            });
        } else {
            AudioBookManager.getInstance().getAbookAlbumPlayList(AbookListType.ABOOK_LIST_TYPE_CLASSIC, 1, new BMResultCallback<List<Abook>>() {
                @Override
                public void onSuccess(List<Abook> result) {
                    show(result);
                }

                @Override
                public void onFail(String error) {
                    show(null);
                    showError(error);
                }
            });
        }
    }

    /**
     * Null means no books, whether from a null result or a failure, and gives an empty list.
     */
    private void show(List<Abook> books) {
        List<RadioItem> items = new ArrayList<>();
        if (books != null) {
            for (Abook book : books) {
                items.add(RadioItem.of(book));
            }
        }
        showItems(items);
    }

    @Override
    protected void onPlayed(int position) {
        // The position is the row index in the list shown; with no listener, only the base class's
        // finishWithResult follows.
        if (channelListener != null) {
            channelListener.onChannelSelected(position);
        }
    }
}
