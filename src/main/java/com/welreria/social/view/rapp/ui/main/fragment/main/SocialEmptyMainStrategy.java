/*
 * Shows a fragment in the container by building it through createFragment and adding it in a new
 * transaction, without looking for or hiding any fragment already there.
 */
package com.welreria.social.view.rapp.ui.main.fragment.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class SocialEmptyMainStrategy implements ISocialMainStrategy {

    @Override
    public void showFragment(int containerViewId, String qualifiedName, FragmentManager fragmentManager) {

        Fragment fragment = createFragment(qualifiedName);

        // createFragment yields null when the class or its static newInstance cannot be loaded or
        // invoked, and then nothing is added.
        if (fragment == null) {
            return;
        }

        Fragment finalFragment = fragment;
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // The fragment is tagged with its qualified name, which lets SocialMainStrategy find it
        // later with findFragmentByTag.
        VdsAgent.onFragmentTransactionAdd(beginTransaction,containerViewId,fragment,qualifiedName,beginTransaction.add(containerViewId, fragment, qualifiedName));
        VdsAgent.onFragmentShow(beginTransaction,finalFragment,beginTransaction.show(finalFragment));
        beginTransaction.commit();
    }
}
