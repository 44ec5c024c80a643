/*
 * Shows a list with several row types, where each type is an ItemViewDelegate registered under an
 * integer key. For each row, the adapter returns the key of the first delegate that claims the
 * item as the view type. That key later selects the delegate that supplies the layout and binds or
 * partially refreshes the holder. Rows no delegate claims use a default key, which needs a
 * delegate set through setDefaultViewTypeLayout.
 */
package com.alnetor.kit.widget.recycleradapter;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.List;

public class RecyclerMultiItemTypeAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public static final int TYPE_NOT_FOUND = -404;
    /**
     * 默认的itemType
     */
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    // 用于存放各种itemview的管理者
    private SparseArrayCompat<ItemViewDelegate> delegates = new SparseArrayCompat();
    /**
     * Next key for delegates added without an explicit type; starting at 1 keeps these keys apart
     * from 0, which getItemViewType returns when nothing matches.
     */
    private int typeIndex = 1;

    public RecyclerMultiItemTypeAdapter() {
        this(null);
    }

    public RecyclerMultiItemTypeAdapter(List<T> list) {
        super(list);
        setLoadMoreView(new SimpleLoadMoreView());
    }

    /**
     * 没有匹配到任何delegate的数据项使用默认的itemType
     *
     * @param position item所处的数据位置
     */
    @Override
    protected int getDefItemViewType(int position) {
        int itemType = getItemViewType(mData.get(position), position);
        // For an unclaimed item, a delegate must already be registered under the default key, or
        // the later lookups find nothing.
        if (itemType == 0) {
            return DEFAULT_VIEW_TYPE;
        } else {
            return itemType;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list only refreshes the row. Subtracting the header count turns the
        // adapter position into a data index: with one header, position 3 reads item 2.
        if (payloads != null && !payloads.isEmpty()) {
            T item = getItem(position - getHeaderLayoutCount());
            refreshPartial(holder, item);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The holder's view type is the key chosen in getDefItemViewType, so this lookup finds the
        // delegate that claimed the item.
        int viewType = helper.getItemViewType();
        // ItemViewDelegate设定了自动类型转换的功能
        delegates.get(viewType).dataConvert(helper, item, false);
    }

    private void refreshPartial(BaseViewHolder helper, T item) {
        int viewType = helper.getItemViewType();
        delegates.get(viewType).dataConvert(helper, item, true);
    }

    private int getLayoutId(int viewType) {
        return delegates.get(viewType).getItemViewLayoutId();
    }

    private int getItemViewType(T item, int position) {
        // SparseArrayCompat keeps keys in ascending order, so scanning from the end tries the
        // largest key first. With keys -255, 1 and 2, the order is 2, 1, then -255, so later
        // auto-keyed delegates win over earlier ones.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).isForItemViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        return 0;
    }

    public void setDefaultViewTypeLayout(final int layoutResId) {
        // This raw delegate never claims an item itself; it only supplies the default layout and
        // binds nothing.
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
            public void recyclerConvert(BaseViewHolder holder, Object o) {

            }

            @Override
            public void refreshPartial(BaseViewHolder holder, Object o) {

            }
        });
    }

    public void setDefaultViewTypeLayout(ItemViewDelegate itemViewDelegate) {
        addItemType(DEFAULT_VIEW_TYPE, itemViewDelegate);
    }

    public void addItemType(int type, ItemViewDelegate itemViewDelegate) {
        // Registering an existing type replaces its delegate.
        delegates.put(type, itemViewDelegate);
    }

    /**
     * Adapter 添加一个 delegate
     */
    public void addItemType(ItemViewDelegate itemViewDelegate) {
        delegates.put(typeIndex, itemViewDelegate);
        typeIndex++;
    }
}
