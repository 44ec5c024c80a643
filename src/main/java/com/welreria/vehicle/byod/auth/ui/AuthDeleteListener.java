/*
 * Confirmation handler for deleting one row of the authorization list. It keeps the record id
 * chosen when the dialog opened and, on confirm, closes the dialog and passes that id to the list
 * activity's presenter.
 */
package com.welreria.vehicle.byod.auth.ui;

import com.welreria.vehicle.widget.dialog.ApproachDialog;

/**
 * "Delete this authorization?" in the list: confirm deletes the record.
 */
class AuthDeleteListener implements ApproachDialog.ApproachDialogListener {

    private final AuthListActivity activity;
    private final long recordId;

    AuthDeleteListener(AuthListActivity activity, long recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public void onConfirm(ApproachDialog dialog) {
        dialog.dismiss();
        activity.presenter.delete(recordId);
    }
}
