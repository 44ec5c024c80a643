/*
 * Lets the user rename a voice task. The task id and current name come from the launching intent,
 * the entered text is passed to the presenter's editName, and the EditNameView callbacks show
 * progress, show toasts, close the screen or flag the name as invalid. An invalid name turns the
 * hint red and sets nameInvalid; the next edit restores the grey length-limit hint and clears the
 * flag. Focus on the input recolours the divider, and the title's right button opens a dialog with
 * the naming rule.
 */
package com.welreria.vehicle.tts.edit;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.core.mvp.view.BaseActivity2;
import com.welreria.vehicle.core.mvp.view.MvpView;
import com.welreria.vehicle.common.data.model.EditNameModel;
import com.welreria.vehicle.tts.edit.contract.presenter.BaseEditNamePresenter;
import com.welreria.vehicle.tts.edit.contract.presenter.EditNamePresenter;
import com.welreria.vehicle.tts.edit.contract.view.EditNameView;
import com.welreria.vehicle.tts.widget.TTSDialogBuilder;
import com.welreria.vehicle.tts.widget.ToastUtil;

public class TTSEditNameActivity extends BaseActivity2 implements EditNameView {

    /**
     * Read from the extra_key_task_id extra; it is null if the extra is missing and is passed to
     * editName unchanged.
     */
    private String taskId;
    private EditText inputEditText;
    private TextView hintView;
    private boolean nameInvalid;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_edit_name;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        taskId = getIntent().getStringExtra("extra_key_task_id");
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        findViewById(R.id.title_right).setOnClickListener(this::onTitleRightClick);
        findViewById(R.id.title_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.btn_submit).setOnClickListener(this::onSubmitClick);
        // inputEditText is assigned in setUpView, so that method must run before this one or this
        // line throws.
        inputEditText.setOnFocusChangeListener(this::onInputFocusChanged);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The flag makes the reset happen once per invalid report rather than on every
                // keystroke.
                if (nameInvalid) {
                    hintView.setText(R.string.vehicle_tts_edit_name_length_limit);
                    hintView.setTextColor(Color.parseColor("#6D7278"));
                    nameInvalid = false;
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        inputEditText = (EditText) findViewById(R.id.et_input_name);
        hintView = (TextView) findViewById(R.id.input_hint);
        View titleName = findViewById(R.id.title_name);
        titleName.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(titleName, View.INVISIBLE);
        // The current task name is shown only as a hint, so the field starts empty and submitting
        // without typing is refused.
        inputEditText.setHint(getIntent().getStringExtra("extra_key_task_name"));
    }

    @Override
    protected BasePresenter2<BaseEditNamePresenter> createPresenter() {
        // Each time the base class asks for a presenter, a new EditNamePresenter is built with a
        // fresh EditNameModel.
        return new EditNamePresenter(new EditNameModel());
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    private void onSubmitClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Empty input only shows a toast; any non-empty text, including text made only of spaces,
        // goes to the presenter.
        if (TextUtils.isEmpty(inputEditText.getText())) {
            ToastUtil.show(TTSEditNameActivity.this, getString(R.string.vehicle_tts_tip_input_name_empty));
        } else {
            ((BaseEditNamePresenter) getPresenter()).editName(taskId, inputEditText.getText().toString());
        }
    }

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        onBackPressed();
    }

    private void onTitleRightClick(View view) {
        VdsAgent.lambdaOnClick(view);
        onTitleRightAction();
    }

    @Override
    public void showLoading(String content) {
        showHud(content);
    }

    @Override
    public void hideLoading() {
        hideHud();
    }

    @Override
    public void showToast(String content) {
        ToastUtil.show(TTSEditNameActivity.this, content);
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void showInvalidName() {
        hintView.setText(R.string.vehicle_tts_edit_name_invalid);
        hintView.setTextColor(Color.parseColor("#E02020"));
        // Stays true until afterTextChanged sees the next edit.
        nameInvalid = true;
    }

    private void onInputFocusChanged(View view, boolean focus) {
        if (focus) {
            // The divider is blue while the field has focus and translucent white otherwise.
            findViewById(R.id.divider).setBackgroundColor(Color.parseColor("#419DFF"));
        } else {
            findViewById(R.id.divider).setBackgroundColor(Color.parseColor("#B3FFFFFF"));
        }
    }

    /**
     * The title's right button: the rules of a voice name.
     */
    private void onTitleRightAction() {
        // The dialog has a single confirm button and is reported to VdsAgent after it is shown.
        TTSDialogBuilder dialog = new TTSDialogBuilder(this)
                .title(getString(R.string.vehicle_tts_edit_name_rule_title))
                .content(getString(R.string.vehicle_tts_edit_name_length_limit))
                .singleButton(true)
                .confirmText(getString(R.string.vehicle_tts_dialog_tip_known));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
