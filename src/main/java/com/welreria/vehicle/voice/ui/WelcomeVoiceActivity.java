/*
 * Runs a two-page voice screen: the first page records a short clip while the record button is
 * held, then lets the user play it back or upload it, and the second page lists stored clips that
 * can be played, have their status toggled, be renamed or be deleted. Touch events start and stop
 * the recorder together with a one-second CountDownTimer that stops the recording by itself after
 * five ticks. During preview playback, a second timer broadcasts random amplitudes that the
 * registered receiver feeds to the waveform view. The clip preview and list playback share one
 * MediaPlayer field, so each new start releases the previous player first. List actions go through
 * confirmation dialogs to the presenter.
 */
package com.welreria.vehicle.voice.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.library.widget.CarControlVoiceRecorder;
import com.welreria.vehicle.library.widget.SlidingDeleteView;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.widget.dialog.ApproachDialog;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.utils.UIUtils;
import com.welreria.vehicle.voice.bean.remoteresponse.QueryVoiceResponseData;
import com.welreria.vehicle.voice.widget.VoiceListView;
import com.welreria.vehicle.voice.widget.WaveformView;
import com.welreria.vehicle.voice.widget.viewpager.DirectionalViewPager;
import com.welreria.vehicle.voicerecord.VoiceFiles;
import com.welreria.vehicle.voicerecord.adapter.VoicePagerAdapter;
import com.welreria.vehicle.voicerecord.data.model.VoiceRecord;
import com.welreria.vehicle.voicerecord.presenter.VoicePresenter;
import com.welreria.vehicle.voicerecord.presenter.VoiceView;
import com.welreria.vehicle.voicerecord.utils.VoiceUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WelcomeVoiceActivity extends VehicleBaseActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener, View.OnClickListener, VoiceView {
    /**
     * Multiplies each random amplitude from waveTimer before it is broadcast, so values 10..29 go
     * out as 1000.0..2900.0.
     */
    private static final double PER_AMPLITUDE_DELAY = 100.0;
    /**
     * Total span of all three CountDownTimers. The record timer stops the recording on its own
     * before this span runs out.
     */
    private static final int TIMER_LENGTH_TIME = 7000;
    /**
     * Tick interval of waveTimer, so the waveform gets a new random amplitude about every 180 ms
     * during preview playback.
     */
    private static final int TIME_ANIMATION = 180;
    public static final String ACTION_VOICE_WAVE = "com.welreria.vehicle.VOICE_WAVE_BROADCAST";
    public static final String VOICE_WAVE_MESSAGE_KEY = "voice_wave_key";
    private static final int ONE_SECOND = 1000;
    private static final long SCROLL_DELAY_TIME = 300;
    private DirectionalViewPager viewPager;
    private ApproachDialog permissionDialog;
    private LoadingDialog2 loadingDialog;
    private CarControlVoiceRecorder voiceRecorder;
    private RelativeLayout footView;
    private LinearLayout recordedTab;
    private LinearLayout recordTab;
    private VoiceListView voiceListView;
    private TextView emptyText;
    private Button playButton;
    private Button uploadButton;
    private ImageView recordingIcon;
    private Button recordButton;
    private BroadcastReceiver waveReceiver;
    private RelativeLayout recordView;
    private WaveformView waveformView;
    private TextView statusText;
    private LinearLayout noticeLayout;
    private AnimationDrawable animationDrawable;
    TextView timeText;
    /**
     * Window Y of the record button, read once in setUpData, and used as the reference for the
     * slide-in animation of the play and upload row.
     */
    private int buttonY;
    /**
     * Row index of the list item whose clip is playing, or -1 when no list item is playing.
     */
    private int playingIndex = -1;
    private MediaPlayer mediaPlayer;
    /**
     * True only while the recorded clip (not a list item) is being previewed. Set when playback
     * actually starts and cleared on completion or when a list item starts.
     */
    private boolean playing;
    /**
     * Counts record-timer ticks. It is reset to -1 on each press, so the immediate first tick
     * shows 0 seconds.
     */
    private int tickCount = -1;
    int pendingPosition = -1;
    private List<VoiceRecord> recordList;
    /**
     * Whole seconds of the last recording, capped at 5, and sent with the upload as the clip
     * length.
     */
    private int recordedSeconds = 0;
    private long pressStartTime = 0, pressEndTime = 0;
    /**
     * Set when the record timer has already stopped the recording, so the later ACTION_UP does not
     * redo the stop UI.
     */
    private boolean timedOut = false;
    private VoicePresenter presenter;
    private CountDownTimer recordTimer;
    private CountDownTimer playbackTimer;
    private CountDownTimer waveTimer;
    private Random random;
    /**
     * Result of the microphone check on the last ACTION_DOWN. ACTION_UP ignores the release when
     * it was false.
     */
    private boolean micAvailable;
    /**
     * Row and text of the last rename field that lost focus. onSlidingOpened writes this text back
     * into that row.
     */
    private int selectedIndex = 0;
    private String selectedName = null;
    /**
     * Completion handler for the recorded-clip preview only. List items get a
     * PlaybackCompletionListener instead.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        private void resetPlayback() {
            playing = false;
            stopPlayback();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            releasePlayer();
            // The player is released at once, but the view reset goes through runOnUiThread, so it
            // runs on the main thread whichever thread delivers the callback.
            runOnUiThread(() -> resetPlayback());
        }
    };

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_voice_activity_main;
    }

    /**
     * Both branches build the same bar. The only difference is the extra 0.8f argument to
     * statusBarDarkFont in the fallback branch.
     */
    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar
                    .with(this)
                    .statusBarColor("#0c1424")
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        } else {
            ImmersionBar
                    .with(this)
                    .statusBarColor("#0c1424")
                    .statusBarDarkFont(false, 0.8f)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
    }

    @Override
    protected void setUpData() {
        // Every view used below comes from setUpView, so this method relies on setUpView having
        // run first.
        super.setUpData();
        // Creates a recorder with a 5000 ms argument that writes into VoiceFiles.recordFile. That
        // file is what preview, upload and resetRecording all work on.
        voiceRecorder = CarControlVoiceRecorder.get44KHzStereoRecorder(getApplicationContext(), 5000L, VoiceFiles.recordFile);
        waveReceiver = new BroadcastReceiver() {
            private void updateWave(float amplitude) {
                // Scales the broadcast value down by 2000. For example, 2900.0 from waveTimer
                // becomes 1.45, and the smallest value, 1000.0, becomes 0.5.
                waveformView.setAmplitude(amplitude * 1.0f / 2000f);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                if (intent != null) {
                    // Missing extras or a missing key read as 0.0.
                    final float amplitude = Double.valueOf(intent.getDoubleExtra(VOICE_WAVE_MESSAGE_KEY, 0.0)).floatValue();
                    // Posting to the waveform view queues the update on its UI thread rather than
                    // touching the view inside onReceive.
                    waveformView.post(() -> updateWave(amplitude));
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_VOICE_WAVE);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(waveReceiver, intentFilter);
        // Trace for a 7000 ms timer with 1000 ms ticks: the tick at start moves tickCount from -1
        // to 0 (00:00), and the next ticks show 1, 2, 3 and 4. The sixth tick, about 5 s in, finds
        // tickCount == 4 and stops everything.
        recordTimer = new CountDownTimer(TIMER_LENGTH_TIME, ONE_SECOND) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The fifth second ends the recording automatically
                        if (tickCount == 4) {
                            statusText.setText(R.string.vehicle_voice_again_record);
                            timeText.setText(ToastUtils2.formatSeconds(tickCount + 1));
                            voiceRecorder.stopRecording();
                            // Tells the later ACTION_UP that the stop UI has already run, so the
                            // release only cancels the timer and stops the recorder.
                            timedOut = true;
                            recordTimer.cancel();
                            pressEndTime = System.currentTimeMillis();
                            // Elapsed milliseconds are cut to whole seconds. For example, 5030 ms
                            // gives 5, and anything above 5 is clamped to 5 so the stored length
                            // never goes past the recording limit.
                            recordedSeconds = ((int) (pressEndTime - pressStartTime)) / 1000;
                            if (recordedSeconds > 5) {
                                recordedSeconds = 5;
                            }
                            recordButton.setBackgroundResource(R.drawable.vehicle_voice_icon_record_default);
                            recordingIcon.clearAnimation();
                            recordingIcon.setVisibility(View.INVISIBLE);
                            noticeLayout.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(noticeLayout, View.VISIBLE);
                            waveformView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(waveformView, View.GONE);
                            playButton.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(playButton, View.VISIBLE);
                            uploadButton.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(uploadButton, View.VISIBLE);
                            // Slides the play and upload row in from 300 px below the button to a
                            // spot that centres the smaller play button on the record button's
                            // vertical position.
                            animateSlideIn(recordView, buttonY + 300, buttonY - ((recordButton.getHeight() - playButton.getHeight()) / 2.0f));
                        } else {
                            tickCount = tickCount + 1;
                            timeText.setText(ToastUtils2.formatSeconds(tickCount));
                            statusText.setText(R.string.vehicle_voice_recording);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                };

        // Cancels any earlier playback timer before replacing it, so a repeated setup does not
        // leave an old timer ticking.
        if (playbackTimer != null) {
            playbackTimer.cancel();
            playbackTimer = null;
        }

        playbackTimer = new PlaybackCountDownTimer(this, TIMER_LENGTH_TIME, ONE_SECOND);
        random = new Random();
        // Started only with preview playback and cancelled in stopPlayback. Each tick sends one
        // broadcast through the application context, which waveReceiver picks up.
        waveTimer = new CountDownTimer(TIMER_LENGTH_TIME, TIME_ANIMATION) {
            @Override
            public void onTick(long millisUntilFinished) {
                // nextInt(20) yields 0..19, so the amplitude ranges from 10 to 29.
                int randomFrom20 = random.nextInt(20);
                int amplitude = 10 + randomFrom20;
                Intent intent = new Intent(ACTION_VOICE_WAVE);
                intent.putExtra(VOICE_WAVE_MESSAGE_KEY, amplitude * PER_AMPLITUDE_DELAY);
                Utils.getApp().sendBroadcast(intent);
            }

            @Override
            public void onFinish() {
            }
        };
        // Reads the button position at setup time. If the layout has not been measured yet, the
        // value may not match where the button ends up on screen.
        int[] location = new int[2];
        recordButton.getLocationInWindow(location);
        buttonY = location[1];
        recordList = new ArrayList<>();

        // Creates the directory that holds the downloaded clips looked up in onPlay, so later file
        // checks have a parent to resolve against.
        File voiceDir = VoiceFiles.voiceDir;
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        // Giving the footer a click listener makes it clickable, so taps on it stop there and do
        // nothing except the tracking call.
        footView.setOnClickListener(view -> onFootClick(view));
    }

    private static void onFootClick(View view) {
        VdsAgent.lambdaOnClick(view);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        findViewById(R.id.tv_back).setOnClickListener(this);
        recordedTab.setOnClickListener(this);
        recordTab.setOnClickListener(this);

        // Hides the soft keyboard whenever the pager lands on a page, so a rename field's keyboard
        // does not stay up on the record page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setUpView() {
        // The presenter is attached before any view work, since onResume, the touch handler and
        // the list callbacks all call into it.
        presenter = new VoicePresenter();
        presenter.attachView(this);
        viewPager = findViewById(R.id.dvp_container);
        // Page 0 is the record page. Its ll_recorded link moves the pager to page 1.
        View tabRecordView = LayoutInflater.from(this).inflate(R.layout.vehicle_voice_layout_main_top, null);
        noticeLayout = tabRecordView.findViewById(R.id.rl_notic);
        waveformView = tabRecordView.findViewById(R.id.wave_view);
        recordView = tabRecordView.findViewById(R.id.rl_record_view);
        playButton = tabRecordView.findViewById(R.id.bt_voice_play);
        uploadButton = tabRecordView.findViewById(R.id.bt_voice_upload);
        recordingIcon = tabRecordView.findViewById(R.id.iv_recording);
        recordButton = tabRecordView.findViewById(R.id.bt_voice_record);
        timeText = tabRecordView.findViewById(R.id.tv_voice_time);
        statusText = tabRecordView.findViewById(R.id.tv_voice_status);
        recordedTab = tabRecordView.findViewById(R.id.ll_recorded);
        // Page 1 is the list page. Its ll_gotorecord link moves the pager back to page 0.
        View tabUseView = LayoutInflater.from(this).inflate(R.layout.vehicle_voice_layout_main_bottom, null);
        recordTab = tabUseView.findViewById(R.id.ll_gotorecord);
        voiceListView =  tabUseView.findViewById(R.id.ll_recorder_containers);
        footView = tabUseView.findViewById(R.id.rl_foot);
        emptyText = tabUseView.findViewById(R.id.tv_nothing);
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(tabRecordView);
        viewList.add(tabUseView);
        viewPager.setOrientation(1);
        viewPager.setAdapter(new VoicePagerAdapter(viewList));
        // Recording is driven by raw touch events rather than clicks, so onTouch handles the
        // press-and-hold gesture.
        recordButton.setOnTouchListener(this);
        uploadButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.tv_back) {
            // Releases any playing clip before finishing, so audio does not keep going after the
            // screen closes.
            releasePlayer();
            finish();
            return;
        }

        if (id == R.id.ll_recorded) {
            viewPager.setCurrentItem(1);
            return;
        }

        if (id == R.id.ll_gotorecord) {
            viewPager.setCurrentItem(0);
            return;
        }

        if (id == R.id.bt_voice_upload) {
            uploadRecording();
            return;
        }


        // Previews the recorded clip. A missing file returns silently, with no feedback.
        if (id == R.id.bt_voice_play) {
            File file = VoiceFiles.recordFile;
            if (!file.exists()) {
                return;
            }
            // Only one MediaPlayer exists at a time, so any list or earlier preview player is
            // released before a new one is created.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.setOnCompletionListener(completionListener);
                // prepare() is synchronous. Any failure in these steps is only printed, and the
                // isPlaying check below decides what the UI does.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // While the preview plays, all three buttons are disabled and the waveform replaces
            // the notice. stopPlayback undoes each of these changes.
            if (mediaPlayer.isPlaying()) {
                playing = true;
                pendingPosition = -1;
                playbackTimer.start();
                waveTimer.start();
                playButton.setEnabled(false);
                uploadButton.setEnabled(false);
                recordButton.setEnabled(false);
                noticeLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(noticeLayout, View.GONE);
                waveformView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(waveformView, View.VISIBLE);
                return;
            }
            // Reached when the player failed to start. Only the play button background is reset.
            playButton.setBackgroundResource(R.drawable.vehicle_voice_sound_recording_play_nor);
            return;
        }
    }

    private void uploadRecording() {
        // The dialog gets two callbacks: one resets the recording, the other uploads it under the
        // name the user enters.
        VoiceUtils2.showUploadDialog(this, this::resetRecording, this::uploadRecordedFile);
    }

    /**
     * Rebuilds the list page from VoiceUtils2.getVoiceList(), with status-1 records placed first.
     * It also clears any pending rename text, since row indexes may change.
     */
    public void loadRecordings() {
        selectedIndex = 0;
        selectedName = null;
        List<VoiceRecord> records = new ArrayList<>();
        List<QueryVoiceResponseData> responseList = VoiceUtils2.getVoiceList();
        if (responseList != null && !responseList.isEmpty()) {
            // Walks the response from last to first. Status-1 records are inserted at the front
            // and the rest are appended. For example, [A0, B1, C0, D1] becomes [B1, D1, C0, A0].
            for (int i = responseList.size() - 1; i >= 0; i--) {
                VoiceRecord record = new VoiceRecord();
                QueryVoiceResponseData data = responseList.get(i);
                record.status = data.getStatus();
                record.id = data.getId();
                record.title = data.getTitle();
                record.createTime = data.getCreateTime();
                record.fileDuration = data.getFileDuration();
                if (record.status == 1L) {
                    records.add(0, record);
                } else {
                    records.add(record);
                }
            }
        }

        // recordList is replaced before the views, so the index clamps in onPlay and
        // PlaybackCompletionListener see the new size.
        recordList = records;
        // An empty result shows the empty text and removes every row, without installing a
        // listener.
        if (records.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(emptyText, View.VISIBLE);
            voiceListView.removeAllViews();
            return;
        } else {
            emptyText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(emptyText, View.GONE);
            // The listener is created again on each reload. Its callbacks read recordList and
            // playingIndex from the activity, not from the list passed in.
            voiceListView.setListener(new VoiceListView.VoiceItemListener() {
                @Override
                public void onPlay(VoiceListView.ItemHolder holder, int position, VoiceRecord record) {
                    voiceListView.closeAll();
                    // Stops the animation on the row that was playing. The index is clamped to the
                    // current list size in case the list shrank since playback began.
                    if (playingIndex != -1) {
                        if (playingIndex >= recordList.size()) {
                            playingIndex = recordList.size() - 1;
                        }

                        View child = voiceListView.getChildAt(playingIndex);
                        VoiceListView.ItemHolder playingHolder = null;
                        if (child != null) {
                            playingHolder = (VoiceListView.ItemHolder) child.getTag();
                        }

                        if (playingHolder != null) {
                            ImageView animationView = playingHolder.animView;
                            animationDrawable = (AnimationDrawable) animationView.getDrawable();
                            if (animationDrawable != null && animationDrawable.isRunning()) {
                                animationDrawable.stop();
                            }

                            animationView.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Releasing the player and ending any preview first means only one clip plays
                    // at a time, whether from the list or the recorder.
                    releasePlayer();
                    if (playing) {
                        stopPlayback();
                        playing = false;
                    }

                    // List clips are played only from a local file named from the record id. A
                    // record that was never downloaded shows a toast instead.
                    File audioFile = new File(VoiceFiles.voiceDir, ToastUtils2.getVoiceFileName(String.valueOf(record.id)));
                    if (audioFile.exists()) {
                        playingIndex = position;
                        holder.animView.setVisibility(View.VISIBLE);
                        holder.animView.setImageResource(R.drawable.vehicle_voice_anim_play);
                        animationDrawable = (AnimationDrawable) holder.animView.getDrawable();
                        animationDrawable.start();
                        mediaPlayer = new MediaPlayer();
                        // A per-row completion listener, so the animation stopped on completion
                        // belongs to the row that started playback.
                        MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(holder, position);

                        try {
                            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                            mediaPlayer.setOnCompletionListener(completionListener);
                            // Returning false from the error callback makes MediaPlayer go on to
                            // call the completion listener, which stops the row animation.
                            mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlayerError(mp, what, extra));
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } catch (Exception e) {
                            // A data-source or prepare failure undoes the row animation and the
                            // index, and frees the half-set-up player.
                            e.printStackTrace();
                            VehicleToast.showShortToast(Utils.getApp(), UIUtils.getString(R.string.vehicle_voice_file_native_error));
                            animationDrawable.stop();
                            holder.animView.setVisibility(View.INVISIBLE);
                            playingIndex = -1;
                            releasePlayer();
                        }
                    } else {
                        playingIndex = -1;
                        VehicleToast.showShortToast(Utils.getApp(), UIUtils.getString(R.string.vehicle_voice_file_not_downloaded));
                    }
                }

                private boolean onPlayerError(MediaPlayer mp, int what, int extra) {
                    VehicleToast.showShortToast(Utils.getApp(), UIUtils.getString(R.string.vehicle_voice_file_native_error));
                    return false;
                }

                // Despite its name, this callback toggles the record's status after confirmation:
                // status 1 becomes 0 and any other status becomes 1.
                @Override
                public void onRename(VoiceListView.ItemHolder holder, String currentName, int position, VoiceRecord record) {
                    boolean isOutdated = record.status == 1L;

                    VoiceUtils2.showStatusDialog(WelcomeVoiceActivity.this, isOutdated,
                            () -> commitRename(record, isOutdated, currentName));
                }

                private void commitRename(VoiceRecord record, boolean isOutdated, String currentName) {
                    presenter.updateVoiceStatus(String.valueOf(record.id), isOutdated ? 0L : 1L, currentName);
                }

                @Override
                public void onDelete(VoiceListView.ItemHolder holder, int position, VoiceRecord record) {
                    VoiceUtils2.showDeleteDialog(WelcomeVoiceActivity.this, record.title,
                            () -> deleteRecord(record));
                }

                private void deleteRecord(VoiceRecord record) {
                    presenter.deleteVoice(String.valueOf(record.id));
                }

                // Keeps the typed name so onSlidingOpened can restore it. The presenter receives
                // both the new name and the record's current title, together with the row holder.
                @Override
                public void onRenameCommit(VoiceListView.ItemHolder holder, String currentName, int position, VoiceRecord record) {
                    long status = record.status;
                    selectedName = currentName;
                    presenter.renameVoice(String.valueOf(record.id), status, currentName, record.title, holder);
                }

                // Remembers which row's name field was being edited and its text, for restoring
                // when a row's slide menu opens.
                @Override
                public void onNameFocusLost(String currentName, int position) {
                    selectedIndex = position;
                    selectedName = currentName;
                }

                // When a row slides open while a rename is pending, the keyboard is hidden and the
                // remembered row's field gets its text back with focus cleared. The index is
                // checked against the child count first.
                @Override
                public void onSlidingOpened(SlidingDeleteView view) {
                    if (!TextUtils.isEmpty(selectedName)) {
                        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }

                        if (selectedIndex < voiceListView.getChildCount()) {
                            EditText editText = voiceListView.getChildAt(selectedIndex)
                                    .findViewById(R.id.et_rename);
                            editText.setText(selectedName);
                            editText.clearFocus();
                        }
                    }
                }
            });
            voiceListView.setItems(recordList);
            return;
        }
    }

    /**
     * Discards the recording: deletes the file, zeroes the length and returns the record page to
     * its idle prompt.
     */
    private void resetRecording() {
        recordedSeconds = 0;
        VoiceFiles.recordFile.delete();
        timeText.setText("00:00");
        playButton.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(playButton, View.INVISIBLE);
        uploadButton.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(uploadButton, View.INVISIBLE);
        presenter.reset();
        statusText.setText(R.string.vehicle_voice_notice_time);
    }

    public void clearRecordedSeconds() {
        recordedSeconds = 0;
    }

    /**
     * Shows the stored recording length. It is clamped at 0, so 3 shows as 3 seconds and a
     * negative value as 0.
     */
    private void updateTimeText() {
        timeText.setText(ToastUtils2.formatSeconds(Math.max(recordedSeconds, 0)));
    }

    /**
     * Completion handler for a list-item clip. It frees the player and stops the running row
     * animation.
     */
    private class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        private final VoiceListView.ItemHolder holder;
        private int position;

        PlaybackCompletionListener(final VoiceListView.ItemHolder holder, final int position) {
            this.holder = holder;
            this.position = position;
        }

        private void stopAnimation() {
            // Clamps the stored position when the list has shrunk and returns early when the list
            // is empty.
            if (position >= recordList.size()) {
                position = recordList.size() - 1;
                if (position < 0) {
                    return;
                }
            }

            // Works on the shared animationDrawable field, which holds the drawable of the row
            // started most recently.
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
                holder.animView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onCompletion(final MediaPlayer player) {
            releasePlayer();
            runOnUiThread(() -> stopAnimation());
        }
    }

    /**
     * Safe to call repeatedly: after release the field is null, so the next call does nothing.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // Request code 2 matches the RECORD_AUDIO request made on ACTION_UP. The method
            // returns when there is no result or the first permission was not denied.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_DENIED) {
                return;
            }

            // The guide dialog appears only when the system will no longer show a rationale for
            // the denied permission. It is built once and reused.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                if (permissionDialog == null) {
                    permissionDialog = new ApproachDialog(this)
                            .setTitleText(UIUtils.getString(R.string.vehicle_voice_dialog_guide_permission_title))
                            .setButtonText(UIUtils.getString(R.string.vehicle_voice_dialog_guide_permission_btn_confirm))
                            .setContent(getString(R.string.vehicle_voice_dialog_guide_permission_content, AppUtils.getAppName()))
                            .setOnConfirmListener(new PermissionDialogListener(this));
                }

                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
            }
        }
    }

    /**
     * Closes the permission dialog if it is showing and drops it, so the next denial builds a
     * fresh one.
     */
    static void dismissPermissionDialog(WelcomeVoiceActivity activity) {
        BaseDialog dialog = activity.permissionDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.permissionDialog.dismiss();
        }
        activity.permissionDialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the presenter to refresh each time the screen comes back.
        presenter.refresh();
    }

    public void showRecordedTab() {
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onPause() {
        // Stops any playback and resets the preview UI whenever the screen leaves the foreground.
        releasePlayer();
        stopPlayback();
        super.onPause();
    }

    /**
     * Restores the record page after a preview: play button image, notice in place of the
     * waveform, both timers cancelled and all three buttons enabled again.
     */
    private void stopPlayback() {
        playButton.setBackgroundResource(R.drawable.vehicle_voice_sound_recording_play_nor);
        // The length text is redrawn after a 300 ms delay rather than right away.
        playButton.postDelayed(() -> updateTimeText(), SCROLL_DELAY_TIME);
        noticeLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(noticeLayout, View.VISIBLE);
        waveformView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(waveformView, View.GONE);
        playbackTimer.cancel();
        waveTimer.cancel();
        playButton.setEnabled(true);
        uploadButton.setEnabled(true);
        recordButton.setEnabled(true);
    }

    /**
     * Creates and shows a dialog only when none exists. While the field is non-null, further calls
     * do nothing, and a new message is ignored.
     */
    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
            if (!TextUtils.isEmpty(message)) {
                loadingDialog.setMessage(message);
            }

            loadingDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and unregisters the receiver before releasing media and dialogs,
        // so late callbacks no longer reach this screen.
        presenter.detachView();
        unregisterReceiver(waveReceiver);
        releasePlayer();
        BaseDialog dialog = permissionDialog;
        if (dialog != null && dialog.isShowing()) {
            permissionDialog.dismiss();
        }

        permissionDialog = null;
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * The back key frees the player and then falls through to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releasePlayer();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Press-and-hold recording. Every branch returns true, so the button keeps receiving the later
     * MOVE, UP and CANCEL events of the same gesture.
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without microphone permission the press is consumed but does nothing. The
                // permission request happens on release.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    timedOut = false;
                    // A busy presenter shows a tip, and recording does not start.
                    if (presenter.isBusy()) {
                        VoiceUtils2.showBusyTip(this);
                    } else {
                        if (CarControlVoiceRecorder.getMicrophoneAvailable(this)) {
                            micAvailable = true;
                            // Resets the tick counter so the immediate first tick reads 0. The
                            // start time stored here is what both stop paths subtract from.
                            tickCount = -1;
                            recordTimer.start();
                            pressStartTime = System.currentTimeMillis();
                            playButton.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(playButton, View.INVISIBLE);
                            uploadButton.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(uploadButton, View.INVISIBLE);
                            presenter.reset();
                            recordingIcon.setVisibility(View.VISIBLE);
                            View imageView = recordingIcon;
                            // Spins the recording icon one full turn per second, around its own
                            // centre, until clearAnimation on stop.
                            RotateAnimation animation = new RotateAnimation(0.0F, -360.0F,
                                    (float) imageView.getWidth() / 2.0F, (float) imageView.getHeight() / 2.0F);
                            animation.setDuration(1000L);
                            animation.setRepeatCount(-1);
                            animation.setInterpolator(new LinearInterpolator());
                            imageView.startAnimation(animation);
                            noticeLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(noticeLayout, View.GONE);
                            waveformView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(waveformView, View.VISIBLE);
                            // Starts the recorder last, after the timer and UI are in their
                            // recording state.
                            voiceRecorder.startRecording();
                        } else {
                            micAvailable = false;
                            VehicleToast.showShortToast(Utils.getApp(),
                                    UIUtils.getString(R.string.vehicle_voice_microphone_not_available));
                        }
                        return true;
                    }
                    return true;
                }
            // A cancelled gesture throws the take away: it stops the recorder and timer, hides the
            // buttons and resets the text.
            case MotionEvent.ACTION_CANCEL:
                playButton.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(playButton, View.INVISIBLE);
                uploadButton.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(uploadButton, View.INVISIBLE);
                recordingIcon.clearAnimation();
                recordingIcon.setVisibility(View.INVISIBLE);
                noticeLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(noticeLayout, View.VISIBLE);
                waveformView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(waveformView, View.GONE);
                statusText.setText(R.string.vehicle_voice_notice_time);
                voiceRecorder.stopRecording();
                recordTimer.cancel();
                timeText.setText("00:00");
                presenter.reset();
                break;
            case MotionEvent.ACTION_UP:
                // Permission is requested on release, not on press. Its result comes back in
                // onRequestPermissionsResult with code 2.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.RECORD_AUDIO}, 2);
                    return true;
                } else if (!micAvailable) {
                    return true;
                } else {
                    // A busy presenter leaves the release unhandled. After a timeout, the release
                    // only cancels the timer and stops the recorder again.
                    boolean retry = presenter.isBusy();
                    if (!retry && !timedOut) {
                        recordTimer.cancel();
                        pressEndTime = System.currentTimeMillis();
                        // For example, a release 3400 ms after the press gives 3 seconds. Anything
                        // over five seconds is stored as 5.
                        recordedSeconds = ((int) (pressEndTime - pressStartTime)) / 1000;
                        if (recordedSeconds > 5) {
                            recordedSeconds = 5;
                        }

                        recordingIcon.clearAnimation();
                        recordingIcon.setVisibility(View.INVISIBLE);
                        noticeLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(noticeLayout, View.VISIBLE);
                        waveformView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(waveformView, View.GONE);
                        statusText.setText(R.string.vehicle_voice_again_record);
                        voiceRecorder.stopRecording();
                        // Recordings shorter than one second are discarded
                        if (pressEndTime - pressStartTime >= 1000L && tickCount != 0) {
                            // The timer must have ticked past 0 as well as one second having
                            // passed, so both the clock and the tick count agree before the take
                            // is kept.
                            playButton.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(playButton, View.VISIBLE);
                            uploadButton.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(uploadButton, View.VISIBLE);
                            animateSlideIn(recordView, buttonY + 300,
                                    buttonY - ((recordButton.getHeight() - playButton.getHeight()) / 2.0f));
                        } else {
                            timeText.setText("00:00");
                            statusText.setText(R.string.vehicle_voice_notice_time);
                            VoiceUtils2.showTooShortTip(this);
                        }
                    } else if (!retry) {
                        recordTimer.cancel();
                        voiceRecorder.stopRecording();
                    }
                }
                break;
            default:
        }

        return true;
    }

    /**
     * Fades the view in while sliding it from startY to targetY over 500 ms. setFillAfter keeps it
     * at the end offset once the animation finishes.
     */
    private void animateSlideIn(View view, float startY, float targetY) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, startY, targetY);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500L);
        animationSet.setFillAfter(true);
        view.setAnimation(animationSet);
        animationSet.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Puts the record page back to 00:00 with the play and upload buttons hidden. Unlike
     * resetRecording, it does not delete the file or reset the presenter.
     */
    public void resetTimeAndButtons() {
        timeText.setText("00:00");
        playButton.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(playButton, View.INVISIBLE);
        uploadButton.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(uploadButton, View.INVISIBLE);
    }

    /**
     * Uploads the recorded file with its stored length only when the dialog returned a non-empty
     * name. An empty name just resets the status text.
     */
    private void uploadRecordedFile(final String fileName) {
        statusText.setText(R.string.vehicle_voice_notice_time);
        if (!TextUtils.isEmpty(fileName)) {
            presenter.uploadVoice(VoiceFiles.recordFile, fileName, recordedSeconds);
        }
    }

    /**
     * Clears the field only when the dialog was showing, so showLoadingDialog can create a new one
     * next time.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Writes a name into the given row's field and remembers it as the pending rename text.
     */
    public void setItemName(String item, VoiceListView.ItemHolder itemHolder) {
        selectedName = item;
        itemHolder.nameEdit.setText(item);
    }
}
