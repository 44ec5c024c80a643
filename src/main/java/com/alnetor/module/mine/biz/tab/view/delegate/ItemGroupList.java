/*
 * Renders a titled shadow group whose entries are shown by a nested vertical RecyclerView using
 * ItemCellDelegate. The nested adapter is built once for each inner list and reused on later
 * binds, which only swap in the row's items with setNewData. Two click paths reach the same
 * listener: a row tap calls onItemChildClick, and the activity panel inside a cell calls
 * onItemChildExtClick through the delegate.
 */
package com.alnetor.module.mine.biz.tab.view.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.kit.widget.recycleradapter.ItemViewDelegate;
import com.alnetor.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.tab.contract.OnMineItemClickListener;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineItemData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineListData;

/**
 * 带标题的阴影组件
 */
public class ItemGroupList extends ItemViewDelegate<TabMineListData> {
    /**
     * Passed into the nested cell delegate when the adapter is first built, and read again on
     * every row tap.
     */
    private OnMineItemClickListener onMineItemClickListener;

    public ItemGroupList() {
    }

    public ItemGroupList(OnMineItemClickListener onMineItemClickListener) {
        this.onMineItemClickListener = onMineItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.mine_layout_item_group;
    }

    @Override
    public void recyclerConvert(BaseViewHolder baseViewHolder, TabMineListData tabMineListData) {
        init(baseViewHolder, tabMineListData);
        baseViewHolder.addOnClickListener();
    }

    private void init(BaseViewHolder baseViewHolder, TabMineListData data) {
        setVisibility(data.isShow(), baseViewHolder.itemView);
        // Rows hidden by isShow skip the nested list entirely; setVisibility runs first, so a
        // recycled row is resized either way.
        if (!data.isShow()) return;
        RecyclerView rvContent = baseViewHolder.getView(R.id.rv_content_list);
        if (rvContent != null) {
            RecyclerMultiItemTypeAdapter adapter;
            // Only the first bind of a given inner RecyclerView creates the layout manager,
            // adapter and delegate; later binds reuse them, so the listener is handed to the
            // delegate just once.
            if (rvContent.getAdapter() == null) {
                rvContent.setLayoutManager(new LinearLayoutManager(rvContent.getContext(), RecyclerView.VERTICAL, false));
                adapter = new RecyclerMultiItemTypeAdapter<>();
                ItemCellDelegate delegate = new ItemCellDelegate();
                delegate.setOnMineItemClickListener(onMineItemClickListener);
                adapter.addItemType(delegate);
                adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
                    // DebouncingUtils.isValid rejects a second tap on the same view within 1000
                    // ms, and the size check guards against a position past the end of the current
                    // data.
                    if (DebouncingUtils.isValid(view, 1000) && clickedAdapter.getData() != null && clickedAdapter.getData().size() > position) {
                        TabMineItemData item = (TabMineItemData) clickedAdapter.getData().get(position);
                        if (onMineItemClickListener != null) {
                            onMineItemClickListener.onItemChildClick(item);
                        }
                    }
                });
                rvContent.setAdapter(adapter);
            } else {
                adapter = (RecyclerMultiItemTypeAdapter) rvContent.getAdapter();
            }
            // Replaces the adapter's list with this row's items on every bind, whether the adapter
            // is new or reused.
            adapter.setNewData(data.getItems());
        }

    }

    public void setVisibility(boolean itemShow, View itemView) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (itemShow) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemView, View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemView, View.GONE);
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);
    }

    @Override
    public void refreshPartial(BaseViewHolder baseViewHolder, TabMineListData tabMineListData) {

    }

    @Override
    protected TabMineListData convert(Object item) {
        if (item instanceof TabMineListData) {
            TabMineListData data = (TabMineListData) item;
            switch (data.getItemType()) {
                case TabMineListData.GROUP:
                    return data;
                default:
                    break;
            }
        }
        return super.convert(item);
    }

}
