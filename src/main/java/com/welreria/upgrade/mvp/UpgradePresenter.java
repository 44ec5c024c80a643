/*
 * Presenter for the upgrade view: holds the injected repository and preference helper and tracks
 * the attached view.
 */
package com.welreria.upgrade.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.upgrade.model.UpgradeRepository;

import javax.inject.Inject;

public class UpgradePresenter implements UpgradeContract.IUpgradePresenter {

    private UpgradeContract.IUpgradeView view;

    private UpgradeRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;


    @Inject
    public UpgradePresenter(UpgradeRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * The view field is non-null only between onSubscribe and onUnSubscribe, which clears it.
     */
    @Override
    public void onSubscribe(UpgradeContract.IUpgradeView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        view = null;
    }

}
