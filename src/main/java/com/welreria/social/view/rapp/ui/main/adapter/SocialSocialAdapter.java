/*
 * Holds a list of ISocialSocialData items and binds each one to a holder made by the
 * ISocialAdapterViewTypeStrategy, taking the view type from the item itself. The list is exposed
 * live through getListData, so a wrapping adapter can read and change it directly. A full bind
 * passes the item and its position to the holder, while a payload bind passes the last payload as
 * a Bundle.
 */
package com.welreria.social.view.rapp.ui.main.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.ISocialAdapterViewTypeStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SocialSocialAdapter<T extends ISocialSocialData> extends RecyclerView.Adapter<SocialBaseViewHolder> {

    private ISocialAdapterViewTypeStrategy iSocialAdapterViewTypeStrategy;
    private SocialItemClickListener socialItemClickListener;
    private List<T> listData = new ArrayList<>();

    public SocialSocialAdapter(ISocialAdapterViewTypeStrategy iSocialAdapterViewTypeStrategy) {
        this.iSocialAdapterViewTypeStrategy = iSocialAdapterViewTypeStrategy;
    }

    /**
     * Null or empty input leaves the current list untouched; otherwise the list is cleared and
     * refilled. Neither this method nor addData notifies observers, so callers must refresh the
     * view.
     */
    public void setData(List<T> list) {
        if (list == null || list.isEmpty()) return;
        listData.clear();
        addData(list);
    }

    public void addData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            listData.addAll(list);
        }
    }

    public List<T> getListData() {
        return listData;
    }


    @NonNull
    @Override
    public SocialBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SocialBaseViewHolder viewHolder = iSocialAdapterViewTypeStrategy.onCreateViewHolder(parent, viewType);
        Log.i("adapter", "SocialSocialAdapter-onCreateViewHolder:" + viewHolder.getClass().getSimpleName());

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SocialBaseViewHolder holder, int position) {
        Log.i("adapter", "SocialSocialAdapter-onBindViewHolder2:" + holder.getClass().getSimpleName());
        // The listener is set on every bind, so a recycled holder always carries the current one.
        holder.setSocialItemClickListener(socialItemClickListener);
        holder.onBindViewHolder(getListData().get(position), position);

    }

    @Override
    public void onBindViewHolder(@NonNull SocialBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        Log.i("adapter", "SocialSocialAdapter-onBindViewHolder31:" + holder);
        // Empty payloads make the default implementation call the two-argument bind. Non-empty
        // payloads must be Bundles, because the last one is cast to Bundle.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Log.i("adapter", "SocialSocialAdapter-onBindViewHolder32:" + holder + "  size:" + payloads.size() + "  payloads:" + payloads + "  i:" + position);
            holder.setSocialItemClickListener(socialItemClickListener);
            int size = payloads.size();
            if (size > 0) {
                // only the latest payload is applied
                holder.onBindViewHolder(getListData().get(position), position, (Bundle) payloads.get(size - 1));
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The view type is whatever the item reports, so the strategy must be able to create a
        // holder for each such type.
        return getListData().get(position).getViewHolderType();
    }

    @Override
    public int getItemCount() {
        return getListData().size();
    }


    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    /**
     * IDs equal positions, so an item's ID changes when items before it are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
