/*
 * Records a voice message with MediaRecorder while the user holds the view, then hands the file
 * path and its length in seconds to a callback. A long press with microphone permission sets
 * mEnableRecord and starts recording, so later touch events reach the switch in onTouchEvent.
 * There, a release either finishes the take or, when a subclass enables it, cancels it if the
 * finger was dragged above the view. A background thread samples amplitude and posts volume to the
 * main thread for the dialog made by createRecordDialog, which also enforces the time limit. The
 * flags mRecording, mEnableRecord, mCancel and mOverTime are shared by these paths and reset at
 * each end.
 */
package com.hyphenate.easeui.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.CommonToast;
import com.hyphenate.easeui.utils.Utils;
import com.hyphenate.easeui.utils.VoiceUtils;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;

import java.io.File;

public abstract class BaseRecordView extends AppCompatTextView implements RecordStatusListener {

    private static final String TAG = "RecordButton";
    private static final int MIN_INTERVAL_TIME = 1000; // 1s
    private EaseVoiceRecorderView.EaseVoiceRecorderCallback callback;
    /**
     * Threshold in pixels for touch y, which is measured from the view's top. A move or release
     * with y below it, more than 120 dp above the view, counts as drag-to-cancel; at a density of
     * 3 it is -360 px. It is computed once, from the chat client's context, when the class loads.
     */
    private static final int POINT_MOVE_Y = - Utils.dp2px(EMClient.getInstance().getContext(), 120); //单位：px, 往上

    protected BaseRecordDialog mRecordDialog;        //录音dialog

    public static final int RECORD_STATUS_NO_PERMISSION = 1;   //没有权限
    public static final int RECORD_STATUS_CANCEL = 2;   //取消
    public static final int RECORD_STATUS_FINISHED = 3;   //完成

    private AudioManager audioManager;
    static final String EXTENSION = ".amr";
    private String voiceFilePath = null;
    private String voiceFileName = null;
    private File file;
    MediaRecorder recorder;
    private boolean mEnableRecord = false;       //是否能录音
    private boolean mRecording = false;          //是否正在录音
    private boolean mCancel = false;             //禁止录音，或结束了录音动画，设置该值
    private boolean mOverTime = false;           //是否超时

    private long mStartTime;                    //录音开始时间

    private boolean isRequestPermission; //是否在请求权限

    /**
     * Holds one of the RECORD_STATUS constants after a release, or -1 before any, and each later
     * result overwrites it.
     */
    public int mRecordStatus = -1; //录音结果，仅记录最后一次结果

    AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    public BaseRecordView(Context context) {
        this(context, null);
    }

    public BaseRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // A tap never records: clearing mEnableRecord makes onTouchEvent pass events to the
        // TextView, and subclasses whose showToast returns true show a long-press hint.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mEnableRecord = false;
                if(showToast()) {
                    CommonToast.showToast(R.string.ease_common_record_long_press_hint);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                NBSActionInstrumentation.onLongClickEventEnter(view, this);
                // 申请录音的权限
                if (PermissionsUtil.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                    // With permission held, recording starts on this long press, and the parent is
                    // told not to intercept so the following move and up events keep arriving
                    // here.
                    mEnableRecord = true;
                    requestDisallowInterceptTouchEvent(true);
                    onRecordStart();
                } else {
                    // Without permission only the request is made, and this press does not start
                    // recording, so the user has to long-press again after granting.
                    PermissionsUtil.requestPermission(getContext(),new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {

                        }
                    }, Manifest.permission.RECORD_AUDIO);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                // Consuming the long press keeps the click listener from also firing on release.
                return true;
            }
        });
    }

    protected boolean showToast() {
        return false;
    }

    /**
     * 创建具体的dialog
     */
    public abstract BaseRecordDialog createRecordDialog();


    public void setRecordStatus ( int status ) {
        mRecordStatus = status;
    }

    protected void onDown() {

    }

    private void resetUI() {
        onResetUI();
        mRecordDialog.resetUI();
    }

    protected void onResetUI() {

    }

    private String mConversationId;

    public void setConversationId ( String id ) {
        mConversationId = id;
    }



    public void setEaseVoiceRecorderCallback(EaseVoiceRecorderView.EaseVoiceRecorderCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * Runs on the main thread; each message's what field carries a decibel level sent by the
     * sampling thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            setVolume(msg.what);
        }

    };

    /**
     * 录音准备开始
     */
    @Override
    public void onRecordStart() {
        // Per-take state is reset first, and mRecording must be true before the sampling thread
        // below starts, since its loop runs only while it holds.
        file = null;
        mRecording = true;
        mCancel = false;
        mOverTime = false;
        requestAudioFocus();
        try {
            // A recorder left over from an earlier take is released before a new one is built.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            recorder = new MediaRecorder();

            // MediaRecorder needs its source, then output format, then encoder set in this order,
            // all before setOutputFile and prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);

            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            recorder.setAudioChannels(1); // MONO
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);

            // Polls peak amplitude every 100 ms until mRecording turns false; any exception ends
            // the loop with a log line.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        while (mRecording) { 

                            Message msg = new Message();

                            double ratio = (double) recorder.getMaxAmplitude();

                            double db = ratio;// 分贝

                            // Amplitudes above 1 become 20*log10(amplitude) dB, so 1000 gives 60
                            // and 32767 about 90, while 0 or 1 pass through unchanged.
                            if (ratio > 1)

                                db = 20 * Math.log10(ratio);

                            EMLog.d(TAG, "" + db);

                            msg.what = (int) db;

                            handler.sendMessage(msg);

                            SystemClock.sleep(100);

                        }

                    } catch (Exception e) {

                        EMLog.e("voice", e.toString());

                    }
                }
            }).start();

            // The name is the current user id, then the first 15 characters of Time.toString (its
            // compact date and time down to the second), then .amr.
            voiceFileName = getVoiceFileName(EMClient.getInstance().getCurrentUser());
            voiceFilePath = PathUtil.getInstance().getVoicePath() + "/" + voiceFileName;
            file = new File(voiceFilePath);
            recorder.setOutputFile(file.getAbsolutePath());

            recorder.prepare();

            recorder.start();

        } catch (Exception e) {
            // On any setup failure the recorder is released, the flags and audio focus are
            // restored, and no dialog is shown.
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            mRecording = false;
            mEnableRecord = false;
            abandonFocus();
            return;
        }

        // The start time is taken only after recorder.start, so the one-second minimum and the
        // reported seconds count from actual capture.
        mStartTime = System.currentTimeMillis();
        onDown();
        // The dialog is created on the first successful start and reused after that.
        if (mRecordDialog == null) {
            mRecordDialog = createRecordDialog();
        }
        if (mRecordDialog != null) {
            mRecordDialog.onRecordStart();
        }
    }

    private String getVoiceFileName(String uid) {
        Time now = new Time();
        now.setToNow();
        // The same user within the same second gets the same name, so the later take writes over
        // the earlier file.
        return uid + now.toString().substring(0, 15) + EXTENSION;
    }

    @Override
    public void onTick(long times) {
        mRecordDialog.onTick(times);
    }


    private boolean checkEnableRecord() {
        if(mEnableRecord) {
            return true;
        }
        return false;
    }

    /**
     * 录音结束
     */
    @Override
    public void onRecordStop() {

        // Only a live recorder is stopped and sent. Seconds are truncated, so 2500 ms gives 2.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            // Send voice file after normal recording ends.
            int seconds = (int) (System.currentTimeMillis() - mStartTime) / 1000;

            EMLog.d("voice", "voice recording finished. seconds:" + seconds + " file length:" + file.length());
            sendVoice(seconds);
        }
        mRecordDialog.onRecordStop();
    }


    /**
     * 录音同步中断
     */
    @Override
    public void onRecordCancel() {
        // Returns early unless a take is in progress, so a second cancel does nothing.
        if (!mRecording) {
            return;
        }
        cancleRecord();
    }

    /**
     * 录音取消后文件不够1秒也进行处理
     */
    @Override
    public void onRecordTooShort() {
        mRecordDialog.onRecordTooShort();
        // The 500 ms delay keeps the dialog up briefly after its chronometer stops, before
        // cancleRecord deletes the file and dismisses it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseRecordView.this.cancleRecord();
            }
        }, 500);
    }

    @Override
    public void onRecordOver() {
        // Runs when the time limit expires. Clearing mEnableRecord sends the user's later release
        // to the TextView instead of finishRecord, so the take is sent only once, here; mOverTime
        // stops volume updates.
        mOverTime = true;
        mRecording = false;
        mEnableRecord = false;

        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            // Send voice file after normal recording ends.
            int seconds = (int) (System.currentTimeMillis() - mStartTime) / 1000;

            EMLog.d("voice", "voice recording finished. seconds:" + seconds + " file length:" + file.length());
            sendVoice(seconds);
        }
        resetUI();
        mRecordDialog.onRecordOver();
        abandonFocus();
    }

    public boolean isRecording() {
        return mRecording;
    }




    private void finishRecord() {
        // Clearing mRecording first stops the sampling thread and makes setVolume ignore late
        // messages.
        mRecording = false;
        mEnableRecord = false;
        // Under 1000 ms since start (a 700 ms press, for example) takes the too-short path with
        // status CANCEL. Otherwise the file is sent and the status is FINISHED.
        if ( ( System.currentTimeMillis() - mStartTime ) < MIN_INTERVAL_TIME) {
            onRecordTooShort();
            setRecordStatus(RECORD_STATUS_CANCEL);
        } else {
            onRecordStop();
            setRecordStatus(RECORD_STATUS_FINISHED);
        }
        resetUI();
        abandonFocus();
    }


    // 文件无效或为空时回调 401，否则回调录音秒数
    private void sendVoice(int seconds) {
        // 401 is the result for an unusable file: an empty file is deleted and reports 401, and a
        // non-empty file reports its seconds.
        int ret = 401;
        if(file == null || !file.exists() || !file.isFile()) {
            seconds = 401;
        }

        if (file.length() == 0) {
            file.delete();
        } else {
            ret = seconds;
        }
        if(callback != null) {
            callback.onVoiceRecordComplete(getVoiceFilePath(), ret);
        }
    }


    private void cancleRecord() {
        // Runs only while a recorder exists, so it does nothing after a stop or time-out has
        // already released it.
        if (recorder != null) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured. That
            // exception is swallowed, and the delete, flag reset and dismiss below still run.
            try {
                recorder.stop();
            } catch (RuntimeException e) {
            }
            recorder.release();
            recorder = null;
            // The partial file is removed, so a cancelled take leaves nothing on disk.
            if (file != null && file.exists() && !file.isDirectory()) {
                file.delete();
            }
            mEnableRecord = false;
            mRecording = false;
            resetUI();
            mRecordDialog.onRecordCancel();
            abandonFocus();
        }
    }


    private void onMicUsing() {
        CommonToast.showToast(R.string.ease_common_microphone_using);
        onRecordCancel();
    }



    public boolean isRequestPermission() {
        return isRequestPermission;
    }

    private boolean onTouchEvenWithPermission(MotionEvent event){
        int action = event.getAction();
        return true;
    }




    private void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }


    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    private boolean checkCanRecord() {
        return true;
    }


    //子类重写判断是否超过取消范围，进行自定义的处理
    protected boolean checkMoveCancel() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While another voice use is active, the touch is refused with a toast and nothing
        // records.
        if (VoiceUtils.getInstance(getContext()).isVoiceBusy()) {
            CommonToast.showToast("麦克风被占用");
            return false;
        }

        if( !onTouchEvenWithPermission(event) ) {
            setRecordStatus(RECORD_STATUS_NO_PERMISSION);
            return false;
        }

        //多了一个是否能录音的判断
        if(!checkEnableRecord()) {
            // Until a long press enables recording, events go to the TextView's own handling,
            // which is what detects the long press.
            return super.onTouchEvent(event);
        }

        if (!checkCanRecord()) {
            setRecordStatus(RECORD_STATUS_CANCEL);
            return false;
        }

        int action = event.getAction();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                // Moves that arrive before recording has started are consumed with no effect.
                if (!mRecording) {
                    return true;
                }

                if (checkMoveCancel()) {
                    // mCancel tracks whether the finger is now above the cancel line, and both the
                    // view and the dialog update their hint through onPress.
                    mCancel = y < POINT_MOVE_Y;
                    onPress(mCancel);
                    mRecordDialog.onPress(mCancel);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release above the cancel line cancels and deletes the take only when
                // checkMoveCancel allows it. Every other release, including ACTION_CANCEL, ends
                // the take and sends it.
                if(checkMoveCancel() && y < POINT_MOVE_Y) {
                    onRecordCancel();
                } else {
                    finishRecord();
                }
                break;
        }
        return false;
    }



    protected void onPress(boolean isMoveCancel) {
    }

    /**
     * 设置音量
     */
    private void setVolume(int volume) {
        if (!mRecording) {
            return;
        }
        // Volume is not shown once drag-to-cancel is active or the time limit has passed.
        if (mCancel || mOverTime) {
            return;
        }

        mRecordDialog.onVolumeChange(volume);
    }

    /**
     * 获取焦点
     */
    private boolean requestAudioFocus() {
        // 如果当前时静音状态，则设置为默认状态
        boolean isMute = audioManager.isMicrophoneMute();
        // The microphone is unmuted first so the take is not silent.
        if (isMute) {
            audioManager.setMicrophoneMute(false);
        }
        // Request audio focus for send
        int result = audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 释放焦点，当录音结束或录音失败时调用
     */
    public void abandonFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window cancels any take in progress and dismisses the dialog, so its window
        // does not outlive the view.
        cancelRecordForCalling();
        if(mRecordDialog != null) {
            mRecordDialog.dismiss();
        }
        super.onDetachedFromWindow();

    }

    private void cancelRecordForCalling() {
        if(isRecording()) {
            // The pressed state is cleared before cancelling.
            setPressed(false);
            onRecordCancel();
        }
    }


}
