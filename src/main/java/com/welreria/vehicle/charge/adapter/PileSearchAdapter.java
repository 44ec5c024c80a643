/*
 * Lists map search results for the charging-station search and colours every case-sensitive match
 * of the keyword in each title. setKeyword only stores the keyword, and it takes effect at the
 * next bind. highlight is static and also used by PoiSearchAdapter.
 */
package com.welreria.vehicle.charge.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;

/**
 * Places found for the charging-station search: the name with the keyword highlighted, and the
 * address.
 */
public class PileSearchAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    /**
     * The colour is parsed once and shared by every span.
     */
    static final int KEYWORD_COLOR = Color.parseColor("#288CF9");

    private String keyword = "";

    public PileSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setKeyword(String keyword) {
        // A null keyword becomes "", which makes highlight return the plain title.
        this.keyword = keyword == null ? "" : keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_poi_name, highlight(item.getTitle(), keyword));
        helper.setText(R.id.tv_poi_address, item.getSnippet());
    }

    /**
     * The text with every occurrence of the keyword coloured.
     */
    static CharSequence highlight(String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            // With no text or no keyword the plain string is returned, and a null title becomes
            // "".
            return text == null ? "" : text;
        }
        SpannableString spannable = new SpannableString(text);
        // Matching is case-sensitive, so "Park" does not match "park".
        int index = text.indexOf(keyword);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search restarts after the end of each match, so matches never overlap: "aaa"
            // with "aa" gets one span, at 0..2.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return spannable;
    }
}
