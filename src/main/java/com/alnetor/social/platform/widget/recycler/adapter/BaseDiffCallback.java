/*
 * DiffUtil callback over an old and a new list of entities; subclasses compare entities rather
 * than positions. The new list is fixed at construction. The old list must be set through
 * setOldLost before the diff runs, as RecyclerDiffAdapter.setList does. The position callbacks
 * fetch both entities and delegate to the abstract entity comparisons.
 */
package com.alnetor.social.platform.widget.recycler.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.alnetor.social.platform.utils.CollectionUtils;

import java.util.List;

public abstract class BaseDiffCallback<Entity> extends DiffUtil.Callback {

    private List<Entity> mOldLost;

    private List<Entity> mNewList;

    public BaseDiffCallback(List<Entity> newList) {
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return CollectionUtils.size(mOldLost);
    }

    @Override
    public int getNewListSize() {
        return CollectionUtils.size(mNewList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Entities are fetched with List.get, so the positions DiffUtil passes must lie within the
        // sizes reported above.
        return areItemsTheSame(getOldItem(oldItemPosition), getNewItem(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(getOldItem(oldItemPosition), getNewItem(newItemPosition));
    }

    public Entity getOldItem(int oldItemPosition) {
        return mOldLost.get(oldItemPosition);
    }

    public Entity getNewItem(int newItemPosition) {
        return mNewList.get(newItemPosition);
    }

    public abstract boolean areItemsTheSame(Entity oldItem, Entity newItem);

    public abstract boolean areContentsTheSame(Entity oldItem, Entity newItem);

    /**
     * Stores the reference, not a copy. RecyclerDiffAdapter passes its live list here and clears
     * that list only after the diff has been computed.
     */
    public void setOldLost(List<Entity> oldLost) {
        mOldLost = oldLost;
    }

    public List<Entity> getOldLost() {
        return mOldLost;
    }

    public List<Entity> getNewList() {
        return mNewList;
    }
}
