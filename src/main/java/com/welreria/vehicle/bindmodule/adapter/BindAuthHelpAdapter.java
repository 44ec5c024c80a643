package com.welreria.vehicle.bindmodule.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;

import java.util.List;

/**
 * The numbered steps of the owner's real-name check after scanning. Items are the step numbers;
 * the texts come from the auth-steps array.
 */
public class BindAuthHelpAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BindAuthHelpAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_help_index, item);
        helper.setText(R.id.tv_help_content,
                BindVehicleHelpAdapter.stepText(mContext.getResources().getStringArray(R.array.vehicle_bind_help_auth_steps), item));
    }
}
