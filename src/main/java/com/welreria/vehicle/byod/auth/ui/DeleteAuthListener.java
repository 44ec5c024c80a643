/*
 * Confirmation handler on an authorization's own page. The id is read from the activity's authInfo
 * at confirm time rather than when the dialog opens, then passed to deleteAuth.
 */
package com.welreria.vehicle.byod.auth.ui;

import com.welreria.vehicle.widget.dialog.ApproachDialog;

/**
 * "Delete this authorization?" on its page: confirm deletes it.
 */
class DeleteAuthListener implements ApproachDialog.ApproachDialogListener {

    private final AuthDetailActivity activity;

    DeleteAuthListener(AuthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ApproachDialog dialog) {
        dialog.dismiss();
        activity.presenter.deleteAuth(activity.authInfo.id);
    }
}
