package com.welreria.vehicle.bindmodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;

/**
 * Unbind result: the car (argument "car_number") is no longer bound to this account. "Done" leaves
 * the way back does, which reports the result.
 */
public class UnbindSuccessFragment extends VehicleBaseFragment {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_fragment_unbind_success;
    }

    @Override
    protected void setUpView(View view) {
        TextView hintText = view.findViewById(R.id.tv_unbind_success_hint);
        Bundle args = getArguments();
        String vin = args == null ? "" : args.getString("car_number", "");
        hintText.setText(getString(R.string.vehicle_bind_unbind_success_hint, vin));
        view.findViewById(R.id.btn_unbind_done).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
                getActivity().finish();
            }
        });
    }
}
