/*
 * Shows the user's cloned voices as a list, or an empty state, and routes taps on a voice to
 * preview, rename, delete, activate or record. The presenter is built with a VoiceRepository and
 * drives this screen through the HomeView callbacks below, starting from loadVoices in setUpData.
 * showVoices reorders the data and feeds one VoiceListAdapter, which is created once and then
 * refreshed. Preview plays through a lazily obtained CarControlAudioPlayer, and its callbacks
 * repaint visible rows through updateProgress. onPause stops playback and releases the player when
 * the activity is finishing.
 */
package com.welreria.vehicle.tts.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.base.BasePresenter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.common.base.ui.BaseView;
import com.welreria.vehicle.common.data.SchedulerProvider;
import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.common.data.repository.VoiceRepository;
import com.welreria.vehicle.library.widget.CarControlAudioPlayer;
import com.welreria.vehicle.library.widget.SlidingDeleteView;
import com.welreria.vehicle.support.voice.VoiceStateUtils;
import com.welreria.vehicle.tts.edit.TTSEditNameActivity;
import com.welreria.vehicle.tts.home.adapter.VoiceListAdapter;
import com.welreria.vehicle.tts.home.model.VoiceItem;
import com.welreria.vehicle.tts.home.mvp.presenter.HomePresenter;
import com.welreria.vehicle.tts.home.mvp.presenter.HomePresenterImpl;
import com.welreria.vehicle.tts.home.mvp.view.HomeView;
import com.welreria.vehicle.tts.record.TTSRecordActivity;
import com.welreria.vehicle.tts.tone.TTSToneChoiceActivity;
import com.welreria.vehicle.tts.widget.ConfirmDialogBuilder;
import com.welreria.vehicle.tts.widget.LimitDialog;
import com.welreria.vehicle.tts.widget.SpacingDecoration2;
import com.welreria.vehicle.tts.widget.TTSCircleProgressView;
import com.welreria.vehicle.tts.widget.TTSDialogBuilder;
import com.welreria.vehicle.tts.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 音色首页Activity
 */
public class TTSHomeActivity extends BaseMvpActivity<HomePresenter> implements HomeView {

    /**
     * Empty state and list container; showEmptyState and showVoices keep exactly one of them
     * visible.
     */
    private View emptyContainer;
    private View listContainer;
    private TextView titleView;
    private RecyclerView voiceList;
    /**
     * Its background must be an AnimationDrawable, since every use casts it directly.
     */
    private ImageView waveAnim;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_home;
    }

    @Override
    protected BasePresenter<HomePresenter> createPresenter() {
        return new HomePresenterImpl(new VoiceRepository(), SchedulerProvider.INSTANCE);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The flag is true when arriving from the guide and false otherwise, because it defaults
        // to false when absent.
        boolean needDealContinue = getIntent().getBooleanExtra("extra_key_deal_continue", false);
        if (getIntent().hasExtra("extra_key_voice_list")) {
            // A list handed over in the intent is passed on; otherwise null is passed and the
            // presenter decides how to obtain voices.
            ArrayList<VoiceBean2> items = getIntent().getParcelableArrayListExtra("extra_key_voice_list");
            ((HomePresenter) getPresenter()).loadVoices(items, needDealContinue);
        } else {
            ((HomePresenter) getPresenter()).loadVoices(null, needDealContinue);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        emptyContainer = findViewById(R.id.empty_container);
        listContainer = findViewById(R.id.list_container);
        titleView = findViewById(R.id.title_name);
        voiceList = findViewById(R.id.voice_list);
        waveAnim = findViewById(R.id.anim_wave);
        titleView.setText(R.string.vehicle_tts_voice_list_title);
        voiceList.setLayoutManager(new LinearLayoutManager(voiceList.getContext()));
        voiceList.addItemDecoration(new SpacingDecoration2(ConvertUtils.dp2px(12)));
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        findViewById(R.id.title_right).setOnClickListener(this::onTitleRightClick);
        findViewById(R.id.title_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.go_to_record).setOnClickListener(this::onRecordClick);
        findViewById(R.id.start_record).setOnClickListener(this::onStartRecordClick);
    }

    private void onTitleRightClick(View v) {
        VdsAgent.lambdaOnClick(v);
        onTitleRightPressed();
    }

    private void onBackClick(View v) {
        VdsAgent.lambdaOnClick(v);
        onBackPressed();
    }

    private void onRecordClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // The cast picks the ArrayList overload, and null means no used-name extra is sent.
        openToneChoice((ArrayList<String>) null);
    }

    private void onStartRecordClick(View v) {
        VdsAgent.lambdaOnClick(v);
        ((HomePresenter) getPresenter()).startRecord();
    }

    /**
     * Null until the first preview, then one player with one callback set for the life of the
     * activity.
     */
    private CarControlAudioPlayer audioPlayer;
    private void playVoice(String url) {
        if (audioPlayer == null) {
            audioPlayer = CarControlAudioPlayer.getInstance();
            // Every callback reports a progress value: 0 at start and 100 once stopped, finished
            // or failed. updateProgress treats 100 as idle.
            audioPlayer.setPlayCallback(new CarControlAudioPlayer.PlayCallback() {
                @Override
                public void onPlayStart(String item) {
                    updateProgress(TTSHomeActivity.this, item, 0);
                }

                @Override
                public void onPlayStop(String item) {
                    updateProgress(TTSHomeActivity.this, item, 100);
                }

                @Override
                public void onPlayProgress(String item, int progress) {
                    updateProgress(TTSHomeActivity.this, item, progress);
                }

                @Override
                public void onPlayFinish(String item) {
                    updateProgress(TTSHomeActivity.this, item, 100);
                }

                @Override
                public void onPlayError(String item, String message) {
                    updateProgress(TTSHomeActivity.this, item, 100);
                    ToastUtil.show(TTSHomeActivity.this, message);
                }
            });
        }
        // Tapping the item that is playing stops it
        if (audioPlayer.isPlaying() && TextUtils.equals(url, audioPlayer.playingItem())) {
            audioPlayer.stop();
        } else {
            audioPlayer.play(url);
        }
    }

    @Override
    public void showEmptyState() {
        titleView.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(titleView, View.INVISIBLE);
        // The visibility checks make repeated calls harmless, and the wave animation is stopped
        // only when the list is actually being hidden.
        if (listContainer.getVisibility() == View.VISIBLE) {
            listContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(listContainer, View.GONE);
            AnimationDrawable animation = (AnimationDrawable) waveAnim.getBackground();
            if (animation.isRunning()) {
                animation.stop();
            }
        }
        if (emptyContainer.getVisibility() == View.GONE) {
            emptyContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(emptyContainer, View.VISIBLE);
        }
    }

    @Override
    public void showVoices(List<VoiceBean2> voices) {
        titleView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
        // The wave animation starts only when the list goes from GONE to VISIBLE, so refreshing an
        // already shown list leaves it running.
        if (listContainer.getVisibility() == View.GONE) {
            listContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(listContainer, View.VISIBLE);
            AnimationDrawable animation = (AnimationDrawable) waveAnim.getBackground();
            if (!animation.isRunning()) {
                animation.start();
            }
        }
        if (emptyContainer.getVisibility() == View.VISIBLE) {
            emptyContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(emptyContainer, View.GONE);
        }
        // The first unfinished or failed voice is moved behind a divider at the end
        boolean unfinishedAdded = false;
        VoiceItem unfinishedItem = null;
        ArrayList<VoiceItem> sortedItems = new ArrayList<>();
        // Example: voices [A ready, B unfinished, C failed, D ready] become [A, C, D, divider, B].
        // Only the first unfinished or failed voice moves; C stays in place.
        for (int i = 0; i < voices.size(); i++) {
            VoiceBean2 item = voices.get(i);
            VoiceItem voiceItem = new VoiceItem(item);
            if (!unfinishedAdded && (VoiceStateUtils.isUnfinished(item) || VoiceStateUtils.isFailed(item))) {
                unfinishedAdded = true;
                unfinishedItem = voiceItem;
            } else {
                sortedItems.add(voiceItem);
            }
        }
        if (unfinishedAdded && unfinishedItem != null) {
            sortedItems.add(new VoiceItem(true, null));
            sortedItems.add(unfinishedItem);
        }
        // The adapter is built once, and its action listener is attached only then. Later calls
        // just swap the data.
        if (voiceList.getAdapter() == null) {
            VoiceListAdapter adapter = new VoiceListAdapter(sortedItems);
            voiceList.setAdapter(adapter);
            adapter.setOnItemActionListener(this::onItemAction);
        } else {
            VoiceListAdapter adapter = (VoiceListAdapter) voiceList.getAdapter();
            adapter.setData(sortedItems);
        }
    }

    /**
     * Rewrites every non-divider item's progress, not only the playing one. The item whose
     * audioUrl matches gets the reported value, and all others get 100. Example: onPlayProgress(X,
     * 40) sets X to 40 and others to 100, so only X shows the pause icon. Static, with the
     * activity passed in, as the player callback calls it.
     */
    static void updateProgress(TTSHomeActivity activity, String item, int progress) {
        VoiceListAdapter voiceListAdapter = (VoiceListAdapter) activity.voiceList.getAdapter();
        // Assumes showVoices has already set the adapter; preview only starts from a list item.
        List<VoiceItem> voiceItems = voiceListAdapter.getData();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) activity.voiceList.getLayoutManager();
        for (int i = 0; i < voiceItems.size(); i++) {
            VoiceItem curItem = voiceItems.get(i);
            if (curItem.isDivider()) {
                continue;
            }
            if (TextUtils.equals(item, curItem.getVoice().audioUrl)) {
                // The stored progress lets a row show the right state when it is rebound after
                // scrolling back.
                curItem.setProgress(progress);
            } else {
                curItem.setProgress(100);
            }
            // Uses the adapter position, so divider rows shift positions the same way they do in
            // the list.
            View itemView = linearLayoutManager.findViewByPosition(i);
            // Items scrolled off screen have no view to update
            if (itemView == null) {
                continue;
            }
            View progressView = itemView.findViewById(R.id.progress);
            if (progressView != null) {
                ((TTSCircleProgressView) progressView).setProgress((float) curItem.getProgress());
            }
            // Below 100 means playing and shows pause. At 100, a voice still CREATING gets the
            // dark play icon and other statuses get the normal one.
            int playRes = curItem.getProgress() < 100 ? R.drawable.vehicle_tts_icon_pause : (TextUtils.equals("CREATING", curItem.getVoice().status) ? R.drawable.vehicle_tts_icon_play_dark : R.drawable.vehicle_tts_icon_play);
            View playIcon = itemView.findViewById(R.id.play_icon);
            if (playIcon != null) {
                ((ImageView) playIcon).setImageResource(playRes);
            }
        }
    }

    private void onItemAction(View target, View clickedView, VoiceItem data) {
        VoiceBean2 voiceBean = data.getVoice();
        // Delete and edit first close the sliding row. Delete also stops the preview if the same
        // URL is playing, before asking for confirmation.
        if (target.getId() == R.id.btn_delete) {
            ((SlidingDeleteView) (clickedView.findViewById(R.id.voice_container))).close();
            if (audioPlayer != null) {
                if (audioPlayer.isPlaying() && TextUtils.equals(audioPlayer.playingItem(), voiceBean.audioUrl)) {
                    audioPlayer.stop();
                }
            }
            Dialog dialog = new TTSDialogBuilder(this)
                .setListener(new DeleteVoiceListener(this, voiceBean))
                .title(null)
                .content(getResources().getString(R.string.vehicle_tts_message_delete_template, voiceBean.taskName));
            dialog.show();
            VdsAgent.showDialog(dialog);
        } else if (target.getId() == R.id.btn_edit) {
            ((SlidingDeleteView) (clickedView.findViewById(R.id.voice_container))).close();
            String taskId = voiceBean.taskId;
            String taskName = voiceBean.taskName;
            Intent intent = new Intent(this, TTSEditNameActivity.class);
            intent.putExtra("extra_key_task_id", taskId);
            intent.putExtra("extra_key_task_name", taskName);
            startActivity(intent);
        } else if (VoiceStateUtils.isUnfinished(voiceBean)) {
            if (target.getId() == R.id.op_btn) {
                ((HomePresenter) getPresenter()).handleUnfinishedTask();
            }
        } else if (VoiceStateUtils.isFailed(voiceBean)) {
            if (target.getId() == R.id.op_btn) {
                ((HomePresenter) getPresenter()).retryVoice(voiceBean);
            }
        } else {
            // CREATING shows the same toast whatever was tapped. For the other statuses, op_btn
            // either activates or explains the car state, and any other target toggles preview.
            // Statuses not listed here do nothing.
            if (TextUtils.equals("CREATING", voiceBean.status)) {
                ToastUtil.show(this, getString(R.string.vehicle_tts_message_creating));
            } else if (TextUtils.equals("ACTIVE", voiceBean.status) || TextUtils.equals("DOWNLOADED", voiceBean.status)) {
                if (target.getId() == R.id.op_btn) {
                    Dialog dialog = new TTSDialogBuilder(this)
                        .setListener(new ActivateVoiceListener(this, voiceBean))
                        .title(getString(R.string.vehicle_tts_message_activate_title))
                        .content(getResources().getString(R.string.vehicle_tts_message_activate_title_template, voiceBean.taskName));
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                } else {
                    playVoice(voiceBean.audioUrl);
                }
            } else if (TextUtils.equals("ACTIVATING", voiceBean.status)) {
                if (target.getId() == R.id.op_btn) {
                    ToastUtil.show(this, getString(R.string.vehicle_tts_tip_message_car_setting));
                } else {
                    playVoice(voiceBean.audioUrl);
                }
            } else if (TextUtils.equals("ACTIVATED", voiceBean.status)) {
                if (target.getId() == R.id.op_btn) {
                    ToastUtil.show(this, getString(R.string.vehicle_tts_tip_message_car_using));
                } else {
                    playVoice(voiceBean.audioUrl);
                }
            }
        }
    }

    @Override
    public void showLoading(String message) {
        this.showHud(message);
    }

    @Override
    public void hideLoading() {
        hideHud();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void openRecord(VoiceBean2 data) {
        // Child mode is true only when the voice's textType equals the SDK's Child text type
        // value.
        boolean childMode = TextUtils.equals(data.textType, AudioTextType.Child.getValue());
        int defaultMode = TTSRecordActivity.DEFAULT_MODE;
        Intent intent = new Intent(this, TTSRecordActivity.class);
        intent.putExtra("extra_key_voice_bean", data);
        intent.putExtra("extra_key_child_mode", childMode);
        startActivity(intent);
    }

    @Override
    public void openToneChoice(ArrayList<String> usedNames) {
        Intent intent = new Intent(this, TTSToneChoiceActivity.class);
        if (usedNames != null) {
            intent.putStringArrayListExtra("extra_key_used_names", usedNames);
        }
        // Always false from here; only the guide can ask the tone screen to auto-show the note.
        intent.putExtra("extra_key_auto_show_note", false);
        startActivity(intent);
    }

    @Override
    public void showMaxDialog() {
        // Both buttons only dismiss, as singleButton shows just the confirm text.
        Dialog dialog = new TTSDialogBuilder(this)
            .setListener(new TTSDialogBuilder.DialogListener() {
                @Override
                public void onPositive(TTSDialogBuilder dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(TTSDialogBuilder dialog) {
                    dialog.dismiss();
                }
            }).title(getString(R.string.vehicle_tts_dialog_max_title))
            .content(getString(R.string.vehicle_tts_dialog_max_content))
            .singleButton(true)
            .confirmText(getString(R.string.vehicle_tts_dialog_tip_known));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void showTipDialog() {
        Dialog dialog = new LimitDialog(this);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void showUnfinishedDialog() {
        Dialog dialog = new ConfirmDialogBuilder(this)
            .setListener(new ConfirmDialogBuilder.ConfirmDialogListener() {
                @Override
                public void onConfirm(ConfirmDialogBuilder dialog) {
                    dialog.dismiss();
                    ((HomePresenter) getPresenter()).resumeUnfinishedTask();
                }

                @Override
                public void onCancel(ConfirmDialogBuilder dialog) {
                    dialog.dismiss();
                    ((HomePresenter) getPresenter()).handleUnfinishedTask();
                }
            }).title(getString(R.string.vehicle_tts_dialog_unfinished_title))
            .content(getString(R.string.vehicle_tts_dialog_unfinished_content))
            .cancelText(getString(R.string.vehicle_tts_dialog_unfinished_cancel))
            .confirmText(getString(R.string.vehicle_tts_dialog_unfinished_continue));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops on every pause, including when another screen opens. The shared player is
        // released only when this activity is finishing.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
        if (this.isFinishing()) {
            if (audioPlayer != null) {
                audioPlayer.release();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This checks only the wave view's own visibility. When it is visible, the animation
        // follows window focus, pausing while a dialog or another window holds focus.
        if (waveAnim.getVisibility() != View.VISIBLE) {
            return;
        }
        if (hasFocus) {
            AnimationDrawable animation = (AnimationDrawable) waveAnim.getBackground();
            if (!animation.isRunning()) {
                animation.start();
            }
        } else {
            AnimationDrawable animation = (AnimationDrawable) waveAnim.getBackground();
            if (animation.isRunning()) {
                animation.stop();
            }
        }
    }

    /**
     * The title's right button: the recording note.
     */
    private void onTitleRightPressed() {
        // No listener is set, so the confirm button's behaviour is left to TTSDialogBuilder.
        Dialog dialog = new TTSDialogBuilder(this)
            .title(getString(R.string.vehicle_tts_note_title))
            .content(getString(R.string.vehicle_tts_note_content))
            .singleButton(true)
            .confirmText(getString(R.string.vehicle_tts_dialog_tip_known));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
