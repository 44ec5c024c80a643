/*
 * Lets the user pick one of four voice tones (adult or child, male or female) and then start
 * recording once the protocol checkbox is ticked. The chosen gender and text type live in two
 * fields that selectTone always sets together. The start button only gets a click listener while
 * the protocol check view is selected, so taps on it do nothing until then. Starting a recording
 * goes through the presenter, which is expected to call back openRecord to launch the record
 * screen and close this one. The protocol link goes through the presenter's requestProtocol in the
 * same way, and openProtocol opens the page.
 */
package com.welreria.vehicle.tts.tone;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.core.mvp.view.BaseActivity2;
import com.welreria.vehicle.core.mvp.view.MvpView;
import com.welreria.vehicle.common.data.CloneConstants;
import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.common.data.model.EditNameModel;
import com.welreria.vehicle.tts.protocol.TTSProtocolActivity;
import com.welreria.vehicle.tts.record.TTSRecordActivity;
import com.welreria.vehicle.tts.tone.mvp.presenter.ToneChoicePresenter;
import com.welreria.vehicle.tts.tone.mvp.presenter.ToneChoicePresenterImpl;
import com.welreria.vehicle.tts.tone.mvp.view.ToneChoiceView;
import com.welreria.vehicle.tts.widget.TTSDialogBuilder;
import com.welreria.vehicle.tts.widget.ToastUtil;

import java.util.ArrayList;

public class TTSToneChoiceActivity extends BaseActivity2 implements ToneChoiceView {

    /**
     * Both stay null until a tone button is tapped and are always assigned together in selectTone;
     * onStartRecordClick refuses to start while either is null.
     */
    private AudioTextType audioTextType;
    private Gender gender;

    /**
     * Stays null unless the launching intent carries extra_key_used_names, and is passed to the
     * presenter's startRecord unchanged, null included.
     */
    private ArrayList<String> usedNames = null;

    @Override
    protected MvpView createView() {
        return this;
    }

    /**
     * Assigned in setUpView; setUpListener dereferences titleRightView and protocolCheckView, so
     * it throws NullPointerException if it runs before setUpView.
     */
    private View titleRightView;
    private View startRecordView;
    private ImageView protocolCheckView;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_tone_choice;
    }

    @Override
    protected void setUpData() {
        // Presenter data is requested first, then the extras are read; the note opens on launch
        // only when extra_key_auto_show_note is present and true, since a missing value reads as
        // false.
        super.setUpData();
        ((ToneChoicePresenter) getPresenter()).loadData();
        if (getIntent().hasExtra("extra_key_used_names")) {
            this.usedNames = getIntent().getStringArrayListExtra("extra_key_used_names");
        }
        if (getIntent().hasExtra("extra_key_auto_show_note") && getIntent().getBooleanExtra("extra_key_auto_show_note", false)) {
            showNote();
        }
}

    @Override
    protected void setUpListener() {
        super.setUpListener();
        titleRightView.setOnClickListener(this::onTitleRightClick);
        findViewById(R.id.title_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.tone_man).setOnClickListener(this::onManClick);
        findViewById(R.id.tone_woman).setOnClickListener(this::onWomanClick);
        findViewById(R.id.tone_boy).setOnClickListener(this::onBoyClick);
        findViewById(R.id.tone_girl).setOnClickListener(this::onGirlClick);
        findViewById(R.id.protocol_name).setOnClickListener(this::onProtocolClick);
        protocolCheckView.setOnClickListener(this::onProtocolCheckClick);
        // The start button begins with no listener, which makes it inert; onProtocolCheckClick
        // attaches onStartRecordClick only while the protocol check is selected.
        startRecordView.setOnClickListener(null);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        TextView titleNameView = findViewById(R.id.title_name);
        titleRightView = findViewById(R.id.title_right);
        startRecordView = findViewById(R.id.start_record);
        protocolCheckView = findViewById(R.id.protocol_check);

        titleNameView.setText(R.string.vehicle_tts_tone_choice_title);
    }

    @Override
    protected BasePresenter2<ToneChoicePresenter> createPresenter() {
        return new ToneChoicePresenterImpl(new EditNameModel());
    }

    /**
     * Each of the four tone handlers maps its button to one gender and text type: girl is
     * Female/Child, boy Male/Child, woman Female/Adult, man Male/Adult.
     */
    private void onGirlClick(View view) {
        VdsAgent.lambdaOnClick(view);
        selectTone(view, Gender.Female, AudioTextType.Child);
    }

    private void onBoyClick(View view) {
        VdsAgent.lambdaOnClick(view);
        selectTone(view, Gender.Male, AudioTextType.Child);
    }

    private void onWomanClick(View view) {
        VdsAgent.lambdaOnClick(view);
        selectTone(view, Gender.Female, AudioTextType.Adult);
    }

    private void onManClick(View view) {
        VdsAgent.lambdaOnClick(view);
        selectTone(view, Gender.Male, AudioTextType.Adult);
    }


    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        onBackPressed();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void showLoading(String msg) {
        showHud(msg);
    }

    @Override
    public void hideLoading() {
        hideHud();
    }

    @Override
    public void openProtocol(String protocolUrl) {
        // 打开协议。
        Intent intent = new Intent(this, TTSProtocolActivity.class);
        intent.putExtra("extra_key_url", protocolUrl);
        startActivity(intent);
    }

    @Override
    public void openRecord(VoiceBean2 voiceBean, boolean isChild) {
        // 打开录音。
        Intent intent = new Intent(this, TTSRecordActivity.class);
        intent.putExtra("extra_key_voice_bean", voiceBean);
        intent.putExtra("extra_key_child_mode", isChild);
        startActivity(intent);
        // Finishing here drops the tone screen from the back stack, so going back from the record
        // screen does not return to it.
        finish();
    }

    private void onStartRecordClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // This handler is only attached while the protocol box is ticked, but it still refuses
        // when no tone was chosen, e.g. the user ticks the box without tapping any tone button.
        if (gender == null || audioTextType == null) {
            ToastUtil.show(this, getResources().getString(R.string.vehicle_tts_warn_tone_not_choice));
            return;
        }
        ((ToneChoicePresenter) getPresenter()).startRecord(CloneConstants.CLONE_TYPE, gender, audioTextType, usedNames);
    }

    private void onProtocolClick(View view) {
        VdsAgent.lambdaOnClick(view);
        ((ToneChoicePresenter) getPresenter()).requestProtocol();
    }

    private void onProtocolCheckClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Toggles first, then derives both the button background and its listener from the new
        // state, so a second tap restores the disabled look and removes the listener again.
        protocolCheckView.setSelected(!protocolCheckView.isSelected());
        startRecordView.setBackgroundResource(protocolCheckView.isSelected()
                ? R.drawable.vehicle_tts_blue_round_shape
                : R.drawable.vehicle_tts_blue_round_not_checked_shape);
        startRecordView.setOnClickListener(protocolCheckView.isSelected() ? this::onStartRecordClick : null);
    }

    private void onTitleRightClick(View view) {
        VdsAgent.lambdaOnClick(view);
        showNote();
    }

    /**
     * 选中后处理。
     * @param selectedView 选中view。
     * @param gender 性別。
     * @param audioTextType 音色类型。
     */
    private void selectTone(View selectedView, Gender gender, AudioTextType audioTextType) {
        // Overwrites any earlier choice; the last tone tapped is the one sent to startRecord.
        this.gender = gender;
        this.audioTextType = audioTextType;

        // All four buttons are reset to the dark shape before the tapped one is highlighted, so
        // exactly one stays highlighted when switching, e.g. from man to girl.
        findViewById(R.id.tone_man).setBackgroundResource(R.drawable.vehicle_tts_common_dark_round_shape_12);
        findViewById(R.id.tone_woman).setBackgroundResource(R.drawable.vehicle_tts_common_dark_round_shape_12);
        findViewById(R.id.tone_boy).setBackgroundResource(R.drawable.vehicle_tts_common_dark_round_shape_12);
        findViewById(R.id.tone_girl).setBackgroundResource(R.drawable.vehicle_tts_common_dark_round_shape_12);

        selectedView.setBackgroundResource(R.drawable.vehicle_tts_blue_round_shape_12);
    }

    /**
     * The recording note: what to mind before recording the sentences.
     */
    private void showNote() {
        // A single-button dialog with only a confirm text, so it just dismisses; it is opened from
        // the title's right button and, on launch, when the intent asks for it.
        TTSDialogBuilder dialog = new TTSDialogBuilder(this)
                .title(getString(R.string.vehicle_tts_note_title))
                .content(getString(R.string.vehicle_tts_note_content))
                .singleButton(true)
                .confirmText(getString(R.string.vehicle_tts_dialog_tip_known));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
