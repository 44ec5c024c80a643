/*
 * Generic RecyclerView adapter base that holds a list of data items and optionally one header row
 * before them and one footer row after them. Subclasses create holders in onCreateView and fill
 * them in onBindView, which gets a null item for header and footer rows. Adapter positions become
 * data indices by subtracting headCount. Row clicks go through MyOnClickListener to the registered
 * OnRvItemLister with that data index. Most set* methods replace the list contents and then send a
 * notify call, while the removal methods cut items out and report the row shifted by headCount.
 */
package com.welreria.social.view.rwapp.ui.friends.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public abstract class RwBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RwBaseViewHolder> {

    public Context context;

    /**
     * Starts as an empty ArrayList. The two-argument constructor replaces it with the caller's
     * list, which the set* methods then change in place.
     */
    public List<T> dataList = new ArrayList<>();
    public OnRvItemLister onRvItemLister = null;


    /**
     * 头部
     */
    public final int HEADFLAG = 0;
    /**
     * 脚部
     */
    public final int FOOTFLAG = 1;


    public interface OnRvItemLister<T> {
        void setOnRvItem(View view, T item, int position);
    }

    /**
     * 设置头部
     */
    public int headCount = 0;

    /**
     * 设置脚部
     */
    public int footCount = 0;

    /**
     * Set during field initialization, when dataList is still the empty list, so it starts at 0;
     * getIsITEMTYPEFOOT recomputes it.
     */
    private int isITEMTYPEFOOT = dataList.size();

    public RwBaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public RwBaseRecyclerViewAdapter(Context context, List<T> data) {
        this.context = context;
        this.dataList = data;
    }

    /**
     * Only ever sets one header. getItemCount grows by one, so the adapter must be notified if it
     * is already attached.
     */
    public void setHeadCount() {
        this.headCount = 1;
    }

    public void setFootCount() {
        this.footCount = 1;
    }

    /**
     * With isFoot true this returns the last adapter row: 5 items with one header and one footer
     * give 5 - 1 + 1 + 1 = 6, the footer's row. Otherwise it returns the data size.
     */
    public int getIsITEMTYPEFOOT(boolean isFoot) {
        if (isFoot) {
            this.isITEMTYPEFOOT = dataList.size() - 1 + headCount + footCount;
        } else {
            this.isITEMTYPEFOOT = dataList.size();
        }
        return isITEMTYPEFOOT;
    }


    @Override
    public RwBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RwBaseViewHolder viewHolder = onCreateView(viewGroup, viewType);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RwBaseViewHolder holder, int position) {

        // Rows are told from header and footer by position: subclasses keep the default view type
        // 0, which equals HEADFLAG.
        if (position >= headCount && position < headCount + dataList.size()) {
            holder.itemView.setOnClickListener(new MyOnClickListener(position));
        }

        // With both header and footer, the header at row 0 gets index -1 (0 - headCount), and the
        // footer at row size + 1 keeps its raw adapter position. For 3 items, rows 1 to 3 map to
        // data 0 to 2, and row 4 is the footer.
        if (headCount > 0 && footCount > 0) {
            if (position == 0) {
                onBindView(holder, null, position - headCount);
            } else if (position == dataList.size() - 1 + headCount + footCount) {
                onBindView(holder, null, position);
            } else {
                onBindView(holder, dataList.get(position - headCount), (position - headCount));
            }
        } else if (headCount > 0) {
            if (position == 0) {
                onBindView(holder, null, position - headCount);
            } else {
                onBindView(holder, dataList.get(position - headCount), (position - headCount));
            }
        } else if (footCount > 0) {
            // The footer sits at row dataList.size(), right after the last item, and no offset
            // applies.
            if (position == dataList.size()) {
                onBindView(holder, null, position);
            } else {
                onBindView(holder, dataList.get(position), position);
            }
        } else {
            // With no header and no footer, adapter positions equal data indices.
            onBindView(holder, dataList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() + headCount + footCount;
    }

    /**
     * The copy is skipped when the list passed in is the one already held, because clearing it
     * first would also empty the source. A notify is sent either way.
     */
    public void setDataList(List<T> data) {
        if (this.dataList != data) {
            this.dataList.clear();
            this.dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list but reports only the given range as inserted. positionStart is
     * passed through as it is, without adding headCount.
     */
    public void setDataItemRangeInsertedList(int positionStart, int itemCount, List<T> data) {
        this.dataList.clear();
        this.dataList.addAll(data);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void setDataItemChanged(int position, List<T> data) {
        this.dataList.clear();
        this.dataList.addAll(data);
        notifyItemChanged(position);
    }


    public void setDataItemRangeChangedList(int positionStart, int itemCount, List<T> data) {
        this.dataList.clear();
        this.dataList.addAll(data);
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public void setDataItemRangeRemovedList(int positionStart, int itemCount) {
        // positionStart is a data index. Clearing the subList removes those items from the backing
        // list, and the rows reported are shifted by headCount. For example, with a header,
        // removing 2 items from index 3 reports rows 4 and 5.
        this.dataList.subList(positionStart, positionStart + itemCount).clear();
        notifyItemRangeRemoved(positionStart + headCount, itemCount);
    }

    /**
     * position is a data index; the removed adapter row is reported at position + headCount.
     */
    public void setRemoveDataList(int position) {
        this.dataList.remove(position);
        notifyItemRemoved(position + headCount);
    }


    public void setOnRvItemLister(OnRvItemLister onRvItemLister) {
        this.onRvItemLister = onRvItemLister;
    }

    public abstract RwBaseViewHolder onCreateView(ViewGroup viewGroup, int viewType);

    /**
     * item is null for header and footer rows. position is a data index for items, -1 for the
     * header, and the raw adapter row for the footer.
     */
    public abstract void onBindView(RwBaseViewHolder holder, T item, int position);

    /**
     * Keeps the adapter position from bind time and turns it back into a data index when the row
     * is clicked.
     */
    public class MyOnClickListener implements View.OnClickListener {

        private int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The calls into the VdsAgent and NBSActionInstrumentation libraries wrap the listener
            // call: enter before it and exit after it.
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Nothing is sent when no listener is set. Only data rows get this listener, so
            // position - headCount was a valid index when the row was bound.
            if (onRvItemLister != null)
                onRvItemLister.setOnRvItem(v, dataList.get(position - headCount), position - headCount);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
