/*
 * Runs a book search and a station search side by side and shows books first, then stations, in
 * the shared list. Each showQuery call takes a new sequence number; replies carrying an older
 * number are dropped, so only the latest query fills books and stations. showAll rebuilds the
 * whole list after each reply, so the first reply shows a partial list. The query can go into the
 * hosting activity's history, and a played row closes the search.
 */
package com.welreria.vehicle.module.radio.fragment;

import android.text.TextUtils;

import com.valberio.connectkit.audiobook.AudioBookManager;
import com.valberio.connectkit.audiobook.bean.Abook;
import com.valberio.connectkit.audiobook.bean.AbookRadio;
import com.valberio.connectkit.base.BMResultCallback;
import com.welreria.vehicle.module.radio.model.RadioItem;
import com.welreria.vehicle.module.radio.presenter.SearchPresenter;
import com.welreria.vehicle.module.radio.ui.SearchHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of the online radio: the books and then the stations matching the query
 * (argument "param1"). A result tapped plays and the search closes.
 */
public class RadioView extends RadioListBaseFragment {

    /**
     * What the radio lists tell the page hosting them.
     */
    public interface RadioViewCallback {

        /** A category was chosen in a list. */
        default void onCategorySelected(String category) {
        }

        /** Something plays now: the page may close. */
        default void finishWithResult() {
        }
    }

    /**
     * Each search asks for page 1 with this many books and this many stations, so at most 40 rows.
     */
    private static final int PAGE_SIZE = 20;

    private final List<RadioItem> books = new ArrayList<>();
    private final List<RadioItem> stations = new ArrayList<>();
    /**
     * Counts the showQuery calls that passed the empty check; every reply compares its own number
     * against it.
     */
    private int searchSeq;

    @Override
    protected void setUpData() {
        // The first query comes from the arguments and, when not empty, is always recorded in the
        // history.
        String query = getArguments() == null ? null : getArguments().getString("param1");
        showQuery(query, true);
    }

    /**
     * Searches books and stations for the query.
     *
     * @param record whether the query goes into the search history
     */
    public void showQuery(String query, boolean record) {
        // A null or empty query leaves the current list and the sequence unchanged.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // Example: query "a" takes 1, then "b" takes 2; a late reply to "a" sees 1 != 2 and
        // returns.
        final int seq = ++searchSeq;
        // Cleared now but not redrawn until a reply to this query arrives, so earlier rows stay
        // visible meanwhile.
        books.clear();
        stations.clear();
        AudioBookManager manager = AudioBookManager.getInstance();
        manager.searchAbookAlbum(query, 1, PAGE_SIZE, new BMResultCallback<List<Abook>>() {
            @Override
            public void onSuccess(List<Abook> result) {
                if (seq != searchSeq) {
                    return;
                }
                if (result != null) {
                    for (Abook book : result) {
                        books.add(RadioItem.of(book));
                    }
                }
                showAll();
            }

            @Override
            public void onFail(String error) {
                if (seq != searchSeq) {
                    return;
                }
                // A failed half leaves the other half's rows shown and adds nothing of its own.
                showError(error);
            }
        });
        manager.searchRadio(query, 1, PAGE_SIZE, new BMResultCallback<List<AbookRadio>>() {
            @Override
            public void onSuccess(List<AbookRadio> result) {
                if (seq != searchSeq) {
                    return;
                }
                if (result != null) {
                    for (AbookRadio radio : result) {
                        stations.add(RadioItem.of(radio));
                    }
                }
                showAll();
            }

            @Override
            public void onFail(String error) {
                if (seq != searchSeq) {
                    return;
                }
                showError(error);
            }
        });
        // Recording happens right after both requests are sent, without waiting for their replies.
        if (record && getActivity() instanceof SearchPresenter.Callback) {
            ((SearchPresenter.Callback) getActivity()).updateQuery(query);
        }
    }

    private void showAll() {
        // Books always come before stations, whatever order the replies arrive in; e.g. 3 books
        // and 2 stations make position 3 the first station.
        List<RadioItem> all = new ArrayList<>(books);
        all.addAll(stations);
        showItems(all);
    }

    @Override
    protected void onPlayed(int position) {
        // Runs before the base class calls finishWithResult, so an activity implementing both
        // interfaces gets closeSearch and then finishWithResult.
        if (getActivity() instanceof SearchHistoryFragment.Callback) {
            ((SearchHistoryFragment.Callback) getActivity()).closeSearch();
        }
    }
}
