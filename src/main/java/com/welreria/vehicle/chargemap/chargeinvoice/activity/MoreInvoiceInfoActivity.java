/*
 * Lets the user fill in or edit the optional invoice details (company address, phone, bank, bank
 * account and a note) and hands them back to the calling screen. setUpView binds the views, and
 * setUpListener attaches the click and text listeners. setUpData pre-fills the fields from an
 * InvoiceInfo passed under the "more_info_bean" extra. Each text change re-evaluates whether
 * submit is enabled. On submit, the trimmed field values are packed into a new InvoiceInfo and
 * returned with RESULT_OK under the same extra key, so the caller can pass the result back in on
 * the next launch.
 */
package com.welreria.vehicle.chargemap.chargeinvoice.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;

import java.io.Serializable;

/**
 * 更多发票信息填写
 *
 */
public class MoreInvoiceInfoActivity extends VehicleBaseActivity implements View.OnClickListener, TextWatcher {

    private EditText companyAddressEdit;
    private EditText bankEdit;
    private EditText bankAccountEdit;
    private EditText companyPhoneEdit;
    private EditText invoiceNoteEdit;
    /**
     * Shows the note's current character count against 200; it is only a label and does not itself
     * limit input.
     */
    private TextView invoiceNoteLengthView;
    private ImageView backButton;
    private TextView submitView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_more_invoice_info;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        companyAddressEdit = findViewById(R.id.et_company_address);
        companyPhoneEdit = findViewById(R.id.et_company_phone);
        bankEdit = findViewById(R.id.et_bank);
        bankAccountEdit = findViewById(R.id.et_bank_account);
        invoiceNoteEdit = findViewById(R.id.et_invoice_note);
        invoiceNoteLengthView = findViewById(R.id.tv_invoice_note_content_length);
        backButton = findViewById(R.id.iv_back);
        submitView = findViewById(R.id.tv_submit);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        backButton.setOnClickListener(this);
        submitView.setOnClickListener(this);
        // The note field gets two watchers: this one updates the counter, and the activity-wide
        // watcher attached below updates the submit state.
        invoiceNoteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //empty
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters as typed, untrimmed, so a 12-character note shows "12/200".
                int length = s.toString().length();
                invoiceNoteLengthView.setText(length + "/200");
            }
        });
        // All five fields share the activity's afterTextChanged, so editing any of them re-checks
        // whether submit is enabled.
        companyAddressEdit.addTextChangedListener(this);
        companyPhoneEdit.addTextChangedListener(this);
        bankEdit.addTextChangedListener(this);
        bankAccountEdit.addTextChangedListener(this);
        invoiceNoteEdit.addTextChangedListener(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // A missing extra yields null, which fails the instanceof check, so the fields stay empty
        // and nothing is pre-filled.
        Serializable serializable = getIntent().getSerializableExtra("more_info_bean");
        if (serializable instanceof InvoiceInfo) {
            InvoiceInfo invoiceInfo = (InvoiceInfo) serializable;
            // Null getters are passed straight to setText; if the watchers are already attached,
            // each call also runs afterTextChanged and updates the submit button.
            companyAddressEdit.setText(invoiceInfo.getCompanyAddress());
            companyPhoneEdit.setText(invoiceInfo.getCompanyPhone());
            bankEdit.setText(invoiceInfo.getBank());
            bankAccountEdit.setText(invoiceInfo.getBankAccount());
            invoiceNoteEdit.setText(invoiceInfo.getInvoiceNote());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reads all five fields regardless of which one changed, since the enabled state depends on
     * their combined content.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String address = companyAddressEdit.getText().toString();
        String tel = companyPhoneEdit.getText().toString();
        String bank = bankEdit.getText().toString();
        String account = bankAccountEdit.getText().toString();
        String note = invoiceNoteEdit.getText().toString();
        // Submit is enabled when at least one field is non-empty; lengths are untrimmed here, so a
        // lone space enables it even though the submitted value would trim to "".
        submitView.setEnabled(address.length() + tel.length() + bank.length() + account.length() + note.length() > 0);
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to the analytics SDK before handling it.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_submit) {
            // Builds a fresh object from the current field text rather than editing the one
            // received, and trims each value so surrounding whitespace is not returned.
            InvoiceInfo invoiceInfo = new InvoiceInfo();
            invoiceInfo.setBank(bankEdit.getText().toString().trim());
            invoiceInfo.setBankAccount(bankAccountEdit.getText().toString().trim());
            invoiceInfo.setCompanyAddress(companyAddressEdit.getText().toString().trim());
            invoiceInfo.setCompanyPhone(companyPhoneEdit.getText().toString().trim());
            invoiceInfo.setInvoiceNote(invoiceNoteEdit.getText().toString().trim());
            Intent intent = new Intent();
            // Uses the same key that setUpData reads, so the returned object can be sent back in
            // unchanged to pre-fill a later visit.
            intent.putExtra("more_info_bean", invoiceInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Serializable value holder carried through Intent extras in both directions; any field left
     * unset stays null.
     */
    public static class InvoiceInfo implements Serializable {

        private String companyAddress;
        private String companyPhone;
        private String bank;
        private String bankAccount;
        private String invoiceNote;

        public String getBank() {
            return bank;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getInvoiceNote() {
            return invoiceNote;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public void setInvoiceNote(String invoiceNote) {
            this.invoiceNote = invoiceNote;
        }
    }
}
