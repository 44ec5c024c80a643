/*
 * Lets the complaint-list presenter show complaints with or without a footer, switch further
 * loading on or off, and show the total count.
 */
package com.welreria.vehicle.charge.contract;

import com.welreria.vehicle.chargemap.bean.response.FindDebunkResp;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import java.util.List;

/**
 * The complaint list as its presenter drives it.
 */
public interface DebunkListView {

    void showDebunkList(List<FindDebunkResp.FeedBackResultBean> debunks, boolean showFooter);

    void setLoadingEnabled(boolean enabled);

    void showTotalCount(int totalCount);

    BaseMvpActivity getActivity();
}
