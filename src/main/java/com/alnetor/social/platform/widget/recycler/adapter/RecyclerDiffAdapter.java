/*
 * Adapter variant that reports list changes with position-level notifications. Appends and
 * removals notify only the affected positions. The DiffUtil overloads replace the contents and
 * then dispatch a precomputed diff. The plain setList still uses the base full refresh.
 */
package com.alnetor.social.platform.widget.recycler.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.alnetor.social.platform.utils.CollectionUtils;

import java.util.List;

/**
 * Recycler 基类适配器。 <br>
 * 1、提供基本的数据操作<br>
 * 2、提供了参数缓存的操作。  <br>
 */
public abstract class RecyclerDiffAdapter<Entity> extends RecyclerBaseAdapter<Entity> {

    @Override
    public void appendList(List<Entity> list) {
        if (!CollectionUtils.isEmpty(list)) {
            int pos = getItemCount();
            getOrgList().addAll(list);
            int itemCount = getItemCount();

            // Sends one insert notification per new position. For example, appending 3 items to 5
            // notifies positions 5, 6 and 7.
            for (int i = pos; i < itemCount; i++) {
                notifyItemInserted(i);
            }
        }
    }

    @Override
    public void removeItem(List<Entity> item) {
        if (!CollectionUtils.isEmpty(item)) {
            List<Entity> entities = getOrgList();
            int size = item.size();
            for (int i = 0; i < size; i++) {
                // Each removal notifies its index at the moment it is removed, so later indices
                // match the shrinking list. Entries not found are skipped.
                int index = entities.indexOf(item.get(i));
                if (index >= 0) {
                    entities.remove(index);
                    notifyItemRemoved(index);
                }
            }
        }
    }

    /*===================================================
     * 数据一些创建的操作
     ====================================================*/

    @Override
    public void setList(List<Entity> list) {
        super.setList(list);
    }

    public void setList(BaseDiffCallback<Entity> callback) {
        final List<Entity> org = getOrgList();
        callback.setOldLost(org);
        // The diff is computed while org still holds the old items, and only then is org
        // overwritten. Reversing these steps would diff the new list against itself.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        setList(org, callback.getNewList(), diffResult);
    }

    public void setList(List<Entity> newList, DiffUtil.DiffResult diffResult) {
        // diffResult must have been computed against the current list contents, or the dispatched
        // updates will not match the data.
        setList(getOrgList(), newList, diffResult);
    }

    private void setList(List<Entity> olds, List<Entity> news, DiffUtil.DiffResult diffResult) {
        olds.clear();
        if (!CollectionUtils.isEmpty(news)) {
            olds.addAll(news);
        }
        diffResult.dispatchUpdatesTo(this);
    }

    public void removeItem(int position) {
        // Positions outside 0 to size minus 1 are ignored, and no notification is sent.
        if (position >= 0 && position < getItemCount()) {
            getOrgList().remove(position);
            notifyItemRemoved(position);
        }
    }
}
