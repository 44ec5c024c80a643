/*
 * Multi-layout RecyclerView adapter that maps each item to an integer view type by asking
 * registered ItemViewDelegates, then uses that delegate to inflate the layout and bind the holder.
 * getDefItemViewType picks the key, onCreateDefViewHolder reads its layout id, and convert or the
 * payload path of onBindViewHolder hands the item to that delegate's dataConvert. Items no
 * delegate claims fall to DEFAULT_VIEW_TYPE, so a default delegate must be registered whenever
 * such items exist.
 */
package com.rm.kit.widget.recycleradapter;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.List;

/**
 * 多layout布局的adapter
 * 减少if else 和大量判断布局
 */

public class RecyclerMultiItemTypeAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Equals -255; as the smallest key it sorts first in the sparse array, so the reverse scan in
     * getItemViewType tests it last.
     */
    private static final int DEFAULT_VIEW_TYPE = -0XFF;
    public static final int TYPE_NOT_FOUND = -404;

    /**
     * Starting at 1 keeps auto-assigned keys clear of 0, which getDefItemViewType treats as no
     * match.
     */
    private int typeIndex = 1;

    private SparseArrayCompat<ItemViewDelegate> delegates = new SparseArrayCompat();


    public RecyclerMultiItemTypeAdapter() {
        this(null);
    }

    public RecyclerMultiItemTypeAdapter(List<T> data) {
        super(data);
        setLoadMoreView(new SimpleLoadMoreView());
    }


    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        int type = getItemViewType(item, position);
        // A delegate registered under key 0 cannot be told apart from no match and also lands on
        // DEFAULT_VIEW_TYPE.
        return type == 0 ? DEFAULT_VIEW_TYPE : type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        return createBaseViewHolder(parent, layoutId);
    }


    /**
     * 局部刷新
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            // Any non-empty payload list triggers a partial refresh; the header count is
            // subtracted to turn the adapter position into a data index, e.g. position 3 with one
            // header reads item 2.
            refreshPartial(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        int viewType = holder.getItemViewType();
        delegates.get(viewType).dataConvert(holder, item, false);
    }

    /**
     * 局部刷新内容
     */
    private void refreshPartial(BaseViewHolder holder, T item) {
        int viewType = holder.getItemViewType();
        delegates.get(viewType).dataConvert(holder, item, true);
    }

    /**
     * 获取布局
     */
    private int getLayoutId(int viewType) {
        return delegates.get(viewType).getItemViewLayoutId();
    }


    private int getItemViewType(T item, int position) {
        // Scans from the highest key down, so when several delegates accept an item the one with
        // the largest view type wins.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            ItemViewDelegate delegate = delegates.valueAt(i);
            if (delegate.isForItemViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        return 0;
    }

    public void setDefaultViewTypeLayout(final int layoutResId) {
        addItemType(DEFAULT_VIEW_TYPE, new ItemViewDelegate() {
            @Override
            public int getItemViewLayoutId() {
                return layoutResId;
            }

            @Override
            public boolean isForViewType(Object item, int position) {
                return false;
            }

            @Override
            public void recyclerConvert(BaseViewHolder holder, Object t) {

            }

            @Override
            public void refreshPartial(BaseViewHolder holder, Object t) {

            }
        });
    }

    public void setDefaultViewTypeLayout(ItemViewDelegate itemViewDelegate) {
        addItemType(DEFAULT_VIEW_TYPE, itemViewDelegate);
    }

    /**
     * 添加 item delegate
     */
    public void addItemType(int viewType, ItemViewDelegate itemViewDelegate) {
        // Putting an existing key replaces its delegate, including keys handed out earlier by the
        // auto-numbered overload.
        delegates.put(viewType, itemViewDelegate);
    }

    public void addItemType(ItemViewDelegate itemViewDelegate) {
        delegates.put(typeIndex, itemViewDelegate);
        typeIndex++;
    }


}
