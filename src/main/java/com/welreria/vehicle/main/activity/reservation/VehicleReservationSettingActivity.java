/*
 * Screen for adding or editing one timed vehicle reservation: a start time, a repeat pattern
 * (once, every day or custom weekdays) and, for one type, a temperature. The reservation and two
 * flags arrive through the launch intent, and bindReservation copies them into the picker, the
 * week list and the three radio rows. The repeat choice lives in the seven-slot weeks array, with
 * weeksBack as a restore copy. On submit, an access token is fetched, a send-reservation call
 * runs, and the presenter is asked to add or modify. Its results come back through onAddSuccess,
 * onModifySuccess or the failure callbacks, and a success closes the screen.
 */
package com.welreria.vehicle.main.activity.reservation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.network.RequestListener2;
import com.welreria.vehicle.core.network.ResponseData;
import com.welreria.vehicle.module.event.EventBus2;
import com.welreria.vehicle.core.network.model.RequestConfirmation;
import com.welreria.vehicle.feature.RemoteDataJsonHelper;
import com.welreria.vehicle.feature.adapter.WeekAdapter;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.feature.dialog.TemperatureDialog;
import com.welreria.vehicle.feature.reservation.setting.ReservationPresenter;
import com.welreria.vehicle.feature.reservation.setting.ReservationSettingPresenter;
import com.welreria.vehicle.feature.reservation.setting.ReservationSettingView;
import com.welreria.vehicle.main.viewbinder.CommonReservation;
import com.welreria.vehicle.main.viewbinder.RemoteReservation;
import com.welreria.vehicle.main.widgets.VehicleHourAndMinutePicker;
import com.welreria.vehicle.utils.UIUtils;
import com.welreria.vehicle.widget.dialog.ApproachDialog;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VehicleReservationSettingActivity extends BaseMvpActivity<ReservationSettingView> implements ReservationSettingView, View.OnClickListener {
    /**
     * The presenter gets this activity as its view, and getPresenter hands this same instance to
     * the base class. sendReservation also uses it to add or modify.
     */
    ReservationPresenter presenter = new ReservationSettingPresenter(this);
    /**
     * The three extra keys must match the ones read in setUpView. addAndModify true means add and
     * false means modify, while hasEnable picks which toast onAddSuccess shows.
     */
    public static void start(Context context, RemoteReservation remoteReservation, boolean addAndModify, boolean hasEnable){
        Intent intent = new Intent(context, VehicleReservationSettingActivity.class);
        intent.putExtra("RemoteReservation", remoteReservation);
        intent.putExtra("addAndModify", addAndModify);
        intent.putExtra("hasEnable", hasEnable);
        context.startActivity(intent);
    }
    private ImageView mLeftView;
    private TextView mTitleView;
    private View noSelectTimeView;
    private TextView temperatureView;
    private LinearLayout temperatureLayout;
    private RelativeLayout selectTimeLayout;
    private RecyclerView recyclerView;
    private VehicleHourAndMinutePicker timePicker;
    private ImageView expandView;
    private RelativeLayout dateRow;
    private LinearLayout dateContentLayout;
    private RelativeLayout selectDateRow;
    private LinearLayout selectDateLayout;
    private RelativeLayout oneRow;
    private RelativeLayout dueRow;
    private RelativeLayout customRow;
    private TextView typeTitle;
    private TextView customizeTitle;
    private ImageView onlyOneIcon;
    private ImageView everyDayIcon;
    private ImageView customizeIcon;

    /**
     * True while the repeat-type panel (selectDateLayout) is open; the date row click passes it to
     * showOrHidePanel to decide whether to open or close.
     */
    private boolean datePanelExpanded = false;
    /**
     * Set when adjustTimeLayout moved the time section upward, so that closing the panel knows to
     * undo the translation.
     */
    private boolean selectTimeLayoutShifted = false;
    private int selectDateLayoutHeight;


    //修改 添加
    private boolean isAdd;
    /**
     * Sent as the one-shot flag on submit. chooseRadio and bindReservation keep it true only for
     * mode 1.
     */
    private boolean isOneShot = true;
    /**
     * Forwarded on submit as the modified flag; when adding, it also picks the success toast.
     */
    private boolean hasEnable;
    //一次还是每日
    private int selectMode = 1;
    //每日 周几多选
    private int[] weeks = {0, 0, 0, 0, 0, 0, 0};
    /**
     * Set by the finish-select button so that the next weekday tap first restores weeks from
     * weeksBack before toggling.
     */
    private boolean weekAdapterChanged = false;
    //当自定义列表第一次加载的时候保存的数据，第二次加载时通过判断isAdd来是重置还是全取保存的数据
    private int[] weeksBack = {0, 0, 0, 0, 0, 0, 0};
    private CommonReservation reservation;
    private String[] weekStr;
    private WeekAdapter weekAdapter;
    private int temperature;
    //等待编辑
    long pendingId = -1L;
    private TextView settingButton;
    private TextView selectDataButton;
    private TextView finishSelectView;
    /**
     * Handle to the last send-reservation request; it is disposed before a new send and in
     * onDestroy.
     */
    private Disposable disposable;
    /**
     * True while the custom weekday panel (dateRow and dateContentLayout) is shown, so animaition
     * knows to hide it again.
     */
    private boolean customizing = false;
    /**
     * When true, chooseRadio(3) keeps the weekdays being edited instead of reverting to weeksBack.
     */
    private boolean selectingWeeks = false;
    private KProgressHUD hud;
    /**
     * Loaded once and reused by every initHud call.
     */
    private Animation loadingAnimation;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_activity_reservation_setting;
    }

    @Override
    protected void setStatusBar() {
        // Where the system can draw dark status bar text, the bar is made transparent. Otherwise
        // it gets a solid title color and 0.2 darkening, and the keyboard resizes the window.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .reset()
                    .transparentStatusBar()    // 透明状态栏
                    .statusBarDarkFont(true)   // 状态栏字体是深色，不写默认为亮色
                    .fitsSystemWindows(false)
                    .init();
        } else {
            // 不支持隐藏状态栏修改状态栏颜色
            ImmersionBar.with(this)
                    .reset()
                    .statusBarColor(R.color.vehicle_main_text_color_title3)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(false)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }

    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Paired with the unregister in onDestroy.
        EventBus2.register(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        weekStr = getResources().getStringArray(R.array.vehicle_main_reservation_day);
        // The launch extra is read as a CommonReservation; everything below calls reservation
        // without a null check, so it must be present.
        reservation = (CommonReservation)getIntent().getSerializableExtra("RemoteReservation");
        isAdd = getIntent().getBooleanExtra("addAndModify",false);
        hasEnable = getIntent().getBooleanExtra("hasEnable",false);
        // weeks takes the array from the reservation, while weeksBack is an independent clone.
        // Later edits to weeks therefore never disturb the restore copy.
        if(null!=reservation&&null!=reservation.getWeeks()){
            weeks = reservation.getWeeks();
            //因为自定义的时候是重置，如果再自定义的时候取消就要恢复原始数据
            weeksBack = reservation.getWeeks().clone();
        }

        mLeftView = findViewById(R.id.iv_lovecar_back);
        mTitleView = findViewById(R.id.tv_reservation_title);
        noSelectTimeView = findViewById(R.id.view_noselcet_time);
        temperatureView = findViewById(R.id.tv_ac_value);
        temperatureLayout = findViewById(R.id.ll_temperature_setting_tag);
        selectTimeLayout = findViewById(R.id.rl_select_time);
        recyclerView = findViewById(R.id.recyclerView);
        expandView = findViewById(R.id.iv_expand_tag);
        dateRow = findViewById(R.id.rl_date);
        dateContentLayout = findViewById(R.id.ll_date);
        selectDateRow = findViewById(R.id.rl_select_date);
        selectDateLayout = findViewById(R.id.ll_select_date);
        oneRow = findViewById(R.id.rl_one);
        dueRow = findViewById(R.id.rl_two);
        customRow = findViewById(R.id.rl_three);
        typeTitle = findViewById(R.id.tv_select_itme_title);
        customizeTitle = findViewById(R.id.tv_customize_item_title);
        onlyOneIcon = findViewById(R.id.iv_only_one);
        everyDayIcon = findViewById(R.id.iv_every_date);
        customizeIcon = findViewById(R.id.iv_customize);
        settingButton = findViewById(R.id.tv_setting_btn);
        selectDataButton = findViewById(R.id.tv_select_data_btn);
        finishSelectView = findViewById(R.id.tv_finish_select);
        timePicker = findViewById(R.id.time_select_picker);
        mLeftView.setOnClickListener(this);
        selectDateRow.setOnClickListener(this);
        oneRow.setOnClickListener(this);
        dueRow.setOnClickListener(this);
        customRow.setOnClickListener(this);
        finishSelectView.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        selectDataButton.setOnClickListener(this);
        temperatureLayout.setOnClickListener(this);
        // Title by reservation type: 1, 6 and 7 get the AC title; 2, 3, 8 and 9 get the seat
        // title; 4 gets the air-clean title. Any other type keeps the layout's text.
        if (reservation.getType() == 1 || reservation.getType() == 6 || reservation.getType() == 7) {
            mTitleView.setText(getString(R.string.vehicle_main_reservation_ac_title));
        } else if ((reservation.getType() == 2 || reservation.getType() == 3
                || reservation.getType() == 8 || reservation.getType() == 9) ? true : false) {
            mTitleView.setText(getString(R.string.vehicle_main_reservation_seat_single_title));
        } else if (reservation.getType() == 4) {
            mTitleView.setText(getString(R.string.vehicle_main_reservation_air_clean_title));
        }
        timePicker.setBackgroundColor(Color.WHITE);
        timePicker.setItemTextColor(Color.BLACK);
        timePicker.setSelectedTextColor(Color.BLACK);
        // Hours and minutes stop at their ends instead of wrapping around.
        timePicker.setWheelCyclic(false);
        timePicker.setWheelCurtainEnabled(false);
        // The listener holds the activity weakly and only records the chosen time into pendingId.
        timePicker.setOnTimeChangedListener(new TimeChangedListener(this));
        bindReservation();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_lovecar_back) {
            finish();
        } else if (id == R.id.rl_select_date) {
            int[] selectIconloc = new int[2];
            int[] setBtnloc = new int[2];
            selectDateRow.getLocationOnScreen(selectIconloc);
            settingButton.getLocationOnScreen(setBtnloc);
            showOrHidePanel(selectIconloc[1], setBtnloc[1], datePanelExpanded);
        } else if (id == R.id.rl_one) {
            // Picking "once" or "every day" always closes the panel (true means close) and then
            // applies the mode through chooseRadio.
            selectingWeeks=false;
            typeTitle.setText(getString(R.string.vehicle_main_reservation_type_one));
            int[] selectIconloc = new int[2];
            int[] setBtnloc = new int[2];
            selectDateRow.getLocationOnScreen(selectIconloc);
            settingButton.getLocationOnScreen(setBtnloc);
            showOrHidePanel(selectIconloc[1], setBtnloc[1], true);
            chooseRadio(1);
        } else if (id == R.id.rl_two) {
            selectingWeeks=false;
            typeTitle.setText(getString(R.string.vehicle_main_reservation_type_every_day));
            int[] selectIconloc = new int[2];
            int[] setBtnloc = new int[2];
            selectDateRow.getLocationOnScreen(selectIconloc);
            settingButton.getLocationOnScreen(setBtnloc);
            showOrHidePanel(selectIconloc[1], setBtnloc[1], true);
            chooseRadio(2);
        } else if (id == R.id.rl_three) {
            // Blocks the panel rows and shows the overlay while the custom weekday list is open.
            setCanSelect(false);

            // When adding, a weeks array that reads as every day is dropped in favour of the saved
            // copy, so custom editing does not start from all seven days.
            if (getString(R.string.vehicle_main_reservation_type_every_day).equals(RemoteReservation.getFriendlyWeeks(false,weeks)) && isAdd) {
                weeks = weeksBack.clone();
            }

            chooseRadio(3);
            dateRow.setVisibility(View.VISIBLE);
            dateContentLayout.setVisibility(View.VISIBLE);
            customizing = true;

            settingButton.setVisibility(View.GONE);
            // Slides the weekday list up from one full height below into place over 500 ms; the
            // setting button is hidden while it is open.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(500);
            dateContentLayout.setAnimation(animation);
        } else if (id == R.id.tv_setting_btn) {
            if (null != reservation) {
                // When adding, -1 goes as the id; otherwise the existing reservation's id is sent
                // along with the current weeks, temperature and pendingId.
                submitReservation(reservation.vin, isAdd ? -1 : reservation.id, reservation.type, isAdd, isOneShot, hasEnable, pendingId, weeks, temperature);
            }
        } else if (id == R.id.tv_select_data_btn) {
            //自定义的按钮
            selectingWeeks=true;
            // Clearing this lets weekday taps made so far stand. The radio is then chosen from the
            // weeks now held: all zeros counts as once, the every-day text as daily, and anything
            // else as custom, which keeps the edited days because selectingWeeks is true.
            weekAdapterChanged = false;
            if (isWeeks()) {
                chooseRadio(1);
            } else if (getString(R.string.vehicle_main_reservation_type_every_day).equals(RemoteReservation.getFriendlyWeeks(false,weeks))) {
                chooseRadio(2);
            } else {
                chooseRadio(3);
            }
            // true keeps weeks as they are; the panel is then closed.
            animaition(true);
            int[] selectIconloc = new int[2];
            int[] setBtnloc = new int[2];
            selectDateRow.getLocationOnScreen(selectIconloc);
            settingButton.getLocationOnScreen(setBtnloc);
            showOrHidePanel(selectIconloc[1], setBtnloc[1], true);
        } else if (id == R.id.tv_finish_select) {
            selectingWeeks=false;
            // Leaves the weekday list without keeping edits. A one-shot original returns to
            // "once"; otherwise weeks revert to weeksBack under the mode found in bindReservation.
            // animaition(false) then resets weeks again, to all zeros when adding or to weeksBack
            // when modifying.
            weekAdapterChanged = true;
            if(reservation.isOneShot()){
                chooseRadio(1);
            }else{
                weeks = weeksBack.clone();
                chooseRadio(selectMode);
            }
            animaition(false);

        } else if (id == R.id.ll_temperature_setting_tag) {
            showTemperatureDialog(temperature);
        }
    }

    /**
     * Called from the temperature dialog; it updates both the value that will be submitted and the
     * label.
     */
    private void setTemperature(int temperature) {
        this.temperature = temperature;
        temperatureView.setText(temperature+"");
    }

    /**
     * isBack true keeps the current weeks. false resets them to all zeros for a new reservation,
     * or to the saved copy when modifying. In both cases the list is refreshed and the rows become
     * clickable again.
     */
    private void animaition(boolean isBack) {
        if(!isBack){
            if(isAdd){
                weeks = new int[]{0,0,0,0,0,0,0};
            }else{
                weeks = weeksBack.clone();
            }
        }
        weekAdapter.setWeeks(weeks);
        weekAdapter.notifyDataSetChanged();
        setCanSelect(true);
        // Reverse of the opening slide: moves the list from its place down by one full height over
        // 500 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(500);
        dateContentLayout.setAnimation(animation);
        if(customizing){
            customizing = false;
            dateRow.setVisibility(View.GONE);
            dateContentLayout.setVisibility(View.GONE);
        }
        settingButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens at the current temperature; a pick goes through setTemperature, and a cancel leaves
     * the value unchanged.
     */
    private void showTemperatureDialog(int temperature) {
        TemperatureDialog temperatureDialog = new TemperatureDialog(VehicleReservationSettingActivity.this, R.style.vehicle_main_BottomFullDialog);
        temperatureDialog.setCancelable(true);
        temperatureDialog.setCanceledOnTouchOutside(true);
        temperatureDialog.setCurrentTemperature(temperature);
        temperatureDialog.setOnTemperatureSelectedListener(s -> setTemperature(s));
        temperatureDialog.show();
    }

    /**
     * Applies a repeat mode to the state and the icons. 1 sets once with all zeros, 2 sets every
     * day with all ones, and any other value means custom. Custom reverts to weeksBack unless
     * weekdays are being picked, and it also shows the friendly day text as the custom title.
     */
    private void chooseRadio(int mode) {
        if (mode == 1) {
            isOneShot = true;
            weeks = new int[]{0,0,0,0,0,0,0};
            onlyOneIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_btn);
            everyDayIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
            customizeIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
            customizeTitle.setText("");
        } else if (mode == 2) {
            isOneShot = false;
            weeks = new int[]{1,1,1,1,1,1,1};
            onlyOneIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
            everyDayIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_btn);
            customizeIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
            customizeTitle.setText("");
        } else {
            isOneShot = false;
            if(!selectingWeeks){
                weeks = weeksBack.clone();
            }
            onlyOneIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
            everyDayIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
            customizeIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_btn);
            customizeTitle.setText(RemoteReservation.getFriendlyWeeks(isOneShot,weeks));
        }
        // Each mode ends by showing the friendly text for the new weeks and pushing the array to
        // the list adapter.
        typeTitle.setText(RemoteReservation.getFriendlyWeeks(isOneShot,weeks));
        weekAdapter.setWeeks(weeks);
        weekAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        EventBus2.unregister(this);
        // Cancels an unfinished send so its callbacks do not reach a destroyed screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    public void onAddSuccess(RemoteReservation reservation) {
        hideHud();
        if(!this.hasEnable){
            String countdownText = RemoteReservation.getFriendlyCountdownTimeContent(reservation.getType(), reservation.isOneShot(), reservation.getWeeks(), reservation.getStartTime());
            showTitleToast(com.welreria.vehicle.feature.toast.ToastTitles.RESERVATION_ADDED, countdownText);
        }else {
            showToast(getString(R.string.vehicle_main_reservation_hint_add_success));
        }
        this.finish();
    }

    @Override
    public void onModifySuccess(RemoteReservation remoteReservation) {
        this.hideHud();
        // Only a non-null, enabled result gets the countdown toast; a null or disabled one gets
        // the plain modify message.
        if(null!=remoteReservation&&remoteReservation.isEnable()){
            String countdownText = RemoteReservation.getFriendlyCountdownTimeContent(remoteReservation.getType(), remoteReservation.isOneShot(), remoteReservation.getWeeks(), remoteReservation.getStartTime());
            showTitleToast(com.welreria.vehicle.feature.toast.ToastTitles.RESERVATION_MODIFIED,countdownText);
        }else {
            showToast(getString(R.string.vehicle_main_reservation_hint_modify_success));
        }
        this.finish();
    }

    @Override
    protected String getVin() {
        // Empty string when no reservation was passed.
        return this.reservation == null ? "" : this.reservation.getVin();
    }

    @Override
    public void showErrorMessage(String err_code, String err_msg) {
        this.hideHud();
        this.showToast(err_msg);
    }

    @Override
    public void showHud(String msg) {
        this.initHud(msg);
        this.hud.setLabel(msg, Color.BLACK);
        this.hud.show();
    }

    @Override
    public void showHud() {
        this.initHud(null);
        this.hud.show();
    }

    /**
     * Any HUD already showing is dismissed first, so at most one is held. A null or empty message
     * hides the label, and the spinner restarts its animation on every call.
     */
    private void initHud(String msg) {
        hideHud();
        View contentView = View.inflate(this, R.layout.vehicle_main_loading_vehicle_view, null);
        ImageView loadingView = contentView.findViewById(R.id.iv_loading_progress);
        loadingView.setImageResource(R.drawable.vehicle_main_ic_v_toast_loading);
        TextView loadingTextView = contentView.findViewById(R.id.tv_loading_label);
        if (TextUtils.isEmpty(msg)) {
            loadingTextView.setVisibility(View.GONE);
        } else {
            loadingTextView.setVisibility(View.VISIBLE);
            loadingTextView.setText(msg);
        }

        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.vehicle_common_pull_loading);
        }
        loadingView.startAnimation(loadingAnimation);
        this.hud = KProgressHUD.create(this).setCustomView(contentView).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void hideHud() {
        // Also clears the reference, so a later initHud always builds a new HUD.
        if (this.hud != null && this.hud.isShowing()) {
            this.hud.dismiss();
        }
        this.hud = null;
    }

    @Override
    public void showFailure(String err_code, String err_msg) {
        this.hideHud();
        // Two specific server codes show a one-button dialog with the server message; every other
        // failure is a plain toast.
        if (TextUtils.equals(err_code, "15810") || TextUtils.equals(err_code, "15811")) {
            ApproachDialog dialog = new ApproachDialog(this);
            dialog.setTitleText(UIUtils.getString(R.string.vehicle_main_text_seat_banner_hint_title))
                    .setButtonText(UIUtils.getString(R.string.vehicle_main_known_tip))
                    .setContentText(err_msg)
                    .setSingleButton(true)
                    .setOnButtonClickListener(new ApproachDialog.OnButtonClickListener() {
                        @Override
                        public void onCancel(ApproachDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(ApproachDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            this.showToast(err_msg);
        }
    }

    /**
     * isSelect false opens the panel and true closes it. distance is the pixel gap between the
     * date row and the setting button. Opening defers adjustTimeLayout until after layout so the
     * panel's measured height is available.
     */
    private void showOrHidePanel(int selectiView, int settingView, boolean isSelect) {
        int distance = settingView - selectiView;
        if (!isSelect) {
            datePanelExpanded = true;
            expandView.setBackgroundResource(R.drawable.vehicle_main_icon_reservation_expand_up_tag);
            selectDateLayout.setVisibility(View.VISIBLE);
            selectDateLayout.post(() -> adjustTimeLayout(distance));
        } else {
            datePanelExpanded = false;
            expandView.setBackgroundResource(R.drawable.vehicle_main_icon_reservation_expand_dow_tag);
            selectDateLayout.setVisibility(View.GONE);
            if (selectTimeLayoutShifted) {
                selectTimeLayoutShifted = false;
                // The time section is put back only if adjustTimeLayout moved it; the stored
                // height is cleared with it.
                if (pickerShifted) {
                    selectTimeLayout.setTranslationY(0);
                }
                selectDateLayoutHeight = 0;
            }
        }
    }

    private boolean pickerShifted;

    /**
     * If the panel is taller than the gap, the time section moves up by the overflow plus 10
     * pixels. Example: height 400 and distance 300 give translationY -(400 - 300 + 10) = -110. A
     * gap of 400 or more causes no shift.
     */
    private void adjustTimeLayout(int distance) {
        selectDateLayoutHeight = selectDateLayout.getHeight();
        if (distance < selectDateLayoutHeight) {
            pickerShifted = true;
            selectTimeLayoutShifted = true;
            selectTimeLayout.setTranslationY(-(selectDateLayoutHeight - distance + 10));
        }
    }

    private void bindReservation() {
        // Only type 1 shows the temperature row and loads its stored value.
        if (reservation.getType() == 1) {
            temperatureLayout.setVisibility(View.VISIBLE);
            temperature = reservation.getTemperature();
            temperatureView.setText(temperature+"");
        } else {
            temperatureLayout.setVisibility(View.GONE);
        }
        weekAdapter = new WeekAdapter(R.layout.vehicle_main_item_reservation_weeks, weekStr);
        // Adding starts the picker at the current hour and minute. Modifying formats the stored
        // start time as HH:mm and splits it: "07:05" gives hour 7 and minute 5.
        if (isAdd) {
            settingButton.setText(getString(R.string.vehicle_main_reservation_add));
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            timePicker.setSelectedTime(hour, minute);
            //添加的时候选择默认的周期
            weekAdapter.setWeeks(weeks);
        } else {
            settingButton.setText(getString(R.string.vehicle_main_reservation_modify));
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(new Date(reservation.getStartTime()));
            String hourStr = time.substring(0, 2);
            String minuteStr = time.substring(3);
            timePicker.setSelectedTime(Integer.valueOf(hourStr), Integer.valueOf(minuteStr));
            weekAdapter.setWeeks(reservation.getWeeks());
        }
        // The mode comes from comparing the friendly text of the stored weeks with the "once" and
        // "every day" strings; any other text counts as custom (mode 3), and weeks take the stored
        // days.
        if (getString(R.string.vehicle_main_reservation_type_one).equals(RemoteReservation.getFriendlyWeeks(reservation.isOneShot(), reservation.getWeeks()))) {
            selectMode = 1;
            typeTitle.setText(getString(R.string.vehicle_main_reservation_type_one));
            customizeTitle.setText("");
        } else if (getString(R.string.vehicle_main_reservation_type_every_day).equals(RemoteReservation.getFriendlyWeeks(reservation.isOneShot(), reservation.getWeeks()))) {
            selectMode = 2;
            typeTitle.setText(getString(R.string.vehicle_main_reservation_type_every_day));
            typeTitle.setText(RemoteReservation.getFriendlyWeeks(reservation.isOneShot(), reservation.getWeeks()));
            customizeTitle.setText("");
        } else if (reservation != null) {
            RemoteReservation.getFriendlyWeeks(reservation.isOneShot(), reservation.getWeeks());
            selectMode = 3;
            weeks = reservation.getWeeks();
            typeTitle.setText(RemoteReservation.getFriendlyWeeks(reservation.isOneShot(), reservation.getWeeks()));
            //自定义显示的是时间段
            customizeTitle.setText(typeTitle.getText());
        }
        // Sets the one-shot flag and radio icons for the chosen mode, much like chooseRadio, but
        // without replacing weeks.
        if (selectMode == 1) {
            isOneShot = true;
            onlyOneIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_btn);
            everyDayIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
            customizeIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
        } else if (selectMode == 2) {
            isOneShot = false;
            onlyOneIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
            everyDayIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_btn);
            customizeIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
        } else {
            isOneShot = false;
            onlyOneIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
            everyDayIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_no);
            customizeIcon.setImageResource(R.drawable.vehicle_main_bg_reservation_setting_select_btn);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(weekAdapter);
        weekAdapter.setOnItemClickListener((adapter, view, position) -> {
            // After the finish-select button, the first tap starts again from the saved copy of
            // the days.
            if (weekAdapterChanged) {
                weekAdapterChanged = false;
                weeks = weeksBack.clone();
            }
            // The last list item (Sunday) maps to index 0, the others shift by one
            if (position == 6) {
                if (weeks[0] == 0) {
                    weeks[0] = 1;
                } else {
                    weeks[0] = 0;
                }
            } else {
                // Each tap flips one entry between 0 and 1. List positions 0 to 5 fill array
                // indexes 1 to 6.
                if (weeks[position + 1] == 0) {
                    weeks[position + 1] = 1;
                } else {
                    weeks[position + 1] = 0;
                }
            }
            weekAdapter.setWeeks(weeks);
            weekAdapter.notifyDataSetChanged();
        });
    }

    /**
     * True only when all seven entries are zero, the pattern that chooseRadio(1) uses for a
     * one-time reservation.
     */
    private boolean isWeeks(){
        for (int i = 0; i <weeks.length ; i++) {
            if(0!=weeks[i]){
                return false;
            }
        }
        return true;
    }


    /**
     * false detaches the click listeners of the panel rows and shows the covering view; true
     * attaches them again and hides it.
     */
    private void setCanSelect(boolean canSelect) {
        if (!canSelect) {
            selectDateRow.setOnClickListener(null);
            oneRow.setOnClickListener(null);
            dueRow.setOnClickListener(null);
            customRow.setOnClickListener(null);
            noSelectTimeView.setVisibility(View.VISIBLE);
        } else {
            selectDateRow.setOnClickListener(this);
            oneRow.setOnClickListener(this);
            dueRow.setOnClickListener(this);
            customRow.setOnClickListener(this);
            noSelectTimeView.setVisibility(View.GONE);
        }
    }

    private void submitReservation(String vin, long id, int type, boolean isAddAndModity, boolean isOneShot, boolean isModityed, long pendingId, int[] weekParams, int temp) {
        // The send goes ahead only once fetchAccessToken delivers a token through its callback.
        fetchAccessToken(this, vin, accessToken -> sendReservation(vin,id,temp,type,isOneShot,isModityed,pendingId,weekParams,isAddAndModity,accessToken));
    }


    private void sendReservation(String vin, long id, int temp, int type, boolean isOneShot, boolean isModityed, long pendingId, int[] weekParams, boolean isAddAndModity, String accessToken) {
        // Any earlier send still running is disposed so that only one request's callbacks are
        // active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = request(RemoteDataJsonHelper.getSendReservationCall(vin, accessToken), new RequestListener2() {
            @Override
            public void onStart(RequestConfirmation confirmation, ResponseData dataCfm) {
                showHud();
            }

            @Override
            public void onFinish(RequestConfirmation confirmation, ResponseData dataCfm) {
                hideHud();
            }

            @Override
            public void onSuccess(RequestConfirmation confirmation, ResponseData data) {
                // The confirmation is processed first. Then a CommonReservation is built from the
                // captured arguments and passed to the presenter as an add or a modify, as
                // isAddAndModity says.
                if (presenter == null) {
                    return;
                }
                processConfirmation(confirmation.code, confirmation.message, confirmation.decode(data.body));

                CommonReservation setReservation = new CommonReservation(id,vin,temp,type,isOneShot,isModityed,pendingId, weekParams);
                if (isAddAndModity) {
                    presenter.addReservation(setReservation);
                } else {
                    presenter.modifyReservation(setReservation);
                }
            }


        });
    }

    /**
     * A picked time becomes the start of the reservation: its next occurrence from now.
     */
    private static class TimeChangedListener implements VehicleHourAndMinutePicker.OnTimeChangedListener {

        /**
         * Held weakly so the picker's listener does not keep a finished activity alive; a cleared
         * reference ends the callback early.
         */
        private final java.lang.ref.WeakReference<VehicleReservationSettingActivity> activityRef;

        TimeChangedListener(VehicleReservationSettingActivity activity) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
        }

        @Override
        public void onTimeChanged(int hour, int minute) {
            VehicleReservationSettingActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // A time not later than now moves to the next day. Seconds are zeroed first, so
            // picking the current minute also rolls over. Example: at 14:30:20, picking 14:30
            // gives 14:30:00, which is not after now, so tomorrow at 14:30 is used; picking 09:00
            // at 14:30 also gives tomorrow.
            if (calendar.getTimeInMillis() <= now) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            activity.pendingId = calendar.getTimeInMillis();
        }
    }
}
