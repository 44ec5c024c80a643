package com.welreria.vehicle.bindmodule.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;

import java.util.List;

/**
 * The numbered steps of binding a car by scanning the code on the car's screen. Items are the
 * step numbers ("1", "2", ...); the texts come from the bind-steps array.
 */
public class BindVehicleHelpAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BindVehicleHelpAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_help_index, item);
        helper.setText(R.id.tv_help_content, stepText(mContext.getResources().getStringArray(R.array.vehicle_bind_help_bind_steps), item));
    }

    /**
     * The text of step "n" (1-based), or "" when the array has no such step.
     */
    static String stepText(String[] steps, String item) {
        try {
            int index = Integer.parseInt(item) - 1;
            return index >= 0 && index < steps.length ? steps[index] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
