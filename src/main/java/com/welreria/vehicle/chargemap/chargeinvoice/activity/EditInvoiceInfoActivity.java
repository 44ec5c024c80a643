/*
 * Collects invoice details in two modes: company mode needs a title, tax number and email, and
 * personal mode hides the tax-number row. setUpView binds the views, and setUpListener then
 * registers this activity as click, text and focus listener, so views must be bound first. Every
 * edit rechecks whether submit is enabled and which clear icon shows, and submit fills a lazily
 * created ConfirmInvoiceDialog from the current fields. Optional extra details come back from
 * MoreInvoiceInfoActivity as an activity result and are kept in moreInfo, which is sent again
 * whenever that screen is reopened.
 */
package com.welreria.vehicle.chargemap.chargeinvoice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.charge.invoice.dialog.ConfirmInvoiceDialog;

import java.io.Serializable;

public class EditInvoiceInfoActivity extends VehicleBaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    private ImageView backButton;
    private TextView submitButton;
    private ImageView resetTitleButton;
    private ImageView resetTaxNumButton;
    private ImageView resetEmailButton;
    private ImageView personCheck;
    private TextView personLabel;
    private ImageView companyCheck;
    private TextView companyLabel;
    private TextView moreInfoContent;
    private EditText invoiceTitleEdit;
    private EditText taxNumEdit;
    private EditText emailEdit;
    private TextView moreInfoButton;
    private TextView taxNumLabel;
    private View divider;
    /**
     * Starts true to match the company check and label selected in setUpView; setInvoiceType keeps
     * the two in step afterwards.
     */
    private boolean companyMode = true;
    /**
     * Created on the first submit and reused, so its confirm listener is attached only once.
     */
    private ConfirmInvoiceDialog confirmDialog;
    /**
     * Null until an OK result returns from MoreInvoiceInfoActivity; it is passed as the extra each
     * time that screen is opened.
     */
    private MoreInvoiceInfoActivity.InvoiceInfo moreInfo;

    /**
     * Selects the person views when false and the company views when true, and shows the
     * tax-number label, divider and field only in company mode, reporting each visibility change
     * to VdsAgent. It ends by rechecking submit, because the set of required fields differs
     * between the modes.
     */
    private void setInvoiceType(boolean companyMode) {
        this.companyMode = companyMode;
        personCheck.setSelected(!companyMode);
        personLabel.setSelected(!companyMode);
        companyCheck.setSelected(companyMode);
        companyLabel.setSelected(companyMode);
        int visibility = companyMode ? View.VISIBLE : View.GONE;
        taxNumLabel.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(taxNumLabel, visibility);
        divider.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(divider, visibility);
        taxNumEdit.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(taxNumEdit, visibility);
        updateSubmitState();
    }

    /**
     * Enables submit only when each required field is non-empty; a title made only of spaces
     * counts as filled here, although submitInvoice trims it.
     */
    private void updateSubmitState() {
        if (companyMode) {
            submitButton.setEnabled(invoiceTitleEdit.getText().toString().length() > 0
                    && taxNumEdit.getText().toString().length() > 0
                    && emailEdit.getText().toString().length() > 0);
        } else {
            submitButton.setEnabled(invoiceTitleEdit.getText().toString().length() > 0
                    && emailEdit.getText().toString().length() > 0);
        }
    }

    private void showSubmitToast() {
        showToast("点击确定提交");
    }

    /**
     * Only the title is trimmed, while the tax number and email are passed as typed; the company
     * mode tells the dialog which fields apply.
     */
    private void submitInvoice() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmInvoiceDialog(this);
            // Confirming only shows a fixed toast message.
            confirmDialog.setOnConfirmListener(this::showSubmitToast);
        }
        confirmDialog.setInvoiceTitle(invoiceTitleEdit.getText().toString().trim());
        confirmDialog.setTaxNumber(taxNumEdit.getText().toString());
        confirmDialog.setEmail(emailEdit.getText().toString());
        confirmDialog.setCompanyMode(companyMode);
        Dialog dialog = confirmDialog;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * One watcher serves all three fields, so it compares the new text with each field's text and
     * shows only the matching clear icon. When two fields hold equal text, the last match wins, in
     * the order email, then tax number, then title. Empty text hides all three icons.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
        String content = s.toString();
        if (!content.isEmpty()) {
            if (content.equals(invoiceTitleEdit.getText().toString())) {
                resetTitleButton.setVisibility(View.VISIBLE);
                resetTaxNumButton.setVisibility(View.GONE);
                resetEmailButton.setVisibility(View.GONE);
            }
            if (content.equals(taxNumEdit.getText().toString())) {
                resetTitleButton.setVisibility(View.GONE);
                resetTaxNumButton.setVisibility(View.VISIBLE);
                resetEmailButton.setVisibility(View.GONE);
            }
            if (content.equals(emailEdit.getText().toString())) {
                resetTitleButton.setVisibility(View.GONE);
                resetTaxNumButton.setVisibility(View.GONE);
                resetEmailButton.setVisibility(View.VISIBLE);
            }
        } else {
            resetTitleButton.setVisibility(View.GONE);
            resetTaxNumButton.setVisibility(View.GONE);
            resetEmailButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the request code used when opening MoreInvoiceInfoActivity and only an OK
        // result; a cancel leaves moreInfo and the summary unchanged.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            Serializable serializable = data.getSerializableExtra("more_info_bean");
            if (serializable instanceof MoreInvoiceInfoActivity.InvoiceInfo) {
                moreInfo = (MoreInvoiceInfoActivity.InvoiceInfo) serializable;
                // Counts the non-empty optional fields for the summary; for example, a filled
                // address and bank give 2. Each getter must return a non-null string here.
                int fillCount = 0;
                if (!moreInfo.getCompanyAddress().isEmpty()) {
                    fillCount++;
                }
                if (!moreInfo.getCompanyPhone().isEmpty()) {
                    fillCount++;
                }
                if (!moreInfo.getBank().isEmpty()) {
                    fillCount++;
                }
                if (!moreInfo.getBankAccount().isEmpty()) {
                    fillCount++;
                }
                if (!moreInfo.getInvoiceNote().isEmpty()) {
                    fillCount++;
                }
                String moreInvoiceInfo = String.format(getString(R.string.vehicle_chargemap_invoice_more_info), fillCount);
                moreInfoContent.setText(Html.fromHtml(moreInvoiceInfo));
            }
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_invoice_edit_info;
    }

    /**
     * One listener object serves every click and each field's text and focus changes, so the
     * handlers dispatch on view identity.
     */
    @Override
    protected void setUpListener() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        moreInfoButton.setOnClickListener(this);
        personCheck.setOnClickListener(this);
        personLabel.setOnClickListener(this);
        companyCheck.setOnClickListener(this);
        companyLabel.setOnClickListener(this);
        resetTitleButton.setOnClickListener(this);
        resetTaxNumButton.setOnClickListener(this);
        resetEmailButton.setOnClickListener(this);

        invoiceTitleEdit.addTextChangedListener(this);
        taxNumEdit.addTextChangedListener(this);
        emailEdit.addTextChangedListener(this);
        invoiceTitleEdit.setOnFocusChangeListener(this);
        taxNumEdit.setOnFocusChangeListener(this);
        emailEdit.setOnFocusChangeListener(this);
    }

    /**
     * Marks company as selected directly, without calling setInvoiceType, so submit keeps the
     * enabled state from the layout until the first edit or mode switch.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        backButton = (ImageView) findViewById(R.id.iv_back);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        moreInfoButton = (TextView) findViewById(R.id.tv_more_invoice_info);
        personCheck = (ImageView) findViewById(R.id.cb_person);
        personLabel = (TextView) findViewById(R.id.tv_person);
        companyCheck = (ImageView) findViewById(R.id.cb_company);
        companyLabel = (TextView) findViewById(R.id.tv_company);
        invoiceTitleEdit = (EditText) findViewById(R.id.et_invoice_title);
        taxNumEdit = (EditText) findViewById(R.id.et_invoice_tax_num);
        emailEdit = (EditText) findViewById(R.id.et_email);
        moreInfoContent = (TextView) findViewById(R.id.tv_more_invoice_info_content);
        TextView moneyContent = (TextView) findViewById(R.id.tv_invoice_money_content);
        taxNumLabel = (TextView) findViewById(R.id.tv_invoice_tax_num);
        divider = findViewById(R.id.line);
        resetTitleButton = (ImageView) findViewById(R.id.iv_reset_invoice_title);
        resetTaxNumButton = (ImageView) findViewById(R.id.iv_reset_invoice_tax_num);
        resetEmailButton = (ImageView) findViewById(R.id.iv_reset_email);
        companyCheck.setSelected(true);
        companyLabel.setSelected(true);
    }

    /**
     * Dispatches on view id, and a checkbox and its label share one action. Clearing a field with
     * setText("") fires afterTextChanged, which hides the icons and rechecks submit.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_submit) {
            submitInvoice();
        } else if (id == R.id.tv_more_invoice_info) {
            Intent intent = new Intent(this, MoreInvoiceInfoActivity.class);
            intent.putExtra("more_info_bean", moreInfo);
            // The result comes back through onActivityResult under this same request code.
            startActivityForResult(intent, 10086);
        } else if (id == R.id.cb_person || id == R.id.tv_person) {
            setInvoiceType(false);
        } else if (id == R.id.cb_company || id == R.id.tv_company) {
            setInvoiceType(true);
        } else if (id == R.id.iv_reset_invoice_title) {
            invoiceTitleEdit.setText("");
        } else if (id == R.id.iv_reset_invoice_tax_num) {
            taxNumEdit.setText("");
        } else if (id == R.id.iv_reset_email) {
            emailEdit.setText("");
        }
    }

    /**
     * A field's clear icon shows only while that field is focused and non-empty; icons of the
     * other fields are left as they are.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        if (invoiceTitleEdit == v) {
            resetTitleButton.setVisibility(hasFocus && invoiceTitleEdit.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
        }
        if (taxNumEdit == v) {
            resetTaxNumButton.setVisibility(hasFocus && taxNumEdit.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
        }
        if (emailEdit == v) {
            resetEmailButton.setVisibility(hasFocus && emailEdit.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
