/*
 * Refreshes the plan tabs after a summary reply: the category list from the reply is handed to
 * every FlowFragment the activity currently holds, and each tab shows its own remainder.
 */
package com.welreria.vehicle.dataflow.activity;

import androidx.fragment.app.Fragment;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.dataflow.bean.response.FlowResponseBean;
import com.welreria.vehicle.flow.fragment.FlowFragment;

import java.util.List;

/**
 * Answer of profile/1.0/summary: each plan tab shows what is left of its category.
 */
class ProfileSummaryObserver extends VehicleObserver<FlowResponseBean> {

    private final FlowBuyActivity activity;

    ProfileSummaryObserver(FlowBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnNext(FlowResponseBean response) {
        // A reply with no data leaves the tabs as they were, with no toast.
        if (response == null || response.getData() == null) {
            return;
        }
        List<FlowResponseBean.FlowsurplusesBean> surpluses = response.getData().getFlowsurpluses();
        // Only fragments attached to the activity's fragment manager at this moment get the list,
        // and every tab gets the same list object.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FlowFragment) {
                ((FlowFragment) fragment).setSurpluses(surpluses);
            }
        }
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        // A failure only shows its message; the tabs keep whatever they showed before.
        activity.showToast(errorMessage.msg);
    }
}
