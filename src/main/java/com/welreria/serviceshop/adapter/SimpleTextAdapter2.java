/*
 * Base list adapter that renders each item as a checked text row. Subclasses supply the row text
 * through provideText and may style each newly inflated row through initCheckedTextView.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rm.kit.widget.charge.dropmenu.view.FilterCheckedTextView;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.serviceshop.R;

import java.util.List;

public abstract class SimpleTextAdapter2<T> extends BaseBaseAdapter<T> {

    private final LayoutInflater inflater;

    public abstract String provideText(T t);

    public SimpleTextAdapter2(List<T> mList, Context context) {
        super(mList, context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterItemHolder holder;

        // Inflation happens only when there is no view to reuse, so the padding and
        // initCheckedTextView run once per row view and persist across reuse, while the text is
        // set on every call. The layout root must be a FilterCheckedTextView for the cast.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.serviceshop_pile_lv_item_filter_item, parent, false);

            holder = new FilterItemHolder();
            holder.checkedTextView = (FilterCheckedTextView) convertView;
            holder.checkedTextView.setPadding(0, UIUtils.dp2px(context, 15), 0, UIUtils.dp2px(context, 15));
            initCheckedTextView(holder.checkedTextView);
            convertView.setTag(holder);
        } else {
            holder = (FilterItemHolder) convertView.getTag();
        }

        T itemData = this.list.get(position);
        holder.checkedTextView.setText(provideText(itemData));


        return convertView;
    }

    /**
     * Hook called once per inflated row; empty by default.
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {

    }

    public static class FilterItemHolder {

        FilterCheckedTextView checkedTextView;
    }


}
