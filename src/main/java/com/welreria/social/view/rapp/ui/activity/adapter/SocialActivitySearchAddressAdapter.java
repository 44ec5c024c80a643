/*
 * Lists address search results, colouring the first match of the current keyword in each city
 * name. setKeyword only stores the keyword, so rows already shown keep their old text until they
 * are bound again. Each row's text view carries its item as a tag and reports clicks through the
 * child-click listener.
 */
package com.welreria.social.view.rapp.ui.activity.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityAddressData;

public class SocialActivitySearchAddressAdapter extends BaseQuickAdapter<SocialActivityAddressData, BaseViewHolder> {

    private String keyword;

    public SocialActivitySearchAddressAdapter() {
        super(R.layout.social_item_activity_address_search);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialActivityAddressData item) {
        TextView tv = helper.getView(R.id.tv_search_address);
        // An empty or null keyword shows the plain name, which also keeps getText from matching an
        // empty key at index 0.
        if (TextUtils.isEmpty(keyword)) {
            tv.setText(item.getCityName());
        } else {
            tv.setText(getText(tv.getContext(), item.getCityName(), keyword));
        }
        helper.getView(R.id.tv_search_address).setTag(item);
        helper.addOnClickListener(R.id.tv_search_address);
    }

    // highlights the first occurrence of key in s
    public static CharSequence getText(Context context, String s, String key) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        // Matching is case-sensitive. Example: s "Hangzhou" with key "zhou" gives index 4 and
        // colours characters 4 up to 8 exclusive.
        int index = s.indexOf(key);
        if (index != -1) {
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_008FBA)), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

}
