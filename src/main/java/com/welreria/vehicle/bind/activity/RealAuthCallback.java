package com.welreria.vehicle.bind.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.bean.remoterequest.CheckRealAuthReq;
import com.welreria.vehicle.bind.bean.remoteresponse.RealAuthResultResp;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;

/**
 * Hears the end of the face check (RPVerify). When the face matched, the real-name result of the
 * check's order is looked up and, when it passed, the owner confirmation opens; otherwise the user
 * is told the check did not pass.
 */
class RealAuthCallback {

    private final CardTypeSelectActivity activity;
    private final String orderNo;
    private final String gender;

    RealAuthCallback(CardTypeSelectActivity activity, String orderNo, String gender) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.gender = gender;
    }

    /**
     * @param passed whether the face check matched the ID
     */
    public void onFinish(boolean passed, String code, String msg) {
        if (activity.isDestroyed()) {
            return;
        }
        if (!passed) {
            activity.showToast(activity.getString(R.string.vehicle_bind_real_person_no_pass));
            return;
        }
        activity.showHud();
        CheckRealAuthReq req = new CheckRealAuthReq(activity.carNumber, orderNo, activity.cardType);
        VehicleBasicDataManager.doPostToBean("user/4.2/checkOrderInfo", req, RealAuthResultResp.class)
                .compose(activity.<RealAuthResultResp>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RealAuthResultObserver(activity, activity.carNumber, gender));
    }
}
