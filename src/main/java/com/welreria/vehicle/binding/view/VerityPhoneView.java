package com.welreria.vehicle.binding.view;

/**
 * The unbind screen as VerityPhonePresenter sees it.
 */
public interface VerityPhoneView {

    /** Both codes are right: the unbind itself may go ahead. */
    void showUnbindFragment(String mobile, String code);

    /** The car was unbound. */
    void onSuccess();

    /** The PIN typed in the dialog is wrong; the user may try again. */
    void onCodeError(String message);

    /** The check could not be done. */
    void onFailure(String message);
}
