/*
 * Wires the partner-plan card. Each refreshData attaches a click that opens a web page built from
 * an environment-dependent host plus a fixed path and query, shown under a fixed title.
 * Construction registers the instance under key 4.
 */
package com.welreria.carcontrol.view;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.util.RxUtils;
import com.rm.lib.res.r.BaseUrlConfig;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.vo.IVehicleMainViewData;
import com.welreria.carcontrol.utils.InternalUtils;

import javax.inject.Inject;

public class VehiclePartnerPlanHolderView implements BaseHolderView {

    private Context mContext;

    @Inject
    public VehiclePartnerPlanHolderView() {
        VehicleHolderViewFactory.register(4, this);
    }

    @Override
    public void refreshData(Context context, BaseViewHolder baseViewHolder, IVehicleMainViewData iVehicleMainViewData) {
        mContext = context;
        initView(baseViewHolder, iVehicleMainViewData);
    }

    private void initView(BaseViewHolder baseViewHolder, IVehicleMainViewData iVehicleMainViewData) {
        RxUtils.clicks(baseViewHolder.getView(R.id.cl_item_partner_plan), 1000, tag -> {
            // The host is resolved at tap time rather than at bind time.
            String partnerpPlanUrlPrefixPath = getPartnerpPlanHostPath();
            InternalUtils.goWebViewPage(partnerpPlanUrlPrefixPath + "/partner-r/#/?brandCode=4", true, "合伙人计划");
        });
    }

    /**
     * 获取合伙人H5域名路径
     */
    private String getPartnerpPlanHostPath() {
        String evn = BaseUrlConfig.getBuildEnv();
        String partnerUrl = "";
        // Only "qa" uses the help-center host. "pp" and every other value, including null, use the
        // car-show host.
        if (TextUtils.equals(evn, "qa")) {
            partnerUrl = BaseUrlConfig.getHelpCenterHost();
        } else if (TextUtils.equals(evn, "pp")) {
            partnerUrl = BaseUrlConfig.getCarShowRWHost();
        } else {
            partnerUrl = BaseUrlConfig.getCarShowRWHost();
        }
        return partnerUrl;
    }
}
