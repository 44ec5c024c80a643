package com.welreria.vehicle.byodcore.auth.contract.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.R;
import com.welreria.vehicle.byodcore.auth.contract.GlobalOperationView;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.module.auth.sdk.ByodPageController;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * The notices about the phone-as-remote of a car, one per operation type: what they say and what
 * their button does.
 * <ul>
 * <li>TYPE_AUTH_REVOKED: the owner took back this phone's authorization; the BYOD pages close.</li>
 * <li>TYPE_AUTH_EXPIRED: the authorization has ended; the BYOD pages close.</li>
 * <li>TYPE_VERSION_UNSUPPORTED: the head unit's BYOD version is too old (can be closed).</li>
 * <li>TYPE_KICKED_OUT: another phone took the head unit over; "reconnect" reopens the car's page.</li>
 * <li>TYPE_CERT_EXPIRED: the phone's certificate has ended; "scan again" removes it and opens the
 * scanner to log in on the car's screen again.</li>
 * </ul>
 */
public class GlobalOperationPresenter extends BasePresenter2<GlobalOperationView> {

    public static final int TYPE_AUTH_REVOKED = 1;
    public static final int TYPE_AUTH_EXPIRED = 2;
    public static final int TYPE_VERSION_UNSUPPORTED = 3;
    public static final int TYPE_KICKED_OUT = 102;
    public static final int TYPE_CERT_EXPIRED = 113;

    private int type = -1;
    private String vin;
    private String plate;
    private String byodVersion;

    public void init(int type, String mvCode, String vin, String ownerMobile, String plate, String accreditTime, String byodVersion) {
        this.type = type;
        this.vin = vin;
        this.plate = plate;
        this.byodVersion = byodVersion;
    }

    private Context context() {
        GlobalOperationView view = getView();
        return view == null ? null : view.getContext();
    }

    private String car() {
        if (!TextUtils.isEmpty(plate)) {
            return plate;
        }
        return vin == null ? "" : vin;
    }

    public String getTitle() {
        Context context = context();
        if (context == null) {
            return "";
        }
        switch (type) {
            case TYPE_AUTH_REVOKED:
                return context.getString(R.string.vehicle_byod_op_auth_revoked_title);
            case TYPE_AUTH_EXPIRED:
                return context.getString(R.string.vehicle_byod_op_auth_expired_title);
            case TYPE_VERSION_UNSUPPORTED:
                return context.getString(R.string.vehicle_byod_op_version_title);
            case TYPE_KICKED_OUT:
                return context.getString(R.string.vehicle_byod_op_kicked_title);
            case TYPE_CERT_EXPIRED:
                return context.getString(R.string.vehicle_byod_op_cert_expired_title);
            default:
                return context.getString(R.string.vehicle_byod_auth_tip_title);
        }
    }

    public String getContent() {
        Context context = context();
        if (context == null) {
            return "";
        }
        switch (type) {
            case TYPE_AUTH_REVOKED:
                return context.getString(R.string.vehicle_byod_op_auth_revoked_content, car());
            case TYPE_AUTH_EXPIRED:
                return context.getString(R.string.vehicle_byod_op_auth_expired_content, car());
            case TYPE_VERSION_UNSUPPORTED:
                return context.getString(R.string.vehicle_byod_op_version_content, byodVersion == null ? "" : byodVersion);
            case TYPE_KICKED_OUT:
                return context.getString(R.string.vehicle_byod_op_kicked_content, car());
            case TYPE_CERT_EXPIRED:
                return context.getString(R.string.vehicle_byod_op_cert_expired_content, car());
            default:
                return "";
        }
    }

    public String getButtonText() {
        Context context = context();
        if (context == null) {
            return "";
        }
        switch (type) {
            case TYPE_KICKED_OUT:
                return context.getString(R.string.vehicle_byod_op_reconnect);
            case TYPE_CERT_EXPIRED:
                return context.getString(R.string.vehicle_byod_op_scan_again);
            default:
                return context.getString(R.string.vehicle_byod_auth_known_common);
        }
    }

    /**
     * @param isCancel whether the close button was tapped rather than the main button
     */
    public void handleClick(boolean isCancel) {
        GlobalOperationView view = getView();
        if (view == null) {
            return;
        }
        if (!isCancel) {
            switch (type) {
                case TYPE_AUTH_REVOKED:
                case TYPE_AUTH_EXPIRED:
                    ByodPageController.finishAll(true);
                    break;
                case TYPE_KICKED_OUT:
                    ARouter.getInstance().build("/vehicle_byod/owner").withString("extra_vin", vin)
                            .withString("extra_car_license_plate", plate).navigation(view.getContext());
                    break;
                case TYPE_CERT_EXPIRED:
                    ByodPageController.removeCert(view.getContext(), VehicleBusinessCacheManager.getUserId(), vin, false);
                    ByodPageController.finishAll(true);
                    ARouter.getInstance().build("/vehicle_main/scan").navigation(view.getContext());
                    break;
                default:
                    break;
            }
        }
        view.close();
    }
}
