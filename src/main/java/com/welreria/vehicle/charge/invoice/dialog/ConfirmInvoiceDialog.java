/*
 * Holds the invoice values set through its setters and writes them into the layout when the dialog
 * starts. The tax-number row is shown only in company mode. Confirm dismisses first and then calls
 * the listener; cancel only dismisses.
 */
package com.welreria.vehicle.charge.invoice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welreria.vehicle.R;

/**
 * Shows the invoice the user is about to ask for (title, tax number for a company, email) and
 * asks to confirm it.
 */
public class ConfirmInvoiceDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private String invoiceTitle;
    private String taxNumber;
    private String email;
    private boolean companyMode;
    private OnConfirmListener confirmListener;

    public ConfirmInvoiceDialog(Context context) {
        super(context);
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompanyMode(boolean companyMode) {
        this.companyMode = companyMode;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_chargemap_dialog_confirm_invoice);
        findViewById(R.id.tv_invoice_confirm_cancel).setOnClickListener(v -> dismiss());
        // The dialog is already dismissing when the listener runs; with no listener set, confirm
        // acts like cancel.
        findViewById(R.id.tv_invoice_confirm_ok).setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    /**
     * Filling the views here rather than in onCreate picks up setter changes made between two
     * shows of the same dialog.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((TextView) findViewById(R.id.tv_invoice_confirm_title)).setText(invoiceTitle);
        ((TextView) findViewById(R.id.tv_invoice_confirm_tax_num)).setText(taxNumber);
        // Outside company mode the row is hidden, but its text is still set from taxNumber.
        findViewById(R.id.ll_invoice_confirm_tax_num).setVisibility(companyMode ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_invoice_confirm_email)).setText(email);
    }
}
