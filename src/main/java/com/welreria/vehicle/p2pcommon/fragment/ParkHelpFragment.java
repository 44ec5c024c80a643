/*
 * Shows one help page by picking a string from a resource array with the "type" argument and
 * putting a numbered title above it.
 */
package com.welreria.vehicle.p2pcommon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;

/**
 * One page of the parking help; the "type" argument is the page number.
 */
public class ParkHelpFragment extends VehicleBaseFragment {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_p2p_fragment_park_help;
    }

    @Override
    protected void setUpView(View view) {
        Bundle arguments = getArguments();
        // With no arguments or no "type" key, the first page is shown.
        int type = arguments == null ? 0 : arguments.getInt("type", 0);
        String[] pages = getResources().getStringArray(R.array.vehicle_p2p_park_help_pages);
        TextView title = view.findViewById(R.id.tv_help_title);
        TextView content = view.findViewById(R.id.tv_help_content);
        // The title number counts from one, so type 0 shows page 1.
        title.setText(getString(R.string.vehicle_p2p_help_page_title, type + 1));
        // A type past the end falls back to the last page: with three pages, type 5 shows
        // pages[2].
        content.setText(pages[Math.min(type, pages.length - 1)]);
    }
}
