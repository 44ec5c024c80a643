/*
 * Lists cities for an address picker, showing each row's city name plus a first-letter index
 * header that appears only on the first row of each letter group. Each row's name view carries its
 * item as a tag and reports clicks through the adapter's child-click listener. When
 * setExistHistory(true) has been called, adapter position 0 is treated as taken by a history
 * entry, so data rows are looked up one position lower.
 */
package com.welreria.social.view.rapp.ui.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityAddressData;

public class SocialActivityAddressAdapter extends BaseQuickAdapter<SocialActivityAddressData, BaseViewHolder> {

    private boolean isExistHistory;

    public SocialActivityAddressAdapter() {
        super(R.layout.social_item_activity_address);
    }

    public void setExistHistory(boolean isExistHistory) {
        this.isExistHistory = isExistHistory;
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialActivityAddressData item) {
        helper.setText(R.id.tv_address, item.getCityName());
        String index = item.getFirstLetter();
        helper.setText(R.id.tv_index, index);
        helper.getView(R.id.tv_address).setTag(item);
        helper.addOnClickListener(R.id.tv_address);

        // setGone(id, true) shows the header. Example without history, letters A, A, B: position 0
        // shows A, position 1 hides it, position 2 shows B. The previous item's letter must be
        // non-null for equals.
        if (isExistHistory) {
            if (helper.getAdapterPosition() == 1) {
                helper.setGone(R.id.tv_index, true);
            } else {
                // the history entry occupies the first position, so shift by one more
                String lastIndex = mData.get(helper.getAdapterPosition() - 1 - 1).getFirstLetter();
                if (lastIndex.equals(index)) {
                    helper.setGone(R.id.tv_index, false);
                } else {
                    helper.setGone(R.id.tv_index, true);
                }
            }
        } else {
            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.tv_index, true);
            } else {
                String lastIndex = mData.get(helper.getAdapterPosition() - 1).getFirstLetter();
                if (lastIndex.equals(index)) {
                    helper.setGone(R.id.tv_index, false);
                } else {
                    helper.setGone(R.id.tv_index, true);
                }
            }
        }
    }
}
