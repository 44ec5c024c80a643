/*
 * Runs a one-to-one voice call on top of an EMClient conference room, in either the caller role
 * (is_creator true) or the callee role. The caller creates and joins a room, publishes its audio
 * stream and sends the callee an invite text message carrying the room id and password; the callee
 * shows an incoming screen and, on pick-up, joins that room by id and password, publishes, and
 * sends a CMD join message back. TimeHandler drives three shared timers on the main thread: the
 * call clock (with a 60-tick unanswered timeout), a 60-tick incoming-ring timeout, and a 2-second
 * tip that hides the status line. Flags such as isConnect, isCancle, isReject, isBusy, justExit
 * and needSendMessage are set along the way and read once the room exit succeeds, to choose which
 * summary message, if any, goes to the other side. Leaving the screen shows a floating window when
 * overlay permission exists and ends the call otherwise.
 */
package com.welreria.imsdk.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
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
import com.hyphenate.util.EMLog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.imsdk.R;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.RMIMSDKHelper;
import com.welreria.imsdk.callback.RMIMConferenceLisenter;
import com.welreria.imsdk.conference.ConferenceFloatWindow;
import com.welreria.imsdk.conference.ConferenceMemberView;
import com.welreria.imsdk.conference.ExternalAudioInputRecord;
import com.welreria.imsdk.utils.GlideBlurTransformation;
import com.welreria.imsdk.utils.PhoneStateManager;
import com.welreria.imsdk.utils.PreferenceManager;
import com.welreria.imsdk.utils.RingtoneUtil;
import com.superrtc.mediamanager.ScreenCaptureManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class AudioCallActivity extends BaseActivity implements EMConferenceListener, View.OnClickListener {

    /**
     * Public trace slot used by the tracing hooks; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    // 相关UI
    // 语音通话时间显示
    private TextView tvCallTime;
    // 静音
    private ImageView ivCallSilent;
    // 当前建立语音通话状态
    private boolean isConnect;
    // 打开扬声器
    private ImageView btOpenVoice;
    // 语音通话界面
    private View llCallLayout;
    // 语音接听界面
    private View llCalledLayout;
    // 开始通话后的语音界面
    private View llVoiceLayout;
    /**
     * Looping ringtone for both roles. It may be null, so every stop is null-checked; it is
     * stopped on connect, pick-up, reject, exit, closeCall and onDestroy.
     */
    private Ringtone ringtone;
    // 头像
    private EaseImageView cvContactAvarta;
    /**
     * Full-screen background that shows the contact avatar through a blur transformation, loaded
     * at the end of init().
     */
    private EaseImageView ivBlurBgAvarta;
    // 通话用户
    private EaseUser user;
    // 昵称
    private TextView tvCallName;
    /**
     * Badge for users whose classification is "S"; hidden unless that value matches.
     */
    private ImageView ivSB;
    /**
     * Badge for users whose classification is "R"; at most one of the two badges is ever made
     * visible.
     */
    private ImageView ivRB;

    /**
     * Request code for the overlay-permission settings screen; onActivityResult checks it before
     * any other code and then returns.
     */
    private static final int REQUEST_CODE_OVERLAY_PERMISSION = 1001;

    /**
     * Set by the big hang-up button when the room was created (isSuccess) but nobody has joined
     * yet; sendMessage() then sends the cancel message.
     */
    private boolean isCancle = false;
    /**
     * Set when the remote side rejects; it makes sendMessage() skip every summary message.
     */
    private boolean isReject = false;
    /**
     * Set when the remote side reports busy; like isReject, it suppresses the summary message.
     */
    private boolean isBusy = false;
    /**
     * Used for speakerphone and audio mode. onDestroy puts the mode back to MODE_NORMAL and
     * unmutes the microphone.
     */
    private AudioManager audioManager;
    //退出音视频
    private boolean justExit = false;
    /**
     * True only after the caller's createAndJoinConference callback succeeded and the invite was
     * sent; the hang-up button uses it to tell a cancel apart from a plain exit.
     */
    private boolean isSuccess = false;
    //是否接听
    private boolean isPickUp = false;

    // 该会议房间
    private EMConference conference;
    /**
     * Label under the caller's hang-up button: "cancel" until a member joins, then "hang up".
     */
    private TextView tvHandUp;

    private final String TAG = "AudioCallActivity";

    /**
     * Created in init(), which runs from onCreate, so its handleMessage runs on the main thread
     * and may touch views directly.
     */
    private TimeHandler timeHandler;
    /**
     * Last mm:ss string from the call clock. It is written only while connected, so it stays null
     * until the first tick after onMemberJoined.
     */
    private String talkingTime;
    /**
     * True for the side that started the call through startConferenceCall, false for the receiver.
     */
    private boolean isCreator;
    /**
     * Holds the "group_id" extra. The caller uses it as the callee's id and as the recipient of
     * the invite, cancel, unanswered and duration messages.
     */
    private String groupId;
    /**
     * Callee side only: the caller's id, used to look up the displayed user and as the recipient
     * of reject, join and duration messages.
     */
    private String inviter;
    /**
     * Room id, filled only on the callee side from the intent and passed to joinConference.
     */
    private String confId = "";
    /**
     * Room password. The callee reads it from the intent; the caller keeps the initial value and
     * passes it to createAndJoinConference.
     */
    private String password = "";
    /**
     * Local stream settings: a NORMAL stream, video off, audio on. voiceSwitch flips audioOff, and
     * phoneStateCallback reads it so that a muted user stays muted after a phone call.
     */
    private EMStreamParam normalParam;
    /**
     * Index 0 is always this user's own stream, added by addSelfToList just before publishing;
     * remote streams are appended after it by addConferenceView.
     */
    private List<EMConferenceStream> streamList = new ArrayList<EMConferenceStream>();
    /**
     * Transient tip line: sendTipMessage shows text there, and TIP_MSG_TIMER hides it again 2
     * seconds later.
     */
    private TextView tvCallStatus;
    /**
     * Set only by onMemberExited; together with isConnect it is what lets sendMessage() send the
     * call-duration message.
     */
    private boolean needSendMessage = false;
    /**
     * Marks a call that is already ending, so onPause does not call closeCall a second time while
     * the activity goes away.
     */
    private boolean hasClose = false;

    /**
     * Caller entry point. FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context such
     * as the application context.
     */
    public static void startConferenceCall(Context context, String username, String type) {
        Intent intent = new Intent(context, AudioCallActivity.class);
        intent.putExtra("is_creator", true);
        intent.putExtra("group_id", username);
        intent.putExtra("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Callee entry point: carries the room id, password and inviter so that joinConference and the
     * reply messages can address the caller's room.
     */
    public static void receiveConferenceCall(Context context, String roomId, String roomPwd, String inviter, String username, String type) {
        Intent intent = new Intent(context, AudioCallActivity.class);
        intent.putExtra("confId", roomId);
        intent.putExtra("password", roomPwd);
        intent.putExtra("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", inviter);
        intent.putExtra("is_creator", false);
        intent.putExtra("group_id", username);
        intent.putExtra("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True once onCreate has finished setup. Every ending path clears it, and onPause shows the
     * floating window only while it is still true.
     */
    private boolean isWorking = false;

    /**
     * Order matters: setUpData sets isCreator before setUpView picks a layout, and init needs the
     * views that setUpView looked up. The conference listener and activity registration run even
     * when init() finishes early; onDestroy removes both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_audio_call);
        setUpData();
        setUpView();
        init();
        EMClient.getInstance().conferenceManager().addConferenceListener(this);
        RMIMSDKHelper.getInstance().pushActivity(this);
        isWorking = true;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Looks up views and wires clicks, then shows the outgoing layout for the caller (cancel
     * label, waiting text) or the incoming layout with pick-up and reject for the callee. The
     * in-call controls (llVoiceLayout) start hidden in both roles and appear on connect or after
     * pick-up.
     */
    private void setUpView() {
        llCallLayout = findViewById(R.id.ll_call_layout);
        llCalledLayout = findViewById(R.id.ll_called_layout);
        llVoiceLayout = findViewById(R.id.ll_voice_silent);
        tvCallTime = (TextView) findViewById(R.id.tv_call_time);
        tvCallName = (TextView) findViewById(R.id.tv_call_name);
        ivRB = (ImageView) findViewById(R.id.iv_rb);
        ivSB = (ImageView) findViewById(R.id.iv_sb);
        ivCallSilent = (ImageView) findViewById(R.id.iv_call_silent);
        btOpenVoice = (ImageView) findViewById(R.id.bt_open_voice);
        tvCallStatus = (TextView) findViewById(R.id.tv_call_status);
        cvContactAvarta = (EaseImageView) findViewById(R.id.cv_contact_avarta);
        // tvCallTime shows a status text before the call connects and the running mm:ss clock
        // afterwards.
        tvCallTime.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvCallTime, View.VISIBLE);
        ivBlurBgAvarta = (EaseImageView) findViewById(R.id.iv_blur_bg_avarta);
        ivCallSilent.setOnClickListener(this);
        btOpenVoice.setOnClickListener(this);
        tvHandUp = (TextView) findViewById(R.id.tv_hand_up);
        findViewById(R.id.iv_call_zoom).setOnClickListener(this);
        findViewById(R.id.bt_hang_up_big).setOnClickListener(this);
        findViewById(R.id.bt_hang_up).setOnClickListener(this);
        findViewById(R.id.bt_pick_up).setOnClickListener(this);
        if (isCreator) {
            llCallLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llCallLayout, View.VISIBLE);
            llCalledLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llCalledLayout, View.GONE);
            llVoiceLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llVoiceLayout, View.GONE);
            tvHandUp.setText(R.string.em_chat_cancel);
            tvCallTime.setText(getResources().getString(R.string.em_chat_waiting_for_called));
        } else {
            llCalledLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llCalledLayout, View.VISIBLE);
            llCallLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llCallLayout, View.GONE);
            llVoiceLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llVoiceLayout, View.GONE);
            tvCallStatus.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCallStatus, View.VISIBLE);
            tvCallTime.setText(getResources().getString(R.string.em_chat_invitation_call));
        }
    }

    /**
     * Reads the launch extras. inviter, confId and password exist only for the callee, so the
     * caller keeps its field defaults.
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
     * Prepares the timers, audio and stream settings, then starts the role-specific flow: the
     * caller creates a room and invites, while the callee starts the incoming timeout. Both roles
     * then start the ringtone, listen for remote cancel, reject, timeout and busy, and show the
     * contact's name, avatar, badge and blurred background.
     */
    private void init() {
        timeHandler = new TimeHandler();
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        normalParam = new EMStreamParam();
        normalParam.setStreamType(EMConferenceStream.StreamType.NORMAL);
        normalParam.setVideoOff(true);
        normalParam.setAudioOff(false);
        // Mirrors the audio-off state on the mute icon; audio starts on, so the icon starts not
        // activated.
        ivCallSilent.setActivated(normalParam.isAudioOff());
        // closeSpeaker() two lines below sets this back to not activated, so the call starts on
        // the earpiece.
        btOpenVoice.setActivated(true);
        //默认关闭扬声器
        closeSpeaker();
        // An empty callee id ends the screen at once. The ringtone, remote listener and avatar
        // setup below are skipped because of the return.
        if (isCreator) {
            EMLog.d(TAG, "获取被叫方用户信息 username:" + groupId);
            if (TextUtils.isEmpty(groupId)) {
                CommonToast.showToast("被叫方id为空");
                finish();
                return;
            }
            user = EaseUserUtils.getUserInfo(groupId);
            // The success callback arrives on the UI thread. The invite reads
            // conference.getConferenceId(), so it must run only after createAndJoinConference has
            // stored the room.
            createAndJoinConference(new EMValueCallBack<EMConference>() {
                @Override
                public void onSuccess(EMConference value) {
                    inviteUserToJoinConference(groupId);
                    //标记是否呼叫成功
                    isSuccess = true;
                }

                // A failed create sets justExit and hasClose and finishes without calling
                // exitConference, so no summary message is sent and onPause will not close the
                // call again.
                @Override
                public void onError(int error, String errorMsg) {
                    CommonToast.showToast("呼叫失败");
                    justExit = true;
                    isWorking = false;
                    hasClose = true;
                    finish();
                }
            });
            // Records state 999 in RMIMClient for the caller (998 for the callee below); onDestroy
            // resets it to 0.
            RMIMClient.getInstance().setConferenceState(999);
        } else {
            EMLog.d(TAG, "获取被叫方用户信息 username:" + inviter);
            if (TextUtils.isEmpty(inviter)) {
                CommonToast.showToast("被叫方id为空");
                finish();
                return;
            }
            user = EaseUserUtils.getUserInfo(inviter);

            // Starts the callee's ring timeout: after 60 one-second ticks, handleMessage sets
            // justExit and exits.
            timeHandler.startInComingTime();
            // The call starts on the earpiece, so the callee is briefly told the speaker is off.
            timeHandler.sendTipMessage(getResources().getString(R.string.em_chat_cloesed_voice));
            RMIMClient.getInstance().setConferenceState(998);
        }
        /* 播放手机铃声 */
        ringtone = RingtoneUtil.getInstance().getRingtone(this, 0);
        //设置铃声循环播放
        RingtoneUtil.getInstance().setRingtoneRepeat(ringtone);
        if (ringtone != null) ringtone.play(); // no ringtone when the phone has none to play

        // Reactions to signals from the other side. Each one clears isWorking and sets hasClose
        // before finish(), so onPause neither closes the call again nor shows the floating window.
        // Reject and busy also leave the room, with flags that make sendMessage() send nothing.
        RMIMClient.getInstance().addConferenceListener(new RMIMConferenceLisenter() {

            @Override
            public void onConferenceCancel() {
                CommonToast.showToast(getResources().getString(R.string.em_chat_called_cancel));
                isWorking = false;
                hasClose = true;
                finish();
            }

            @Override
            public void onConferenceReject() {
                isWorking = false;
                isReject = true;
                hasClose = true;
                CommonToast.showToast(getResources().getString(R.string.em_chat_other_refuse));
                exitConference();
                finish();
            }

            @Override
            public void onConferenceTimeOut() {
                isWorking = false;
                hasClose = true;
                CommonToast.showToast(getResources().getString(R.string.em_chat_no_replay));
                finish();
            }

            @Override
            public void onConferenceBusy() {
                isWorking = false;
                hasClose = true;
                isBusy = true;
                exitConference();
                finish();
            }

        });
        // The user lookup can return null; the name, avatar and badges are then left as laid out.
        if (user != null) {
            // Shows the nickname when one is set, otherwise the username.
            tvCallName.setText(TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            // Only non-zero avatar options override the view's own shape, border and radius.
            if (avatarOptions != null && cvContactAvarta instanceof EaseImageView) {
                EaseImageView easeImageView = cvContactAvarta;
                if (avatarOptions.getAvatarShape() != 0)
                    easeImageView.setShapeType(avatarOptions.getAvatarShape());
                if (avatarOptions.getAvatarBorderWidth() != 0)
                    easeImageView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                if (avatarOptions.getAvatarBorderColor() != 0)
                    easeImageView.setBorderColor(avatarOptions.getAvatarBorderColor());
                if (avatarOptions.getAvatarRadius() != 0)
                    easeImageView.setRadius(avatarOptions.getAvatarRadius());
                EaseUserUtils.setUserAvatar(this, user.getUsername(), cvContactAvarta);
            }
            // Both badges are hidden first so that at most one becomes visible from the
            // classification check.
            ivSB.setVisibility(View.GONE);
            ivRB.setVisibility(View.GONE);
            if ("R".equals(user.getClassfication())) {
                ivRB.setVisibility(View.VISIBLE);
            } else if ("S".equals(user.getClassfication())) {
                ivSB.setVisibility(View.VISIBLE);
            }
        }


        // When user is null the load model is null; with no fallback drawable set, the
        // default-avatar error drawable appears behind the blur.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.drawable.ease_common_ic_default_avatar);
        //请求高斯模糊转换
        RequestBuilder<Drawable> roundedCornersBitmap = Glide.with(AudioCallActivity.this)
                .load(user != null ? user.getAvatar() : null)
                .apply(requestOptions.bitmapTransform(new GlideBlurTransformation(AudioCallActivity.this, 20, 0.3f)));
        roundedCornersBitmap.into(ivBlurBgAvarta);
    }

    /**
     * Both branches apply the same transparent status bar with resize keyboard mode.
     */
    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        } else {
            ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        }
    }

    /**
     * 创建并加入语音会议
     */
    private void createAndJoinConference(EMValueCallBack<EMConference> callBack) {
        // Creates a SmallCommunication room and joins it. On success it starts the speaker
        // monitor, publishes, and starts the call clock, with reStartTime leaving a single tick
        // chain counting from 0. Both outcomes are passed to callBack through runOnUiThread, so
        // the caller's callback may touch views and call finish().
        EMClient.getInstance().conferenceManager().createAndJoinConference(EMConferenceManager.EMConferenceType.SmallCommunication, password, true, true, true,
                new EMValueCallBack<EMConference>() {

                    @Override
                    public void onSuccess(EMConference value) {
                        EMLog.e(TAG, "create and join conference success");
                        timeHandler.startTime();
                        conference = value;

                        startAudioTalkingMonitor();

                        publish();

                        timeHandler.reStartTime();
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (callBack != null)
                                    callBack.onSuccess(value);
                            }
                        });
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        EMLog.e(TAG, "Create and join conference failed error " + error + ", msg " + errorMsg);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (callBack != null)
                                    callBack.onError(error, errorMsg);
                            }
                        });
                    }
                });
    }

    /**
     * 被叫方加入语音会议
     * --------------------------------------------------------------------------------------------------------begin
     */
    private void joinConference() {
        // Callee pick-up path. It joins the room named by confId and password, publishes, notifies
        // the caller with a CMD message and starts the call clock, then switches to the in-call
        // layout. isConnect stays false until onMemberJoined fires, so the 60-tick unanswered
        // timeout still applies until then.
        EMClient.getInstance().conferenceManager().joinConference(confId, password, new EMValueCallBack<EMConference>() {
            @Override
            public void onSuccess(EMConference conference) {
                AudioCallActivity.this.conference = conference;

                startAudioTalkingMonitor();

                publish();

                // 发送已经加入会议消息给呼叫方，切换UI
                sendJoinMessage();

                timeHandler.startTime();

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        llCallLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llCallLayout, View.VISIBLE);
                        llCalledLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(llCalledLayout, View.GONE);
                        tvCallTime.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvCallTime, View.VISIBLE);
                        llVoiceLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llVoiceLayout, View.VISIBLE);
                        CommonToast.showToast(getResources().getString(R.string.em_chat_picked_up));
                    }
                });
            }

            // A failed join clears isWorking and finishes without sending any message; hasClose is
            // not set, so onPause follows its normal checks.
            @Override
            public void onError(int errorCode, String errorMsg) {
                EMLog.e(TAG, "join conference failed error " + errorCode + ", msg " + errorMsg);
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

    /**
     * 开启监听用户音量变化监听，其他用户可以通过 onSpeakers 回调收到相关监听
     */
    private void startAudioTalkingMonitor() {
        // Turns on speaker monitoring with the argument 300; exitConference turns it off.
        EMClient.getInstance().conferenceManager().startMonitorSpeaker(300);
    }

    /**
     * 停止监听用户音量变化监听，其他用户可以通过 onSpeakers 回调收到相关监听
     */
    private void stopAudioTalkingMonitor() {
        EMClient.getInstance().conferenceManager().stopMonitorSpeaker();
    }

    /**
     * 发布自己的语音/视频流
     */
    private void publish() {
        // The self entry must be in streamList before publishing, because the success callback
        // writes the real stream id into element 0.
        addSelfToList();

        EMClient.getInstance().conferenceManager().publish(normalParam, new EMValueCallBack<String>() {

            // The phone-state callback is registered only after a successful publish, so an
            // ongoing phone call can pause this stream; exitConference removes it.
            @Override
            public void onSuccess(String streamId) {
                if (PreferenceManager.getInstance().isExternalAudioInputResolution()) {
                    // Use third media data.
                    ExternalAudioInputRecord.getInstance().startRecording();
                }
                conference.setPubStreamId(streamId, EMConferenceStream.StreamType.NORMAL);
                streamList.get(0).setStreamId(streamId);

                PhoneStateManager phoneStateManager = PhoneStateManager.get(AudioCallActivity.this);
                phoneStateManager.addStateCallback(phoneStateCallback);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                EMLog.e(TAG, "publish failed: error=" + errorCode + ", msg=" + errorMsg);
            }

        });
    }

    // 用户第一次进入房间成功后，会自动加入一条自己的流
    private void addSelfToList() {
        // Uses "local-stream" as the stream id until publish succeeds and replaces it with the
        // server's id.
        EMConferenceStream selfStream = new EMConferenceStream();
        selfStream.setUsername(EMClient.getInstance().getCurrentUser());
        selfStream.setStreamId("local-stream");
        streamList.add(selfStream);
    }

    // 订阅流
    private void subscribe(EMConferenceStream stream, final ConferenceMemberView memberView) {
        // Renders the remote stream into the member view's surface; success and failure are both
        // ignored.
        EMClient.getInstance().conferenceManager().subscribe(stream, memberView.getSurfaceView(), new EMValueCallBack<String>() {

            @Override
            public void onSuccess(String streamId) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

        });
    }


    /**
     * Records the remote stream and builds a member view that copies its username, id, audio and
     * video flags and desktop type, then subscribes the stream into that view.
     */
    private void addConferenceView(EMConferenceStream stream) {
        EMLog.d(TAG, "add conference view -start- " + stream.getMemberName());
        streamList.add(stream);
        final ConferenceMemberView memberView = new ConferenceMemberView(this);
        memberView.setUsername(stream.getUsername());
        memberView.setStreamId(stream.getStreamId());
        memberView.setAudioOff(stream.isAudioOff());
        memberView.setVideoOff(stream.isVideoOff());
        memberView.setDesktop(stream.getStreamType() == EMConferenceStream.StreamType.DESKTOP);
        subscribe(stream, memberView);
        EMLog.d(TAG, "add conference view -end-" + stream.getMemberName());
    }

    /**
     * 邀请被叫方加入语音会议
     * --------------------------------------------------------------------------------------------------------begin
     */
    private void inviteUserToJoinConference(String username) {
        //扩展字段
        Map<String, String> map = new HashMap<>();
        map.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", EMClient.getInstance().getCurrentUser());
        map.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "0");

        sendInviteMessage(username, map);
    }

    //发送邀请加入组会议消息
    private void sendInviteMessage(String username, Map<String, String> map) {
        //发送消息内容
        final EMMessage cmdMsg = EMMessage.createTxtSendMessage("对方邀请通话 ", username);
        Map<String, String> extension = new HashMap<String, String>();
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_ID", conference.getConferenceId());
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_PASS", conference.getPassword());
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "8");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMANDER_ID", EMClient.getInstance().getCurrentUser());
        extension.putAll(map);
        setMessageAttribute(extension, cmdMsg);
        cmdMsg.setTo(username);
        //设置消息发送回调
        cmdMsg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "Invite join conference success");
                //发送成功后，删除该Message
                EMClient.getInstance().chatManager().getConversation(cmdMsg.getTo()).removeMessage(cmdMsg.getMsgId());
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "Invite join conference error " + error + ", " + errorMsg);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        //发送消息
        sendMessage(cmdMsg);
    }

    /**
     * 邀请被叫方加入语音会议
     * --------------------------------------------------------------------------------------------------------end
     */
    public void sendRejectMessage() {
        //消息内容
        final EMMessage message = EMMessage.createTxtSendMessage("已拒绝", inviter);
        //扩展字段
        Map<String, String> extension = new HashMap<String, String>();
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "0");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "2");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", inviter);
        setMessageAttribute(extension, message);
        //设置消息回调
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, " error " + error + ", " + errorMsg);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onSuccess() {
            }
        });
        //发送消息
        sendMessage(message);
        markAllMessagesAsRead();
    }

    //设置扩展字段到消息体
    public void setMessageAttribute(Map<String, String> data, EMMessage message) {
        for (Map.Entry<String, String> entry : data.entrySet()) {
            message.setAttribute(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 退出通话
     * 1.停止音量监听、计时与铃声
     * 2.退出会议
     * 3.退出成功后发送消息，通知对方通话情况
     */
    private void exitConference() {
        stopAudioTalkingMonitor();
        timeHandler.stopTime();
        if (ringtone != null) {
            ringtone.stop();
        }

        PhoneStateManager phoneStateManager = PhoneStateManager.get(AudioCallActivity.this);
        phoneStateManager.removeStateCallback(phoneStateCallback);
        EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                if (PreferenceManager.getInstance().isExternalAudioInputResolution()) {
                    ExternalAudioInputRecord.getInstance().stopRecording();
                }
                sendMessage();
                isWorking = false;
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                EMLog.e(TAG, "exit conference failed " + errorCode + ", " + errorMsg);
                isWorking = false;
                finish();
            }
        });
        markAllMessagesAsRead();
    }

    /**
     * 发送消息的情况
     */
    private void sendMessage() {
        if (ConferenceFloatWindow.getInstance(getApplicationContext()).isShowing()) {
            ConferenceFloatWindow.getInstance(getApplicationContext()).dismiss();
        }

        if (isReject || isBusy || justExit) {
            //对方拒绝、忙碌、主动退出，不需要发送信息
        } else {
            if (isCancle && !isConnect) {
                //取消
                sendCancleMessage();
                CommonToast.showToast(getResources().getString(R.string.em_chat_called_cancel));
            } else if (isCreator && !isConnect) {
                //超时未接听
                sendUnConnectMessage();
                CommonToast.showToast(getResources().getString(R.string.em_chat_other_no_replay));
            } else if (isConnect && needSendMessage) {
                //已建立连接
                sendConnectMessage();
                CommonToast.showToast(getResources().getString(R.string.em_chat_hanged_up));
            }
        }
    }

    /**
     * 发送加入消息
     */
    private void sendJoinMessage() {
        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody("CONFERENCE");
        message.setTo(inviter);
        message.addBody(cmdMessageBody);
        Map<String, String> extension = new HashMap<String, String>();
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "0");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "5");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_ID", confId);
        setMessageAttribute(extension, message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.e(TAG, "sendJoinMessage success ");
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "sendJoinMessage error " + error + ", " + errorMsg);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //发送信息
    private void sendMessage(EMMessage message) {
        ParseMessageUtil.addPushConfig(getApplicationContext(), message);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Caller-side cancel before an answer: command "1", addressed to groupId.
     */
    public void sendCancleMessage() {
        final EMMessage message = EMMessage.createTxtSendMessage("对方已取消", groupId);
        Map<String, String> extension = new HashMap<String, String>();
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "0");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", EMClient.getInstance().getCurrentUser());
        setMessageAttribute(extension, message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "Invite join conference success");
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "Invite join conference error " + error + ", " + errorMsg);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        sendMessage(message);
    }

    /**
     * Caller-side notice that the call went unanswered: command "3", addressed to groupId.
     */
    public void sendUnConnectMessage() {
        final EMMessage message = EMMessage.createTxtSendMessage("超时未接听", groupId);
        Map<String, String> extension = new HashMap<String, String>();
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "0");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "3");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", EMClient.getInstance().getCurrentUser());
        setMessageAttribute(extension, message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "error " + error + ", " + errorMsg);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        sendMessage(message);
    }

    /**
     * Sends the call duration (talkingTime) as both text and the DURATION attribute with command
     * "7". The recipient and room id depend on the role: the caller uses groupId and the live
     * conference, the callee uses inviter and confId. It also reports an "IM_call" analytics event
     * with the same role-dependent ids and duration.
     */
    public void sendConnectMessage() {
        //远程打点
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("pitname_var", "语音通话");
        attrs.put("brand_var", EaseConstant.getBrandVar());
        attrs.put("application_var", "安卓");

        final EMMessage message;
        Map<String, String> extension = new HashMap<String, String>();
        //对方为被邀请人
        if (isCreator) {
            message = EMMessage.createTxtSendMessage("通话时长：" + talkingTime, groupId);
            extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", EMClient.getInstance().getCurrentUser());
            extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_ID", conference.getConferenceId());
            attrs.put("meetingID_var", conference.getConferenceId());
            attrs.put("adviser_var", groupId);
        } else {
            message = EMMessage.createTxtSendMessage("通话时长：" + talkingTime, inviter);
            extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", inviter);
            extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_ID", confId);
            attrs.put("meetingID_var", confId);
            attrs.put("adviser_var", inviter);
        }
        extension.put("RMIM_MSG_EXTENSION_TYPE", "1");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "0");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "7");
        extension.put("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_DURATION", talkingTime);
        setMessageAttribute(extension, message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "sendConnectMessage success");
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "sendConnectMessage error " + error + ", " + errorMsg);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        sendMessage(message);

        //远程打点
        attrs.put("motorcycletype_var", "");
        attrs.put("calltime_var", talkingTime);
        GIOTracker.getsInstance().onAction("IM_call", attrs);
    }


    /**
     * 会议成员监听
     * --------------------------------------------------------------------------------------------------------begin
     */
    @Override
    public void onMemberJoined(EMConferenceMember member) {
        timeHandler.reStartTime();
        if (ringtone != null) {
            ringtone.stop();
        }
        isConnect = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvCallTime.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCallTime, View.VISIBLE);
                llVoiceLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llVoiceLayout, View.VISIBLE);
                tvHandUp.setText(R.string.em_chat_hand_up);
                CommonToast.showToast(getResources().getString(R.string.em_chat_picked_up));
                //更新悬浮窗
                ConferenceFloatWindow conferenceFloatWindow = ConferenceFloatWindow.getInstance(getApplicationContext());
                if (conferenceFloatWindow.isShowing()) {
                    conferenceFloatWindow.updateState(1, talkingTime);
                }
            }


        });
    }

    @Override
    public void onMemberExited(EMConferenceMember member) {
        // Now you can destroy conference and update ui.
        needSendMessage = true;
        exitConference();
    }

    @Override
    public void onStreamAdded(final EMConferenceStream stream) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addConferenceView(stream);
            }
        });
    }

    /**
     * This and the following listener callbacks through onStreamSetup take no action; stream
     * removal, updates, statistics, role changes and invites are ignored by this screen.
     */
    @Override
    public void onStreamRemoved(EMConferenceStream stream) {
    }

    @Override
    public void onStreamUpdate(EMConferenceStream stream) {
    }

    @Override
    public void onPassiveLeave(int error, String message) {
    }

    @Override
    public void onConferenceState(ConferenceState state) {

    }

    @Override
    public void onStreamStatistics(EMStreamStatistics statistics) {
    }

    @Override
    public void onSpeakers(List<String> speakers) {
    }

    @Override
    public void onRoleChanged(EMConferenceManager.EMConferenceRole role) {
    }

    @Override
    public void onReceiveInvite(String confId, String password, String inviter) {
    }

    @Override
    public void onStreamSetup(String streamId) {
    }

    /**
     * 会议成员监听
     * --------------------------------------------------------------------------------------------------------end
     */


    /**
     * 更新会议通话时间
     *
     * @param time
     */
    private void updateConferenceTime(String time) {
        talkingTime = time;
        tvCallTime.setText(talkingTime);
        //更新悬浮窗
        if (ConferenceFloatWindow.getInstance(getApplicationContext()).isShowing()) {
            ConferenceFloatWindow.getInstance(getApplicationContext()).updateState(1, talkingTime);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // 关闭悬浮窗
        ConferenceFloatWindow conferenceFloatWindow = ConferenceFloatWindow.getInstance(getApplicationContext());
        if (conferenceFloatWindow.isShowing()) {
            conferenceFloatWindow.dismiss();
        }
        //检查权限
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            EasePermissionDialog dialog = new EasePermissionDialog(this, "请打开权限", "应用需要麦克风权限,是否去设置", true);
            dialog.setOnButtonClickListener(new EasePermissionDialog.onButtonClick() {
                @Override
                public void onOk() {
                    isWorking = false;
                    hasClose =true;
                    closeCall();
                    PermissionsUtil.gotoSetting(AudioCallActivity.this);
                }

                @Override
                public void onCancel() {
                    isWorking = false;
                    hasClose =true;
                    closeCall();
                }
            });
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Below Android M no runtime check exists, so this returns true; from M on it asks
     * Settings.canDrawOverlays.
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
     * Ends the call for the current role. The conference listener is removed first, so no further
     * member callbacks arrive. The caller leaves the room; a callee who is not connected only
     * sends a reject and finishes; a connected callee leaves the room.
     */
    private void closeCall() {
        if (ringtone != null) {
            ringtone.stop();
        }
        EMClient.getInstance().conferenceManager().removeConferenceListener(this);
        if (isCreator)
            exitConference();
        else if (!isConnect) {
            sendRejectMessage();
            finish();
        } else {
            exitConference();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent");
        // 关闭悬浮窗
        ConferenceFloatWindow conferenceFloatWindow = ConferenceFloatWindow.getInstance(getApplicationContext());
        conferenceFloatWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.bt_hang_up_big) {// 挂断
            if (isConnect) {
                justExit = true;
            } else if (isSuccess) {
                isCancle = true;
            } else {
                justExit = true;
            }
            exitConference();
        } else if (v.getId() == R.id.iv_call_silent) { // 静音
            voiceSwitch();
        } else if (v.getId() == R.id.bt_open_voice) { // 打开扬声器
            if (btOpenVoice.isActivated()) {
                closeSpeaker();
                timeHandler.sendTipMessage(getResources().getString(R.string.em_chat_cloesed_voice));
            } else {
                openSpeaker();
                timeHandler.sendTipMessage(getResources().getString(R.string.em_chat_open_voice));
            }
        } else if (v.getId() == R.id.bt_hang_up) {// 拒绝
            if (ringtone != null) {
                ringtone.stop();
            }
            timeHandler.stopInComingTime();
            sendRejectMessage();
            CommonToast.showToast(getResources().getString(R.string.em_chat_refuse));
            isWorking = false;
            hasClose = true;
            finish();
        } else if (v.getId() == R.id.bt_pick_up) {// 接听
            //防止多次点击
            if (isPickUp) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else
                isPickUp = true;
            if (ringtone != null) {
                ringtone.stop();
            }
            timeHandler.stopInComingTime();
            joinConference();
        } else if (v.getId() == R.id.iv_call_zoom) {
            if (canDrawOverlays()) {
                doShowFloatWindow();
            } else {
                EasePermissionDialog dialog = new EasePermissionDialog(this, "请打开权限", "应用需要开启悬浮窗权限", false);
                dialog.setOnButtonClickListener(new EasePermissionDialog.onButtonClick() {
                    @Override
                    public void onOk() {
                        try {
                            isWorking = false;
                            hasClose = true;
                            //启动Activity让用户授权
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        closeCall();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                VdsAgent.showDialog((Dialog) dialog);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The activated state of btOpenVoice is the speaker state that onClick checks; the mode is set
     * to MODE_IN_COMMUNICATION on every switch.
     */
    public void openSpeaker() {
        if (!audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(true);
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        btOpenVoice.setActivated(true);
    }

    /**
     * Also called from init() so every call starts on the earpiece.
     */
    public void closeSpeaker() {
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(false);
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        btOpenVoice.setActivated(false);
    }

    // 开关自己的语音流
    private void voiceSwitch() {
        if (normalParam.isAudioOff()) {
            normalParam.setAudioOff(false);
            EMClient.getInstance().conferenceManager().openVoiceTransfer();
            timeHandler.sendTipMessage(getResources().getString(R.string.em_chat_cancel_silent));
        } else {
            normalParam.setAudioOff(true);
            EMClient.getInstance().conferenceManager().closeVoiceTransfer();
            timeHandler.sendTipMessage(getResources().getString(R.string.em_chat_is_silent));
        }
        ivCallSilent.setActivated(normalParam.isAudioOff());
    }

    /**
     * On M and later without permission, the overlay settings screen opens for a result, and
     * onActivityResult shows the window if permission was granted.
     */
    private void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            } else {
                try {
                    //启动Activity让用户授权
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            doShowFloatWindow();
        }
    }

    /**
     * State 1 with the clock is used when connected, otherwise state 0 with an empty time.
     * moveTaskToBack(false) sends the task to the background only when this activity is the root
     * of its task.
     */
    private void doShowFloatWindow() {
        ConferenceFloatWindow conferenceFloatWindow = ConferenceFloatWindow.getInstance(getApplicationContext());
        conferenceFloatWindow.show();
        conferenceFloatWindow.updateUser(user);
        if (isConnect)
            conferenceFloatWindow.updateState(1, talkingTime);
        else
            conferenceFloatWindow.updateState(0, "");
        moveTaskToBack(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EMLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            } else {
                CommonToast.showToast(R.string.alert_window_permission_denied);
            }
            return;
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ScreenCaptureManager.getInstance().start(resultCode, data);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (isCreator && conference == null) {
                isWorking = false;
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        isWorking = false;
        showFloatWindow();
    }

    @Override
    protected void onPause() {
        // 没有悬浮窗权限时直接结束通话，否则显示悬浮窗
        if (!canDrawOverlays() && !hasClose) {
            closeCall();
        } else {
            if (isWorking) {
                updateFloatWindiw();
            }
        }
        super.onPause();
    }

    /**
     * Like doShowFloatWindow but keeps the task in front and passes talkingTime even when not
     * connected, where it may still be null.
     */
    private void updateFloatWindiw() {
        // 打开悬浮框
        ConferenceFloatWindow conferenceFloatWindow = ConferenceFloatWindow.getInstance(getApplicationContext());
        conferenceFloatWindow.show();
        conferenceFloatWindow.updateUser(user);
        if (isConnect)
            conferenceFloatWindow.updateState(1, talkingTime);
        else
            conferenceFloatWindow.updateState(0, talkingTime);
    }


    /**
     * Pauses this user's outgoing audio or video while a phone call is off-hook and resumes it
     * when the phone returns to idle. Only streams that normalParam marks as on are touched, so a
     * user's own mute survives the phone call; ringing is ignored.
     */
    PhoneStateManager.PhoneStateCallback phoneStateCallback = new PhoneStateManager.PhoneStateCallback() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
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
                case TelephonyManager.CALL_STATE_OFFHOOK:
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
            }
        }
    };

    @Override
    protected void onDestroy() {
        RMIMClient.getInstance().setConferenceState(0);
        EMClient.getInstance().conferenceManager().removeConferenceListener(this);
        RMIMSDKHelper.getInstance().popActivity(this);
        timeHandler.stopInComingTime();
        if (ringtone != null) {
            ringtone.stop();
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);

        super.onDestroy();
    }

    /**
     * This and the remaining lifecycle overrides only wrap the super calls in tracing hooks and
     * change no behavior.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    private void markAllMessagesAsRead() {
    }

    /**
     * One Handler serves three message kinds. The call clock and the incoming timer each post
     * themselves again every 1000 ms; the tip message fires once to hide the status line.
     */
    private class TimeHandler extends Handler {
        private final int MSG_TIMER = 0;
        private final int INCOMING_MSG_TIMER = 1;
        private final int TIP_MSG_TIMER = 2;
        private DateFormat dateFormat = null;

        private int timePassed = 0;
        private int inComingTimePassed = 0;

        public TimeHandler() {
            // UTC keeps the local time-zone offset out of Date(timePassed * 1000), so 75 seconds
            // formats as "01:15". With only mm, minutes wrap past an hour: 3600 seconds shows
            // "00:00".
            dateFormat = new SimpleDateFormat("mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        //开始
        public void startTime() {
            // Unlike reStartTime, this neither resets timePassed nor drops a pending tick.
            sendEmptyMessageDelayed(MSG_TIMER, 1000);
        }

        //开始
        public void startInComingTime() {
            sendEmptyMessageDelayed(INCOMING_MSG_TIMER, 1000);
        }

        //重新开始
        public void reStartTime() {
            // Removing any pending tick before posting leaves exactly one tick chain, with
            // counting restarted from zero.
            timePassed = 0;
            if (hasMessages(MSG_TIMER))
                removeMessages(MSG_TIMER);
            sendEmptyMessageDelayed(MSG_TIMER, 1000);
        }

        //暂停
        public void stopTime() {
            if (hasMessages(MSG_TIMER))
                removeMessages(MSG_TIMER);
        }

        //暂停
        public void stopInComingTime() {
            if (hasMessages(INCOMING_MSG_TIMER))
                removeMessages(INCOMING_MSG_TIMER);
        }

        @Override
        public void handleMessage(Message msg) {
            // Before connect this counts toward the unanswered timeout: on the 60th tick it calls
            // exitConference and stops rescheduling. Once isConnect is true the check is skipped
            // and each tick updates the shown duration.
            if (msg.what == MSG_TIMER) {
                timePassed++;
                // 1 minute timeout
                if (timePassed >= 1 * 60 && !isConnect) {
                    exitConference();
                    return;
                }
                String time = dateFormat.format(new Date(timePassed * 1000));
                if (isConnect) {
                    updateConferenceTime(time);
                }
                sendEmptyMessageDelayed(MSG_TIMER, 1000);
            } else if (msg.what == INCOMING_MSG_TIMER) {
                // Callee ring timeout. justExit makes the exit send no summary message, and the
                // chain stops after the 60th tick.
                inComingTimePassed++;
                // 1 minute timeout
                if (inComingTimePassed >= 1 * 60) {
                    justExit = true;
                    exitConference();
                    return;
                }
                sendEmptyMessageDelayed(INCOMING_MSG_TIMER, 1000);
            } else if (msg.what == TIP_MSG_TIMER) {
                tvCallStatus.setText("");
                tvCallStatus.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(tvCallStatus, View.INVISIBLE);
            }
            super.handleMessage(msg);
        }

        /**
         * A pending hide is dropped first, so each new tip stays for a full 2000 ms from its own
         * call. For example, a second tip shown 1.5 s after the first still lasts 2 s.
         */
        public void sendTipMessage(String showTip) {
            if (hasMessages(TIP_MSG_TIMER))
                removeMessages(TIP_MSG_TIMER);
            tvCallStatus.setText(showTip);
            tvCallStatus.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCallStatus, View.VISIBLE);
            sendEmptyMessageDelayed(TIP_MSG_TIMER, 2000);
        }
    }
}
