/*
 * Binds place search results to rows, tinting each occurrence of the keyword in the title and
 * marking the row at selectedPosition. setSelectedPosition redraws the whole list, while
 * setKeyword only takes effect on the next bind.
 */
package com.welreria.vehicle.moment.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;

import java.util.List;

/**
 * Places found for a reminder: the keyword is highlighted in each name, the picked one is marked.
 */
public class PoiListAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    static final int KEYWORD_COLOR = 0xFF24AD9D;

    /**
     * -1 means none is picked. It is compared with the adapter position minus the header rows.
     */
    private int selectedPosition = -1;

    private String keyword = "";

    public PoiListAdapter(List<PoiItem> data) {
        super(R.layout.vehicle_moment_item_poi, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        // A null keyword becomes empty, which turns off highlighting.
        this.keyword = keyword == null ? "" : keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_poi_title, highlight(item.getTitle()));
        helper.setText(R.id.tv_poi_address, item.getSnippet());
        helper.setVisible(R.id.iv_poi_selected, helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition);
    }

    private CharSequence highlight(String title) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(keyword)) {
            return title;
        }
        SpannableString text = new SpannableString(title);
        // Matching is case-sensitive and does not overlap: with title "aaa" and keyword "aa", only
        // indexes 0 to 2 are tinted, since the search resumes after each match.
        int start = title.indexOf(keyword);
        while (start >= 0) {
            text.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = title.indexOf(keyword, start + keyword.length());
        }
        return text;
    }
}
