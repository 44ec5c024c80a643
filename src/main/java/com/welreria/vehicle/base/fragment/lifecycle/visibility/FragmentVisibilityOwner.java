/*
 * Exposes a fragment together with the visibility lifecycle object tied to it.
 */
package com.welreria.vehicle.base.fragment.lifecycle.visibility;

import androidx.fragment.app.Fragment;

public interface FragmentVisibilityOwner {
    Fragment getFragment();

    FragmentVisibilityLifecycle getFragmentVisibilityLifecycle();
}
