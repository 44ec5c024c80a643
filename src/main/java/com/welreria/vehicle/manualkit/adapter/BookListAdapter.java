/*
 * Shows the owner's books in the title's drop-down, one row each, marking the selected one.
 */
package com.welreria.vehicle.manualkit.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.manual.model.vo.ManualBook;
import com.welreria.vehicle.manualkit.util.ManualUtils;

import java.util.List;

/**
 * The owner's books in the title's drop-down; the current one is marked.
 */
public class BookListAdapter extends BaseQuickAdapter<ManualBook, BaseViewHolder> {

    public BookListAdapter(List<ManualBook> books) {
        super(R.layout.vehicle_manual_item_book, books);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManualBook item) {
        // When the model name is null or empty, the VIN is shown instead; ManualUtils formats
        // either one.
        helper.setText(R.id.tv_book_name, ManualUtils.formatTitle(TextUtils.isEmpty(item.getModelName()) ? item.getVin() : item.getModelName()));
        // setVisible is used, so an unselected row's mark still takes up its space.
        helper.setVisible(R.id.iv_book_selected, item.isSelected());
    }
}
