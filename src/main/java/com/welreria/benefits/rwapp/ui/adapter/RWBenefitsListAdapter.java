/*
 * Binds driving-licence rows for BaseQuickAdapter and changes each row's look and button action by
 * the item's matched flag. With matched 1 the row shows the VIN, the model row, a success
 * background and a view-benefits label, and a button tap goes to onViewServiceSuccess. With
 * matched 0 the row hides the model row, shows a failure background and a re-verify label, and a
 * tap goes to onAddLicenseFailed. The listener field is read at tap time, so it can be set after
 * rows are bound.
 */
package com.welreria.benefits.rwapp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.benefits.R;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingInfoListViewData;

import java.util.ArrayList;

public class RWBenefitsListAdapter extends BaseQuickAdapter<RWBenefitsDrivingInfoListViewData, BaseViewHolder> {

    /**
     * May be null, and taps then do nothing.
     */
    private OnViewServiceOrAddListener mViewServiceOrAddListener;

    public RWBenefitsListAdapter(ArrayList<RWBenefitsDrivingInfoListViewData> data, int resId) {
        super(resId, data);
    }

    public void setViewServiceOrAddListener(OnViewServiceOrAddListener viewServiceOrAddListener) {
        mViewServiceOrAddListener = viewServiceOrAddListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RWBenefitsDrivingInfoListViewData item) {
        TextView btnServiceOrAdd = helper.getView(R.id.rw_tv_view_service_or_add);
        // A matched value other than 0 or 1 takes neither branch and leaves the recycled row's
        // previous text, visibility, background and click listener in place.
        if (item.getMatched() == 1) {
            // A new listener is set on every bind so that a recycled button acts on the item now
            // shown.
            btnServiceOrAdd.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (mViewServiceOrAddListener != null) {
                    mViewServiceOrAddListener.onViewServiceSuccess(item);
                }
            });
            helper.setText(R.id.rw_item_benefits_vin, item.getVin());
            helper.setVisible(R.id.rw_ll_item_model,true);
            helper.setText(R.id.rw_item_benefits_model, item.getVehicleModelName());
            helper.setText(R.id.rw_tv_view_service_or_add,"查看权益");
            helper.setBackgroundRes(R.id.rw_item_benefit_pic,R.drawable.rw_item_licence_success);
        } else if (item.getMatched() == 0) {
            btnServiceOrAdd.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (mViewServiceOrAddListener != null) {
                    mViewServiceOrAddListener.onAddLicenseFailed(item);
                }
            });
            helper.setText(R.id.rw_item_benefits_vin, item.getVin());
            helper.setVisible(R.id.rw_ll_item_model,false);
            helper.setText(R.id.rw_tv_view_service_or_add,"重新认证");
            helper.setBackgroundRes(R.id.rw_item_benefit_pic,R.drawable.rw_item_licence_failed);
        }
    }

    /**
     * Row-button callback with one method for each handled matched state.
     */
    public interface OnViewServiceOrAddListener {

        void onViewServiceSuccess(RWBenefitsDrivingInfoListViewData item);

        void onAddLicenseFailed(RWBenefitsDrivingInfoListViewData item);

    }
}
