package com.welreria.vehicle.bindmodule.fragment;

import android.view.View;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;

/**
 * Unbind result: the car could not be unbound; the user may go back and try again.
 */
public class UnbindFailFragment extends VehicleBaseFragment {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_fragment_unbind_fail;
    }

    @Override
    protected void setUpView(View view) {
        view.findViewById(R.id.btn_unbind_back).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
                getActivity().finish();
            }
        });
    }
}
