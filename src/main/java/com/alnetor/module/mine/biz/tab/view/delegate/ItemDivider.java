/*
 * Delegate for plain blank divider rows: it inflates the divider layout and binds nothing, since
 * the row carries no data to show. convert accepts only TabMineListData of type DIVIDER and hands
 * every other object to the base convert.
 */
package com.alnetor.module.mine.biz.tab.view.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alnetor.kit.widget.recycleradapter.ItemViewDelegate;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineListData;

/**
 * 普通空行
 */
public class ItemDivider extends ItemViewDelegate<TabMineListData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.mine_layout_item_divider;
    }

    /**
     * Empty because the layout alone draws the gap.
     */
    @Override
    public void recyclerConvert(BaseViewHolder baseViewHolder, TabMineListData tabMineListData) {

    }

    @Override
    public void refreshPartial(BaseViewHolder baseViewHolder, TabMineListData tabMineListData) {

    }

    @Override
    protected TabMineListData convert(Object item) {
        if (item instanceof TabMineListData) {
            TabMineListData data = (TabMineListData) item;
            switch (data.getItemType()) {
                case TabMineListData.DIVIDER:
                    return data;
                default:
                    break;
            }
        }
        return super.convert(item);
    }

}
