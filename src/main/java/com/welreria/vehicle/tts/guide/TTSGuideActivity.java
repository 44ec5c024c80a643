/*
 * Shows a two-page welcome pager for voice cloning, then leaves for either the tone choice screen
 * or the voice home screen. setUpData stores a per-user flag in shared preferences, keyed on the
 * hashed mobile from VehicleBusinessCacheManager, marking that the guide was seen. The pager's
 * next button hands control to the presenter, and the close button jumps straight to the home
 * screen. Both exits, openToneChoice and openHome, start the next activity and then finish this
 * one, so the guide does not stay on the back stack.
 */
package com.welreria.vehicle.tts.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.base.BasePresenter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.common.base.ui.BaseView;
import com.welreria.vehicle.common.data.SchedulerProvider;
import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.common.data.repository.VoiceRepository;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.tts.guide.adapter.GuidePagerAdapter;
import com.welreria.vehicle.tts.guide.mvp.presenter.GuidePresenter;
import com.welreria.vehicle.tts.guide.mvp.presenter.GuidePresenterApi;
import com.welreria.vehicle.tts.guide.mvp.view.GuideView;
import com.welreria.vehicle.tts.home.TTSHomeActivity;
import com.welreria.vehicle.tts.tone.TTSToneChoiceActivity;
import com.welreria.vehicle.tts.widget.ToastUtil;

import java.util.ArrayList;

/**
 * @Description : 欢迎页Activity
 */
public class TTSGuideActivity extends BaseMvpActivity<GuidePresenterApi>
    implements GuideView {

    /**
     * Page indicator dots, kept in step with the pager by onPageSelected.
     */
    private ImageView dotOne;
    private ImageView dotTwo;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_guide;
    }

    @Override
    protected BasePresenter<GuidePresenterApi> createPresenter() {
        return new GuidePresenter(new VoiceRepository(), SchedulerProvider.INSTANCE);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Remember that the guide has been shown to the current user
        String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
        // Without a user hash there is no per-user key, so the seen flag is not stored at all.
        if (!TextUtils.isEmpty(md5Mobile)) {
            String key = "vehicle_tts_guide_" + md5Mobile;
            SharedPreferences.Editor editor = Utils.getApp().getSharedPreferences("vehicle_tts_sp_v2", 0).edit();
            editor.putBoolean(key, true);
            editor.apply();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        dotOne = findViewById(R.id.dot_one);
        dotTwo = findViewById(R.id.dot_two);
        ViewPager container = findViewById(R.id.guide_container);
        // The adapter is given onNextClick, so a button inside a page reaches the presenter
        // without the adapter holding a presenter reference.
        container.setAdapter(new GuidePagerAdapter(container.getContext(), this::onNextClick));
        container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 have a dot, so any other position would leave both dots
                // gray.
                dotOne.setImageResource(position == 0 ? R.drawable.vehicle_tts_guide_dot_light_blue : R.drawable.vehicle_tts_guide_dot_gray);
                dotTwo.setImageResource(position == 1 ? R.drawable.vehicle_tts_guide_dot_light_blue : R.drawable.vehicle_tts_guide_dot_gray);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        findViewById(R.id.close_btn).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Passing null adds no voice list extra, so TTSHomeActivity.setUpData ends up calling
        // loadVoices(null, true).
        openHome(null);
    }

    /**
     * Leaving this screen through this path happens only when something calls openToneChoice or
     * openHome.
     */
    private void onNextClick(View v) {
        VdsAgent.lambdaOnClick(v);
        ((GuidePresenterApi) getPresenter()).startRecord();
    }

    @Override
    public void showLoading(String msg) {
        // The message is dropped, so this HUD never shows text.
        this.showHud(null);
    }

    @Override
    public void hideLoading() {
        this.hideHud();
    }

    @Override
    public void openToneChoice(ArrayList<String> usedNames) {
        String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
        boolean show;
        // The record note flag defaults to true, so a user's first visit here auto-opens the note,
        // and later visits pass false once the flag is written below. With an empty user hash the
        // note is never auto-shown.
        if (!TextUtils.isEmpty(md5Mobile)) {
            String key = "vehicle_tts_record_" + md5Mobile;
            show = Utils.getApp().getSharedPreferences("vehicle_tts_sp_v2", 0).getBoolean(key, true);
        } else {
            show = false;
        }
        Intent intent = new Intent(this, TTSToneChoiceActivity.class);
        if (usedNames != null) {
            intent.putStringArrayListExtra("extra_key_used_names", usedNames);
        }
        intent.putExtra("extra_key_auto_show_note", show);
        startActivity(intent);
        // The record note is only shown automatically once
        String currentMd5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
        // The intent above has already captured the old value, so writing false here only affects
        // the next visit.
        if (!TextUtils.isEmpty(currentMd5Mobile)) {
            String key = "vehicle_tts_record_" + currentMd5Mobile;
            SharedPreferences.Editor editor = Utils.getApp().getSharedPreferences("vehicle_tts_sp_v2", 0).edit();
            editor.putBoolean(key, false);
            editor.apply();
        }
        finish();
    }

    @Override
    public void openHome(ArrayList<VoiceBean2> voices) {
        Intent intent = new Intent(this, TTSHomeActivity.class);
        if (voices != null) {
            intent.putExtra("extra_key_voice_list", voices);
        }
        // Set on every exit from the guide. TTSHomeActivity reads it with a default of false and
        // passes it to loadVoices.
        intent.putExtra("extra_key_deal_continue", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }
}
