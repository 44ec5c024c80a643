/*
 * Inflates the dialog address row layout for items of any type; convert writes nothing, so every
 * row shows the layout exactly as inflated.
 */
package com.welreria.social.view.rapp.ui.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;

public class SocialActivityDialogAddressAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public SocialActivityDialogAddressAdapter() {
        super(R.layout.social_item_activity_dialog_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
