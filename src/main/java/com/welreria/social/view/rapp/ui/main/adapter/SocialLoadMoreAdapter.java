/*
 * Wraps a SocialSocialAdapter, which owns the item list, creates holders and binds items, and adds
 * a load-more footer whose state lives in a SocialLoadMoreData. Holder creation, counting and
 * non-footer binding all pass straight to the inner adapter. Binding a footer-typed holder reads
 * the footer state: when it is 1, the state moves to 2 and the load-more listener is called once.
 * After that the caller drives the state. loadMoreComplete sets 1 so the next footer bind can
 * request again, while loadMoreFail and loadMoreEnd set 3 and 4, in which a bind only redraws the
 * footer.
 */
package com.welreria.social.view.rapp.ui.main.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.loadmore.SocialLoadMoreData;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.ISocialAdapterViewTypeStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;

import java.util.List;

public class SocialLoadMoreAdapter<T extends ISocialSocialData> extends RecyclerView.Adapter<SocialBaseViewHolder> {

    private SocialRequestLoadMoreListener socialRequestLoadMoreListener;
    private SocialItemClickListener socialItemClickListener;
    private final SocialSocialAdapter socialSocialAdapter;
    private SocialLoadMoreData socialLoadMoreData = new SocialLoadMoreData();

    public interface SocialRequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public SocialLoadMoreAdapter(ISocialAdapterViewTypeStrategy strategy, SocialRequestLoadMoreListener socialRequestLoadMoreListener) {
        this.socialRequestLoadMoreListener = socialRequestLoadMoreListener;
        socialSocialAdapter = new SocialSocialAdapter(strategy);
    }

    /**
     * Null or empty input is ignored, so this cannot clear the list; only a non-empty list
     * replaces the items. No notify call is made here, so the caller must refresh the view.
     */
    public void setData(List<T> list) {
        if (list == null || list.isEmpty()) return;
        socialSocialAdapter.setData(list);
    }

    public void addData(List<T> list) {
        socialSocialAdapter.addData(list);
    }

    /**
     * Returns the inner adapter's live list, so changes made through it change what is shown;
     * notifyItemDelete relies on this.
     */
    public List<T> getListData() {
        return socialSocialAdapter.getListData();
    }


    /**
     * The position is not used, and the same holds for loadMoreComplete(int); each behaves exactly
     * like its no-argument form.
     */
    public void loadMoreEnd(int position) {
        loadMoreEnd();
    }

    public void loadMoreEnd() {
        socialLoadMoreData.setState(4);
        notifyDataSetChanged();
    }

    public void loadMoreComplete(int position) {
        loadMoreComplete();
    }

    public void loadMoreComplete() {
        socialLoadMoreData.setState(1);
        notifyDataSetChanged();
    }

    /**
     * Refreshes the last nullPositionStart+1 items when the list holds more than 10, otherwise the
     * whole list. Example: 25 items and an argument of 4 give start 20 and count 5, so positions
     * 20 to 24 rebind.
     */
    public void notifyItemRangeChanged(int nullPositionStart) {
        if(socialSocialAdapter.getListData().size()>10){
            notifyItemRangeChanged(socialSocialAdapter.getListData().size() - (nullPositionStart+1), nullPositionStart+1);
        }else{
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the item from the shared list and animates its removal; the position must be inside
     * the list or ArrayList.remove throws.
     */
    public void notifyItemDelete(int position) {
        if(socialSocialAdapter.getListData().isEmpty()){
            return;
        }
        socialSocialAdapter.getListData().remove(position);
        notifyItemRemoved(position);
        // Items after the removed one have shifted down, so they rebind with their new positions;
        // with 10 items and position 3, the list drops to 9 and positions 3 to 8 are refreshed.
        notifyItemRangeChanged(position, socialSocialAdapter.getListData().size() - position);
    }

    public void loadMoreFail() {
        socialLoadMoreData.setState(3);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SocialBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return socialSocialAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SocialBaseViewHolder holder, int position) {

        Log.i("adapter", "SocialLoadMoreAdapter-onBindViewHolder2:" + holder);
        // Footer-typed holders bind the footer state instead of a list item. State 1 becomes 2
        // before the listener fires, so later rebinds of the footer do not request again until
        // loadMoreComplete resets it.
        if (holder.getItemViewType() == socialLoadMoreData.getViewHolderType()) {
            if (socialLoadMoreData.getState() == 1) {
                socialLoadMoreData.setState(2);
                holder.setSocialItemClickListener(socialItemClickListener);
                holder.onBindViewHolder(socialLoadMoreData, position);
                if (socialRequestLoadMoreListener != null) {
                    socialRequestLoadMoreListener.onLoadMoreRequested();
                }
            } else {
                holder.setSocialItemClickListener(socialItemClickListener);
                holder.onBindViewHolder(socialLoadMoreData, position);
            }
        } else {
            socialSocialAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SocialBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        Log.i("adapter", "SocialLoadMoreAdapter-onBindViewHolder3:" + holder);
        // With no payloads the default implementation forwards to the two-argument bind; with
        // payloads, footer holders follow the same path as there and item holders get the
        // payload-aware bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (holder.getItemViewType() == socialLoadMoreData.getViewHolderType()) {
                if (socialLoadMoreData.getState() == 1) {
                    socialLoadMoreData.setState(2);
                    holder.setSocialItemClickListener(socialItemClickListener);
                    holder.onBindViewHolder(socialLoadMoreData, position);
                    if (socialRequestLoadMoreListener != null) {
                        socialRequestLoadMoreListener.onLoadMoreRequested();
                    }
                } else {
                    holder.setSocialItemClickListener(socialItemClickListener);
                    holder.onBindViewHolder(socialLoadMoreData, position);
                }
            } else {
                socialSocialAdapter.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the end of the list map to the footer type; others take the type
        // the item itself reports.
        if (position >= getListData().size()) return socialLoadMoreData.getViewHolderType();
        return socialSocialAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count is the inner adapter's, which is the list size.
        return socialSocialAdapter.getItemCount();
    }

    /**
     * Kept here for footer holders and passed down so item holders get the same listener.
     */
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
        socialSocialAdapter.setSocialItemClickListener(socialItemClickListener);
    }

}
