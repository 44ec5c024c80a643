/*
 * Runs a one-to-one video call as a small conference, for either the caller or the callee; the
 * is_creator extra picks the side. The caller creates and joins a conference, publishes its
 * stream, then sends an invite text message that carries the conference id and password. The
 * callee rings, joins with those values when the user picks up, and replies with a command
 * message. SDK callbacks, RMIMClient events, button clicks and a one-second Handler timer all lead
 * into exitConference, where boolean flags read by sendMessage() decide which closing message, if
 * any, goes to the peer. A floating overlay window shows the other stream when the call is
 * minimised or the activity is paused.
 */
package com.welreria.imsdk.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStreamParam;
import com.hyphenate.chat.EMStreamStatistics;
import com.hyphenate.easeui.BaseActivity;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.CommonToast;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.GIOTracker;
import com.hyphenate.easeui.utils.ParseMessageUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EasePermissionDialog;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.hyphenate.util.EMLog;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.imsdk.R;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.RMIMSDKHelper;
import com.welreria.imsdk.callback.RMIMConferenceLisenter;
import com.welreria.imsdk.conference.ConferenceFloatWindow;
import com.welreria.imsdk.conference.ConferenceMemberView;
import com.welreria.imsdk.conference.ExternalAudioInputRecord;
import com.welreria.imsdk.utils.PhoneStateManager;
import com.welreria.imsdk.utils.PreferenceManager;
import com.welreria.imsdk.utils.RingtoneUtil;
import com.superrtc.mediamanager.ScreenCaptureManager;
import com.superrtc.sdk.VideoView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The activity is its own conference listener and click listener. It is registered with the
 * conference manager in onCreate and removed in onDestroy, so conference callbacks reach it only
 * between those two calls.
 */
public class VideoCallActivity extends BaseActivity implements EMConferenceListener, View.OnClickListener {
    private static final String TAG = "VideoCallActivity";
    /**
     * The two request codes tell onActivityResult which overlay-permission request came back:
     * minimising the call, or swapping which stream fills the screen.
     */
    private static final int REQUEST_CODE_OVERLAY_PERMISSION = 1001;
    private static final int REQUEST_CODE_OVERLAY_PERMISSION_CHANGE_STREAM = 1002;

    private EMCallSurfaceView localSurfaceView;
    private EMCallSurfaceView remoteSurfaceView;
    private EMConference conference;
    /**
     * Placeholder for this user's own stream, created lazily by addSelfToList with the fixed id
     * "local-stream". The publish callback later replaces that id with the one the server returns.
     */
    private EMConferenceStream localStream;
    /**
     * Set in onStreamAdded when the peer publishes, and null until then. changeStream,
     * doShowFloatWindow and updateFloatWindow read it to decide what the full screen and the float
     * window show.
     */
    private EMConferenceStream remoteStream;
    /**
     * Publish parameters that also hold the current mute state. voiceSwitch flips the audio flag
     * here, and phoneStateCallback reads both flags to decide which media to pause or resume.
     */
    private EMStreamParam normalParam;
    private TimeHandler timeHandler;
    private AudioManager audioManager;

    /**
     * On the caller side this holds the callee's user id. It is the recipient of the invite,
     * cancel, not-answered and duration messages, and it is also the id used to look up the
     * displayed user.
     */
    private String groupId;
    private boolean isCreator;
    /**
     * Set true only in onMemberJoined. It lifts the 60-second limit in TimeHandler, turns on the
     * visible call timer, and chooses which closing message sendMessage() sends.
     */
    private boolean isConnect = false;
    /**
     * Set only by the big hang-up button, after the conference was created but before anyone
     * joined; it makes sendMessage() send the cancel message.
     */
    private boolean isCancle = false;//是否是主动发起方取消
    /**
     * isReject, isBusy and justExit each make sendMessage() send nothing, so the peer gets no
     * extra closing message after it already ended the call or after a silent exit.
     */
    private boolean isReject = false;
    private boolean isBusy = false;
    private boolean justExit = false;
    /**
     * Caller side only: true once createAndJoinConference succeeded. The hang-up button uses it to
     * tell a cancel from an exit before the conference exists.
     */
    private boolean isSuccess = false;
    /**
     * Guards against repeated pick-up taps, so joinConference runs at most once.
     */
    private boolean isPickUp = false;// 是否已接听

    /**
     * Read in onPause: only while this is true does leaving the screen bring up the float window.
     * Back press, a new intent and every close path set it false.
     */
    private boolean isWorking = false;//视频通话是否正在运行
    /**
     * True while the full screen shows the local video; float-window taps and doShowFloatWindow
     * toggle it once the call is connected.
     */
    private boolean isSelf = true;
    /**
     * Set when the user taps minimise, so that the following onPause does not also open the
     * window; it is cleared again if overlay permission is denied.
     */
    private boolean isZoom = false;//是否点击了最小化
    private View llCallLayout;
    private View llCalledLayout;
    private TextView tvCallName;
    private TextView tvCallState;
    private TextView tvCallTime;
    private String talkingTime;
    private EaseImageView cvContactAvarta;
    private ImageView ivRB;
    private ImageView ivSB;
    private TextView tvHandUp;
    private EasePermissionDialog dialog;
    private Ringtone ringtone;
    private String inviter;
    private EaseUser user;

    /**
     * Filled from the intent only on the callee side, and used by joinConference, sendJoinMessage
     * and sendConnectMessage.
     */
    private String confId = "";
    private String password = "";

    /**
     * The local entry is added first by addSelfToList, and each remote stream is appended by
     * addConferenceView. publish() writes the server stream id into index 0, so it relies on the
     * local entry being first.
     */
    private List<EMConferenceStream> streamList = new ArrayList<>();
    /**
     * Set when the call is closed by a peer event, a permission dialog or a failed create. It lets
     * onPause skip closeCall even when overlays cannot be drawn.
     */
    private boolean hasClose = false;
    /**
     * Set only in onMemberExited. Together with isConnect it lets sendMessage() send the
     * call-duration message.
     */
    private boolean needSendMessage = false;

    /**
     * Caller entry point. FLAG_ACTIVITY_NEW_TASK lets it be started from a Context that is not an
     * Activity.
     */
    public static void startConferenceCall(Context context, String groupId, String conferenceType) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("is_creator", true);
        intent.putExtra("group_id", groupId);
        intent.putExtra("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", conferenceType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Callee entry point. setUpData reads confId, password, the inviter id and group_id back under
     * the same keys when is_creator is false.
     */
    public static void receiveConferenceCall(Context context
            , String confId
            , String password
            , String inviter
            , String groupId
            , String conferenceType) {

        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("confId", confId);
        intent.putExtra("password", password);
        intent.putExtra("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", inviter);
        intent.putExtra("is_creator", false);
        intent.putExtra("group_id", groupId);
        intent.putExtra("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", conferenceType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * setUpData must run before setUpView, because setUpView reads isCreator to choose a layout.
     * init runs after both, because it writes to views and may call finish early.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_video_call);
        setUpData();
        setUpView();
        init();
        EMClient.getInstance().conferenceManager().addConferenceListener(this);
        ConferenceFloatWindow.getInstance(getApplicationContext()).addWindowClickListener(windowClickListener);
        RMIMSDKHelper.getInstance().pushActivity(this);
        isWorking = true;
    }

    /**
     * The remote surface starts hidden; changeStream shows it once a peer stream exists.
     */
    private void setUpView() {
        llCallLayout = findViewById(R.id.ll_call_layout);
        llCalledLayout = findViewById(R.id.ll_called_layout);
        tvCallName = (TextView) findViewById(R.id.tv_call_name);
        ivRB = (ImageView) findViewById(R.id.iv_rb);
        ivSB = (ImageView) findViewById(R.id.iv_sb);
        tvCallState = (TextView) findViewById(R.id.tv_call_state);
        cvContactAvarta = (EaseImageView) findViewById(R.id.cv_contact_avarta);
        localSurfaceView = findViewById(R.id.local_surface_view);
        remoteSurfaceView = findViewById(R.id.remote_surface_view);
        remoteSurfaceView.setVisibility(View.GONE);
        tvHandUp = (TextView) findViewById(R.id.tv_hand_up);
        tvCallTime = (TextView) findViewById(R.id.tv_call_time);

        findViewById(R.id.iv_call_zoom).setOnClickListener(this);
        findViewById(R.id.bt_hang_up_big).setOnClickListener(this);
        findViewById(R.id.bt_hang_up).setOnClickListener(this);
        findViewById(R.id.bt_pick_up).setOnClickListener(this);
        findViewById(R.id.btn_change_camera_switch).setOnClickListener(this);
        findViewById(R.id.iv_call_silent).setOnClickListener(this);
        // The caller sees the in-call layout with the big hang-up button at once. The callee sees
        // the answer and decline layout until joinConference succeeds.
        if (isCreator) {
            llCallLayout.setVisibility(View.VISIBLE);
            llCalledLayout.setVisibility(View.GONE);
        } else {
            llCalledLayout.setVisibility(View.VISIBLE);
            llCallLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The conference id, password and inviter come only from the callee's intent; the caller gets
     * its conference id from the SDK later.
     */
    private void setUpData() {
        groupId = getIntent().getStringExtra("group_id");
        isCreator = getIntent().getBooleanExtra("is_creator", false);
        if (!isCreator) {
            inviter = getIntent().getStringExtra("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID");
            confId = getIntent().getStringExtra("confId");
            password = getIntent().getStringExtra("password");
        }
    }

    /**
     * Prepares the timer, audio and publish parameters, then branches by side: the caller starts
     * creating the conference, and the callee starts the 60-second incoming timer. Both sides then
     * ring, listen for peer events, fill in the peer's name and avatar, and bind the local
     * preview.
     */
    private void init() {
        timeHandler = new TimeHandler();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Both audio and video start on, so the first publish sends both.
        normalParam = new EMStreamParam();
        normalParam.setStreamType(EMConferenceStream.StreamType.NORMAL);
        normalParam.setVideoOff(false);
        normalParam.setAudioOff(false);
        // Switches to speakerphone and communication mode before ringing; onDestroy puts the mode
        // back to normal.
        openSpeaker();
        if (isCreator) {
            // With no callee id there is nobody to invite. Returning after finish skips the
            // ringtone, the peer listener and the view setup.
            if (TextUtils.isEmpty(groupId)) {
                EMLog.e(TAG, "groupId 为空");
                finish();
                return;
            }

            user = EaseUserUtils.getUserInfo(groupId);
            // The SDK result is posted back to the main thread before this callback runs. The
            // invite can only go out here, because sendInviteMessage reads the conference id and
            // password from the conference object set on success.
            createAndJoinConference(new EMValueCallBack<EMConference>() {
                @Override
                public void onSuccess(EMConference value) {
                    tvCallState.setText(R.string.em_chat_waiting_for_called);
                    inviteUserToJoinConference(groupId);
                    isSuccess = true;
                }

                @Override
                public void onError(int error, String errorMsg) {
                    isWorking = false;
                    hasClose = true;
                    finish();
                }
            });
            // The caller sets state 999 and the callee 998; onDestroy resets it to 0.
            RMIMClient.getInstance().setConferenceState(999);
        } else {
            if (TextUtils.isEmpty(inviter)) {
                EMLog.e(TAG, "inviter 为空");
                finish();
                return;
            }

            user = EaseUserUtils.getUserInfo(inviter);
            // Without an answer, the incoming timer ends the invitation after 60 one-second ticks
            // through exitConference, with justExit set so no closing message is sent.
            timeHandler.startInComingTime();
            timeHandler.sendTipMessage(getResources().getString(R.string.em_chat_cloesed_voice));
            tvCallState.setText(R.string.em_chat_invitation_video_call);
            RMIMClient.getInstance().setConferenceState(998);
        }
        // The ringtone loops on both sides until onMemberJoined, pick-up, decline, exitConference,
        // closeCall or onDestroy stops it; the null check covers a device with no ringtone.
        ringtone = RingtoneUtil.getInstance().getRingtone(this, 0);
        RingtoneUtil.getInstance().setRingtoneRepeat(ringtone);
        if (ringtone != null) ringtone.play(); // no ringtone when the phone has none to play

        // Peer events arrive through RMIMClient. Cancel and timeout only finish the screen. Reject
        // and busy first set a flag and call exitConference, and that flag keeps sendMessage()
        // from sending a reply.
        RMIMClient.getInstance().addConferenceListener(new RMIMConferenceLisenter() {
            @Override
            public void onConferenceCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The toast shows only when isResume is true.
                if (isResume) {
                    CommonToast.showToast(getResources().getString(R.string.em_chat_called_cancel));
                }
                hasClose = true;
                isWorking = false;
                finish();
            }

            @Override
            public void onConferenceReject() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                isReject = true;
                isWorking = false;
                hasClose = true;
                if (isResume) {
                    CommonToast.showToast(getResources().getString(R.string.em_chat_other_refuse));
                }
                exitConference();
                finish();
            }

            @Override
            public void onConferenceTimeOut() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (isResume) {
                    CommonToast.showToast(getResources().getString(R.string.em_chat_no_replay));
                }
                hasClose = true;
                isWorking = false;
                finish();
            }

            @Override
            public void onConferenceBusy() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                hasClose = true;
                isBusy = true;
                isWorking = false;
                exitConference();
                finish();
            }
        });


        // user is null when the lookup finds nothing; the name and avatar then keep the layout
        // defaults.
        if (this.user != null) {
            tvCallName.setText(!TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getUsername());
            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            if (avatarOptions != null && (cvContactAvarta instanceof EaseImageView)) {
                // Each avatar option is applied only when it is nonzero, so a zero value keeps the
                // view's own default.
                if (avatarOptions.getAvatarShape() != 0) {
                    cvContactAvarta.setShapeType(avatarOptions.getAvatarShape());
                }
                if (avatarOptions.getAvatarBorderWidth() != 0) {
                    cvContactAvarta.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                }
                if (avatarOptions.getAvatarBorderColor() != 0) {
                    cvContactAvarta.setBorderColor(avatarOptions.getAvatarBorderColor());
                }
                if (avatarOptions.getAvatarRadius() != 0) {
                    cvContactAvarta.setRadius(avatarOptions.getAvatarRadius());
                }
                EaseUserUtils.setUserAvatar(this, user.getUsername(), cvContactAvarta);
            }
            // Both badges are hidden first, so at most one shows, chosen by the classification
            // letter.
            ivSB.setVisibility(View.GONE);
            ivRB.setVisibility(View.GONE);
            if ("R".equals(user.getClassfication())) {
                ivRB.setVisibility(View.VISIBLE);
            } else if ("S".equals(user.getClassfication())) {
                ivSB.setVisibility(View.VISIBLE);
            }
        }
        initLocalConferenceView();
    }


    /** 初始化本地本地图像 */
    private void initLocalConferenceView() {
        // Aspect-fill scaling keeps the video's proportions and crops it to fill each surface.
        localSurfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);// 等比例充满窗口
        remoteSurfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);// 等比例充满窗口
        // Set local conference video view for the conference.
        // 设置用于预览本地视频的View
        EMClient.getInstance().conferenceManager().setLocalSurfaceView(localSurfaceView);
    }

    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
    }

    /**
     * Reads the record-on-server and merge-stream preferences, then creates a SmallCommunication
     * conference and joins it in one call. The result reaches the given callback on the main
     * thread.
     */
    private void createAndJoinConference(final EMValueCallBack<EMConference> callBack) {
        boolean isRecording = PreferenceManager.getInstance().isRecordOnServer();
        boolean isMergeStream = PreferenceManager.getInstance().isMergeStream();
        EMClient.getInstance().conferenceManager().createAndJoinConference(EMConferenceManager.EMConferenceType.SmallCommunication, password, true, isRecording, isMergeStream,
                new EMValueCallBack<EMConference>() {

                    @Override
                    public void onSuccess(final EMConference value) {
                        // 此接口在子线程执行
                        EMLog.e(TAG, "create and join conference success");
                        // startTime queues a tick, and reStartTime then removes that pending tick
                        // and zeroes the count. Only one chain of ticks runs, and the 60-second
                        // wait for the callee starts from here.
                        timeHandler.startTime();
                        conference = value;
                        // The speaker monitor starts before publishing and is stopped in
                        // exitConference.
                        startAudioTalkingMonitor();

                        publish();
                        timeHandler.reStartTime();
                        // 切换成主线程
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onSuccess(value);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final int error, final String errorMsg) {
                        EMLog.e(TAG, "Create and join conference failed error "
                                + error + ", msg " + errorMsg);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onError(error, errorMsg);
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Callee path after pick-up. On success the callee publishes, tells the inviter it joined,
     * starts its own timer, and switches from the answer layout to the in-call layout.
     */
    private void joinConference() {
        EMClient.getInstance().conferenceManager().joinConference(confId, password, new EMValueCallBack<EMConference>() {
            @Override
            public void onSuccess(final EMConference conf) {
                conference = conf;
                startAudioTalkingMonitor();
                //发布本地通话信息
                publish();
                // Uses the confId from the intent, so the inviter can match the reply to its
                // conference.
                sendJoinMessage();
                timeHandler.startTime();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCallTime.setVisibility(View.VISIBLE);
                        tvCallName.setVisibility(View.INVISIBLE);
                        llCallLayout.setVisibility(View.VISIBLE);
                        llCalledLayout.setVisibility(View.GONE);
                        tvHandUp.setText(R.string.em_chat_hand_up);
                        tvCallState.setVisibility(View.INVISIBLE);
                        CommonToast.showToast(getResources().getString(R.string.em_chat_picked_up));
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "join conference failed error " + error + ", msg " + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                isWorking = false;
                finish();
            }
        });
    }

    private void startAudioTalkingMonitor() {
        EMClient.getInstance().conferenceManager().startMonitorSpeaker(300);
    }

    private void stopAudioTalkingMonitor() {
        EMClient.getInstance().conferenceManager().stopMonitorSpeaker();
    }

    /**
     * addSelfToList runs first so that streamList has its local entry before the success callback
     * writes the published stream id into index 0.
     */
    private void publish() {
        addSelfToList();
        EMClient.getInstance().conferenceManager().publish(normalParam, new EMValueCallBack<String>() {

            @Override
            public void onSuccess(String value) {
                // External audio recording starts only when that preference is on; exitConference
                // stops it under the same check.
                if(PreferenceManager.getInstance().isExternalAudioInputResolution()){
                    ExternalAudioInputRecord.getInstance().startRecording();
                }
                conference.setPubStreamId(value, EMConferenceStream.StreamType.NORMAL);
                streamList.get(0).setStreamId(value);
                // The phone-state callback is registered only after a successful publish, so a
                // phone call pauses only a stream that is live; exitConference removes it.
                PhoneStateManager.get(VideoCallActivity.this).addStateCallback(phoneStateCallback);
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "publish failed: error=" + error
                        + ", msg=" + errorMsg);
            }
        });
    }

    /**
     * When a phone call goes off-hook, this pauses voice and video; when the line is idle again,
     * it resumes them. It touches only media the user has not turned off, so a muted microphone
     * stays muted after the phone call. Ringing changes nothing, so media keeps flowing until the
     * phone call is answered.
     */
    PhoneStateManager.PhoneStateCallback phoneStateCallback = new PhoneStateManager.PhoneStateCallback() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://空闲
                    if (!normalParam.isAudioOff()) {
                        try {
                            EMClient.getInstance().callManager().resumeVoiceTransfer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!normalParam.isVideoOff()) {
                        try {
                            EMClient.getInstance().callManager().resumeVideoTransfer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://通话中
                    if (!normalParam.isAudioOff()) {
                        try {
                            EMClient.getInstance().callManager().pauseVoiceTransfer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!normalParam.isVideoOff()) {
                        try {
                            EMClient.getInstance().callManager().pauseVideoTransfer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电时
                    break;
            }
        }
    };
    /**
     * Set true in onResume; the peer-event listener shows its toasts only when it is true.
     */
    boolean isResume = false;

    /**
     * Checks permissions on every resume. If the microphone or camera is missing, both dialog
     * choices close the call, and OK also opens app settings. The overlay check runs only when
     * those two are granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
            EasePermissionDialog easePermissionDialog = new EasePermissionDialog(this, "请打开权限", "应用需要麦克风和相机权限,是否去设置", true);
            easePermissionDialog.setOnButtonClickListener(new EasePermissionDialog.onButtonClick() {
                @Override
                public void onOk() {
                    isWorking = false;
                    hasClose = true;
                    closeCall();
                    PermissionsUtil.gotoSetting(VideoCallActivity.this);
                }

                @Override
                public void onCancel() {
                    isWorking = false;
                    hasClose = true;
                    closeCall();
                }
            });
            easePermissionDialog.show();
        } else if (!canDrawOverlays()) {
            // Kept in a field, unlike the first dialog, so that the peer-event listener can
            // dismiss it when the call ends from the other side.
            dialog = new EasePermissionDialog(this, "请打开权限", "应用需要开启悬浮窗权限", false);
            dialog.setOnButtonClickListener(new EasePermissionDialog.onButtonClick() {
                @Override
                public void onOk() {
                    isWorking = false;
                    hasClose = true;
                    closeCall();
                    try {
                        // The package: URI opens the overlay settings page for this app directly.
                        Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        i.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(i, REQUEST_CODE_OVERLAY_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    isWorking = false;
                    closeCall();
                }
            });
            dialog.show();
        }
    }


    /**
     * isWorking goes false, so the next onPause does not raise the float window. Before the call
     * connects, any window already shown is dismissed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isWorking = false;
        if (!isConnect) {
            ConferenceFloatWindow.getInstance(getApplicationContext()).dismiss();
        }
    }

    /**
     * The null check makes repeat calls harmless; publish, doShowFloatWindow and updateFloatWindow
     * all call it.
     */
    private void addSelfToList() {
        if (localStream == null) {
            localStream = new EMConferenceStream();
            localStream.setUsername(EMClient.getInstance().getCurrentUser());
            localStream.setStreamId("local-stream");
            streamList.add(localStream);
        }
    }

    /**
     * Asks the SDK to render the remote stream into the member view's surface; both callbacks are
     * empty, so a failed subscribe leaves no trace here.
     */
    private void subscribe(EMConferenceStream stream, ConferenceMemberView memberView) {
        EMClient.getInstance().conferenceManager().subscribe(stream, memberView.getSurfaceView(), new EMValueCallBack<String>() {
            @Override
            public void onSuccess(final String value) {
            }

            @Override
            public void onError(final int error, final String errorMsg) {
            }
        });
    }

    /**
     * The member view is not attached to the layout here; it gives subscribe a surface to draw
     * into. Setting isSelf false before doChangeStream moves the remote stream to full screen and
     * puts the local stream in the float window.
     */
    private void addConferenceView(EMConferenceStream stream) {
        EMLog.d(TAG, "add conference view -start- " + stream.getMemberName());
        streamList.add(stream);
        ConferenceMemberView memberView = new ConferenceMemberView(this);
        memberView.setUsername(stream.getUsername());
        memberView.setStreamId(stream.getStreamId());
        memberView.setAudioOff(stream.isAudioOff());
        memberView.setVideoOff(stream.isVideoOff());
        memberView.setDesktop(stream.getStreamType() == EMConferenceStream.StreamType.DESKTOP);
        subscribe(stream, memberView);
        EMLog.d(TAG, "add conference view -end-" + stream.getMemberName());
        isSelf = false;
        doChangeStream();
    }

    /**
     * Shows the float window first if it is hidden, then puts one stream full screen and the other
     * in the window. With isSelf true the full screen shows local video and the window shows
     * remoteStream; otherwise the two swap.
     */
    private void changeStream(boolean isSelf) {
        ConferenceFloatWindow windowManager = ConferenceFloatWindow.getInstance(getApplicationContext());
        if (!windowManager.isShowing()) {
            windowManager.show();
        }
        if (isSelf) {
            localSurfaceView.setVisibility(View.VISIBLE);
            remoteSurfaceView.setVisibility(View.GONE);
            EMClient.getInstance().conferenceManager().updateLocalSurfaceView(localSurfaceView);
            windowManager.update(remoteStream);
        } else {
            localSurfaceView.setVisibility(View.GONE);
            remoteSurfaceView.setVisibility(View.VISIBLE);
            EMClient.getInstance().conferenceManager().updateRemoteSurfaceView(remoteStream.getStreamId(), remoteSurfaceView);
            windowManager.update(localStream);
        }
    }


    /**
     * 邀请推送
     *
     * @param userId 好友
     */
    private void inviteUserToJoinConference(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", EMClient.getInstance().getCurrentUser());
        map.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "1");

        sendInviteMessage(userId, map);

    }

    /** 发送邀请消息 */
    private void sendInviteMessage(final String toUser, Map<String, String> map) {
        final EMMessage cmdMsg = EMMessage.createTxtSendMessage("对方邀请通话 ", toUser);
        Map<String, String> extension = new HashMap<>();
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_ID", conference.getConferenceId());
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_PASS", conference.getPassword());
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "8");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMANDER_ID", EMClient.getInstance().getCurrentUser());
        extension.putAll(map);
        setMessageAttribute(extension, cmdMsg);

        cmdMsg.setTo(toUser);
        cmdMsg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "Invite join conference success");
                // Once delivered, the invite is removed from the local conversation, so it does
                // not stay in this user's chat history.
                EMClient.getInstance().chatManager().getConversation(cmdMsg.getTo()).removeMessage(cmdMsg.getMsgId());
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "Invite join conference error " + code + ", " + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        sendMessage(cmdMsg);
    }

    /**
     * 拒绝
     */
    public void sendRejectMessage() {
        EMMessage rejectMessage = EMMessage.createTxtSendMessage("已拒绝", inviter);
        Map<String, String> extension = new HashMap<String, String>();
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "2");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", inviter);
        setMessageAttribute(extension, rejectMessage);
        rejectMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, " error " + code + ", " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        sendMessage(rejectMessage);
        markAllMessagesAsRead();
    }

    /**
     * Copies each entry as a string attribute; a later key with the same name overwrites an
     * earlier one.
     */
    public void setMessageAttribute(Map<String, String> map, EMMessage message) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            message.setAttribute(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Local teardown runs at once: speaker monitor, timer, ringtone and phone-state callback. Only
     * then is the SDK asked to leave. On success the closing message is chosen and the screen
     * finishes; on error it only finishes, so no closing message is sent.
     */
    private void exitConference() {
        stopAudioTalkingMonitor();
        timeHandler.stopTime();
        if (ringtone != null) {
            ringtone.stop();
        }
        PhoneStateManager.get(VideoCallActivity.this).removeStateCallback(phoneStateCallback);
        EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                if(PreferenceManager.getInstance().isExternalAudioInputResolution()){
                    ExternalAudioInputRecord.getInstance().stopRecording();
                }
                sendMessage();
                isWorking = false;
                finish();
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "exit conference failed " + error + ", " + errorMsg);
                isWorking = false;
                finish();
            }
        });
        markAllMessagesAsRead();
    }

    /**
     * The float window is dismissed before the closing message is chosen. Examples: the caller
     * hangs up after creating the conference but before an answer, so isCancle leads to the cancel
     * message. The caller's 60-second timer fires with no flag set, so isCreator and !isConnect
     * lead to the not-answered message. The peer leaves a connected call, so needSendMessage leads
     * to the duration message. This user hangs up a connected call, so justExit leads to none.
     */
    private void sendMessage() {
        if (ConferenceFloatWindow.getInstance(getApplicationContext()).isShowing()) {
            ConferenceFloatWindow.getInstance(getApplicationContext()).dismiss();
        }

        if (!isReject && !isBusy && !justExit) {
            if (isCancle && !isConnect) {
                sendCancleMessage();
                CommonToast.showToast(getResources().getString(R.string.em_chat_called_cancel));
            } else if (isCreator && !isConnect) {
                sendUnConnectMessage();
                CommonToast.showToast(getResources().getString(R.string.em_chat_other_no_replay));
            } else if (isConnect && needSendMessage) {
                sendConnectMessage();
                CommonToast.showToast(getResources().getString(R.string.em_chat_hanged_up));
            }
        }
    }

    /**
     * Adds push settings to every message sent this way before handing it to the chat manager.
     */
    private void sendMessage(EMMessage message) {
        ParseMessageUtil.addPushConfig(getApplicationContext(), message);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** 主叫主动取消 */
    public void sendCancleMessage() {
        EMMessage cancleMessage = EMMessage.createTxtSendMessage("对方已取消", groupId);
        Map<String, String> extension = new HashMap<String, String>();
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", EMClient.getInstance().getCurrentUser());
        setMessageAttribute(extension, cancleMessage);
        cancleMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "Invite join conference success");
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "Invite join conference error " + code + ", " + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        sendMessage(cancleMessage);
    }

    /** 未接听 */
    public void sendUnConnectMessage() {
        EMMessage unConnectMessage = EMMessage.createTxtSendMessage("超时未接听", groupId);
        Map<String, String> extension = new HashMap<String, String>();
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "3");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", EMClient.getInstance().getCurrentUser());
        setMessageAttribute(extension, unConnectMessage);
        unConnectMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "error " + code + ", " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        sendMessage(unConnectMessage);
    }

    /** 返回加入成功的cmd消息 */
    private void sendJoinMessage() {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("CONFERENCE");
        message.setTo(inviter);
        message.addBody(cmdBody);
        Map<String, String> map = new HashMap<String, String>();
        map.put("RMIM_MSG_EXTENSION_TYPE", "1");
        map.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "1");
        map.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "5");
        map.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_ID", confId);
        setMessageAttribute(map, message);
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                EMLog.e(TAG, "sendJoinMessage success ");
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "sendJoinMessage error " + code + ", " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** 通话结束时发送通话时长消息 */
    public void sendConnectMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("pitname_var", "视频通话");
        map.put("brand_var", EaseConstant.getBrandVar());
        map.put("application_var", "安卓");
        EMMessage message;
        Map<String, String> extension = new HashMap<>();
        if (isCreator) {
            message = EMMessage.createTxtSendMessage("通话时长：" + talkingTime, groupId);
            extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", EMClient.getInstance().getCurrentUser());
            extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_ID", conference.getConferenceId());
            map.put("meetingID_var", conference.getConferenceId());
            map.put("adviser_var", groupId);
        } else {
            message = EMMessage.createTxtSendMessage("通话时长：" + talkingTime, inviter);
            extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", inviter);
            extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_ID", confId);
            map.put("meetingID_var", confId);
            map.put("adviser_var", inviter);
        }
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "7");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_DURATION", talkingTime);
        setMessageAttribute(extension, message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "sendConnectMessage success");
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "sendConnectMessage error " + code + ", " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        sendMessage(message);
        map.put("calltime_var", talkingTime);
        map.put("motorcycletype_var", "");
        GIOTracker.getsInstance().onAction("IM_call", map);
    }

    /**
     * Restarting the timer makes the shown duration count from the join. For example, if the
     * caller waited 20 seconds, the count drops back to 0 and the first tick shows "00:01".
     * isConnect is set before that tick arrives, so the 60-second limit no longer applies.
     */
    @Override
    public void onMemberJoined(final EMConferenceMember member) {
        // User is joined to the conference.
        // 主动加入通话，或者被动加入通话。 即某位与会者加入通话。
        timeHandler.reStartTime();
        if (ringtone != null) {
            ringtone.stop();
        }
        isConnect = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvHandUp.setText(R.string.em_chat_hand_up);
                tvCallState.setVisibility(View.INVISIBLE);
                CommonToast.showToast(getResources().getString(R.string.em_chat_picked_up));
            }
        });
    }

    /**
     * Either side leaving ends the call for this user too. needSendMessage lets the duration
     * message go out unless a suppressing flag is set.
     */
    @Override
    public void onMemberExited(final EMConferenceMember member) {
        // User exited the conference actively or passively.
        // 某位与会者退出通话
        needSendMessage = true;
        exitConference();
    }


    /**
     * remoteStream is stored before the UI work is posted, so code that reads it for the float
     * window sees the new stream. The view changes then run on the main thread.
     */
    @Override
    public void onStreamAdded(final EMConferenceStream emConferenceStream) {
        //You can subscribe to the EMConferenceStream and use the video of it.
        // A user has published his own audio and video streams to the conference.
        // A new stream is added. You can subscribe to this stream and use the video of this stream.
        //某位与会者发布数据流，App 需要关注是否有新的数据流。
        remoteStream = emConferenceStream;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvCallTime.setVisibility(View.VISIBLE);
                tvCallName.setVisibility(View.INVISIBLE);
                addConferenceView(emConferenceStream);
            }
        });
    }


    @Override
    public void onStreamRemoved(EMConferenceStream emConferenceStream) {
        // A user has unpublished a stream.
        // 某位与会者取消发布数据流。
    }

    /**
     * Created in init on the main thread, so its messages are handled there and it can update the
     * timer text directly. It drives a self-rescheduling one-second chain for the call timer and a
     * separate one for the incoming-call timer.
     */
    private class TimeHandler extends Handler {

        private final int MSG_TIMER = 0;

        private final int INCOMING_MSG_TIMER = 1;

        private final int TIP_MSG_TIMER = 2;

        /**
         * With mm:ss in UTC, a millisecond count formats as elapsed time with no time-zone offset.
         * For example, 75 ticks give 75000 ms, shown as "01:15". Hours are not in the pattern, so
         * 3725 ticks show "02:05".
         */
        private DateFormat dateFormat = null;

        /**
         * timePassed counts call-timer ticks; inComingTimePassed counts incoming-call ticks.
         */
        private int timePassed;
        private int inComingTimePassed;

        public TimeHandler() {
            timePassed = 0;
            inComingTimePassed = 0;
            dateFormat = new SimpleDateFormat("mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public void startTime() {
            this.sendEmptyMessageDelayed(MSG_TIMER, 1000);
        }

        public void startInComingTime() {
            this.sendEmptyMessageDelayed(INCOMING_MSG_TIMER, 1000);
        }

        /**
         * Removes any pending tick before queuing a new one, so two chains never run at once; the
         * count starts again from zero.
         */
        public void reStartTime() {
            timePassed = 0;
            if (hasMessages(MSG_TIMER)) {
                removeMessages(MSG_TIMER);
            }
            this.sendEmptyMessageDelayed(MSG_TIMER, 1000);
        }

        public void stopTime() {
            if (hasMessages(MSG_TIMER)) {
                removeMessages(MSG_TIMER);
            }
        }

        public void stopInComingTime() {
            if (hasMessages(INCOMING_MSG_TIMER)) {
                removeMessages(INCOMING_MSG_TIMER);
            }
        }

        /**
         * Each tick queues the next one a second later. A chain ends when stopTime or
         * stopInComingTime removes the pending message, or when a limit calls exitConference.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMER) {
                timePassed++;
                // Before a connection, the 60th tick ends the call: ticks 1 to 59 reschedule, and
                // tick 60 exits. Once connected, the chain keeps running and updates the shown
                // time on every tick.
                if (timePassed < 60 || isConnect) {
                    String time = dateFormat.format(timePassed * 1000);
                    if (isConnect) {
                        updateConferenceTime(time);
                    }
                    this.sendEmptyMessageDelayed(MSG_TIMER, 1000);
                } else {
                    exitConference();
                }
            } else if (msg.what == INCOMING_MSG_TIMER) {
                inComingTimePassed++;
                if (inComingTimePassed < 60) {
                    this.sendEmptyMessageDelayed(INCOMING_MSG_TIMER, 1000);
                } else {
                    justExit = true;
                    exitConference();
                }
            }
            super.handleMessage(msg);
        }

        /**
         * Replaces any pending tip message with a new one due in two seconds.
         */
        public void sendTipMessage(String str) {
            if (hasMessages(TIP_MSG_TIMER)) {
                removeMessages(TIP_MSG_TIMER);
            }
            this.sendEmptyMessageDelayed(TIP_MSG_TIMER, 2000);
        }
    }

    /** 更新通话时间 */
    private void updateConferenceTime(String time) {
        talkingTime = time;
        tvCallTime.setText(time);
    }

    @Override
    public void onClick(View v) {
        // The flags are set so that sendMessage() sends the cancel message only when the
        // conference exists and nobody has joined yet. A connected call, or one whose conference
        // was never created, ends with no message.
        if (v.getId() == R.id.bt_hang_up_big) {
            if (isConnect) {
                justExit = true;
            } else if (isSuccess) {
                isCancle = true;
            } else {
                justExit = true;
            }
            exitConference();
        } else if (v.getId() == R.id.iv_call_silent) {
            voiceSwitch();
        } else if (v.getId() == R.id.btn_change_camera_switch) {
            changeCamera();
        } else if (v.getId() == R.id.bt_hang_up) {
            // Declining: the callee never joined, so there is no exitConference here. It stops the
            // ring and the incoming timer, sends the reject message and finishes.
            if (ringtone != null) {
                ringtone.stop();
            }
            timeHandler.stopInComingTime();
            sendRejectMessage();
            CommonToast.showToast(getResources().getString(R.string.em_chat_refuse));
            isWorking = false;
            finish();
        } else if (v.getId() == R.id.bt_pick_up) {
            if (isPickUp) {
                return;
            }
            isPickUp = true;
            if (ringtone != null) {
                ringtone.stop();
            }
            timeHandler.stopInComingTime();
            joinConference();
        } else if (v.getId() == R.id.iv_call_zoom) {
            // isZoom is set before the window is shown, so the onPause caused by moveTaskToBack
            // does not open it a second time.
            isZoom = true;
            showFloatWindow();
        }
    }


    /** 镜头切换 */
    private void changeCamera() {
        EMClient.getInstance().conferenceManager().switchCamera();
    }

    /** 打开扬声器 */
    public void openSpeaker() {
        // Turns on speakerphone only if it is off, then sets communication mode.
        if (!audioManager.isSpeakerphoneOn()) audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /** 关闭扬声器 */
    public void closeSpeaker() {
        // Only the speaker routing changes; the mode stays communication.
        if (audioManager.isSpeakerphoneOn()) audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /** 语音开关 */
    private void voiceSwitch() {
        // The flag in normalParam changes together with the SDK call, so phoneStateCallback always
        // sees the current mute state.
        if (normalParam.isAudioOff()) {
            normalParam.setAudioOff(false);
            EMClient.getInstance().conferenceManager().openVoiceTransfer();
            timeHandler.sendTipMessage(getResources().getString(R.string.em_chat_cancel_silent));
        } else {
            normalParam.setAudioOff(true);
            EMClient.getInstance().conferenceManager().closeVoiceTransfer();
            timeHandler.sendTipMessage(getResources().getString(R.string.em_chat_silent));
        }
    }

    /** 显示悬浮窗前，检查"显示悬浮窗"权限 */
    private void showFloatWindow() {
        // From API 23 an overlay needs user permission. If it is missing, the settings page opens
        // and onActivityResult carries on under REQUEST_CODE_OVERLAY_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            } else {
                try {
                    Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    i.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(i, REQUEST_CODE_OVERLAY_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //if the version is less than 6.0, no permission is needed
            doShowFloatWindow();
        }
    }

    /**
     * Same permission gate as showFloatWindow, but a grant resumes changeStream through
     * REQUEST_CODE_OVERLAY_PERMISSION_CHANGE_STREAM.
     */
    private void doChangeStream() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                changeStream(isSelf);
            } else {
                try {
                    Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    i.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(i, REQUEST_CODE_OVERLAY_PERMISSION_CHANGE_STREAM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //if the version is less than 6.0, no permission is needed
            changeStream(isSelf);
        }
    }

    /**
     * On first show, the window shows the remote stream if connected, and otherwise the local one,
     * created first if needed. If the window is already up and the call is connected, the two
     * streams swap instead. In every case the task then moves to the background, and the window
     * stays visible over other apps.
     */
    private void doShowFloatWindow() {
        ConferenceFloatWindow windowManager = ConferenceFloatWindow.getInstance(getApplicationContext());
        if (!windowManager.isShowing()) {
            windowManager.show();
            if (isConnect) {
                windowManager.update(remoteStream);
            } else {
                addSelfToList();
                windowManager.update(localStream);
            }
        } else {
            if (isConnect) {
                isSelf = !isSelf;
                doChangeStream();
            }
        }
        moveTaskToBack(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EMLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        // If the user returns from overlay settings without granting, isZoom is cleared so a later
        // pause can raise the window again.
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            } else {
                isZoom = false;
                CommonToast.showToast(R.string.alert_window_permission_denied);
            }
            return;
        } else if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION_CHANGE_STREAM && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                changeStream(isSelf);
            } else {
                isZoom = false;
                CommonToast.showToast(R.string.alert_window_permission_denied);
            }
            return;
        }

        if (resultCode == RESULT_OK) {
            // 申请屏幕共享权限的返回，获取屏幕数据
            if (requestCode == 1000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ScreenCaptureManager.getInstance().start(resultCode, data);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // The caller cancelled before any conference existed, so there is nothing to leave,
            // and the screen just closes.
            if (isCreator && conference == null) {
                isWorking = false;
                finish();
            }
        }
    }

    /** 监听会议状态：EMConferenceListener.ConferenceState。*/
    @Override
    public void onConferenceState(ConferenceState conferenceState) {

    }

    @Override
    public void onStreamStatistics(EMStreamStatistics emStreamStatistics) {
        // The bandwidth performance statistics related to the data stream.
        // 与数据流相关的带宽性能统计。
    }

    @Override
    public void onStreamUpdate(EMConferenceStream emConferenceStream) {

    }

    @Override
    public void onPassiveLeave(int error, String message) {

    }

    @Override
    public void onStreamSetup(String streamId) {
        // The conference has added a stream and created a corresponding conference view.
        // This callback is invoked when the local stream is successfully published.
        // 为数据流创建会议视图后，触发此回调；主动发送数据流，成功后也会接收到此回调。
    }

    @Override
    public void onReceiveInvite(String confId, String password, String extension) {

        // Receives a conference invitation.
        // 接收会议邀请。
    }

    @Override
    public void onRoleChanged(EMConferenceManager.EMConferenceRole emConferenceRole) {

    }

    @Override
    public void onSpeakers(List<String> list) {

    }

    /**
     * Back does not end the call; it minimises like the zoom button. isWorking goes false so the
     * onPause that follows does not open the window again.
     */
    @Override
    public void onBackPressed() {
        isWorking = false;
        showFloatWindow();
    }

    /**
     * Before the call connects, a tap closes the window and puts the local preview back on its
     * surface. Once connected, a tap swaps which stream is full screen.
     */
    private ConferenceFloatWindow.WindowClickListener windowClickListener = new ConferenceFloatWindow.WindowClickListener() {
        @Override
        public void onWindowClick() {
            if (!isConnect) {
                EMLog.d(TAG, "onWindowClick: isConnect=" + isConnect);
                ConferenceFloatWindow.getInstance(getApplicationContext()).dismiss();
                EMClient.getInstance().conferenceManager().updateLocalSurfaceView(localSurfaceView);
            } else {
                isSelf = !isSelf;
                EMLog.d(TAG, "onWindowClick: isSelf=" + isSelf);
                doChangeStream();
            }
        }
    };

    /**
     * Below API 23 this is always true; from API 23 it returns Settings.canDrawOverlays.
     */
    private boolean canDrawOverlays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * A callee who has not connected declines and finishes without leaving a conference. The
     * caller, or a connected callee, leaves through exitConference.
     */
    private void closeCall() {
        if (ringtone != null) {
            ringtone.stop();
        }
        if (isCreator) {
            exitConference();
        } else {
            if (!isConnect) {
                sendRejectMessage();
                finish();
            } else {
                exitConference();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // If overlays are allowed, or the call is already closing, pausing keeps the call and may
        // raise the float window. If overlays are not allowed and the call is live, pausing ends
        // the call. Example: with permission granted, no minimise and isWorking true, the window
        // appears when no window is showing.
        if (canDrawOverlays() || hasClose) {
            if (!isZoom) {
                if (isWorking && !ConferenceFloatWindow.getInstance(getApplicationContext()).isShowing()) {
                    updateFloatWindow();
                }
            }
        } else {
            closeCall();
        }
        super.onPause();
    }

    /**
     * When connected, the window shows the remote stream, or the local one if no peer stream has
     * arrived yet; before connecting it shows the local stream.
     */
    private void updateFloatWindow() {
        addSelfToList();
        ConferenceFloatWindow windowManager = ConferenceFloatWindow.getInstance(getApplicationContext());
        windowManager.show();
        if (isConnect) {
            if (remoteStream != null) {
                windowManager.update(remoteStream);
            } else {
                windowManager.update(localStream);
            }
        } else {
            windowManager.update(localStream);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Resets the conference state and removes both listeners, so no callback reaches a
        // destroyed activity. It also stops the incoming timer and ringtone, and puts the audio
        // mode and microphone back to normal.
        RMIMClient.getInstance().setConferenceState(0);
        EMClient.getInstance().conferenceManager().removeConferenceListener(this);
        RMIMSDKHelper.getInstance().popActivity(this);
        timeHandler.stopInComingTime();
        if (ringtone != null) {
            ringtone.stop();
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);
        ConferenceFloatWindow.getInstance(getApplicationContext()).removeWindowClickListener(windowClickListener);
        super.onDestroy();
    }

    private void markAllMessagesAsRead() {

    }

}
