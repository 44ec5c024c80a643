/*
 * A process-wide singleton holds the current ServiceState and forwards most service actions to it,
 * starting with RappState. setState can swap the state based on a user type code. A few actions
 * bypass the state: second-hand car, insurance calculator and HongQiao park open web views
 * directly, and one-key help is gated on an owner flag before reaching the state.
 */
package com.welreria.supervipservice.state;

import android.content.Context;
import android.text.TextUtils;

import com.rm.kit.widget.MGToast;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.mvp.presenter.ServiceMainPresenter;
import com.welreria.supervipservice.util.Utils;

public class StateManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile StateManager instance;

    /**
     * Set in the constructor, so it is non-null from creation; setState only ever replaces it with
     * another RappState.
     */
    ServiceState mState;

    private StateManager() {
        mState = new RappState();
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check under the lock
     * stops two racing threads from each creating one.
     */
    public static StateManager getInstance() {
        if (instance == null) {
            synchronized (StateManager.class) {
                if (instance == null) {
                    instance = new StateManager();
                }
            }
        }
        return instance;
    }

    public void setState(String userType) {
        // Only "4" is recognised; any other code, including null (which "4".equals tolerates),
        // leaves the current state in place. A match replaces the state with a fresh RappState,
        // which holds no dialog yet.
        if ("4".equals(userType)) {
            // Rapp user
            mState = new RappState();
        }
    }


    public void goServiceHelp(Context context) {
        mState.goServiceHelp(context);
    }


    public void goChargingService(Context context) {
        mState.goChargingService(context);
    }

    public void goPowerTransmissionService(Context context, String posterId) {
        mState.goPowerTransmissionService(context, posterId);
    }

    public void goRepairService(Context context, String posterId) {
        mState.goRepairService(context, posterId);
    }

    public void goMaintenanceService(Context context, String posterId) {
        mState.goMaintenanceService(context, posterId);
    }

    public void goPickupCarService(Context context, String posterId) {
        mState.goPickupCarService(context, posterId);
    }

    public void goSpecialChargeService(Context context, String serviceCode, String posterUrl) {
        mState.goSpecialChargeService(context, serviceCode, posterUrl);
    }

    public void goRescueServiceService(Context context) {
        mState.goRescueServiceService(context);
    }

    public void goWashCarService(Context context) {
        mState.goWashCarService(context);
    }

    public void goFlowServiceActivity(Context context) {
        mState.goFlowServiceActivity(context);
    }

    public void goPickUpService(Context context) {
        mState.goPickUpService(context);
    }

    public void goDidiService(Context context) {
        mState.goDidiService(context);
    }

    public void goSecondHandCarService(Context context, String posterUrl) {
        // Goes straight to the web view without the state, network or login checks.
        Utils.goWebViewPage(posterUrl, false);
    }

    public void goTransportationService(Context context) {
        mState.goTransportationService(context);
    }

    public void goExpressService(Context context) {
        mState.goExpressService(context);
    }


    public void goOneKeyPowerUpService(Context context, String isErSixUrl, String isErSixOwnerPosterPage,
                                       ServiceMainPresenter presenter) {
        mState.goOneKeyPowerUpService(context, isErSixUrl, isErSixOwnerPosterPage, presenter);
    }

    public void goInsuranceCalculatorService(String posterUrl) {
        Utils.goWebViewPage(posterUrl, false);
    }

    public void goHongQiaoParkService(String posterUrl, boolean isAddLoginInfo, String posterId) {

        // An empty or null posterId picks the two-argument overload; otherwise posterId is passed
        // as a third argument.
        if (TextUtils.isEmpty(posterId)) {
            Utils.goWebViewPage(posterUrl, isAddLoginInfo);
        } else {
            Utils.goWebViewPage(posterUrl, isAddLoginInfo, posterId);
        }
    }

    public void goOneKeyServiceHelp(Context context, boolean isErSixOwner,String phoneNum) {
        // Non-owners get a toast and no dialog; for owners, phoneNum becomes both the label text
        // and the number dialled by the state.
        if (isErSixOwner) {
            mState.goOneKeyServiceHelp(context, phoneNum);
        } else {
            MGToast.showLongToast(context, R.string.service_one_key_service);
        }
    }


    public void release() {
        // Guards against a null mState even though the constructor always sets it.
        if (mState != null) {
            mState.release();
        }
    }

    public void goSbCleanService(Context context, String posterUrl, String posterCode,
                                 ServiceMainPresenter presenter) {
        // posterCode reaches the state as its code argument and then goes on to
        // presenter.goSbService.
        mState.goSbCleanService(context, posterUrl, posterCode, presenter);
    }

    public void goSbDesignatedDrivingService(Context context, String posterUrl, String posterCode,
                                             ServiceMainPresenter presenter) {
        mState.goSbDesignatedDrivingService(context, posterUrl, posterCode, presenter);
    }

}
