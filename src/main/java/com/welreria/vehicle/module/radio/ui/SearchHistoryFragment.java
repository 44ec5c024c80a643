/*
 * Shows two word rows: the hot words fetched once from AudioBookManager, and the search history
 * read from private SharedPreferences, where it is a single string of queries joined by newlines.
 * showQuery moves a query to the front, trims the list to MAX_HISTORY, saves it and redraws. Every
 * word is a TextView whose tap asks the hosting activity, through Callback, to search that word.
 */
package com.welreria.vehicle.module.radio.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberio.connectkit.audiobook.AudioBookManager;
import com.valberio.connectkit.base.BMResultCallback;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Before a search: the hot words of the online radio and the user's last searches (at most 10,
 * newest first, kept on the phone). A word tapped is searched; "clear" forgets the history.
 */
public class SearchHistoryFragment extends VehicleBaseFragment {

    /**
     * What the search page does for the history.
     */
    public interface Callback {

        void search(String query);

        void closeSearch();
    }

    private static final String PREFS = "vehicle_byod_radio_search";
    private static final String KEY_HISTORY = "history";
    private static final int MAX_HISTORY = 10;

    private LinearLayout hotLayout;
    private LinearLayout historyLayout;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_fragment_radio_search_history;
    }

    @Override
    protected void setUpView(View view) {
        hotLayout = view.findViewById(R.id.ll_radio_hot_words);
        historyLayout = view.findViewById(R.id.ll_radio_history);
        view.findViewById(R.id.tv_radio_history_clear).setOnClickListener(v -> {
            // With the key removed, history() falls back to the empty default and returns an empty
            // list.
            prefs().edit().remove(KEY_HISTORY).apply();
            showHistory();
        });
    }

    @Override
    protected void setUpData() {
        showHistory();
        AudioBookManager.getInstance().getHotWords(new BMResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                // A reply after the fragment has left its activity, or a null list, is ignored; a
                // failure leaves the hot row empty.
                if (isAdded() && result != null) {
                    fill(hotLayout, result);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Puts the query at the top of the history.
     */
    public void showQuery(String query) {
        // The context check is needed because prefs() calls requireContext, which throws without
        // one. Blank queries are skipped, but other queries are stored untrimmed.
        if (query == null || query.trim().isEmpty() || getContext() == null) {
            return;
        }
        List<String> history = history();
        // Removes the first equal entry, so repeating a query moves it up instead of adding a
        // duplicate; e.g. [b, a] with query a becomes [a, b].
        history.remove(query);
        history.add(0, query);
        // Drops entries from the end, the oldest; an 11th distinct query removes the last one.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        prefs().edit().putString(KEY_HISTORY, String.join("\n", history)).apply();
        showHistory();
    }

    private SharedPreferences prefs() {
        return requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private List<String> history() {
        String stored = prefs().getString(KEY_HISTORY, "");
        List<String> history = new ArrayList<>();
        // Splitting an empty string would give one empty word, so it is skipped to yield an empty
        // list.
        if (!stored.isEmpty()) {
            history.addAll(Arrays.asList(stored.split("\n")));
        }
        return history;
    }

    private void showHistory() {
        // Null before setUpView, when showQuery is called before the view exists; the stored
        // history still changes.
        if (historyLayout != null) {
            fill(historyLayout, history());
        }
    }

    private void fill(ViewGroup parent, List<String> words) {
        // Clears the old words first so a redraw does not stack rows.
        parent.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for (String word : words) {
            TextView item = (TextView) inflater.inflate(R.layout.vehicle_byod_item_search_word, parent, false);
            item.setText(word);
            item.setOnClickListener(v -> {
                // The captured word is searched; an activity not implementing Callback gets
                // nothing.
                if (getActivity() instanceof Callback) {
                    ((Callback) getActivity()).search(word);
                }
            });
            parent.addView(item);
        }
    }
}
