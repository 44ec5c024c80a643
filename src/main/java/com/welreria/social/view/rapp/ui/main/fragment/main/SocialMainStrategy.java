/*
 * Switches the container to the fragment tagged with the qualified name. It finds the first
 * visible fragment, then reuses a fragment already registered under that tag or builds and adds a
 * new one. Finally it hides the visible fragment and shows the target in one committed
 * transaction.
 */
package com.welreria.social.view.rapp.ui.main.fragment.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Collection;

public class SocialMainStrategy implements ISocialMainStrategy {

    @Override
    public void showFragment(int containerViewId, String qualifiedName, FragmentManager fragmentManager) {

        final Fragment currFragment = getCurrentFragment(fragmentManager);

        // With no visible fragment the call returns before creating anything, so this strategy
        // cannot show the first fragment in an empty container.
        if (currFragment == null) {
            return;
        }

        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(qualifiedName);

        if (fragment == null) {

            fragment = createFragment(qualifiedName);

            if (fragment != null) {
                VdsAgent.onFragmentTransactionAdd(beginTransaction,containerViewId,fragment,qualifiedName,beginTransaction.add(containerViewId, fragment, qualifiedName));
            }
        }

        if (fragment != null) {

            Fragment finalFragment = fragment;
            // If the target is the visible fragment itself, it is hidden and then shown in the
            // same transaction, so it stays visible.
            VdsAgent.onFragmentShow(beginTransaction,finalFragment,beginTransaction.hide(currFragment).show(finalFragment));
            beginTransaction.commit();
        }
    }

    private Fragment getCurrentFragment(FragmentManager fragmentManager) {

        Collection<Fragment> fragments = fragmentManager.getFragments();

        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }

        return null;
    }
}
