/*
 * Road-rescue screen built on the toolbar base activity: setUpView binds the three text views and
 * shows the hotline, initToolbar sets the title, and setUpListener wires the two taps, one to the
 * dialer and one to the partner rescue service found through the router. tvCall and tvApply must
 * be bound before setUpListener runs, or RxUtils.clicks receives null views.
 */
package com.welreria.supervipservice.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.activity.base.BaseToolbarActivity;
import com.welreria.supervipservice.util.Utils;

/**
 * Road rescue page (/RServiceModules/ServiceRoadRescuePage): the rescue hotline, which opens the
 * dialer, and the partner rescue service, which goes through the partner consent and login.
 */
public class ServiceRoadRescueActivity extends BaseToolbarActivity {

    private TextView tvHotline;
    private TextView tvCall;
    private TextView tvApply;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.service_activity_road_rescue;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        tvHotline = findViewById(R.id.tv_rescue_hotline);
        tvCall = findViewById(R.id.tv_rescue_call);
        tvApply = findViewById(R.id.tv_rescue_apply);
        // The shown hotline and the dialed number come from the same string resource, so the
        // number on screen and the number called stay the same.
        tvHotline.setText(StringUtils.getString(R.string.service_help_call_R));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.service_road_rescue_title);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // ACTION_DIAL only fills in the number; the user places the call, so no call permission.
        RxUtils.clicks(tvCall, 1000, o -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + StringUtils.getString(R.string.service_help_call_R)));
            startActivity(intent);
        });
        RxUtils.clicks(tvApply, 1000, o -> {
            // Without a login the tap does nothing further here, so the partner service is only
            // requested for a logged-in user.
            if (!Utils.isLogin()) {
                return;
            }
            ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
            // A null from the router leaves the tap without effect instead of failing.
            if (serviceVipRService != null) {
                serviceVipRService.goRescueServiceService(this);
            }
        });
    }
}
