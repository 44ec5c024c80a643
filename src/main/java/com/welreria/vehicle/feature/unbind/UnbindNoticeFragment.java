package com.welreria.vehicle.feature.unbind;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.welreria.vehicle.R;

/**
 * Tells the user that a car which is not active yet cannot be unbound here. The fragment has no
 * view; it lives with the screen and shows the notice when asked.
 */
public class UnbindNoticeFragment extends Fragment {

    private AlertDialog dialog;

    public void showNotice() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.vehicle_main_unbind_notice_title)
                .setMessage(R.string.vehicle_main_unbind_notice_message)
                .setPositiveButton(R.string.vehicle_main_i_know, (d, which) -> d.dismiss())
                .create();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }
}
