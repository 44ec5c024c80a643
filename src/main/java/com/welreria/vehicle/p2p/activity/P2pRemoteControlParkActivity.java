/*
 * Runs a remote-parking screen: a vehicle self-check comes first, then four press-and-hold pads
 * move the car. setUpData registers commandCallback and sends P2P_REQUEST_STATE.
 * onRequestStateResult either opens the pads at once or switches to manual mode and queues handler
 * messages 3 and 4, which run the self-check and the online check. onSystemCheckResult turns each
 * status code into a dialog, an inline hint or the pad page. While a pad is held, handler message
 * 6 repeats every 500 ms and sends a move or turn command for touchDirection until the pad is
 * released or the screen pauses.
 */
package com.welreria.vehicle.p2p.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.ble.CarCommand;
import com.welreria.vehicle.ble.CarCommandStateCallback;
import com.welreria.vehicle.p2pcommon.base.BaseActivity2;
import com.welreria.vehicle.p2pcommon.dialog.ConfirmDialog;
import com.welreria.vehicle.p2pcommon.dialog.ErrorDialog;
import com.welreria.vehicle.p2pcommon.dialog.ErrorDialog2;
import com.welreria.vehicle.p2pcommon.dialog.ExitConfirmDialog;
import com.welreria.vehicle.p2pcommon.dialog.HintDialog;
import com.welreria.vehicle.p2pcommon.dialog.ParkHelpDialog;
import com.welreria.vehicle.p2pcommon.dialog.ProgressDialog2;
import com.welreria.vehicle.p2pcommon.event.EventMessage;
import com.welreria.vehicle.p2pcommon.listener.ConfirmCallback;
import com.welreria.vehicle.p2p.listener.SlideListener;
import com.welreria.vehicle.p2pcommon.util.PreferenceStore;
import com.welreria.vehicle.p2p.widgets.P2pTouchLeftRightView;
import com.welreria.vehicle.p2p.widgets.P2pTouchTopBottomView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses members it does not declare, such as the toolbar views, commandManager, the shared dialogs,
 * resumed and sendCommand. setUpView must have bound the layouts and pad views before initToolbar,
 * setUpListener or any command reply reaches them, because every one of those paths dereferences
 * them.
 */
public class P2pRemoteControlParkActivity extends BaseActivity2 {

    /**
     * Spinner for the self-check wait; setUpData starts rotateAnimation on it.
     */
    private ImageView loadIcon;
    /**
     * Self-check panel. initToolbar hides it when an intent is present and shows it again only for
     * the self-check page; codes 45 and 47 and state FF hide it when operating starts.
     */
    private RelativeLayout systemCheckLayout;
    /**
     * operateLayout holds the pad controls and rockerLayout the pad area. Both become visible
     * together when operating starts, and backgroundLayout then gets the route-map background.
     */
    private RelativeLayout operateLayout;
    private FrameLayout rockerLayout;
    private FrameLayout backgroundLayout;

    /**
     * The four press-and-hold pads. The top pad sets touchDirection 0 and drives MOVE_FORWARD,
     * bottom sets 1 and MOVE_BACKWARD, left sets 2 and TURN_LEFT, right sets 3 and TURN_RIGHT.
     */
    private P2pTouchLeftRightView leftTouchView;
    private P2pTouchLeftRightView rightTouchView;
    private P2pTouchTopBottomView topTouchView;
    private P2pTouchTopBottomView bottomTouchView;

    /**
     * Arrows, icons and labels are tinted black when their pad is enabled and gray when
     * updateControlState disables it. The top and bottom arrows are also hidden while their own
     * pad is held.
     */
    private ImageView topArrow;
    private ImageView bottomArrow;
    private ImageView touchLeftIcon;
    private ImageView touchRightIcon;
    private TextView leftLabel;
    private TextView rightLabel;
    /**
     * hintFirstText carries the inline self-check messages for codes 61, 63 and 70 to 76.
     * warningIcon marks code 63, and while it is visible the press and release handlers leave
     * hintSecondText untouched.
     */
    private TextView hintFirstText;
    private ImageView warningIcon;
    private TextView hintSecondText;

    /**
     * Created on the first code 60 and reused for every later one; its cancel listener does
     * nothing.
     */
    private ProgressDialog2 progressDialog;
    /**
     * Loaded once in setUpData; the null check there stops a repeated setUpData call from loading
     * it again.
     */
    private Animation rotateAnimation = null;
    /**
     * Set when the help button opens helpDialog. Once it is true, neither the ani_finish event nor
     * dismissing the park help dialog shows aniDialog.
     */
    private boolean helpShown = false;
    /**
     * False while any pad is disabled, which covers both the time one pad is held and the time
     * after onPause. Back press, the help button and the operating-page close button do nothing
     * while it is false.
     */
    private boolean controlEnabled = true;
    /**
     * Rolling sequence numbers for the MOVE_FORWARD and MOVE_BACKWARD payloads. Each is
     * incremented before use and reset to 0 after reaching 255, so the values sent run from 01 to
     * ff and never include 00.
     */
    private Integer forwardCount = 0;
    private Integer backwardCount = 0;
    /**
     * -1 when no pad is held; otherwise 0 to 3, as set by the pad that went down. Handler message
     * 6 reads it on every tick.
     */
    private int touchDirection = -1;

    /**
     * Taken from the intent extra "type". A value of 1 opens straight into the operating toolbar;
     * any other value, including the default 0, opens the self-check toolbar.
     */
    private int pageType = 0;
    /**
     * Records which exit path the shared confirmDialog takes. The dialog and its callback are
     * built only once and read this field at confirm time, so the most recent showExitDialog call
     * decides the path.
     */
    private boolean exitReturnsToConfirm = false;


    /**
     * Category of the last self-check code that set it. 1 means an errorDialog code, 2, 5 and 6
     * mean errorDialog2 codes (2 also covers code 60), and 4 means an inline hint. Code 7F reads
     * it to decide whether to stay or finish.
     */
    private int errorState = 0;
    /**
     * Holds the last code that assigned it and is empty until then. The inline hint codes other
     * than 63 leave it unchanged, so 7F may see an older code.
     */
    private String errorCode = "";
    /**
     * Keeps a second "00" online reply from building another connection-lost dialog while one is
     * pending. It is cleared when that dialog's callback finishes the activity.
     */
    private boolean exiting = false;
    /**
     * True only from a pad's onMove(true) until its release, a pause or the next press. Message 6
     * sends commands only while it is true.
     */
    private boolean touching = false;
    /**
     * Lets setTouching post message 6 only once per press. updateControlState sets it again each
     * time it removes all handler messages, so at most one command loop runs at a time.
     */
    private boolean stateRequestPending = true;
    /**
     * Buffer reused to build the move payload; it is cleared before each build.
     */
    private final StringBuilder commandBuilder = new StringBuilder();
    /**
     * Routes replies from commandManager by command type. State replies go to
     * onRequestStateResult, self-check codes go to onSystemCheckResult, and online checks may
     * raise the connection-lost dialog. setUpData adds this callback and onDestroy removes it.
     */
    private final CarCommandStateCallback commandCallback = new CarCommandStateCallback() {

        /**
         * 关闭界面
         */
        private void exitActivity() {
            // Called only from the connection-lost HintDialog callback; it resets exiting before
            // the activity finishes.
            exiting = false;
            finish();
        }

        @Override
        public void onExecCommandSuccess(CarCommand carCommand, final String result) {
            // Logs every successful reply before dispatch; commands not listed below are ignored.
            Log.v("commandCallback", "value->" + result);
            switch (carCommand) {
                case P2P_REQUEST_STATE:
                    // 获取当前远程泊车的状态。
                    onRequestStateResult(result);
                    break;
                // Only "00" is treated as offline, and any other reply causes no change. The
                // exiting flag lets only one dialog be built per loss of connection.
                case P2P_IS_ONLINE:
                    // 判断是否在线
                    if (result.equals("00") && !exiting) {
                        exiting = true;
                        HintDialog dialog = new HintDialog(P2pRemoteControlParkActivity.this, () -> exitActivity());
                        dialog.setTitle(getString(R.string.vehicle_p2p_hint_lost_connection_title));
                        dialog.setMessage(P2pRemoteControlParkActivity.this.getString(R.string.vehicle_p2p_hint_lost_connection));
                    }
                    break;
                case P2P_SYSTEM_CHECK:
                    // 系统自检功能
                    onSystemCheckResult(result);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onExecCommandFailed(CarCommand carCommand, String error) {
        }

    };
    /**
     * Created on the looper of the constructing thread, which is the main thread because the
     * framework builds activities there. Its messages therefore run in order with the UI callbacks
     * that post and remove them.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 3 is posted 500 ms after P2P_MANUAL_MODE. It starts the self-check and
                // chains message 4 another 500 ms later, so the online check follows about 1 s
                // after the mode switch.
                case 3:
                    sendCommand(CarCommand.P2P_SYSTEM_CHECK, false);    // 系统自检功能
                    sendEmptyMessageDelayed(4, 500);
                    break;
                case 4:
                    // 判断是否在线
                    sendCommand(CarCommand.P2P_IS_ONLINE, false);
                    break;
                // Message 5 asks for the parking state again.
                case 5:
                    sendCommand(CarCommand.P2P_REQUEST_STATE, false);   // 获取当前远程泊车的状态
                    break;
                // Message 6 is the drive loop. It reposts itself every 500 ms whether or not a pad
                // is touched, and stops only when updateControlState, onPause or onDestroy remove
                // all handler messages.
                case 6:
                    if (!touching) {
                        sendEmptyMessageDelayed(6, 500);
                        return;
                    } else {
                        // touchDirection -1, or any value not listed, sends nothing but still
                        // keeps the loop running.
                        switch (touchDirection) {
                            case 0:
                                // Worked example: with forwardCount at 9, the increment gives 10,
                                // toHexString gives "a", the padding gives "0a", and the payload
                                // is "0a010000". At 255 the payload uses "ff" and the counter
                                // resets afterwards, so the next payload starts at "01".
                                forwardCount++;
                                String tempForward = Integer.toHexString(forwardCount);
                                if (tempForward.length() == 1) {
                                    tempForward = "0" + tempForward;
                                }
                                commandBuilder.delete(0, commandBuilder.length());
                                commandBuilder.append(tempForward).append("010000");
                                if (forwardCount >= 255) {
                                    forwardCount = 0;
                                }
                                // The payload is written onto the MOVE_FORWARD constant itself
                                // before the send, so the send in the same tick carries the fresh
                                // counter. The two calls must stay in this order.
                                CarCommand.MOVE_FORWARD.setCommand(commandBuilder.toString());
                                sendCommand(CarCommand.MOVE_FORWARD, true);
                                break;
                            case 1:
                                // Uses the same scheme as forward, with its own counter and a 02
                                // direction byte. For example, the first backward tick after a
                                // reset sends "01020000".
                                backwardCount++;
                                String tempBackward = Integer.toHexString(backwardCount);
                                if (tempBackward.length() == 1) {
                                    tempBackward = "0" + tempBackward;
                                }
                                commandBuilder.delete(0, commandBuilder.length());
                                commandBuilder.append(tempBackward).append("020000");
                                if (backwardCount >= 255) {
                                    backwardCount = 0;
                                }
                                CarCommand.MOVE_BACKWARD.setCommand(commandBuilder.toString());
                                sendCommand(CarCommand.MOVE_BACKWARD, true);
                                break;
                            // Turns carry no counter, so these constants are sent as they stand on
                            // every tick.
                            case 2:
                                sendCommand(CarCommand.TURN_LEFT, true);
                                break;
                            case 3:
                                sendCommand(CarCommand.TURN_RIGHT, true);
                                break;
                            default:
                                break;
                        }
                        // Reposting here keeps a command going out every 500 ms for as long as
                        // touching stays true and no one clears the queue.
                        sendEmptyMessageDelayed(6, 500);
                        return;
                    }
                default:
                    return;
            }
        }

    };


    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_p2p_activity_remote_control_park;
    }

    /**
     * Both branches use views that setUpView binds: systemCheckLayout here, and the pad views
     * through setUpRightControls on the operating page.
     */
    @Override
    protected void initToolbar() {
        //获取页面类型，类型1是操作界面，其他是自检界面
        if (getIntent() != null) {
            // A missing extra gives 0, which is the self-check page. The panel is hidden here and
            // shown again below only for that page.
            pageType = getIntent().getIntExtra("type", 0);
            systemCheckLayout.setVisibility(View.GONE);
        }

        // Builds the self-check toolbar. The left icon is cleared, and the right text gets a close
        // icon that leads to onToolbarCloseClick; that handler is not gated by controlEnabled.
        if (pageType != 1) {
            //自检
            mToolBarTitle.setText(getResources().getString(R.string.vehicle_p2p_title_remote_control_system_check));
            mToolBarTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mToolBarTitle.setTextSize(20);
            mToolBarTitle.setTextColor(Color.parseColor("#0d0d0d"));
            mToolBarRoot.setBackgroundColor(0xFFFFFFFF);
            mIvLeft.setImageDrawable(null);
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.vehicle_p2p_ic_close), null, null, null);

            mTvRight.setOnClickListener(this::onToolbarCloseClick);
            systemCheckLayout.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.GONE);
        } else {
            //操作
            dismissDialogs();
            // Handles the operating page opened directly with type 1: dialogs and error views are
            // cleared first, then the help and close controls are installed.
            hideErrorViews();
            setUpRightControls();
        }
    }

    @Override
    public void onBackPressed() {
        // Ignored while a pad is held or after onPause. Otherwise it shows the exit question, and
        // confirming it sends P2P_EXIT and then shows exitConfirmDialog.
        if (controlEnabled) {
            showExitDialog(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Acts only when touching is still true at this point. The pads are reset and all four are
        // enabled again, which also restores controlEnabled and drops any pending messages.
        if (touching) {
            topTouchView.reset();
            bottomTouchView.reset();
            leftTouchView.release();
            rightTouchView.release();
            updateControlState(true, true, true, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Stops the drive loop first and sends TURN_CANCEL if a pad was active. It then disables
        // all four pads so nothing drives while the screen is hidden; controlEnabled stays false
        // until updateControlState is next called with all four true.
        handler.removeCallbacksAndMessages(null);
        if (touching) {
            sendCommand(CarCommand.TURN_CANCEL, false);
        }
        touching = false;
        updateControlState(false, false, false, false);
        topTouchView.reset();
        bottomTouchView.reset();
        leftTouchView.release();
        rightTouchView.release();
    }


    /**
     * 操作界面工具栏设置
     */
    private void setUpRightControls() {

        // Builds the operating toolbar; initToolbar calls this for type 1, codes 45 and 47 call
        // it, and showOperatePage calls it. Setting the pads non-idle undoes the idle state that
        // setUpData gave them.
        mToolBarTitle.setText(getResources().getString(R.string.vehicle_p2p_title_remote_control_park_activity));
        mToolBarTitle.setTextColor(Color.parseColor("#0d0d0d"));
        mToolBarRoot.setBackgroundColor(0xFFFFFFFF);

        mIvLeft.setImageResource(R.drawable.vehicle_p2p_ic_help);
        mIvLeft.setOnClickListener(this::onHelpClick);

        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.vehicle_p2p_ic_close), null, null, null);
        mTvRight.setOnClickListener(this::onCloseClick);

        leftTouchView.setIdle(false);
        rightTouchView.setIdle(false);
        bottomTouchView.setIdle(false);
        topTouchView.setIdle(false);
    }

    /**
     * 显示退出对话框
     */
    private void showExitConfirm() {
        // Reached from errorDialog's callback. The false flag makes confirmation send P2P_EXIT and
        // finish directly, without showing exitConfirmDialog.
        showExitDialog(false);
    }

    /**
     * 退出泊车
     */
    private void exitParking() {
        // 发送退出泊车的命令
        sendCommand(CarCommand.P2P_EXIT, false);
        // Runs as exitConfirmDialog's callback and sends P2P_EXIT before finishing. On the
        // showExitDialog(true) path this is the second P2P_EXIT; the first went out when the
        // confirm dialog was accepted.
        finish();
    }

    // 泊车流程事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disclaimer(EventMessage eventMessage) {
        // Delivered on the main thread, so dialogs can be shown directly. "get_p2p" stores the
        // help flag under PARKING_PRE and shows the park help dialog, whose dismissal runs
        // onHelpDismiss. "ani_finish" shows aniDialog unless help was opened by the button, and
        // "finish" closes the screen. Any other event type is ignored.
        if ("get_p2p".equals(eventMessage.getType())) {
            PreferenceStore.putBoolean("PARKING_PRE", "bluetooth_park_anim_help", true);
            AlertDialog hintDialog = new ParkHelpDialog(this).create();
            hintDialog.setOnDismissListener(this::onHelpDismiss);
            hintDialog.show();
        } else if ("ani_finish".equals(eventMessage.getType())) {
            if (helpShown) return;
            if (!aniDialog.isShowing()) aniDialog.show();
        } else if ("finish".equals(eventMessage.getType())) {
            finish();
        }
    }

    @Override
    protected void setUpData() {
        // Adds commandCallback before the state request below is sent, and registers with
        // EventBus; onDestroy undoes both.
        super.setUpData();
        commandManager.addCarCommandStateListener(commandCallback);
        EventBus.getDefault().register(this);
        touchLeftIcon.setColorFilter(Color.BLACK);
        touchRightIcon.setColorFilter(Color.BLACK);
        leftLabel.setTextColor(Color.BLACK);
        rightLabel.setTextColor(Color.BLACK);
        // The pads start idle with black tints. setUpRightControls clears the idle state when the
        // operating page opens.
        leftTouchView.setIdle(true);
        rightTouchView.setIdle(true);
        bottomTouchView.setIdle(true);
        topTouchView.setIdle(true);

        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.vehicle_p2p_ble_rotate_anim);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        // The spinner turns while the reply to P2P_REQUEST_STATE is awaited; commandCallback
        // passes that reply to onRequestStateResult.
        loadIcon.startAnimation(rotateAnimation);

        //请求获取当前远程泊车的状态
        sendCommand(CarCommand.P2P_REQUEST_STATE, false);

    }

    @Override
    protected void onDestroy() {
        // Clearing messages first stops message 6 and any delayed 3, 4 or 5 from running after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        commandManager.removeCarCommandStateListener(commandCallback);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Every pad listener follows the same cycle. onTouchDown locks the other pads through
        // applyTouchDirection, onMove(true) starts the drive loop through setTouching, and
        // onTouchUp sends TURN_CANCEL and enables all pads again through resetTouchDirection.
        topTouchView.setListener(new SlideListener() {

            @Override
            public void onTouchDown() {
                // Top pad: direction 0, with only the top pad left enabled. Its own arrow hides
                // while it is held.
                applyTouchDirection(P2pRemoteControlParkActivity.this, 0, false, true, false, false);
                topArrow.setVisibility(View.INVISIBLE);
                bottomArrow.setImageResource(R.drawable.vehicle_p2p_ic_park_bottom_arrow);
            }

            @Override
            public void onTouchUp() {
                resetTouchDirection(P2pRemoteControlParkActivity.this, -1);
                bottomArrow.setImageResource(R.drawable.vehicle_p2p_ic_park_bottom_arrow);
                topArrow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMove(boolean touched) {
                setTouching(P2pRemoteControlParkActivity.this, touched);
            }

        });
        bottomTouchView.setListener(new SlideListener() {

            @Override
            public void onTouchDown() {
                // Bottom pad: direction 1, with only the bottom pad left enabled. Its own arrow
                // hides while it is held.
                applyTouchDirection(P2pRemoteControlParkActivity.this, 1, false, false, false, true);
                bottomArrow.setVisibility(View.INVISIBLE);
                topArrow.setImageResource(R.drawable.vehicle_p2p_ic_park_top_arrow);
            }

            @Override
            public void onTouchUp() {
                resetTouchDirection(P2pRemoteControlParkActivity.this, -1);
                bottomArrow.setVisibility(View.VISIBLE);
                topArrow.setImageResource(R.drawable.vehicle_p2p_ic_park_top_arrow);
            }

            @Override
            public void onMove(boolean touched) {
                setTouching(P2pRemoteControlParkActivity.this, touched);
            }

        });
        leftTouchView.setListener(new SlideListener() {

            @Override
            public void onTouchDown() {
                // Left pad: direction 2, with only the left pad left enabled. The side pads change
                // no arrows.
                applyTouchDirection(P2pRemoteControlParkActivity.this, 2, true, false, false, false);
            }

            @Override
            public void onTouchUp() {
                resetTouchDirection(P2pRemoteControlParkActivity.this, -1);
            }

            @Override
            public void onMove(boolean touched) {
                setTouching(P2pRemoteControlParkActivity.this, touched);
            }

        });
        rightTouchView.setListener(new SlideListener() {

            @Override
            public void onTouchDown() {
                // Right pad: direction 3, with only the right pad left enabled.
                applyTouchDirection(P2pRemoteControlParkActivity.this, 3, false, false, true, false);
            }

            @Override
            public void onTouchUp() {
                resetTouchDirection(P2pRemoteControlParkActivity.this, -1);
            }

            @Override
            public void onMove(boolean touched) {
                setTouching(P2pRemoteControlParkActivity.this, touched);
            }

        });
    }

    @Override
    protected void setUpView() {
        loadIcon = findViewById(R.id.iv_load);
        systemCheckLayout = findViewById(R.id.rl_manaul_system_ckeck);
        operateLayout = findViewById(R.id.rl_manaul_system_operate);
        rockerLayout = findViewById(R.id.fl_rocker);
        backgroundLayout = findViewById(R.id.fl_remote_control_park_bg);
        hintFirstText = findViewById(R.id.tv_hint_first);
        warningIcon = findViewById(R.id.iv_warning);
        hintSecondText = findViewById(R.id.tv_hint_second);
        bottomTouchView = findViewById(R.id.bottom_view);
        topTouchView = findViewById(R.id.top_view);
        leftTouchView = findViewById(R.id.view_left);
        rightTouchView = findViewById(R.id.view_right);
        // Only the left pad is anchored left; the right pad keeps its default setting.
        leftTouchView.setAnchorLeft(true);
        bottomArrow = findViewById(R.id.iv_bottom);
        topArrow = findViewById(R.id.iv_top);
        touchLeftIcon = findViewById(R.id.iv_touch_view_left);
        touchRightIcon = findViewById(R.id.iv_touch_view_right);
        leftLabel = findViewById(R.id.tv_p2p_left);
        rightLabel = findViewById(R.id.tv_p2p_right);
        // initControllers creates the dialogs that the self-check codes show. Until it runs, those
        // codes skip their dialogs through the null checks.
        initControllers();
    }

    /**
     * Close button on the self-check page. Unlike onCloseClick and back press, it is not gated by
     * controlEnabled.
     */
    private void onToolbarCloseClick(View v) {
        showExitDialog(true);
    }

    private void showExitDialog(final boolean returnToExitConfirm) {
        exitReturnsToConfirm = returnToExitConfirm;
        // Built only once. Later calls just update exitReturnsToConfirm and show the same dialog
        // again with the same three strings.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Both branches send P2P_EXIT. With the flag set, the screen stays and
                    // exitConfirmDialog follows, and its callback exitParking sends P2P_EXIT again
                    // and finishes. Without the flag, the activity finishes at once.
                    if (exitReturnsToConfirm) {
                        sendCommand(CarCommand.P2P_EXIT, false);
                        if (!exitConfirmDialog.isShowing()) {
                            exitConfirmDialog.show();
                        }
                    } else {
                        sendCommand(CarCommand.P2P_EXIT, false);
                        P2pRemoteControlParkActivity.this.finish();
                    }
                }

                // Cancelling leaves the screen and all flags as they were.
                @Override
                public void onCancel() {

                }
            });
        }
        confirmDialog.show(getString(R.string.vehicle_p2p_hint_exit_p2p_parking), getString(R.string.vehicle_p2p_pop_onekey_charge_cancel), getString(R.string.vehicle_p2p_text_ok));
    }

    private void initControllers() {
        // errorDialog2 gets finish as its callback, errorDialog leads to the exit question through
        // showExitConfirm, and exitConfirmDialog sends P2P_EXIT and finishes.
        setInteractive(true);
        errorDialog2 = new ErrorDialog2(this, this::finish);
        errorDialog = new ErrorDialog(this, this::showExitConfirm);
        exitConfirmDialog = new ExitConfirmDialog(this, this::exitParking);
    }

    /**
     * 处理系统自检返回的状态码
     *
     * @param result
     */
    public void onSystemCheckResult(String result) {
        // Every call first hides the code-63 warning and resets the inline hint to black and
        // empty. An unlisted code therefore only clears these, and each inline code replaces the
        // previous one. Codes must match these uppercase strings exactly.
        if (warningIcon.getVisibility() != View.GONE) {
            warningIcon.setVisibility(View.GONE);
        }
        hintFirstText.setTextColor(Color.BLACK);
        hintFirstText.setText(null);
        switch (result) {
            // errorState 1 group, made of 21, 22, 23, 25, 2B, 2F, 41, 43, 44, 62, 64, 69, CD and
            // F1 to F4. Error views are hidden, then errorDialog shows a single message whose
            // callback leads to the exit question.
            case "21":
                hideErrorViews();

                errorCode = "21";
                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_21));
                }
                errorState = 1;
                break;
            case "22":
                hideErrorViews();

                errorCode = "22";
                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_22));
                }
                errorState = 1;
                break;
            case "23":
                hideErrorViews();

                errorCode = "23";
                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_23));
                }
                errorState = 1;
                break;
            case "25":
                hideErrorViews();

                errorCode = "25";
                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_25));
                }
                errorState = 1;
                break;
            case "2B":
                hideErrorViews();

                errorCode = "2B";
                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_2b));
                }
                errorState = 1;
                break;
            // errorState 2 group. Other dialogs are dismissed first, then errorDialog2 shows a
            // title and text, with finish as its callback. A later 7F keeps the screen open for
            // this group.
            case "2D":
                errorState = 2;

                dismissDialogs();

                errorCode = "2D";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_2d));
                }
                break;
            case "2E":
                errorState = 2;

                dismissDialogs();

                errorCode = "2E";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_2e));
                }
                break;
            case "2F":
                hideErrorViews();

                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_2f));
                }
                errorCode = "2F";
                errorState = 1;
                break;
            case "41":
                hideErrorViews();

                errorCode = "41";
                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_41));
                }
                errorState = 1;
                break;
            case "42":
                errorState = 2;

                dismissDialogs();

                errorCode = "42";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_42));
                }
                break;
            case "43":
                hideErrorViews();

                errorCode = "43";
                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_43));
                }
                errorState = 1;
                break;
            case "44":
                hideErrorViews();

                errorCode = "44";
                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_44));
                }
                errorState = 1;
                break;
            // 进入手动操作界面
            case "45":
            // 45 and 47 switch to the operating page using the same steps as showOperatePage, plus
            // hiding the self-check panel. errorState and errorCode are left unchanged.
            case "47":
                hideErrorViews();
                dismissDialogs();
                backgroundLayout.setBackgroundResource(R.drawable.vehicle_p2p_ic_route_map_bg);
                systemCheckLayout.setVisibility(View.GONE);
                rockerLayout.setVisibility(View.VISIBLE);
                operateLayout.setVisibility(View.VISIBLE);
                setUpRightControls();
                setOperating(true);
                break;
            case "46":
                errorState = 2;

                dismissDialogs();

                errorCode = "46";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_46));
                }
                break;
            // 60 shows the progress dialog instead of an error dialog but still counts as
            // errorState 2, so a following 7F does not close the screen.
            case "60":
                hideErrorViews();

                dismissDialogs();
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog2(this);
                    progressDialog.setListener(new ProgressDialog2.ProgressDialogListener() {

                        @Override
                        public void onCancel() {
                        }

                    });
                }
                progressDialog.show();
                errorCode = "60";
                errorState = 2;
                break;
            // errorState 4 group, made of 61, 63 and 70 to 76. The message goes inline into
            // hintFirstText and no dialog is shown. All of these except 63 leave errorCode as it
            // was.
            case "61":
                hintFirstText.setText(getString(R.string.vehicle_p2p_hint_error_61));

                errorState = 4;

                dismissDialogs();

                hideErrorViews();
                break;
            case "62":
                hideErrorViews();

                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_62));
                }
                errorCode = "62";
                errorState = 1;
                break;
            // 63 is the only inline code shown in red with the warning icon. While the icon is
            // visible, pad presses and releases leave hintSecondText alone.
            case "63":
                hideErrorViews();

                dismissDialogs();

                warningIcon.setVisibility(View.VISIBLE);
                hintFirstText.setTextColor(Color.parseColor("#E60012"));

                hintFirstText.setText(R.string.vehicle_p2p_hint_error_63);
                hintSecondText.setText(null);
                errorCode = "63";
                errorState = 4;
                break;
            case "64":
                hideErrorViews();

                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_64));
                }
                errorCode = "64";
                errorState = 1;
                break;
            // errorState 5 group, made of 65, 66, E1, E3 and F9 to FC. errorDialog2 shows the
            // get-car title; as with state 2, a later 7F keeps the screen open.
            case "65":
                errorState = 5;
                dismissDialogs();

                errorCode = "65";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_65));
                }
                break;
            case "66":
                errorState = 5;
                dismissDialogs();

                errorCode = "66";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_66));
                }
                break;
            case "69":
                hideErrorViews();

                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_69));
                }
                errorCode = "69";
                errorState = 1;
                break;
            case "70":
                hintFirstText.setText(getString(R.string.vehicle_p2p_hint_error_70));

                errorState = 4;

                dismissDialogs();

                hideErrorViews();
                break;
            case "71":
                hintFirstText.setText(getString(R.string.vehicle_p2p_hint_error_71));

                errorState = 4;

                dismissDialogs();

                hideErrorViews();
                break;
            case "72":
                hintFirstText.setText(getString(R.string.vehicle_p2p_hint_error_72));

                errorState = 4;

                dismissDialogs();

                hideErrorViews();
                break;
            case "73":
                hintFirstText.setText(getString(R.string.vehicle_p2p_hint_error_73));

                errorState = 4;

                dismissDialogs();

                hideErrorViews();
                break;
            case "74":
                hintFirstText.setText(getString(R.string.vehicle_p2p_hint_error_74));

                errorState = 4;

                dismissDialogs();

                hideErrorViews();
                break;
            case "75":
                hintFirstText.setText(getString(R.string.vehicle_p2p_hint_error_75));

                errorState = 4;

                dismissDialogs();

                hideErrorViews();
                break;
            case "76":
                hintFirstText.setText(getString(R.string.vehicle_p2p_hint_error_76));

                errorState = 4;

                dismissDialogs();

                hideErrorViews();
                break;
            // 7F closes the screen unless an errorState 2 or 5 code came before it. Example: after
            // A1, errorCode becomes "7F" and the dialog stays; a second 7F stays too, since
            // errorCode is non-empty and errorState is still 2. After 21 (state 1), CB (state 6),
            // or with no earlier code, the activity finishes and a toast is shown.
            case "7F":
                resetErrorState();
                if (!errorCode.equals("")) {
                    if (errorState == 2 || errorState == 5) {
                        errorCode = "7F";
                        break;
                    }
                }
                finish();
                ToastUtils2.makeText(getApplicationContext(), getString(R.string.vehicle_p2p_hint_already_exit_parking), true).show();
                break;
            case "A1":
                errorState = 2;
                dismissDialogs();

                errorCode = "A1";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a1));
                }
                break;
            case "A2":
                errorState = 2;
                dismissDialogs();

                dismissDialogs();

                errorCode = "A2";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_stop_car), getString(R.string.vehicle_p2p_hint_error_text_a2));
                }
                break;
            case "A3":
                errorState = 2;
                dismissDialogs();

                errorCode = "A3";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a3));
                }
                break;
            case "A4":
                errorState = 2;
                dismissDialogs();

                errorCode = "A4";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_sys_error_park_already_exit));
                }
                break;
            case "A5":
                errorState = 2;

                dismissDialogs();
                errorCode = "A5";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_a5), getString(R.string.vehicle_p2p_hint_error_text_a5));
                }
                break;
            case "A6":
                errorState = 2;

                dismissDialogs();
                errorCode = "A6";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_a6), getString(R.string.vehicle_p2p_hint_error_text_a6));
                }
                break;
            case "A7":
                errorState = 2;

                dismissDialogs();
                errorCode = "A7";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_a7), getString(R.string.vehicle_p2p_hint_error_text_a7));
                }
                break;
            case "A8":
                errorState = 2;
                dismissDialogs();

                errorCode = "A8";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a8));
                }
                break;
            case "A9":
                errorState = 2;

                dismissDialogs();

                errorCode = "A9";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_stop_car), getString(R.string.vehicle_p2p_hint_error_text_a9));
                }
                break;
            case "AA":
                errorState = 2;

                dismissDialogs();
                errorCode = "AA";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_aa), getString(R.string.vehicle_p2p_hint_error_text_aa));
                }
                break;
            case "AB":
                errorState = 2;
                dismissDialogs();
                errorCode = "AB";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_ab), getString(R.string.vehicle_p2p_hint_error_text_ab));
                }
                break;
            case "C1":
                errorState = 2;

                dismissDialogs();
                errorCode = "C1";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_stop_car), getString(R.string.vehicle_p2p_hint_error_text_c1));
                }
                break;
            case "C2":
                errorState = 2;
                dismissDialogs();
                errorCode = "C2";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_c2));
                }
                break;
            case "C4":
                errorState = 2;

                dismissDialogs();
                errorCode = "C4";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_sys_error_park_already_exit));
                }
                break;
            case "C5":
                errorState = 2;

                dismissDialogs();
                errorCode = "C5";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_c5));
                }
                break;
            case "C6":
                errorState = 2;

                dismissDialogs();
                errorCode = "C6";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_c6));
                }
                break;
            case "C7":
                errorState = 2;

                dismissDialogs();
                errorCode = "C7";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_c7));
                }
                break;
            case "C8":
                errorState = 2;

                dismissDialogs();
                errorCode = "C8";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_sys_error_park_already_exit));
                }
                break;
            case "C9":
                errorState = 2;

                dismissDialogs();
                errorCode = "C9";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_sys_error_park_already_exit));
                }
                break;
            case "CA":
                errorState = 2;
                dismissDialogs();

                errorCode = "CA";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ca));
                }
                break;
            case "CB":
                // errorState 6 group, made of CB, E2, F5, F7, F8 and FE. errorDialog2 is shown as
                // for state 2, but a later 7F closes the screen.
                errorState = 6;
                dismissDialogs();

                errorCode = "CB";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_cb), getString(R.string.vehicle_p2p_hint_error_text_cb));
                }
                break;
            case "CC":
                errorState = 2;
                dismissDialogs();

                errorCode = "CC";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_cc), getString(R.string.vehicle_p2p_hint_error_text_cc));
                }
                break;
            case "CD":
                hideErrorViews();

                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_cd));
                }
                errorCode = "CD";
                errorState = 1;
                break;
            case "E1":
                errorState = 5;

                dismissDialogs();

                errorCode = "E1";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_e1));
                }
                break;
            case "E2":
                errorState = 6;

                dismissDialogs();

                errorCode = "E2";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_e2));
                }
                break;
            case "E3":
                errorState = 5;

                dismissDialogs();

                errorCode = "E3";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_66));
                }
                break;
            case "E4":
                errorState = 2;

                dismissDialogs();
                errorCode = "E4";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_e4), getString(R.string.vehicle_p2p_hint_error_text_e4));
                }
                break;
            case "E5":
                errorState = 2;

                dismissDialogs();
                errorCode = "E5";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_e5), getString(R.string.vehicle_p2p_hint_error_text_e5));
                }
                break;
            case "E6":
                errorState = 2;

                dismissDialogs();
                errorCode = "E6";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_e6), getString(R.string.vehicle_p2p_hint_error_text_e6));
                }
                break;
            case "E7":
                errorState = 2;

                dismissDialogs();
                errorCode = "E7";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_e7), getString(R.string.vehicle_p2p_hint_error_text_e7));
                }
                break;
            case "E8":
                errorState = 2;

                dismissDialogs();
                errorCode = "E8";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_title_e8), getString(R.string.vehicle_p2p_hint_error_text_e8));
                }
                break;
            case "E9":
                errorState = 2;

                dismissDialogs();

                errorCode = "E9";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_e9));
                }
                break;
            case "EA":
                errorState = 2;

                dismissDialogs();

                errorCode = "EA";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ea));
                }
                break;
            case "EB":
                errorState = 2;

                dismissDialogs();

                errorCode = "EB";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_sys_error_park_already_exit));
                }
                break;
            case "EC":
                errorState = 2;

                dismissDialogs();
                errorCode = "EC";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ec));
                }
                break;
            case "ED":
                errorState = 2;

                dismissDialogs();
                errorCode = "ED";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ed));
                }
                break;
            case "EE":
                errorState = 2;

                dismissDialogs();
                errorCode = "EE";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ee));
                }
                break;
            case "EF":
                errorState = 2;

                dismissDialogs();
                errorCode = "EF";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ef));
                }
                break;
            case "F1":
                hideErrorViews();

                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_f1));
                }
                errorState = 1;
                errorCode = "F1";
                break;
            case "F2":
                hideErrorViews();

                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_f2));
                }
                errorState = 1;
                errorCode = "F2";
                break;
            case "F3":
                hideErrorViews();

                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_f3));
                }
                errorState = 1;
                errorCode = "F3";
                break;
            case "F4":
                hideErrorViews();

                if (errorDialog != null) {
                    errorDialog.show(getString(R.string.vehicle_p2p_hint_error_f4));
                }
                errorState = 1;
                errorCode = "F4";
                break;
            case "F5":
                errorState = 6;
                dismissDialogs();

                errorCode = "F5";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_f5));
                }
                break;
            case "F7":
                errorState = 6;

                dismissDialogs();
                errorCode = "F7";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_f7));
                }
                break;
            case "F8":
                errorState = 6;

                dismissDialogs();
                errorCode = "F8";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_f8));
                }
                break;
            case "F9":
                errorState = 5;

                dismissDialogs();
                errorCode = "F9";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_f9));
                }
                break;
            case "FA":
                errorState = 5;

                dismissDialogs();
                errorCode = "FA";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_fa));
                }
                break;
            case "FB":
                errorState = 5;

                dismissDialogs();

                errorCode = "FB";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_fb));
                }
                break;
            case "FC":
                errorState = 5;

                dismissDialogs();
                errorCode = "FC";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_fc));
                }
                break;
            case "FD":
                errorState = 2;

                dismissDialogs();
                errorCode = "FD";
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_parking_already_exit), getString(R.string.vehicle_p2p_hint_error_text_fd));
                }
                break;
            case "FE":
                errorState = 6;

                dismissDialogs();
                errorCode = "FE";
                // FE passes a single string to errorDialog2.
                if (errorDialog2 != null) {
                    errorDialog2.show(getString(R.string.vehicle_p2p_hint_error_text_fe));
                }
                break;
        }
    }

    private void onHelpClick(View view) {
        // Ignored while a pad is held or the pads are disabled, and also when helpDialog does not
        // exist.
        if (!controlEnabled) {
            return;
        }
        if (helpDialog == null) {
            return;
        }
        if (!helpDialog.isShowing()) {
            helpDialog.show();
        }
        // Marks help as seen even if the dialog was already showing, which suppresses the later
        // aniDialog prompts.
        helpShown = true;
    }

    // 获取当前远程泊车的状态
    public void onRequestStateResult(final String result) {
        // FF means the car is already in remote mode, so the pads open without a self-check.
        if ("FF".equals(result)) {
            systemCheckLayout.setVisibility(View.GONE);
            showOperatePage();//显示操作栏
        } else if ("0F".equals(result) || "0E".equals(result) || "0C".equals(result) || "0D".equals(result)) {
            // For 0F, 0E, 0C and 0D, manual mode is requested. Message 3 runs the self-check 500
            // ms later and message 4 the online check 500 ms after that. For type 1 the pad area
            // is shown now; otherwise it waits for code 45 or 47.
            sendCommand(CarCommand.P2P_MANUAL_MODE, false); // 切换手动模式
            handler.sendEmptyMessageDelayed(3, 500);
            if (pageType == 1) {
                rockerLayout.setVisibility(View.VISIBLE);
                operateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other state, including null, ends in a HintDialog whose callback finishes the
            // screen.
            HintDialog hintDialog = new HintDialog(this, this::finish);
            hintDialog.setMessage(P2pRemoteControlParkActivity.this.getString(R.string.vehicle_p2p_hint_park_not_use));
        }
    }

    /**
     * The car is already under remote control: the touch pads are shown at once, as after codes
     * 45 and 47.
     */
    private void showOperatePage() {
        // The self-check panel is left as it is here; the FF caller hides it before calling.
        hideErrorViews();
        dismissDialogs();
        backgroundLayout.setBackgroundResource(R.drawable.vehicle_p2p_ic_route_map_bg);
        rockerLayout.setVisibility(View.VISIBLE);
        operateLayout.setVisibility(View.VISIBLE);
        setUpRightControls();
        setOperating(true);
    }

    /**
     * 右侧关闭按钮
     */
    private void onCloseClick(View view) {
        // Close button on the operating page. It is gated by controlEnabled, so it does nothing
        // while a pad is held.
        if (controlEnabled) {
            showExitDialog(true);
        }
    }

    /**
     * Runs on a pad press. touching is cleared so the loop waits for onMove. updateControlState
     * leaves only the pressed pad enabled, clears controlEnabled, sets stateRequestPending again
     * and drops queued messages. Example: the top pad passes false, true, false, false.
     */
    static void applyTouchDirection(P2pRemoteControlParkActivity activity, int direction, boolean leftEnabled, boolean topEnabled, boolean rightEnabled, boolean bottomEnabled) {
        activity.touchDirection = direction;
        activity.touching = false;
        activity.updateControlState(leftEnabled, topEnabled, rightEnabled, bottomEnabled);
        if (activity.warningIcon.getVisibility() != View.VISIBLE) {
            activity.hintSecondText.setText(activity.getString(R.string.vehicle_p2p_hint_please_keep_touch));
        }
    }

    /**
     * Starts the drive loop on the first onMove(true) of a press only; later moves just update
     * touching, which message 6 checks on each tick. onMove(false) leaves the loop posted but
     * sending nothing.
     */
    static void setTouching(P2pRemoteControlParkActivity activity, boolean touched) {
        activity.touching = touched;
        if (activity.touching && activity.stateRequestPending) {
            activity.stateRequestPending = false;
            activity.handler.sendEmptyMessage(6);
        }
    }

    /**
     * Runs on release. touching and the direction are cleared, and all pads are enabled again,
     * which removes message 6. TURN_CANCEL is sent only while the activity is resumed.
     */
    static void resetTouchDirection(P2pRemoteControlParkActivity activity, int direction) {
        activity.touchDirection = direction;
        activity.touching = false;
        activity.updateControlState(true, true, true, true);
        if (activity.resumed) {
            activity.sendCommand(CarCommand.TURN_CANCEL, false);
        }
        if (activity.warningIcon.getVisibility() != View.VISIBLE) {
            activity.hintSecondText.setText(activity.getString(R.string.vehicle_p2p_hint_tv_first));
        }
    }


    /**
     * Enables only the pads passed as true. controlEnabled is true only when all four are enabled,
     * and any disabled pad makes the second hint line visible.
     */
    private void updateControlState(boolean leftEnabled, boolean topEnabled, boolean rightEnabled, boolean bottomEnabled) {
        if (leftEnabled && topEnabled && rightEnabled && bottomEnabled) {
            controlEnabled = true;
        } else {
            hintSecondText.setVisibility(View.VISIBLE);
            controlEnabled = false;
        }

        // Every call drops all pending messages, which stops message 6 and any queued 3, 4 or 5.
        // It also lets the next onMove(true) start a fresh loop.
        stateRequestPending = true;
        handler.removeCallbacksAndMessages(null);
        leftTouchView.setTouchEnabled(leftEnabled);
        topTouchView.setTouchEnabled(topEnabled);
        rightTouchView.setTouchEnabled(rightEnabled);
        bottomTouchView.setTouchEnabled(bottomEnabled);
        // Black marks an enabled control and gray a disabled one, for both the icons and the
        // labels.
        touchLeftIcon.setColorFilter(leftEnabled ? Color.BLACK : Color.GRAY);
        leftLabel.setTextColor(leftEnabled ? Color.BLACK : Color.GRAY);
        topArrow.setColorFilter(topEnabled ? Color.BLACK : Color.GRAY);
        touchRightIcon.setColorFilter(rightEnabled ? Color.BLACK : Color.GRAY);
        rightLabel.setTextColor(rightEnabled ? Color.BLACK : Color.GRAY);
        bottomArrow.setColorFilter(bottomEnabled ? Color.BLACK : Color.GRAY);

    }

    /**
     * Shows aniDialog after the park help dialog closes, unless the help button has been used
     * before.
     */
    private void onHelpDismiss(DialogInterface dialogInterface) {
        if (helpShown) {
            return;
        }
        if (!aniDialog.isShowing()) {
            aniDialog.show();
        }
    }

}
