/*
 * Contract for an object that tracks whether a fragment is visible to the user. It is fed the
 * fragment's attach, view, start, stop, hidden and user-visible-hint callbacks, answers
 * isFragmentVisible, and lets OnFragmentVisibilityChangedListener instances be added and removed.
 */
package com.welreria.vehicle.base.fragment.lifecycle.visibility;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Fragment可见性生命周期
 */
public interface FragmentVisibilityLifecycle {
    void onAttach(Context context, FragmentVisibilityOwner fragmentVisibilityOwner);

    void onDetach();

    void onViewCreated(View view, Bundle savedInstanceState);

    void onStart();

    void onStop();

    void onHiddenChanged(boolean hidden);

    void setUserVisibleHint(boolean isVisibleToUser);

    boolean isFragmentVisible();

    void addOnFragmentVisibilityChangedListener(OnFragmentVisibilityChangedListener listener);

    void removeFragmentVisibilityChangedListener(OnFragmentVisibilityChangedListener listener);
}
