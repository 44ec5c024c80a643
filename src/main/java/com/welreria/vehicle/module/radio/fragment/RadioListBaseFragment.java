/*
 * Holds the list, the empty text and the play path shared by the radio lists; subclasses load rows
 * in setUpData and pass them to showItems. A tapped row is played through AudioBookManager; on
 * success the subclass hook onPlayed runs first, and then the hosting activity, if it implements
 * RadioView.RadioViewCallback, gets finishWithResult. Failures from loading or playing end in
 * showError as a short toast.
 */
package com.welreria.vehicle.module.radio.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberio.connectkit.audiobook.AudioBookManager;
import com.valberio.connectkit.base.BMResultCallback;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.module.radio.adapter.RadioChapterAdapter;
import com.welreria.vehicle.module.radio.model.RadioItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of books or stations of the online radio; a tapped row plays on the car, after which the
 * host page hears finishWithResult.
 */
abstract class RadioListBaseFragment extends VehicleBaseFragment {

    /**
     * Created in setUpView, so showItems and play rely on the view being set up before any load
     * result arrives.
     */
    protected RadioChapterAdapter adapter;
    private TextView emptyText;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_fragment_radio_list;
    }

    @Override
    protected void setUpView(View view) {
        RecyclerView list = view.findViewById(R.id.rv_radio_list);
        emptyText = view.findViewById(R.id.tv_radio_list_empty);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new RadioChapterAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, v, position) -> play(position));
        list.setAdapter(adapter);
    }

    protected void showItems(List<RadioItem> items) {
        // Load callbacks can arrive after the fragment has left its activity; the result is then
        // dropped instead of touching views no longer shown.
        if (!isAdded()) {
            return;
        }
        adapter.setNewData(items);
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void play(int position) {
        RadioItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The row passes both its chapter and its station; RadioItem.of sets only one of them, so
        // the other is null.
        AudioBookManager.getInstance().play(item.chapter, item.channel, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The Boolean's value is not read: any success counts as playing.
                onPlayed(position);
                if (getActivity() instanceof RadioView.RadioViewCallback) {
                    ((RadioView.RadioViewCallback) getActivity()).finishWithResult();
                }
            }

            @Override
            public void onFail(String error) {
                showError(error);
            }
        });
    }

    /** The row at position plays now. */
    protected void onPlayed(int position) {
    }

    protected void showError(String error) {
        if (getContext() != null) {
            // A null error falls back to the generic command-failed text; without a context no
            // toast is shown.
            VehicleToast.showShortToast(getContext(), error == null ? getString(R.string.vehicle_byod_command_failed) : error);
        }
    }
}
