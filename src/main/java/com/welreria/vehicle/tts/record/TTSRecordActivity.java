/*
 * Walks the user through recording up to 20 prompt sentences for a voice, one take at a time, and
 * passes each good take to RecordPresenter.submitSentence. The VoiceBean2 it receives lists only
 * the sentences still to record; recordIndex is the 1-based position out of 20, and
 * getSentenceIndex maps it back into that list. Recording needs both the RECORD_AUDIO grant and a
 * call to onPermissionReady, after the noise check or its error dialog; only then does a tap on
 * the read button start or stop CarControlVoiceRecorder. Every take is written to the same
 * record.wav, and onRecordFinished either asks for a retake or submits it, while RecordView
 * callbacks such as nextSentence and showRecordError move the screen on. A pinyin card draws the
 * sentence with optional pinyin and highlighted marks, and a recognition error can replace its
 * text until the next take.
 */
package com.welreria.vehicle.tts.record;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.core.mvp.view.BaseActivity2;
import com.welreria.vehicle.core.mvp.view.MvpView;
import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.common.data.model.EditNameModel;
import com.welreria.vehicle.library.widget.CarControlVoiceRecorder;
import com.welreria.vehicle.tts.home.TTSHomeActivity;
import com.welreria.vehicle.tts.record.mvp.presenter.RecordPresenter;
import com.welreria.vehicle.tts.record.mvp.presenter.RecordPresenterImpl;
import com.welreria.vehicle.tts.record.mvp.view.RecordView;
import com.welreria.vehicle.tts.widget.MicrophoneErrorDialog;
import com.welreria.vehicle.tts.widget.TTSDialogBuilder;
import com.welreria.vehicle.tts.widget.TTSPinyinTextView;
import com.welreria.vehicle.tts.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TTSRecordActivity extends BaseActivity2 implements RecordView {

    private static final String RECORD_DIR = "tocapp" + File.separator + "saic_vehicle_tts";
    /**
     * The folder sits under the app's external files directory, and setUpData creates it before
     * any take is written.
     */
    private final File recordDir = new File(Utils.getApp().getExternalFilesDir(null), RECORD_DIR);
    /**
     * One file serves every take: startRecording deletes it first and submitSentence is handed the
     * same File, so each take overwrites the last.
     */
    private final File recordFile = new File(recordDir, "record.wav");

    public static final int DEFAULT_MODE = 0;
    private VoiceBean2 voiceBean;
    private CarControlVoiceRecorder voiceRecorder;
    /**
     * This becomes true only in onPermissionReady, after the noise check or its dialog, and never
     * means the system grant, which ContextCompat checks each time.
     */
    private boolean permissionGranted = false;
    private boolean recording = false;
    /**
     * Set only by onStop, so the following onRecordFinished discards that take; it is cleared
     * again there.
     */
    private boolean recordInterrupted;
    /**
     * This is the 1-based position of the current sentence out of a fixed total of 20, shared by
     * the progress bar, the progress text and submitSentence.
     */
    private int recordIndex;
    private boolean childMode;
    /**
     * This holds the marked recognition text from showRecordError. While it is non-empty it is
     * drawn in place of the sentence text, and startRecording or nextSentence clears it.
     */
    private String pinyinOverride;

    private TextView errorHintView;

    private TextView progressText;
    private TextView hintText;
    private TTSPinyinTextView pinyinTextView;

    private ProgressBar recordProgressBar;
    ProgressBar readProgress;
    private ImageView readIcon;
    private ImageView waveIcon;

    CountDownTimer countDownTimer;

    private View titleRightView;

    @Override
    protected BasePresenter2<RecordPresenter> createPresenter() {
        // The presenter gets a new EditNameModel, and createView hands over this activity as its
        // RecordView.
        return new RecordPresenterImpl(new EditNameModel());
    }

    @Override
    protected MvpView createView() {
        return this;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_record;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        TextView titleName = findViewById(R.id.title_name);
        errorHintView = findViewById(R.id.record_error_hint);
        titleRightView = findViewById(R.id.title_right);
        progressText = findViewById(R.id.tv_record_progress);
        hintText = findViewById(R.id.tv_record_hint);
        recordProgressBar = findViewById(R.id.record_progress);
        pinyinTextView = findViewById(R.id.pinyin_text_view);
        readIcon = findViewById(R.id.iv_read);
        readProgress = findViewById(R.id.read_progress);
        waveIcon = findViewById(R.id.iv_wave);

        titleName.setText(R.string.vehicle_tts_record_title);

        // The maxima mirror constants used below: 20 sentences in all, and 60000 ms, the time
        // limit of both the recorder and the countdown.
        recordProgressBar.setMax(20);
        readProgress.setMax(60000);

        // Without a voice bean, or with a sentence list that is empty or longer than 20, the
        // screen shows the server-error toast and closes, since recordIndex could not be derived.
        if (getIntent().getParcelableExtra("extra_key_voice_bean") != null) {
            voiceBean = getIntent().getParcelableExtra("extra_key_voice_bean");
            Objects.requireNonNull(voiceBean);
            List<VoiceBean2.VoiceSentence> sentences = voiceBean.sentences;
            if (sentences == null || sentences.isEmpty() || sentences.size() > 20) {
                ToastUtil.show(this, getString(R.string.vehicle_tts_api_call_fail_with_server));
                finish();
            }
            else {
                // The list holds only the sentences still to record, so 20 minus its size are
                // already done. Example: 5 left gives recordIndex 16, and a full list of 20 gives
                // 1.
                recordIndex = 20 - sentences.size() + 1;
                updateProgressUi();
                childMode = getIntent().getBooleanExtra("extra_key_child_mode", false);
                // Child mode starts with the pinyin card switched on; no toast is shown here, and
                // onPermissionReady gives its own tip later.
                updatePinyinState(childMode, false);

                // Request code 1 is the code onRequestPermissionsResult checks. When the
                // permission is already held, the noise check starts at once.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    ((RecordPresenter) getPresenter()).checkNoise();
                }
            }
        } else {
            ToastUtil.show(this, getString(R.string.vehicle_tts_api_call_fail_with_server));
            finish();
        }
    }

    @Override
    public void onPermissionReady(boolean recordFinished) {
        // Once this is set, taps on the read button record. The greeting toast is chosen in this
        // order: child mode first, then recordFinished.
        permissionGranted = true;
        if (childMode) {
            ToastUtil.show(this, getString(R.string.vehicle_tts_tip_pinyin_auto_enable));
        }
        else if (recordFinished) {
            ToastUtil.show(this, getString(R.string.vehicle_tts_tip_welcome_record));
        }
        else {
            ToastUtil.show(this, getString(R.string.vehicle_tts_tip_welcome_record_with_noise_ok));
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The folder must exist before the recorder writes record.wav into it.
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        titleRightView.setOnClickListener(this::onSkipClick);
        findViewById(R.id.title_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.pinyin_check_container).setOnClickListener(this::onPinyinCheckClick);
        readProgress.setOnClickListener(this::onReadClick);
    }

    private int getSentenceIndex() {
        // Maps the overall position back into the remaining list. With 5 sentences and recordIndex
        // 16 it gives 5 - 1 - (20 - 16) = 0, the first entry; at recordIndex 20 it gives 4, the
        // last.
        return voiceBean.sentences.size() - 1 - (20 - recordIndex);
    }

    @Override
    public void showNoiseCheckError() {
        // The positive button goes on through onPermissionReady(true), and the negative button
        // runs the noise check again.
        TTSDialogBuilder dialog = new TTSDialogBuilder(this)
                .setListener(new TTSDialogBuilder.DialogListener() {
                    @Override
                    public void onPositiveClick(TTSDialogBuilder dialog) {
                        dialog.dismiss();
                        onPermissionReady(true);
                    }

                    @Override
                    public void onNegativeClick(TTSDialogBuilder dialog) {
                        dialog.dismiss();
                        ((RecordPresenter) getPresenter()).checkNoise();
                    }
                })
                .setTitle(getString(R.string.vehicle_tts_noise_check_error_title))
                .setContent(getString(R.string.vehicle_tts_noise_check_error_content))
                .setNegativeText(getString(R.string.vehicle_tts_dialog_unfinished_continue))
                .setPositiveText(getString(R.string.vehicle_tts_noise_check_error_retry))
                ;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void showMicrophoneUnavailable() {
        TTSDialogBuilder dialog = new TTSDialogBuilder(this)
                .setListener(new TTSDialogBuilder.DialogListener() {
                    @Override
                    public void onPositiveClick(TTSDialogBuilder dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(TTSDialogBuilder dialog) {
                        dialog.dismiss();
                    }
                })
                .setContent(getString(R.string.vehicle_tts_dialog_tip_microphone_not_available, AppUtils.getAppName()))
                .cancelable(true)
                .setPositiveText(getString(R.string.vehicle_tts_dialog_tip_known));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void showSubmitErrorDialog() {
        // The positive button abandons the recording through cancelRecord, and the negative button
        // calls submitVoice again for the whole voice.
        TTSDialogBuilder dialog = new TTSDialogBuilder(this)
                .setListener(new TTSDialogBuilder.DialogListener() {
                    @Override
                    public void onPositiveClick(TTSDialogBuilder dialog) {
                        dialog.dismiss();
                        ((RecordPresenter) getPresenter()).cancelRecord();
                    }

                    @Override
                    public void onNegativeClick(TTSDialogBuilder dialog) {
                        dialog.dismiss();
                        ((RecordPresenter) getPresenter()).submitVoice(voiceBean.voiceId);
                    }
                })
                .setTitle(getString(R.string.vehicle_tts_record_submit_error_title))
                .setContent(getString(R.string.vehicle_tts_record_submit_error_content))
                .setNegativeText(getString(R.string.vehicle_tts_tip_cancel))
                .setPositiveText(getString(R.string.vehicle_tts_voice_status_retry_submit));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void showMessage(String message) {
        showHud(message);
    }

    @Override
    public void showWarning(String msg) {
        ToastUtil.warning(this, msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    private void onReadClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Three cases, in order: without the system grant, ask for it; after onPermissionReady,
        // toggle recording; otherwise run the noise check first.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
        else if (permissionGranted) {
            if (recording) {
                //主动停止录音
                voiceRecorder.stopRecording();
                // recordInterrupted stays false, so when the recorder reports the stop,
                // onRecordFinished treats this as a complete take and submits it.
                recording = false;
            }
            else {
                startRecording();
            }
        }
        else {
            ((RecordPresenter) getPresenter()).checkNoise();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted, and nothing is done then.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permissionGranted) {
                    //完成安静环境检测
                    startRecording();
                }
                else {
                    //尚未完成安静环境检测
                    ((RecordPresenter) getPresenter()).checkNoise();
                }
            }
            else {
                // After a denial, no rationale means the system will not show the prompt again, so
                // MicrophoneErrorDialog is shown instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    Dialog dialog = new MicrophoneErrorDialog(this);
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                }
            }
        }
    }

    private void startRecording() {
        // Availability is checked before each take; if it fails, nothing starts and the
        // unavailable-microphone dialog appears.
        if (CarControlVoiceRecorder.getMicrophoneAvailable(this)) {
            if (recordFile.exists()) {
                // Removing the file means each take starts with no file left over from the last
                // one.
                recordFile.delete();
            }

            // The recorder and its stop callback are created once and reused for every take, with
            // a 60000 ms limit and recordFile as output.
            if (voiceRecorder == null) {
                voiceRecorder = CarControlVoiceRecorder.get16KHzMonoRecorder(this, 60000L, recordFile);
                voiceRecorder.setRecordStopCallback(this::onRecordFinished);
            }
            voiceRecorder.startRecording();
            recording = true;
            // The wave animation shows only while the pinyin card is off; updatePinyinState hides
            // it or restores it when the card is toggled during a take.
            if (!findViewById(R.id.pinyin_check_container).isSelected()) {
                waveIcon.setVisibility(View.VISIBLE);
                ((AnimationDrawable)waveIcon.getBackground()).start();
            }
            hintText.setText(R.string.vehicle_tts_hint_finish_record);
            readIcon.setImageResource(R.drawable.vehicle_tts_icon_pause_square);
            errorHintView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(errorHintView, View.GONE);

            // onRecordFinished nulls the timer, so each take gets a fresh 60-second countdown that
            // ticks every 500 ms.
            if (countDownTimer == null) {
                countDownTimer = new RecordCountDownTimer(this, 60000L, 500L);
            }
            countDownTimer.start();
            // A new take drops the error text from showRecordError and redraws the sentence's own
            // text.
            if (!TextUtils.isEmpty(pinyinOverride)) {
                pinyinOverride = null;
                VoiceBean2.VoiceSentence sentence = voiceBean.sentences.get(getSentenceIndex());
                renderPinyin(findViewById(R.id.pinyin_check_container).isSelected(), sentence.text, sentence.pinyin);
            }
        }
        else {
            showMicrophoneUnavailable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen during a take stops the recorder and flags the take, so
        // onRecordFinished asks for a retake instead of submitting a partial recording.
        if (recording) {
            recordInterrupted = true;
            voiceRecorder.stopRecording();
            recording = false;
        }
    }

    private void onRecordFinished(boolean recorded) {
        // The timer is cancelled and dropped however the take ended: by a tap, by the time limit
        // or by onStop.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        recording = false;
        stopWaveAnimation();
        readProgress.setProgress(0);

        // An interrupted take, or one the microphone could not record, is not submitted. The user
        // is prompted to record the same sentence again.
        if (recordInterrupted || !recorded) {
            recordInterrupted = false;
            hintText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(hintText, View.VISIBLE);
            hintText.setText(R.string.vehicle_tts_hint_record_3);
            readIcon.setImageResource(R.drawable.vehicle_tts_icon_microphone);
            readIcon.setSelected(true);
        }
        else {
            // After a good take the hint is hidden and the icon cleared, and they stay so until a
            // RecordView callback such as nextSentence or showRecordError updates them.
            hintText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(hintText, View.GONE);
            readIcon.setImageDrawable(null);
            readIcon.setSelected(false);
            ((RecordPresenter) getPresenter()).submitSentence(voiceBean.voiceId, voiceBean.sentences.get(getSentenceIndex()).sentenceId, recordFile, recordIndex);
        }
    }

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: the negative button hands the exit to
        // cancelRecord, and the positive button only dismisses.
        TTSDialogBuilder dialog = new TTSDialogBuilder(this)
                .setListener(new TTSDialogBuilder.DialogListener() {
                    @Override
                    public void onPositiveClick(TTSDialogBuilder dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(TTSDialogBuilder dialog) {
                        dialog.dismiss();
                        ((RecordPresenter) getPresenter()).cancelRecord();
                    }
                })
                .setTitle(getString(R.string.vehicle_tts_exit_record_title))
                .setContent(getString(R.string.vehicle_tts_exit_record_content))
                .setNegativeText(getString(R.string.vehicle_tts_tip_cancel))
                .setPositiveText(getString(R.string.vehicle_tts_exit_record_confirm))
                ;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    private void onPinyinCheckClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Flips the card's current state and, unlike the calls from setUpView and nextSentence,
        // shows a toast with the new state.
        updatePinyinState(!view.isSelected(), true);
    }

    private void stopWaveAnimation() {
        // The check makes the cast and stop run only on a wave that was shown.
        if (waveIcon.getVisibility() == View.VISIBLE) {
            ((AnimationDrawable)waveIcon.getBackground()).stop();
            waveIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 更新拼音卡片状态
     * @param enable 是否显示拼音
     * @param toast 是否显示状态切换提示弹窗
     */
    private void updatePinyinState(boolean enable, boolean toast) {
        // All three views share the selected state so they draw the on or off look together; the
        // rest of the class reads the container's state as the pinyin switch.
        findViewById(R.id.pinyin_check_container).setSelected(enable);
        findViewById(R.id.iv_pinyin_check).setSelected(enable);
        findViewById(R.id.tv_pinyin_check).setSelected(enable);
        if (toast) {
            int resId = enable ? R.string.vehicle_tts_tip_pinyin_enable : R.string.vehicle_tts_tip_pinyin_disable;
            int toastStyle = ToastUtil.DEFAULT_STYLE;
            ToastUtil.show(this, getResources().getString(resId));
        }
        VoiceBean2.VoiceSentence sentence = voiceBean.sentences.get(getSentenceIndex());
        // While an error is pending, the marked recognition text stays on screen; the pinyin
        // string always comes from the sentence.
        String text = TextUtils.isEmpty(pinyinOverride) ? sentence.text : pinyinOverride;
        renderPinyin(enable, text, sentence.pinyin);
        // Turning pinyin on hides the wave, and turning it off during a take starts the animation
        // again.
        if (enable) {
            stopWaveAnimation();
        }
        else if (recording) {
            waveIcon.setVisibility(View.VISIBLE);
            ((AnimationDrawable)waveIcon.getBackground()).start();
        }
    }

    private void renderPinyin(boolean enable, String text, String pinyin) {
        // 解析拼音串
        List<TTSPinyinTextView.PinyinItem> items = new ArrayList<>();
        // Each space-separated pinyin token takes exactly one character of text, so text needs at
        // least as many characters, not counting marks, as there are tokens.
        String[] pinyinArray = pinyin.split(" ");
        // Each mark becomes a single-character flag: '@' opens a highlight and '#' closes it.
        if (text.contains("<mark>")) {
            text = text.replaceAll("<mark>", "@").replaceAll("</mark>", "#");
        }
        boolean highlight = false;
        int textIndex = 0;
        // Example: "a<mark>bc</mark>d" becomes "a@bc#d"; with four tokens the items are a plain, b
        // and c highlighted, d plain. A '#' directly followed by '@' joins two marked ranges, so
        // the highlight stays on.
        for (String pinyinString : pinyinArray) {
            if (text.charAt(textIndex) == '@') {
                highlight = true;
                textIndex++;
            }
            else if (text.charAt(textIndex) == '#') {
                if (text.charAt(textIndex + 1) == '@') {
                    highlight = true;
                    textIndex += 2;
                }
                else {
                    highlight = false;
                    textIndex++;
                }
            }
            String word = String.valueOf(text.charAt(textIndex++));
            // A "$" token gives its character a blank pinyin, so the character still uses up a
            // slot.
            if (TextUtils.equals(pinyinString, "$")) {
                pinyinString = " ";
            }
            items.add(new TTSPinyinTextView.PinyinItem(word, pinyinString, highlight));
        }
        pinyinTextView.setItems(items, enable);
        if (enable) {
            pinyinTextView.setVerticalSpacing(ConvertUtils.dp2px(8));
        }
        else {
            pinyinTextView.setVerticalSpacing(ConvertUtils.dp2px(1));
        }
    }

    private void onSkipClick(View view) {
        VdsAgent.lambdaOnClick(view);
        skip();
    }

    private void updateProgressUi() {
        // Shows recordIndex out of 20. The first sentence gets its own hint, every later one the
        // same second hint, and the icon returns to the microphone.
        progressText.setText(getString(R.string.vehicle_tts_progress_template, recordIndex, 20));
        recordProgressBar.setProgress(recordIndex);
        hintText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(hintText, View.VISIBLE);
        if (recordIndex == 1) {
            hintText.setText(R.string.vehicle_tts_hint_record_1);
        }
        else {
            hintText.setText(R.string.vehicle_tts_hint_record_2);
        }
        readIcon.setImageResource(R.drawable.vehicle_tts_icon_microphone);
        readIcon.setSelected(true);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void hideLoading() {
        hideHud();
    }

    @Override
    public void openHome() {
        Intent intent = new Intent(this, TTSHomeActivity.class);
        // Passes false for extra_key_deal_continue. This activity is not finished here; callers
        // such as skip do that.
        intent.putExtra("extra_key_deal_continue", false);
        startActivity(intent);
    }

    @Override
    public void nextSentence() {
        // Any error text is cleared before the index moves on, so updatePinyinState draws the new
        // sentence's own text and keeps the current pinyin switch.
        pinyinOverride = null;
        recordIndex++;
        updateProgressUi();
        updatePinyinState(findViewById(R.id.pinyin_check_container).isSelected(), false);
    }

    /**
     * 录音识别错误
     * @param pinyin 带标记的识别文本
     * @param feedBack 报错反馈
     */
    @Override
    public void showRecordError(String pinyin, String feedBack) {
        // Puts the controls back in the retake state, the same look as after an interrupted take,
        // and shows the feedback text.
        hintText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(hintText, View.VISIBLE);
        hintText.setText(R.string.vehicle_tts_hint_record_3);
        readIcon.setImageResource(R.drawable.vehicle_tts_icon_microphone);
        readIcon.setSelected(true);

        errorHintView.setText(feedBack);
        errorHintView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(errorHintView, View.VISIBLE);

        // A non-empty recognition text replaces the sentence text in the card and stays in
        // pinyinOverride until the next take or sentence, so toggling pinyin keeps it.
        if (!TextUtils.isEmpty(pinyin)) {
            pinyinOverride = pinyin;
            VoiceBean2.VoiceSentence sentence = voiceBean.sentences.get(getSentenceIndex());
            boolean selected = findViewById(R.id.pinyin_check_container).isSelected();
            renderPinyin(selected, pinyin, sentence.pinyin);
        }
    }

    /**
     * The title's right button: recording goes on later; the voice stays unfinished in the list.
     */
    private void skip() {
        // Finishing after starting the home screen takes this screen off the back stack, so going
        // back from home does not return here.
        openHome();
        finish();
    }
}
