/*
 * Profile edit screen for avatar, nickname, sex, birthday, city, a short description and three tag
 * lists (hobbies, occupation, preference). setUpView attaches throttled click handlers, input
 * filters and the save action, then fills the views from cached data or asks the injected
 * presenter to load it. Presenter callbacks and picker results write the shared fields mAvatarUrl,
 * mCityName, mCityId and the card lists, which the save handler reads back with the view texts to
 * build one update request. Changing the avatar is a chain: permission listener, picker or camera,
 * crop screen, then presenter upload, linked by request codes in onActivityResult.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.lib_carchat_media.picker.crop.ChatCropImageActivity;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.KeyBoardShowHidenUtil;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.SaicSimpleDialog;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.social.R;
import com.welreria.social.contract.SocialUserInfoContract;
import com.welreria.social.model.dto.SocialUpdateUserInfoRequest;
import com.welreria.social.model.vo.SocialCardInfoData;
import com.welreria.social.model.vo.SocialUserInfoData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.base.SocialBaseActivity;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.widget.datepicker.date.DatePickerDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Acts as the presenter's view: load, commit, avatar, city and card callbacks update fields and
 * widgets, and lifecycle overrides report to a performance monitor.
 */
public class SocialModifyPersonInfoActivity extends SocialBaseActivity implements SocialUserInfoContract.SocialUserInfoView, KeyBoardShowHidenUtil.OnKeyBoardStateChangedListener {
    public NBSTraceUnit _nbs_trace;
    private ImageView ivAvatar;
    private LinearLayout llModifyAvatar, llBirthday, llArea, llLike, llJob, llPreference;
    private LinearLayout mLlSex;
    private TextView tvSex;
    private TextView tvBirthDay;
    private TextView tvCity;
    private TextView tvHobbies;
    private TextView tvOccupation;
    private TextView tvPreference;
    private TextView ivAvatarText;
    private EditText etUserDesc;
    private EditText etNickname;
    private TextView tvNumLimit;
    private ImageView ivSex;
    /**
     * URL from the last successful avatar upload. Save sends it as photoUrl only when non-empty,
     * so an untouched avatar is not resent.
     */
    private String mAvatarUrl;
    /**
     * 是否选中原图
     */
    private boolean isOriginal;
    /**
     * City name and id come from the loaded profile or the city picker callback. Save includes the
     * city only when the id is non-empty.
     */
    private String mCityName;
    private String mCityId;
    /**
     * Each list is replaced whole by onCardInfoChanged and may be null. Save refuses to submit
     * while any of the three is null or empty.
     */
    private List<SocialCardInfoData> mHobbiesData;
    private List<SocialCardInfoData> mOccupationData;
    private List<SocialCardInfoData> mPreferenceData;
    private ImmersionBar mImmersionBar;
    private KeyBoardShowHidenUtil keyBoardShowHidenUtil;
    @Inject
    SocialUserInfoContract.SocialUserInfoPresenter mUserInfoPresenter;
    /**
     * Profile from the last successful load. The nickname filter and the save handler read its
     * nickname and mobile phone from here.
     */
    SocialUserInfoData mUserInfoData;

    /**
     * 页面所属模块（由 Intent 传入，用于埋点）
     */
    String upGioPageMode;
    /**
     * 页面类型（由 Intent 传入，用于埋点）
     */
    String upGioPageType;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_modify_personal_info;
    }

    @Override
    protected void setUpView() {
        // Order matters below: widgets are looked up before handlers that use them. The load or
        // fill step at the end runs after every view is bound.
        super.setUpView();
        View mContentLl = findViewById(R.id.rl_frameLayout);
        if (mContentLl != null) {
            mContentLl.setBackgroundColor(Color.WHITE);
            // Top padding is the status bar height plus the title bar's measured height. It is 0
            // for the title bar if that bar hasn't been measured yet.
            mContentLl.setPadding(0, BarUtils.getStatusBarHeight() + (rlTitleBar != null ? rlTitleBar.getMeasuredHeight() : 0), 0, 0);
        }
        View titleBarBg = findViewById(R.id.fl_header_bg);
        if (titleBarBg != null) {
            ViewGroup.LayoutParams layoutParams = titleBarBg.getLayoutParams();
            if (layoutParams != null) {
                // The header background is made taller by the status bar height so it also covers
                // that strip.
                layoutParams.height += BarUtils.getStatusBarHeight();
                titleBarBg.requestLayout();
            }
        }
        if (ivBack != null) {
            ivBack.setImageTintList(ColorStateList.valueOf(0xFF333333));
        }
        // This right menu is the save button; tvRightMenu gets the save handler further down.
        setTitleRightMenu("保存","#008FBA");
        //编辑头像
        llModifyAvatar = findViewById(R.id.ll_modify_avatar);
        ivAvatar = findViewById(R.id.ivAvatar);
        ivAvatarText = findViewById(R.id.iv_avatar_text);
        if (llModifyAvatar != null) {
            // Each click handler in this method ignores repeat taps within 1000 ms. Clearing focus
            // from both text fields first also hides the description counter through its focus
            // listener.
            RxUtils.clicks(llModifyAvatar, 1000, (v) -> {
                if (etNickname != null) {
                    etNickname.clearFocus();
                }
                if (etUserDesc != null) {
                    etUserDesc.clearFocus();
                }
                SaicSimpleDialog popup = new SaicSimpleDialog(SocialModifyPersonInfoActivity.this, R.layout.social_dialog_bottom_camera);
                popup.setCanceledOnTouchOutside(true);
                popup.setCancelable(true);
                popup.addClickListener(R.id.rl_pop_take_photo, (dialog, view) -> {
                    // Camera and storage permissions are requested together.
                    // CameraPermissionListener launches the camera only on grant, and the sheet is
                    // dismissed either way.
                    PermissionsUtil.requestPermission(SocialModifyPersonInfoActivity.this, null,
                            new CameraPermissionListener(SocialModifyPersonInfoActivity.this), android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    dialog.dismiss();
                });
                popup.addClickListener(R.id.rl_pop_album, (dialog, view) -> {
                    // The album option asks for the same three permissions, but its listener opens
                    // the picker instead.
                    PermissionsUtil.requestPermission(SocialModifyPersonInfoActivity.this, null,
                            new AlbumPermissionListener(SocialModifyPersonInfoActivity.this), android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    dialog.dismiss();
                });
                popup.addClickListener(R.id.tv_pop_cancel, (dialog, view) -> dialog.dismiss());
                popup.show();
                VdsAgent.showDialog((Dialog) popup);
            });
        }

        //性别
        mLlSex = findViewById(R.id.ll_sex);
        tvSex = findViewById(R.id.tv_sex);
        ivSex = findViewById(R.id.iv_sex);
        if (mLlSex != null && tvSex != null && ivSex != null) {
            RxUtils.clicks(mLlSex, 1000, (v) -> {
                if (etNickname != null) {
                    etNickname.clearFocus();
                }
                if (etUserDesc != null) {
                    etUserDesc.clearFocus();
                }
                SaicSimpleDialog sexPopup = new SaicSimpleDialog(SocialModifyPersonInfoActivity.this, R.layout.social_dialog_bottom_layout);
                TextView male = sexPopup.getView().findViewById(R.id.iv_boy);
                TextView female = sexPopup.getView().findViewById(R.id.iv_girl);

                // The current choice is highlighted in the accent colour. Any other label text,
                // including an empty one, leaves both options at the layout's default colours.
                if (null != tvSex){
                    String tvSexString =  String.valueOf(tvSex.getText());
                    switch (tvSexString) {
                        case "男":
                            male.setTextColor(Color.parseColor("#008FBA"));
                            female.setTextColor(Color.parseColor("#0F294D"));
                            break;
                        case "女":
                            female.setTextColor(Color.parseColor("#008FBA"));
                            male.setTextColor(Color.parseColor("#0F294D"));
                            break;
                    }
                }
                sexPopup.setCanceledOnTouchOutside(true);
                sexPopup.setCancelable(true);

                // Codes "0" and "1" are the same codes setSex shows and the save handler sends.
                sexPopup.addClickListener(R.id.rl_item_select_0, (dialog, view) -> {
                    //男
                    setSex("0");
                    dialog.dismiss();

                });
                sexPopup.addClickListener(R.id.rl_item_select_1, (dialog, view) -> {
                    //女
                    setSex("1");
                    dialog.dismiss();
                });
                sexPopup.addClickListener(R.id.bottom_dialog_cancel, (dialog, view) -> dialog.dismiss());
                sexPopup.show();
                VdsAgent.showDialog((Dialog) sexPopup);
            });
        }

        //常居城市
        tvCity = findViewById(R.id.tvCity);
        if (tvCity != null) {
            RxUtils.clicks(tvCity, 1000, (v) -> {
                if (mUserInfoPresenter != null) {
                    // Registering before navigating lets the picked city come back through
                    // onCityInfoChanged. The current name and id are passed so the picker can
                    // start from them.
                    mUserInfoPresenter.registerCityInfoCallback();
                    Bundle bundle = new Bundle();
                    bundle.putString("areaName", "1");
                    bundle.putString("cityName", mCityName);
                    bundle.putString("cityId", mCityId);
                    RouterManager.getInstance().navigation("/RSocialAreaInfo/showCityInfoPage", bundle);
                }
            });
        }

        //爱好
        tvHobbies = findViewById(R.id.tvHobbies);
        if (tvHobbies != null) {
            RxUtils.clicks(tvHobbies, 1000, (v) -> {
                // The card picker result returns through onCardInfoChanged under the same type
                // key. The current list goes out as JSON; Gson writes a null list as the string
                // "null".
                mUserInfoPresenter.registerHobbiesOccupationPreferenceCallback();
                Bundle bundle = new Bundle();
                bundle.putString("BROADCAST_CARD_TYPE", "route_key_type_hobbies");
                bundle.putString("BROADCAST_CARD_INFO_DATA", NBSGsonInstrumentation.toJson(new Gson(), mHobbiesData));
                RouterManager.getInstance().navigation("/RSocialCard/showLikeJobPreferencePage", bundle);
            });
        }

        //职业
        tvOccupation = findViewById(R.id.tvOccupation);
        if (tvOccupation != null) {
            RxUtils.clicks(tvOccupation, 1000, (v) -> {
                // Same flow as hobbies, keyed by the occupation type and carrying mOccupationData.
                mUserInfoPresenter.registerHobbiesOccupationPreferenceCallback();
                Bundle bundle = new Bundle();
                bundle.putString("BROADCAST_CARD_TYPE", "route_key_type_occupation");
                bundle.putString("BROADCAST_CARD_INFO_DATA", NBSGsonInstrumentation.toJson(new Gson(), mOccupationData));
                RouterManager.getInstance().navigation("/RSocialCard/showLikeJobPreferencePage", bundle);
            });
        }

        //偏好
        tvPreference = findViewById(R.id.tvPreference);
        if (tvPreference != null) {
            RxUtils.clicks(tvPreference, 1000, (v) -> {
                // Same flow as hobbies, keyed by the preference type and carrying mPreferenceData.
                mUserInfoPresenter.registerHobbiesOccupationPreferenceCallback();
                Bundle bundle = new Bundle();
                bundle.putString("BROADCAST_CARD_TYPE", "route_key_type_preference");
                bundle.putString("BROADCAST_CARD_INFO_DATA", NBSGsonInstrumentation.toJson(new Gson(), mPreferenceData));
                RouterManager.getInstance().navigation("/RSocialCard/showLikeJobPreferencePage", bundle);
            });
        }

        //  字符过滤器
        etNickname = findViewById(R.id.et_nickname);
        if (etNickname != null) {
            etNickname.setFilters(new InputFilter[]{
                    (source, start, end, dest, dstart, dend) -> {
                        // Returning "" drops the whole inserted chunk and returning null keeps it.
                        // Inserted text must consist only of CJK characters, ASCII letters, digits
                        // or whitespace, so typing or pasting "ab!" is rejected in full. For a
                        // deletion the empty source fails the pattern, but the empty replacement
                        // still deletes. The check is skipped while the stored nickname equals the
                        // mobile phone number.
                        if (!(TextUtils.equals(mUserInfoData.getNickName(), mUserInfoData.getMobilePhone())) && !Pattern.matches("^[\u4e00-\u9fa5a-zA-Z0-9\\s]+$", source.toString())) {
                            return "";
                        }
                        return null;
                    }
            });
        }

        //生日
        llBirthday = findViewById(R.id.ll_birthday);
        tvBirthDay = findViewById(R.id.tvBirthDay);
        if (llBirthday != null) {
            RxUtils.clicks(llBirthday, 1000, (v) -> {
                if (etUserDesc != null) {
                    etUserDesc.clearFocus();
                }
                if (etNickname != null) {
                    etNickname.clearFocus();
                }
                DatePickerDialogFragment fragment = DatePickerDialogFragment.newInstance();
                // The picker is preset from the shown text split on "-", e.g. "1990-5-7" gives
                // year 1990, month 5, day 7. Integer.parseInt throws if a part isn't numeric.
                if (!TextUtils.isEmpty(tvBirthDay.getText())) {
                    String[] data = tvBirthDay.getText().toString().split("-");
                    if (data != null && data.length >= 3) {
                        int year = Integer.parseInt(data[0]);
                        int month = Integer.parseInt(data[1]);
                        int day = Integer.parseInt(data[2]);
                        fragment.setSelectedDate(year, month, day);
                    }
                }
                fragment.showAnimation(true);
                fragment.setOnDateChooseListener((year, month, day) -> {
                    if (tvBirthDay != null) {
                        // The chosen date is written without zero padding. The save handler later
                        // parses this text with the yyyy-MM-dd pattern.
                        tvBirthDay.setText(year + "-" + month + "-" + day);
                    }
                });

                FragmentManager fragmentManager = getSupportFragmentManager();
                // The instance hash code serves as a per-show fragment tag.
                String fragmentTag = String.valueOf(fragment.hashCode());
                fragment.show(fragmentManager, fragmentTag);
                VdsAgent.showDialogFragment(fragment, fragmentManager, fragmentTag);
            });
        }
        //所在地区
        llArea = findViewById(R.id.ll_area);
        //添加底部计数
        tvNumLimit = findViewById(R.id.tvNumLimit);
        etUserDesc = findViewById(R.id.etUserDesc);
        if (etUserDesc != null && tvNumLimit != null) {
            etUserDesc.setFilters(new InputFilter[]{
                    (source, start, end, dest, dstart, dend) -> {
                        // Length after the edit is the current length, minus the replaced span,
                        // plus the inserted span. For example, 28 characters with 3 typed over 1
                        // selected gives 28 - 1 + 3 = 30: it is accepted and the counter turns
                        // red. A total of 31 or more drops the insertion with a toast and leaves
                        // the counter text as it was.
                        int totalCount = dest.length() - (dend - dstart) + (end - start);
                        if (totalCount > 30) {
                            MGToast.showLongToast(SocialModifyPersonInfoActivity.this, "个人简介不能超过30个字");
                            return "";
                        } else if (totalCount == 30) {
                            tvNumLimit.setTextColor(Color.parseColor("#EE3B28"));
                        } else {
                            tvNumLimit.setTextColor(Color.parseColor("#8592A6"));
                        }
                        tvNumLimit.setText(totalCount + "/30");
                        return null;
                    }
            });
            // The counter is visible only while the field has focus. On gaining focus it is
            // refreshed from the current length, because the filter only runs on edits.
            etUserDesc.setOnFocusChangeListener((v, hasFocus) -> {
                int visibility = hasFocus ? View.VISIBLE : View.GONE;
                tvNumLimit.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(tvNumLimit, visibility);
                if (hasFocus) {
                    if (etUserDesc.getText().length() == 30) {
                        tvNumLimit.setTextColor(Color.parseColor("#EE3B28"));
                    } else {
                        tvNumLimit.setTextColor(Color.parseColor("#8592A6"));
                    }
                    tvNumLimit.setText(etUserDesc.getText().length() + "/30");
                }
            });
        }
        //保存
        if (tvRightMenu != null) {
            RxUtils.clicks(tvRightMenu, 1000, (v) -> {
                if (mUserInfoPresenter != null) {
                    // Optional values are set only when present, so a missing field is sent unset
                    // rather than empty.
                    SocialUpdateUserInfoRequest datum = new SocialUpdateUserInfoRequest();
                    if (!TextUtils.isEmpty(mAvatarUrl)){
                        datum.setPhotoUrl(mAvatarUrl);
                    }
                    // The nickname is left out when it equals the mobile phone number.
                    if (etNickname != null && !TextUtils.isEmpty(etNickname.getText()) && !TextUtils.equals(etNickname.getText(), mUserInfoData.getMobilePhone())) {
                        datum.setNickName(etNickname.getText().toString());
                    }
                    if (tvBirthDay != null && !TextUtils.isEmpty(tvBirthDay.getText())) {
                        long birthdayMillis;
                        birthdayMillis = TimeUtils.string2Millis(String.valueOf(tvBirthDay.getText()), "yyyy-MM-dd");
                        // string2Millis returns -1 when the text doesn't parse, and the birthday
                        // stays unset. A parsed date is re-formatted with TimeUtils' default
                        // pattern.
                        if (birthdayMillis != -1) {
                            datum.setBirthday(TimeUtils.millis2String(birthdayMillis));
                        }
                    }
                    if (null != tvSex){
                        String tvSexString =  String.valueOf(tvSex.getText());
                        // The label text is mapped back to a code. Text other than the two labels
                        // leaves sex unset.
                        switch (tvSexString) {
                            case "男":
                                datum.setSex("0");
                                break;
                            case "女":
                                datum.setSex("1");
                                break;
                        }
                    }
                    // The city is sent only when both the label and the id are present, so a name
                    // without an id is never submitted.
                    if (tvCity != null && !TextUtils.isEmpty(tvCity.getText()) && !TextUtils.isEmpty(mCityId)) {
                        datum.setCity(mCityName);
                        datum.setCityId(mCityId);
                    }
                    if (etUserDesc != null && !TextUtils.isEmpty(etUserDesc.getText())) {
                        datum.setPersonalSynopsis(etUserDesc.getText().toString());
                    }

                    // Required fields are nickname, sex, birthday, city with id, and at least one
                    // entry in each tag list. If any is missing, only the toast is shown and
                    // nothing is sent.
                    if(etNickname == null || TextUtils.isEmpty(etNickname.getText())
                            ||tvSex == null || TextUtils.isEmpty(tvSex.getText())||mHobbiesData == null || mHobbiesData.size() == 0
                            ||mOccupationData == null || mOccupationData.size() == 0 ||mPreferenceData == null || mPreferenceData.size() == 0
                            ||tvBirthDay == null || TextUtils.isEmpty(tvBirthDay.getText()) || tvCity == null || TextUtils.isEmpty(tvCity.getText()) || TextUtils.isEmpty(mCityId))
                    {
                        ToastUtils.showShort("请您填写完善个人信息");
                    }else {
                        // Ids of the three lists are merged in the order hobbies, occupation,
                        // preference into one favor list. For example, 2 hobbies, 1 occupation and
                        // 1 preference give 4 ids.
                        List<Long> mBigDatumIds = new ArrayList<>();
                        for (SocialCardInfoData mDatum : mHobbiesData) {
                            mBigDatumIds.add(mDatum.getId());
                        }
                        for (SocialCardInfoData mDatum : mOccupationData) {
                            mBigDatumIds.add(mDatum.getId());
                        }
                        for (SocialCardInfoData mDatum : mPreferenceData) {
                            mBigDatumIds.add(mDatum.getId());
                        }
                        datum.setFavorList(mBigDatumIds);
                        // This is a tracking event only; its condition doesn't affect whether the
                        // update is sent.
                        if (!(TextUtils.isEmpty(tvSex.getText()))&&!(TextUtils.isEmpty(tvHobbies.getText()))&&!(TextUtils.isEmpty(tvOccupation.getText()))&&!(TextUtils.isEmpty(tvPreference.getText()))){
                            SocialGioUtils.informationSavingClickGio(datum.getNickName(), tvSex.getText().toString(), datum.getBirthday(), datum.getCity(), tvHobbies.getText().toString(), tvOccupation.getText().toString(), tvPreference.getText().toString());
                        }
                        // The outcome comes back as onCommitUserInfoSuccess, which closes the
                        // screen, or onCommitUserInfoFailed, which only hides the dialog.
                        mUserInfoPresenter.updateUserInfo(datum);
                    }
                }
            });
        }
        //键盘隐藏监听
        keyBoardShowHidenUtil = new KeyBoardShowHidenUtil((ViewGroup) findViewById(R.id.nestedScroll), SocialModifyPersonInfoActivity.this);
        // A fresh screen fetches with the full-page loader; if a profile is already held, its
        // values are shown straight away.
        if (mUserInfoData == null) {
            updateUserInfo(true);
        } else {
            setUpUserInfoData(mUserInfoData);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry from the error state refetches without the full-page loader and ignores taps
        // within 1000 ms of the previous one.
        return (v) -> {
            VdsAgent.lambdaOnClick(v);
            if (DebouncingUtils.isValid(v, 1000)){
                updateUserInfo(false);
            }
        };
    }

    @Override
    public void onKeyBoardShown() {

    }

    @Override
    public void onKeyBoardHidden() {

    }

    @Override
    protected void setStatusBar() {
        // The title bar view is handed to ImmersionBar so it lays out under the status bar with
        // dark status-bar icons.
        mImmersionBar = ImmersionBar.with(this);
        View mTitleBarVg = findViewById(R.id.rl_title_bar);
        if (mTitleBarVg != null && mImmersionBar != null) {
            mImmersionBar.navigationBarColor(R.color.black).titleBar(mTitleBarVg).statusBarDarkFont(true)
                    .addTag(TAG_3).init();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Dagger supplies mUserInfoPresenter, and ARouter injection sets upGioPageMode and
        // upGioPageType. Both must finish before the page-view tracking call below, which passes
        // those fields.
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
        ARouter.getInstance().inject(this);
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.onSubscribe(this);
        }
        SocialGioUtils.socialActivityPageGio(this, "个人中心", "编辑个人信息", upGioPageMode, upGioPageType);
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(boolean showLoading) {
        // showLoading is true for the first load and false for retry. No request is sent when the
        // presenter is absent or the user id is empty.
        if (showLoading) {
            showSocialLoading();
        }
        String userId = SocialLoginUtils.getUserId();
        if (mUserInfoPresenter != null && !TextUtils.isEmpty(userId)) {
            mUserInfoPresenter.getUserInfo(userId);
        }
    }

    /**
     * 设置用户信息
     */
    private void setUpUserInfoData(SocialUserInfoData datum) {
        // Card lists go through onCardInfoChanged so the stored lists and their labels are set
        // together.
        setAvatar(datum.getAvatar());
        setSex(datum.getSex());
        if (etNickname != null) {
            etNickname.setText(datum.getNickName());
        }
        if (tvBirthDay != null) {
            tvBirthDay.setText(datum.getBirthday());
        }
        if (etUserDesc != null) {
            // setText passes through the 30-character filter. A stored description longer than 30
            // is dropped whole with a toast, and the counter text is updated.
            etUserDesc.setText(datum.getUserDescription());
            etUserDesc.clearFocus();
        }
        if (tvNumLimit != null) {
            // The counter is hidden after filling, since the filter run by setText just updated it
            // while the field has no focus.
            tvNumLimit.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvNumLimit, View.INVISIBLE);
        }
        if (tvCity != null) {
            mCityName = datum.getArea();
            mCityId = datum.getAreaId();
            if (!TextUtils.isEmpty(datum.getArea())) {
                // The middle dot is shown as a space, e.g. "A·B" displays as "A B", while
                // mCityName keeps the raw name.
                tvCity.setText(datum.getArea().replace("·", " "));
            } else {
                tvCity.setText("");
            }
        }
        onCardInfoChanged("route_key_type_hobbies", datum.getmHobbiesData());
        onCardInfoChanged("route_key_type_occupation", datum.getmOccupationData());
        onCardInfoChanged("route_key_type_preference", datum.getmPreferenceData());
    }

    private void setAvatar(String avatar) {
        // An empty URL gives the upload wording and any other URL the change wording. The
        // placeholder is the default head image, drawn as a circle.
        if (TextUtils.isEmpty(avatar)) {
            ivAvatarText.setText("点击可上传头像");
        } else {
            ivAvatarText.setText("点击可更换头像");
        }
        if (ivAvatar != null) {
            GlideManager.get(this).load(avatar)
                    .placeholder(R.drawable.social_activity_detail_user_head_img_default)
                    .isCircle()
                    .preLoadQuality()
                    .into(ivAvatar);
        }
    }

    private void setSex(String sex) {
        // Only codes "0" and "1" change the views. Null or any other code leaves the current text,
        // hint and icon as they are.
        if (tvSex == null || ivSex == null || sex == null) {
            return;
        }
        switch (sex) {
            case "0":
                tvSex.setHint("");
                tvSex.setText(R.string.social_modify_sex_man);
                ivSex.setVisibility(View.VISIBLE);
                break;

            case "1":
                tvSex.setHint("");
                tvSex.setText(R.string.social_modify_sex_female);
                ivSex.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onLoadUserInfo() {
        // Status 1 uses the loading dialog, 3 and 4 the full-page loader, and any other status
        // shows no loader here.
        switch (mStatus) {
            case 1:
                showSocialLoadingDialog();
                break;
            case 3:
            case 4:
                showSocialLoading();
                break;
        }
    }

    @Override
    public void onGetUserInfoSuccess(SocialUserInfoData datum) {
        // Under status 2 only the loading dialog is closed; any other status switches to content.
        // A null result keeps the previous profile and views.
        if (mStatus != 2) {
            showSocialContent();
        } else {
            dismissSocialLoadingDialog();
        }
        if (datum != null) {
            mUserInfoData = datum;
            setUpUserInfoData(datum);
        }
    }

    @Override
    public void onGetUserInfoFailed() {
        // Mirrors the success branch: status 2 only closes the dialog, and any other status shows
        // the error page that statusRetryListener serves.
        if (mStatus != 2) {
            showSocialError();
        } else {
            dismissSocialLoadingDialog();
        }
    }

    @Override
    public void onUserInfoUpdating() {
        showSocialLoadingDialog();
    }

    @Override
    public void onCommitUserInfoSuccess() {
        // A successful save closes the screen.
        dismissSocialLoadingDialog();
        SocialModifyPersonInfoActivity.this.finish();
    }

    @Override
    public void onCommitUserInfoFailed() {
        dismissSocialLoadingDialog();
    }

    @Override
    public void onCityInfoChanged(String cityName, String cityId) {
        // The fields are updated for the next save, and the label uses the same dot-to-space
        // display as the loaded city.
        mCityId = cityId;
        mCityName = cityName;
        tvCity.setText(cityName.replace("·", " "));
    }

    @Override
    public void onCardInfoChanged(String savedCardType, List<SocialCardInfoData> cardDatum) {
        // Names are joined with single spaces, e.g. [Run, Read] gives "Run Read". A null or empty
        // list gives an empty label. The list is stored by reference under its type key, and an
        // unknown key changes nothing.
        StringBuilder mInformationStringBuilder = new StringBuilder();
        boolean isFirst = true;
        if (cardDatum == null || cardDatum.isEmpty()) {
            mInformationStringBuilder.append("");
        } else {
            isFirst = true;
            for (SocialCardInfoData datum : cardDatum) {
                if (isFirst) {
                    mInformationStringBuilder.append(datum.getName());
                } else {
                    mInformationStringBuilder.append(" " + datum.getName());
                }
                isFirst = false;
            }
        }
        if (TextUtils.equals(savedCardType, "route_key_type_hobbies")) {
            this.mHobbiesData = cardDatum;
            tvHobbies.setText(mInformationStringBuilder.toString());
        } else if (TextUtils.equals(savedCardType, "route_key_type_occupation")) {
            this.mOccupationData = cardDatum;
            tvOccupation.setText(mInformationStringBuilder.toString());
        } else if (TextUtils.equals(savedCardType, "route_key_type_preference")) {
            this.mPreferenceData = cardDatum;
            tvPreference.setText(mInformationStringBuilder.toString());
        }
    }

    @Override
    public void onAvatarStartUpload() {
        // Upload progress is shown as the blocking loading dialog until a success or failure
        // callback arrives.
        showSocialLoadingDialog();
    }

    @Override
    public void onUpdateAvatarSuccess(String avatarUrl) {
        // The uploaded URL is kept for the next save, and the avatar view and its label switch to
        // the new image.
        dismissSocialLoadingDialog();
        mAvatarUrl = avatarUrl;
        setAvatar(avatarUrl);
    }

    @Override
    public void onUpdateAvatarFailed() {
        dismissSocialLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 100 && resultCode == 103) {
            // isOriginal is kept across the crop step, because only the later crop result triggers
            // the upload that reads it.
            isOriginal = data.getBooleanExtra("mIsOriginal", false);
            List<Media> mediaList = data.getParcelableArrayListExtra("select_result");
            if (mediaList != null && !mediaList.isEmpty()) {
                startCropActivity(mediaList.get(0).path);
            }
        } else if (requestCode == 106 && resultCode == 110) {
            // Camera photos are always treated as original.
            isOriginal = true;
            String localPath = data.getStringExtra("photo");
            startCropActivity(localPath);
        } else if (requestCode == 107 && resultCode == 108) {
            if (mUserInfoPresenter != null) {
                String mAvatar = data.getStringExtra("CROP_IMAGE_PATH_COMPLETION");
                // The cropped file path is uploaded with isOriginal passed inverted as the third
                // argument.
                mUserInfoPresenter.updateAvatar(mContext, mAvatar, !isOriginal, false);
            }
        }
    }

    private void startCropActivity(String localPath) {
        // The crop target and focus area are both 720 by 720. The cropped path returns under
        // request code 107.
        Intent intent = new Intent(SocialModifyPersonInfoActivity.this, ChatCropImageActivity.class);
        intent.putExtra("CROP_IMAGE_PATH", localPath);
        intent.putExtra("CROP_IMAGE_EXPECT_WIDTH", 720);
        intent.putExtra("CROP_IMAGE_EXPECT_HEIGHT", 720);
        intent.putExtra("CROP_IMAGE_FOCUS_WIDTH", 720);
        intent.putExtra("CROP_IMAGE_FOCUS_HEIGHT", 720);
        startActivityForResult(intent, 107);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops presenter callbacks from reaching this destroyed view. The status
        // bar helper and keyboard listener are released too.
        super.onDestroy();
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.onUnSubscribe();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        if (keyBoardShowHidenUtil != null) {
            keyBoardShowHidenUtil.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the monitor also covers the base class's setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the monitor before normal handling, and the result of that
        // handling is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Begin and end hooks bracket super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The monitor is told about the start before super.onStart runs and again after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The monitor is told about the stop before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
