package com.welreria.vehicle.business.auth.detail;

/**
 * One authorization's page as AuthDetailPresenter sees it.
 */
public interface AuthDetailView {

    void showLoading(String message);

    void hideLoading();

    void showToast(String message);

    /** The change was saved (or the authorization deleted): the page closes. */
    void closePage();

    /** The server refused the change and says why. */
    void showTipDialog(String message);

    /** Reopening failed because the authorization has ended; it stays forbidden. */
    void showReopenFailDialog();
}
