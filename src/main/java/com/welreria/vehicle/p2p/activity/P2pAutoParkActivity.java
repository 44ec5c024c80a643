/*
 * Drives one automatic point-to-point parking session for a chosen route, from the start-up system
 * check through the hold-to-move control to the exit. setUpData registers a command listener,
 * reads the route from the intent and posts a delayed handler message; the handler sends the
 * system check and then an online query. The system-check reply string goes to handleErrorCode,
 * which either switches the screen to the parking view, shows one of two error dialogs, writes a
 * hint, or finishes the activity. While parking, a P2pTouchAutoView pad sends SLIDE as the finger
 * moves and SLIDE_CANCEL on release. Shared flags (controlsEnabled, sliding, resumed, fatalError,
 * errorCode, errorLevel) tie the pads, toolbar buttons, dialogs and lifecycle together, and
 * EventBus messages drive the help and animation dialogs.
 */
package com.welreria.vehicle.p2p.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.ble.CarCommand;
import com.welreria.vehicle.ble.CarCommandStateCallback;
import com.welreria.vehicle.p2pcommon.base.BaseActivity2;
import com.welreria.vehicle.p2pcommon.dialog.ErrorDialog;
import com.welreria.vehicle.p2pcommon.dialog.ErrorDialog2;
import com.welreria.vehicle.p2pcommon.dialog.ExitConfirmDialog;
import com.welreria.vehicle.p2pcommon.dialog.HelpDialog;
import com.welreria.vehicle.p2pcommon.dialog.HintDialog;
import com.welreria.vehicle.p2pcommon.dialog.RadioStateHolder;
import com.welreria.vehicle.p2pcommon.dialog.RemoteExitDialog;
import com.welreria.vehicle.p2pcommon.event.EventMessage;
import com.welreria.vehicle.p2pcommon.listener.ConfirmCallback;
import com.welreria.vehicle.p2p.listener.SlideListener;
import com.welreria.vehicle.p2pcommon.util.PreferenceStore;
import com.welreria.vehicle.p2p.widgets.P2pTouchAutoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Members used here but not declared here, such as mToolBarTitle, mTvRight, errorDialog,
 * errorDialog2, radioStateHolder, aniDialog, helpDialog, commandManager, resumed and sendCommand,
 * are inherited from BaseActivity2. The activity is also the click listener for the two bottom
 * buttons.
 */
public class P2pAutoParkActivity extends BaseActivity2 implements View.OnClickListener {

    public static final int ZERO_INDEX = 0;

    /**
     * View references are bound by findViewById in setUpView. They stay null until that runs, so
     * the handler, the command callback and the click handlers may only touch them afterwards.
     */
    RelativeLayout systemCheckLayout;
    ImageView checkRouteImage;
    RelativeLayout autoParkLayout;
    ImageView loadImage;
    LinearLayout synLayout;
    Button leftButton;
    Button controlModelButton;
    /**
     * The right and left touch pads each pair with a slide image. onClick keeps exactly one pad
     * and its image visible, and onPause, onResume and the listeners act on both pads whichever
     * one is showing.
     */
    P2pTouchAutoView rightAutoView;
    ImageView leftSlideImage;
    P2pTouchAutoView leftAutoView;
    ImageView rightSlideImage;
    FrameLayout parkBackgroundLayout;
    TextView hmiText;

    /**
     * Loaded on the first setUpSysCheckToolbar call and reused on later calls, so the rotation is
     * not inflated again.
     */
    private Animation rotateAnimation;

    // set once the help dialog was opened from the toolbar
    private boolean alertShown;

    /**
     * Route name taken from the "ROUTE_SIGN" intent extra. "ROUTE_1" and "ROUTE_2" are the only
     * values tested; any other value, including null, falls through to the route 2 command in
     * setUpData and to the generic title in setUpRouteToolbar.
     */
    private String routeSign;

    /**
     * Set by handleErrorCode to 1, 2, 4, 5 or 6 according to how a code is handled. In this class
     * it is read only by the "7F" case, which keeps the page open for 2 and 5.
     */
    private int errorLevel = 0;

    /**
     * True while a pad reports a pressed move. onPause reads it to decide whether SLIDE_CANCEL
     * must be sent and the pads reset, then clears it.
     */
    private boolean sliding = false;

    /**
     * Last code recorded by handleErrorCode. The empty string means no code has been recorded yet.
     * Codes "45", "47", "61" and "71" leave it unchanged.
     */
    private String errorCode = "";

    /**
     * Set by the "E0" code and never cleared in this class. Once it is true, pad moves only show
     * the released image and send no SLIDE command.
     */
    private boolean fatalError = false;
    /**
     * Copy of the confirm argument from the latest showExitDialog call. The shared dialog's
     * onConfirm reads it at the moment the user confirms.
     */
    private boolean exitConfirms = false;

    /**
     * False while a finger is on a pad. The close, help and exit toolbar buttons and the back key
     * are ignored while it is false.
     */
    private boolean controlsEnabled = true;

    // 3: start the system check, 4: ask whether the P2P system is online
    private final Handler handler = new Handler(Looper.myLooper()) {
        // Message 3 is first posted by setUpData 500 ms after start-up. For example, at 500 ms the
        // system check is sent and message 4 is queued, and at about 1100 ms the online query
        // follows.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            // Any what other than 3 or 4 is ignored. Message 4 only sends the online query and
            // schedules nothing further.
            if (i != 3) {
                if (i == 4) {
                    sendCommand(CarCommand.P2P_IS_ONLINE, false);
                }
                return;
            }
            // For any other route these two views keep the state that setUpSysCheckToolbar already
            // gave them.
            if ("ROUTE_1".equals(routeSign) || "ROUTE_2".equals(routeSign)) {
                systemCheckLayout.setVisibility(View.VISIBLE);
                parkBackgroundLayout.setBackgroundResource(R.drawable.vehicle_p2p_ic_route_arrow_map_bg);
            }
            sendCommand(CarCommand.P2P_SYSTEM_CHECK, false);

            // Calls this handler's own sendEmptyMessageDelayed, so message 4 runs on the same
            // looper. onPause and onDestroy remove it if the page leaves first.
            sendEmptyMessageDelayed(4, 600);
        }
    };

    /**
     * Registered in setUpData and removed in onDestroy. The success path feeds system-check
     * replies into handleErrorCode and turns an offline reply into a closing hint.
     */
    private final CarCommandStateCallback commandCallback = new CarCommandStateCallback() {
        @Override
        public void onExecCommandFailed(CarCommand command, String response) {
            // Only a failed system check is reported to the user, with the reply appended to the
            // message text. Failures of every other command are dropped here.
            if (command == CarCommand.P2P_SYSTEM_CHECK) {
                showToast(getString(R.string.vehicle_p2p_hint_system_check_fail) + response);
            }
        }

        @Override
        public void onExecCommandSuccess(CarCommand command, String response) {
            switch (command) {
                case P2P_SYSTEM_CHECK:
                    // The reply string is treated as a code. handleErrorCode ignores any code it
                    // has no case for.
                    handleErrorCode(response);
                    break;
                case P2P_IS_ONLINE:
                    // "00" is the only reply acted on. The HintDialog receives finishActivity, so
                    // closing it through that callback ends the page. Any other reply leaves the
                    // session running.
                    if (response.equals("00")) {
                        // Inside the anonymous callback, this refers to the callback, so the
                        // reference points at its private finishActivity below rather than at an
                        // activity method.
                        HintDialog hintDialog = new HintDialog(P2pAutoParkActivity.this, this::finishActivity);
                        hintDialog.setTitleText(getString(R.string.vehicle_p2p_hint_lost_connection_title));
                        hintDialog.showContent(getString(R.string.vehicle_p2p_hint_system_offline));
                    }
                    break;
                default:
                    break;
            }
        }

        // Forwards to the enclosing activity's finish, because the callback needs a no-argument
        // method to hand to HintDialog.
        private void finishActivity() {
            finish();
        }
    };


    /**
     * Either opens the control-mode prompt, or flips the hand layout between the left pad and the
     * right pad.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_control_model) {
            showControlModeDialog();
        } else if (v.getId() == R.id.btn_left) {
            // The current side is kept only in the button label. When the label reads the
            // left-hand text, the left pad and its image are shown and the label switches to the
            // right-hand text; otherwise the right pad and its image are shown.
            if (leftButton.getText().equals(getString(R.string.vehicle_p2p_hint_left_hand))) {
                leftButton.setText(getString(R.string.vehicle_p2p_hint_right_hand));
                rightAutoView.setVisibility(View.GONE);
                rightSlideImage.setVisibility(View.GONE);
                leftSlideImage.setVisibility(View.VISIBLE);
                leftAutoView.setVisibility(View.VISIBLE);
            } else {
                leftButton.setText(getString(R.string.vehicle_p2p_hint_left_hand));
                leftAutoView.setVisibility(View.GONE);
                leftSlideImage.setVisibility(View.GONE);
                rightAutoView.setVisibility(View.VISIBLE);
                rightSlideImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    /**
     * Builds the dialogs that handleErrorCode and the exit flow use, each with a method reference
     * it can call back. ErrorDialog2 leads to exitAfterRemoteExit, RemoteExitDialog leads to
     * exitAfterSystemExit, and ErrorDialog and ExitConfirmDialog both lead to
     * showExitDialog(false). Must run after the views exist, which is why setUpView calls it last.
     */
    private void initHelpers() {
        errorDialog2 = new ErrorDialog2(this, this::exitAfterRemoteExit);
        remoteExitDialog = new RemoteExitDialog(this, this::exitAfterSystemExit);
        errorDialog = new ErrorDialog(this, this::showSilentExitDialog);
        setStatusCheckEnabled(false);
        exitConfirmDialog = new ExitConfirmDialog(this, this::showSilentExitDialogAlt);
    }

    /**
     * finish runs first, and the toast is built on the application context so it can still show
     * once the activity is finishing.
     */
    private void exitAfterRemoteExit() {
        finish();
        Toast toast = ToastUtils2.makeToast(getApplicationContext(), getString(R.string.vehicle_p2p_hint_already_exit_parking), true);
        toast.show();
    }

    /**
     * Same steps as exitAfterRemoteExit, reached through the RemoteExitDialog callback.
     */
    private void exitAfterSystemExit() {
        finish();
        Toast toast = ToastUtils2.makeToast(getApplicationContext(), getString(R.string.vehicle_p2p_hint_already_exit_parking), true);
        toast.show();
    }

    @Override
    protected void initToolbar() {
        setUpSysCheckToolbar();
    }

    /**
     * Turns the toolbar into the parking-session toolbar once a "45" or "47" code arrives. The
     * title follows routeSign, the left icon opens help, and the right close icon routes to
     * onExitClicked.
     */
    private void setUpRouteToolbar() {

        setToolbarStyle(false);
        // A null routeSign keeps the system-check title that is already shown. Any other non-null
        // value gets the generic point-to-point parking title.
        if (routeSign != null) {
            if (routeSign.equals("ROUTE_1")) {
                mToolBarTitle.setText(getResources().getString(R.string.vehicle_p2p_title_auto_park1));
            } else if (routeSign.equals("ROUTE_2")) {
                mToolBarTitle.setText(getResources().getString(R.string.vehicle_p2p_title_auto_park2));
            } else {
                mToolBarTitle.setText(getResources().getString(R.string.vehicle_p2p_title_p2p_parking));
            }
        }
        // Both toolbar setups apply the same dark title colour and white background, so switching
        // between them does not change the colours.
        mToolBarTitle.setTextColor(Color.parseColor("#0d0d0d"));
        mToolBarRoot.setBackgroundColor(Color.WHITE);
        mIvLeft.setImageResource(R.drawable.vehicle_p2p_ic_help);
        mIvLeft.setOnClickListener(this::onHelpClicked);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.vehicle_p2p_ic_close), null, null, null);
        mTvRight.setOnClickListener(this::onExitClicked);
    }

    /**
     * Start-up toolbar for the system-check phase. Called from initToolbar, it shows the check
     * layout and the route arrow background, wires the close icon to onCloseClicked and starts the
     * spinning load image.
     */
    private void setUpSysCheckToolbar() {
        systemCheckLayout.setVisibility(View.VISIBLE);
        mToolBarTitle.setText(getResources().getString(R.string.vehicle_p2p_title_remote_control_system_check));
        mToolBarTitle.setTextColor(Color.parseColor("#0d0d0d"));
        mToolBarRoot.setBackgroundColor(Color.WHITE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.vehicle_p2p_ic_close), null, null, null);
        mTvRight.setOnClickListener(this::onCloseClicked);
        parkBackgroundLayout.setBackgroundResource(R.drawable.vehicle_p2p_ic_route_arrow_map_bg);
        // The interpolator is set once on the shared Animation, which gives a steady rotation
        // speed instead of the default easing.
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.vehicle_p2p_ble_rotate_anim);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        loadImage.startAnimation(rotateAnimation);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_p2p_activity_p2p_auto_park;
    }

    /**
     * Starts the session. The route choice command is sent right away, and the system check
     * follows through handler message 3 about 500 ms later.
     */
    @Override
    protected void setUpData() {
        super.setUpData();
        // The listener is added before any command is sent, so replies to the route, check and
        // online commands reach commandCallback.
        commandManager.addCarCommandStateListener(commandCallback);
        Intent intent = getIntent();
        if (intent != null) {
            routeSign = intent.getStringExtra("ROUTE_SIGN");
        }
        // Each of the three branches posts message 3 with the same 500 ms delay. Only the route
        // command differs, and an unknown or missing route sends the route 2 command.
        if ("ROUTE_1".equals(routeSign)) {
            sendCommand(CarCommand.P2P_CHOICE_ROUTE_1, false);
            handler.sendEmptyMessageDelayed(3, 500L);
        } else if ("ROUTE_2".equals(routeSign)) {
            sendCommand(CarCommand.P2P_CHOICE_ROUTE_2, false);
            handler.sendEmptyMessageDelayed(3, 500L);
        } else {
            sendCommand(CarCommand.P2P_CHOICE_ROUTE_2, false);
            handler.sendEmptyMessageDelayed(3, 500L);
        }
    }

    /**
     * Wires the bottom buttons to onClick and gives each pad a SlideListener. The two listeners
     * are identical apart from which slide image they update.
     */
    @Override
    protected void setUpListener() {
        super.setUpListener();
        controlModelButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        leftAutoView.setListener(new SlideListener() {
            @Override
            public void onMove(boolean pressed) {
                // After "E0" a move only forces the released image and returns, so sliding stays
                // unchanged and no SLIDE is sent.
                if (fatalError) {
                    leftSlideImage.setImageResource(R.drawable.vehicle_p2p_ic_park_auto_left_up);
                    return;
                }
                // Recorded on every move so onPause knows whether a SLIDE_CANCEL is owed.
                sliding = pressed;
                if (pressed) {
                    // SLIDE is sent on each move event that reports pressed, not once per touch.
                    // The true argument here differs from the false used for the other commands.
                    sendCommand(CarCommand.SLIDE, true);
                    leftSlideImage.setImageResource(R.drawable.vehicle_p2p_ic_park_auto_left_down);
                } else {
                    leftSlideImage.setImageResource(R.drawable.vehicle_p2p_ic_park_auto_left_up);
                }
            }

            @Override
            public void onTouchDown() {
                // Greys out and disables both bottom buttons and blocks the toolbar and back
                // actions for as long as the finger stays down.
                setControlsEnabled(false);
            }

            @Override
            public void onTouchUp() {
                leftSlideImage.setImageResource(R.drawable.vehicle_p2p_ic_park_auto_left_up);
                setControlsEnabled(true);
                // onPause already sends SLIDE_CANCEL and resets the pads when it interrupts a
                // slide. Skipping the send while not resumed avoids a second cancel for the same
                // touch.
                if (resumed) {
                    sendCommand(CarCommand.SLIDE_CANCEL, false);
                }
            }
        });
        // Mirror of the left pad listener, using the right slide image resources.
        rightAutoView.setListener(new SlideListener() {
            @Override
            public void onMove(boolean pressed) {
                if (fatalError) {
                    rightSlideImage.setImageResource(R.drawable.vehicle_p2p_ic_park_auto_right_up);
                    return;
                }
                sliding = pressed;
                if (pressed) {
                    sendCommand(CarCommand.SLIDE, true);
                    rightSlideImage.setImageResource(R.drawable.vehicle_p2p_ic_park_auto_right_down);
                } else {
                    rightSlideImage.setImageResource(R.drawable.vehicle_p2p_ic_park_auto_right_up);
                }
            }

            @Override
            public void onTouchDown() {
                setControlsEnabled(false);
            }

            @Override
            public void onTouchUp() {
                rightSlideImage.setImageResource(R.drawable.vehicle_p2p_ic_park_auto_right_up);
                setControlsEnabled(true);
                if (resumed) {
                    sendCommand(CarCommand.SLIDE_CANCEL, false);
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        // Binds the views in one place before initHelpers runs, because the dialogs and the
        // toolbar setup rely on these references.
        systemCheckLayout = findViewById(R.id.rl_auto_sys_check);
        checkRouteImage = findViewById(R.id.iv_auto_check_route);
        autoParkLayout = findViewById(R.id.rl_auto_park);
        loadImage = findViewById(R.id.iv_load);
        ImageView synLoadingImage = findViewById(R.id.iv_syn_loading);
        synLayout = findViewById(R.id.ll_syn);
        leftButton = findViewById(R.id.btn_left);
        controlModelButton = findViewById(R.id.btn_control_model);
        rightAutoView = findViewById(R.id.auto_view_right);
        leftSlideImage = findViewById(R.id.slide_view_left);
        leftAutoView = findViewById(R.id.auto_view_left);
        rightSlideImage = findViewById(R.id.slide_view_right);
        hmiText = findViewById(R.id.tv_hmi);
        parkBackgroundLayout = findViewById(R.id.fl_auto_park_bg);
        // Registration is paired with the unregister in onDestroy. Without it, disclaimer would
        // receive no EventBus messages.
        EventBus.getDefault().register(this);
        // Called last so the dialogs are built after every view is bound.
        initHelpers();
    }

    /**
     * Shows the exit prompt. confirm is true for the close icons and the back key, and false when
     * the prompt is reached from ErrorDialog or ExitConfirmDialog.
     */
    private void showExitDialog(final boolean confirm) {
        // Only one RadioStateHolder exists at a time. If one is already set, it is shown again
        // with these texts but keeps the callback it was built with; the confirm flag is this
        // call's. onCancel and onConfirm both clear it, so the next call builds a fresh one.
        exitConfirms = confirm;
        if (radioStateHolder == null) {
            radioStateHolder = new RadioStateHolder(this, new ConfirmCallback() {
                @Override
                public void onCancel() {
                    radioStateHolder = null;
                }

                @Override
                public void onConfirm() {
                    radioStateHolder = null;
                    // P2P_EXIT is sent before either branch, so the vehicle is asked to exit
                    // whether the page then finishes or shows the follow-up dialog.
                    sendCommand(CarCommand.P2P_EXIT, false);
                    // With true, the page stays open behind exitConfirmDialog, which is shown only
                    // if it is not already up. Its callback from initHelpers, if invoked, calls
                    // showExitDialog(false), and confirming that prompt sends P2P_EXIT again and
                    // then finishes.
                    if (exitConfirms) {
                        if (!exitConfirmDialog.isShowing()) {
                            exitConfirmDialog.show();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }
        radioStateHolder.showConfirm(getString(R.string.vehicle_p2p_hint_exit_auto_p2p_parking), getString(R.string.vehicle_p2p_pop_onekey_charge_cancel), getString(R.string.vehicle_p2p_text_ok));
    }

    /**
     * Callback target for ErrorDialog, so confirming the resulting prompt finishes the page
     * directly.
     */
    private void showSilentExitDialog() {
        showExitDialog(false);
    }

    /**
     * Callback target for ExitConfirmDialog. It behaves exactly like showSilentExitDialog.
     */
    private void showSilentExitDialogAlt() {
        showExitDialog(false);
    }

    /**
     * Offers a switch to the remote-control parking screen through the shared radioStateHolder.
     */
    private void showControlModeDialog() {
        // Shares the holder with showExitDialog. If an exit prompt's holder already exists, only
        // the texts change here, and confirming still runs the exit callback rather than the mode
        // switch.
        if (radioStateHolder == null) {
            radioStateHolder = new RadioStateHolder(this, new ConfirmCallback() {
                @Override
                public void onCancel() {
                    radioStateHolder = null;
                }

                @Override
                public void onConfirm() {
                    radioStateHolder = null;
                    Intent intent = new Intent(P2pAutoParkActivity.this, P2pRemoteControlParkActivity.class);
                    // Opens P2pRemoteControlParkActivity with extra "type" set to 1, then finishes
                    // this page so only the new screen remains.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
            });
        }
        radioStateHolder.showConfirm(getString(R.string.vehicle_p2p_hint_change_control_mode), getString(R.string.vehicle_p2p_pop_onekey_charge_cancel), getString(R.string.vehicle_p2p_hint_confirm_to_switch));
    }

    /**
     * Gates the two bottom buttons and the toolbar and back actions together. The pads turn it off
     * on touch down and back on on touch up, and onResume turns it on again.
     */
    private void setControlsEnabled(boolean enable) {
        controlsEnabled = enable;
        // Both the drawable and the text colour change, so a disabled button looks greyed as well
        // as ignoring taps.
        if (enable) {
            controlModelButton.setBackgroundResource(R.drawable.vehicle_p2p_shape_auto_park_btn_white);
            leftButton.setBackgroundResource(R.drawable.vehicle_p2p_shape_auto_park_btn_white);
            controlModelButton.setTextColor(Color.BLACK);
            leftButton.setTextColor(Color.BLACK);
        } else {
            controlModelButton.setBackgroundResource(R.drawable.vehicle_p2p_shape_auto_park_btn_grey);
            leftButton.setBackgroundResource(R.drawable.vehicle_p2p_shape_auto_park_btn_grey);
            controlModelButton.setTextColor(Color.parseColor("#bdbdbd"));
            leftButton.setTextColor(Color.parseColor("#bdbdbd"));
        }
        leftButton.setEnabled(enable);
        controlModelButton.setEnabled(enable);
    }

    /**
     * Close action for the system-check toolbar. It is ignored while a pad is held.
     */
    private void onCloseClicked(View v) {
        if (controlsEnabled) {
            showExitDialog(true);
        }
    }

    /**
     * Does nothing while a pad is held or when no help dialog exists.
     */
    private void onHelpClicked(View v) {
        if (!controlsEnabled) {
            return;
        }
        if (helpDialog != null) {
            helpDialog.show();
            // Set only after the dialog is shown. From then on, later "ani_finish" events and
            // help-disclaimer dismissals no longer open aniDialog.
            alertShown = true;
        }
    }

    /**
     * Close action for the parking toolbar. It behaves like onCloseClicked.
     */
    private void onExitClicked(View v) {
        if (controlsEnabled) {
            showExitDialog(true);
        }
    }


    /**
     * Maps a two-character reply code to a screen reaction. Most codes either end the system
     * check, reset the pads and show errorDialog at errorLevel 1, or cancel pending commands and
     * show errorDialog2 at errorLevel 2, 5 or 6. A few codes instead switch to the parking view,
     * write to hmiText, lock the pads, or leave the page. Codes without a case change nothing.
     */
    public void handleErrorCode(String code) {
        switch (code) {
            // Codes of this kind run finishSystemCheck and resetSlideState, then show errorDialog
            // with their own text and set errorLevel 1. The null check skips only the dialog; the
            // state changes still happen.
            case "21":
                finishSystemCheck();
                resetSlideState();
                errorCode = "21";
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_21_auto));
                }
                errorLevel = 1;
                break;
            case "22":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_22_auto));
                }
                errorCode = "22";
                errorLevel = 1;
                break;
            case "23":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_23_auto));
                }
                errorCode = "23";
                errorLevel = 1;
                break;
            case "25":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_25_auto));
                }
                errorCode = "25";
                errorLevel = 1;
                break;
            // Like the level 1 codes but with no dialog. The check layout is hidden, the route
            // check image is shown, and the title changes to the check-success text.
            case "27":
                systemCheckLayout.setVisibility(View.GONE);
                checkRouteImage.setVisibility(View.VISIBLE);
                mToolBarTitle.setText(getResources().getString(R.string.vehicle_p2p_title_remote_control_system_check_success));
                finishSystemCheck();
                resetSlideState();
                errorCode = "27";
                errorLevel = 1;
                break;
            // Codes of this kind cancel pending commands and show errorDialog2 with a title and
            // body, at errorLevel 2. They do not call finishSystemCheck or resetSlideState.
            case "28":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "28";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_28));
                }
                break;
            case "29":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_29));
                }
                errorCode = "29";
                errorLevel = 1;
                break;
            case "2A":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_2a));
                }
                errorCode = "2A";
                errorLevel = 1;
                break;
            case "2B":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_2b));
                }
                errorCode = "2B";
                errorLevel = 1;
                break;
            case "2C":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "2C";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_2c));
                }
                break;
            case "2D":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "2D";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_2d_auto));
                }
                break;
            case "2E":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "2E";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_park_already_exit), getString(R.string.vehicle_p2p_hint_error_text_2e_auto));
                }
                break;
            case "2F":
                finishSystemCheck();
                resetSlideState();
                errorCode = "2F";
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_2f));
                }
                errorLevel = 1;
                break;
            case "32":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "32";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_32_auto));
                }
                break;
            case "41":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_41_auto));
                }
                errorCode = "41";
                errorLevel = 1;
                break;
            case "42":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "42";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_42_auto));
                }
                break;
            case "43":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_43_auto));
                }
                errorCode = "43";
                errorLevel = 1;
                break;
            case "44":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_44_auto));
                }
                errorCode = "44";
                errorLevel = 1;
                break;
            // Both codes move from the check screen to the parking screen: map background, parking
            // layout shown, check views hidden, then setUpRouteToolbar. errorCode and errorLevel
            // keep their previous values.
            case "45":
            case "47":
                parkBackgroundLayout.setBackgroundResource(R.drawable.vehicle_p2p_ic_route_map_bg);
                synLayout.setVisibility(View.GONE);
                checkRouteImage.setVisibility(View.GONE);
                systemCheckLayout.setVisibility(View.GONE);
                autoParkLayout.setVisibility(View.VISIBLE);
                setUpRouteToolbar();
                finishSystemCheck();
                cancelPendingCommands();
                resetSlideState();
                break;
            // Dismisses any open errorDialog before errorDialog2 is shown, so the two do not
            // stack. Unlike the other cases, neither dialog is null-checked here.
            case "46":
                errorLevel = 2;
                errorDialog.dismiss();
                errorCode = "46";
                errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_46_auto));
                break;
            // Reports through hmiText instead of a dialog and sets errorLevel 4 without recording
            // errorCode.
            case "61":
                errorLevel = 4;
                resetSlideState();
                cancelPendingCommands();
                hmiText.setText(getString(R.string.vehicle_p2p_hint_error_61));
                break;
            case "62":
                finishSystemCheck();
                errorCode = "62";
                errorLevel = 1;
                resetSlideState();
                errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_62_auto));
                break;
            case "63":
                finishSystemCheck();
                errorCode = "63";
                errorLevel = 1;
                resetSlideState();
                errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_63_auto));
                break;
            case "64":
                finishSystemCheck();
                errorCode = "64";
                errorLevel = 1;
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_64_auto));
                }
                break;
            // Handled like the level 2 codes but at errorLevel 5, which the "7F" case also treats
            // as keep-open.
            case "65":
                errorLevel = 5;
                cancelPendingCommands();
                errorCode = "65";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_65_auto));
                }
                break;
            case "66":
                errorLevel = 5;
                cancelPendingCommands();
                errorCode = "66";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_66_auto));
                }
                break;
            case "69":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_69));
                }
                errorCode = "69";
                errorLevel = 1;
                break;
            case "71":
                errorLevel = 4;
                resetSlideState();
                cancelPendingCommands();
                hmiText.setText(getString(R.string.vehicle_p2p_hint_error_71));
                break;
            // clearCommandState runs first in every path, including the one that stays on the
            // page.
            case "7F":
                clearCommandState();
                // a level 2 or 5 error dialog stays open instead of leaving the page
                if (!errorCode.equals("")) {
                    // For example, after "28" (errorCode "28", level 2) a "7F" only records "7F"
                    // and leaves errorDialog2 on screen. After "21" (level 1), or before any code
                    // (errorCode empty, whatever the level), the page closes. Levels 4 and 6 also
                    // close it.
                    if (errorLevel == 2 || errorLevel == 5) {
                        errorCode = "7F";
                        break;
                    }
                }
                // The pending exit confirmation is dismissed before finishing, so it does not stay
                // attached to the closing activity.
                if (exitConfirmDialog != null) {
                    exitConfirmDialog.dismiss();
                }
                // Uses the same finish-then-toast steps as exitAfterRemoteExit.
                finish();
                Toast toast = ToastUtils2.makeToast(getApplicationContext(), getString(R.string.vehicle_p2p_hint_already_exit_parking), true);
                toast.show();
                break;
            case "A1":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "A1";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a1_auto));
                }
                break;
            case "A2":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "A2";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_c1), getString(R.string.vehicle_p2p_hint_error_text_a2_auto));
                }
                break;
            case "A3":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "A3";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_park_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a3_auto));
                }
                break;
            case "A4":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "A4";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_park_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a4_auto));
                }
                break;
            case "A5":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "A5";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_a5), getString(R.string.vehicle_p2p_hint_error_text_a5_auto));
                }
                break;
            case "A6":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "A6";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_a6), getString(R.string.vehicle_p2p_hint_error_text_a6_auto));
                }
                break;
            case "A7":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "A7";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_a7), getString(R.string.vehicle_p2p_hint_error_text_a7_auto));
                }
                break;
            case "A8":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "A8";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a8_auto));
                }
                break;
            case "A9":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "A9";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_stop_car), getString(R.string.vehicle_p2p_hint_error_text_a9_auto));
                }
                break;
            case "AA":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "AA";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_aa), getString(R.string.vehicle_p2p_hint_error_text_aa_auto));
                }
                break;
            case "AB":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "AB";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_ab), getString(R.string.vehicle_p2p_hint_error_text_ab_auto));
                }
                break;
            // The only errorDialog2 call in this switch that passes a single text, with no title.
            case "C1":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "C1";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_text_c1_auto));
                }
                break;
            case "C2":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "C2";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_c2_auto));
                }
                break;
            case "C3":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "C3";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_c3));
                }
                break;
            case "C4":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "C4";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a4_auto));
                }
                break;
            case "C5":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "C5";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_c5_auto));
                }
                break;
            case "C6":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "C6";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_c6_auto));
                }
                break;
            case "C7":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "C7";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_c7_auto));
                }
                break;
            case "C8":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "C8";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a4_auto));
                }
                break;
            case "C9":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "C9";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a4_auto));
                }
                break;
            case "CA":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "CA";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ca_auto));
                }
                break;
            // Handled like the level 2 codes but at errorLevel 6, so a later "7F" closes the page.
            case "CB":
                errorLevel = 6;
                cancelPendingCommands();
                errorCode = "CB";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_cb), getString(R.string.vehicle_p2p_hint_error_text_cb));
                }
                break;
            case "CC":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "CC";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_cc), getString(R.string.vehicle_p2p_hint_error_text_cc_auto));
                }
                break;
            case "CD":
                finishSystemCheck();
                resetSlideState();
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_cd));
                }
                errorCode = "CD";
                errorLevel = 1;
                break;
            // Ends the check, resets and cancels like a fault, hides hmiText and puts the message
            // in the toolbar title instead of a dialog.
            case "E0":
                finishSystemCheck();
                errorCode = "E0";
                errorLevel = 4;
                resetSlideState();
                cancelPendingCommands();
                hmiText.setVisibility(View.INVISIBLE);
                mToolBarTitle.setText(getResources().getString(R.string.vehicle_p2p_hint_error_e0));
                // From here on, every pad move is ignored, because both SlideListener onMove
                // methods return early on this flag.
                fatalError = true;
                break;
            case "E1":
                errorLevel = 5;
                cancelPendingCommands();
                errorCode = "E1";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_e1_auto));
                }
                break;
            case "E2":
                errorLevel = 6;
                cancelPendingCommands();
                errorCode = "E2";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_e2_auto));
                }
                break;
            case "E3":
                errorLevel = 5;
                cancelPendingCommands();
                errorCode = "E3";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_e3_auto));
                }
                break;
            case "E4":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "E4";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_e4), getString(R.string.vehicle_p2p_hint_error_text_e4_auto));
                }
                break;
            case "E5":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "E5";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_e5), getString(R.string.vehicle_p2p_hint_error_text_e5_auto));
                }
                break;
            case "E6":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "E6";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_e6), getString(R.string.vehicle_p2p_hint_error_text_e6_auto));
                }
                break;
            case "E7":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "E7";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_e7), getString(R.string.vehicle_p2p_hint_error_text_e7_auto));
                }
                break;
            case "E8":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "E8";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_error_title_e8), getString(R.string.vehicle_p2p_hint_error_text_e8_auto));
                }
                break;
            case "E9":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "E9";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_e9_auto));
                }
                break;
            case "EA":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "EA";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ea_auto));
                }
                break;
            case "EB":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "EB";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_a4_auto));
                }
                break;
            case "EC":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "EC";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ec_auto));
                }
                break;
            case "ED":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "ED";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ed_auto));
                }
                break;
            case "EE":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "EE";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ee_auto));
                }
                break;
            case "EF":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "EF";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_ef_auto));
                }
                break;
            case "F1":
                finishSystemCheck();
                errorLevel = 1;
                resetSlideState();
                errorCode = "F1";
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_f1));
                }
                break;
            case "F2":
                finishSystemCheck();
                errorLevel = 1;
                resetSlideState();
                errorCode = "F2";
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_f2));
                }
                break;
            case "F3":
                finishSystemCheck();
                errorLevel = 1;
                resetSlideState();
                errorCode = "F3";
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_f3));
                }
                break;
            case "F4":
                finishSystemCheck();
                errorLevel = 1;
                resetSlideState();
                errorCode = "F4";
                if (errorDialog != null) {
                    errorDialog.showMessage(getString(R.string.vehicle_p2p_hint_error_f4));
                }
                break;
            case "F5":
                errorLevel = 6;
                cancelPendingCommands();
                errorCode = "F5";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_f5_auto));
                }
                break;
            // Also resets the pads, and passes a third text for the dialog's button; the other
            // errorDialog2 calls pass at most two texts.
            case "F6":
                errorLevel = 6;
                cancelPendingCommands();
                errorCode = "F6";
                resetSlideState();
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_already_over_title), getString(R.string.vehicle_p2p_hint_parking_already_over_text), getString(R.string.vehicle_p2p_feedback_ok));
                }
                break;
            case "F7":
                errorLevel = 6;
                cancelPendingCommands();
                errorCode = "F7";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_f7_auto));
                }
                break;
            case "F8":
                errorLevel = 6;
                cancelPendingCommands();
                errorCode = "F8";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_f8_auto));
                }
                break;
            case "F9":
                errorLevel = 5;
                cancelPendingCommands();
                errorCode = "F9";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_f9_auto));
                }
                break;
            case "FA":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "FA";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_fa_auto));
                }
                break;
            case "FB":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "FB";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_fb_auto));
                }
                break;
            case "FC":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "FC";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_fc_auto));
                }
                break;
            case "FD":
                errorLevel = 2;
                cancelPendingCommands();
                errorCode = "FD";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_parking_auto_already_exit), getString(R.string.vehicle_p2p_hint_error_text_fd_auto));
                }
                break;
            case "FE":
                errorLevel = 6;
                cancelPendingCommands();
                errorCode = "FE";
                if (errorDialog2 != null) {
                    errorDialog2.showMessage(getString(R.string.vehicle_p2p_hint_please_get_car), getString(R.string.vehicle_p2p_hint_error_text_fa_auto));
                }
                break;
            // Unknown codes are dropped without changing any state.
            default:
                break;
        }
    }


    /**
     * The back key opens the exit prompt with confirm true instead of leaving at once. It is
     * ignored while a pad is held.
     */
    @Override
    public void onBackPressed() {
        if (controlsEnabled) {
            showExitDialog(true);
        }
    }

    /**
     * Unregisters from EventBus, detaches the command listener and clears queued handler messages,
     * so no reply or delayed step reaches the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        commandManager.removeCarCommandStateListener(commandCallback);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        // Set before super.onResume, so pad touch-ups from now on send SLIDE_CANCEL again.
        resumed = true;
        // sliding is cleared in onPause, so this reset only runs when a slide was recorded without
        // a pause in between.
        if (sliding) {
            leftAutoView.reset();
            rightAutoView.reset();
        }
        // Re-enables the pads that onPause disabled, and restores the buttons in case a touch-down
        // disabled them with no matching touch-up.
        leftAutoView.setTouchEnabled(true);
        rightAutoView.setTouchEnabled(true);
        setControlsEnabled(true);
        super.onResume();
    }

    /**
     * Stops all control when the page leaves the foreground. It drops queued steps, cancels a
     * slide in progress and blocks further pad touches.
     */
    @Override
    protected void onPause() {
        // Cleared first, so a touch-up delivered during the pause does not send a second
        // SLIDE_CANCEL.
        resumed = false;
        // Any system check or online query still queued from start-up is dropped here, and
        // onResume does not post it again.
        handler.removeCallbacksAndMessages(null);
        // A held slide is cancelled on the vehicle and both pads are reset. Without this, a slide
        // could remain active while the page is hidden.
        if (sliding) {
            this.sendCommand(CarCommand.SLIDE_CANCEL, false);
            leftAutoView.reset();
            rightAutoView.reset();
        }
        sliding = false;
        leftAutoView.setTouchEnabled(false);
        rightAutoView.setTouchEnabled(false);
        super.onPause();
    }

    /**
     * Receives EventBus messages on the main thread, so the dialogs can be shown directly.
     * Messages other than the three tested strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disclaimer(EventMessage event) {
        if ("get_p2p".equals(event.getMessage())) {
            // Stores the help flag before the disclaimer dialog is shown.
            PreferenceStore.putBoolean("PARKING_PRE", "bluetooth_park_help", true);
            AlertDialog helpDisclaimerDialog = new HelpDialog(this).build();
            // Dismissing the disclaimer leads to onHelpDismissed, which can open aniDialog.
            helpDisclaimerDialog.setOnDismissListener(this::onHelpDismissed);
            helpDisclaimerDialog.show();
        } else if ("ani_finish".equals(event.getMessage())) {
            // The same alertShown guard as onHelpDismissed. Once the toolbar help has been opened,
            // aniDialog is no longer opened by events.
            if (alertShown) {
                return;
            }
            if (!aniDialog.isShowing()) {
                aniDialog.show();
            }
        } else if ("finish".equals(event.getMessage())) {
            finish();
        }
    }

    /**
     * Opens aniDialog after the help disclaimer closes, unless the toolbar help was already
     * opened. The isShowing check keeps it from being shown twice.
     */
    private void onHelpDismissed(DialogInterface dialog) {
        if (alertShown) {
            return;
        }
        if (!aniDialog.isShowing()) {
            aniDialog.show();
        }
    }
}
