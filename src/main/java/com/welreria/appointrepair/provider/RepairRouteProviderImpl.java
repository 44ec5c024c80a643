/*
 * Route provider for the repair module. It exposes fixed router paths for the module's pages, the
 * bundle key names those pages read, and an init step. init must run before mPresenter is read,
 * because the field is filled only by the Dagger component that init builds from RepairProvider's
 * repair component.
 */
package com.welreria.appointrepair.provider;

import android.content.Context;

import com.rm.lib.res.r.route.supervipservice.RepairRouteProvider;
import com.welreria.appointrepair.di.RepairProvider;
import com.welreria.appointrepair.di.component.DaggerRepairMainComponent;
import com.welreria.appointrepair.mvp.presenter.RepairOrderDetailPresenter;

import javax.inject.Inject;

public class RepairRouteProviderImpl implements RepairRouteProvider {

    /**
     * Filled by injection during init; null before that.
     */
    @Inject
    RepairOrderDetailPresenter mPresenter;

    @Override
    public String getAppointRepairInitPath() {
        return "/RRepairModule/AppointRepairInitProvider";
    }

    @Override
    public String getRepairMianActivity() {
        return "/RRepairModule/RepairMainPage";
    }

    @Override
    public String getRepairOrderDetailActivity() {
        return "/RRepairModule/showRepairOrderDetailPage";
    }

    @Override
    public String getRepairOrderEvaluteActivity() {
        return "/RRepairModule/showRepairCommentPage";
    }

    @Override
    public String getRepairOrderAddEvaluteActivity() {
        return "/RRepairModule/showAddCommentPage";
    }

    @Override
    public String getRepairEvaluteDetailActivity() {
        // Same path that RepairOrderDetailPresenter.checkComment navigates to.
        return "/RRepairModule/showCommentDetailPage";
    }

    /**
     * Creates the RepairExtra on the first call and returns the same instance on later calls.
     */
    @Override
    public RepairExtra getRepairExtra() {

        if (repairExtra == null) {
            repairExtra = new RepairExtra() {
                @Override
                public String keyOrderNo() {
                    // The non-null key strings match those that checkComment puts into its bundle,
                    // so a caller can read that bundle by these names.
                    return "book_order_id";
                }

                @Override
                public String keyDealerCode() {
                    // Fields with no key here return null, so callers must check for null before
                    // using a key.
                    return null;
                }

                @Override
                public String keyDealerName() {
                    return "dealer_name";
                }

                @Override
                public String keyIsAddcomment() {
                    return "add_comment_type";
                }

                @Override
                public String keyActivityType() {
                    return "from_activity";
                }

                @Override
                public String keyVehicleVin() {
                    return null;
                }

                @Override
                public String keyOrderStatus() {
                    return null;
                }

                @Override
                public String keyVehicleModel() {
                    return null;
                }

                @Override
                public String keyOrderPayId() {
                    return null;
                }
            };
        }

        return repairExtra;
    }

    private RepairExtra repairExtra;

    @Override
    public void init(Context context) {
        // Builds the module's Dagger component on top of the shared repair component, then injects
        // this object to fill mPresenter.
        DaggerRepairMainComponent
                .builder()
                .repairBusinessComponent(RepairProvider.getInstance().getRepairComponent())
                .build()
                .inject(this);
    }
}
