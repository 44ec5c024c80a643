package com.welreria.vehicle.module.vehicle;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.fragment.BaseVehicleFragment;

/**
 * The page of a car the user drives with the phone as in-car remote (BYOD): the car's name and
 * the entry to the BYOD controls, which talk to the head unit directly, so the page itself loads
 * nothing from the cloud.
 */
public class ByodVehicleFragment extends BaseVehicleFragment {

    private TextView carNameText;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_fragment_byod_vehicle;
    }

    @Override
    protected void setUpView(View view) {
        super.setUpView(view);
        carNameText = view.findViewById(R.id.tv_byod_car_name);
        view.findViewById(R.id.tv_byod_enter).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/vehicle_byod/owner").withString("extra_vin", getVin()).navigation(getActivity());
        });
    }

    /**
     * The BYOD page draws under the home's title, where a pull would fight the car picture.
     */
    @Override
    public boolean canPullRefresh() {
        return false;
    }

    @Override
    protected void loadVehicle(String vin) {
        if (carNameText == null) {
            return;
        }
        String name = getArguments() == null ? null : getArguments().getString(com.welreria.vehicle.module.ui.ContainerUiHelper.ARG_CAR_NAME);
        carNameText.setText(name == null ? vin : name);
    }
}
