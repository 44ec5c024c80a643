/*
 * Shows a two-column grid of profile cards for one category (hobbies, occupation or preference,
 * picked by cardType) and lets the user select up to a per-category limit. The current selection
 * arrives as a JSON extra, and notifyUi parses it once into socialCardInfoData. notifyUi also sets
 * the title, limit and save button, and on its first call asks the presenter for the cards.
 * onGetCardInfoSucc marks cards already in the selection and fills the adapter. Each tap toggles a
 * card and passes through notifyUi. Save sends the selection and type in a local broadcast and
 * closes the screen.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.social.R;
import com.welreria.social.contract.SocialUserInfoContract;
import com.welreria.social.model.vo.SocialCardInfoData;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.base.SocialBaseActivity;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialGridLayoutManager;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialCardListItemDelegate;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 个人资料-卡片列表
 *
 */
public class SocialCardListActivity extends SocialBaseActivity implements SocialUserInfoContract.SocialUserInfoView {

    public NBSTraceUnit _nbs_trace;
    private RecyclerMultiItemTypeAdapter<SocialCardInfoData> mAdapter;
    /** 已选中的卡片 **/
    List<SocialCardInfoData> socialCardInfoData;
    /**
     * JSON list of cards selected before this screen opened. An empty value or the literal "null"
     * means no prior selection.
     */
    String cardInfoDataJson;
    /**
     * Expected to be one of three route keys. Any other value leaves the title unchanged,
     * labelType at -1 and maxSize at its last value.
     */
    String cardType;
    private ImmersionBar mImmersionBar;


    @Inject
    SocialUserInfoContract.SocialUserInfoPresenter mUserPresenter;
    private RecyclerView cardList;
    private TextView btnSave;
    private TextView tvTitle;
    private TextView tvContent;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_personinfo_card_list;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        View rl_content = findViewById(R.id.rl_frameLayout);
        if(rl_content!=null){
            rl_content.setBackgroundColor(Color.WHITE);
            // Top padding is the status bar height plus the title bar's measured height. That
            // height is 0 when the bar is missing or not yet laid out, so only the status bar is
            // offset in that case.
            rl_content.setPadding(0, BarUtils.getStatusBarHeight() + (rlTitleBar != null ? rlTitleBar.getMeasuredHeight() : 0), 0, 0);
        }
        View fl_header_bg = findViewById(R.id.fl_header_bg);
        if(fl_header_bg!=null){
            ViewGroup.LayoutParams layoutParams = fl_header_bg.getLayoutParams();
            if(layoutParams != null){
                // Grows the header background by the status bar height. The height is added to the
                // current value, so each call makes it taller again.
                layoutParams.height = layoutParams.height+BarUtils.getStatusBarHeight();
                fl_header_bg.requestLayout();
            }
        }
        if(ivBack!=null){
            ivBack.setImageTintList(ColorStateList.valueOf(0xFF333333));
        }
        showTitleRightMoreIcon(false);

        tvTitle = findViewById(R.id.tv_card_type_title);
        tvContent = findViewById(R.id.tv_content);
        btnSave = findViewById(R.id.btnSave);
        // Clicks within 1000 ms of the last one are dropped, so one tap sends one broadcast.
        RxUtils.clicks(btnSave, 1000L, v -> {
            LocalBroadcastManager localBroadcastManager;
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            Intent intent = new Intent("BROADCAST_R_REFRESH_CARD_ACTION");
            // The list is put into the intent as Serializable, under the keys the ARouter injector
            // reads.
            intent.putExtra("BROADCAST_CARD_INFO_DATA", (Serializable) socialCardInfoData);
            intent.putExtra("BROADCAST_CARD_TYPE", cardType);
            //发送本地广播
            localBroadcastManager.sendBroadcast(intent);
            ActivityUtils.finishActivity(SocialCardListActivity.class, true);

        });


        cardList = findViewById(R.id.recyclerView);
        // Two cards per row.
        SocialGridLayoutManager layout = new SocialGridLayoutManager(getApplicationContext(), 2);
        cardList.setLayoutManager(layout);

        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        mAdapter.addItemType(new SocialCardListItemDelegate());
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // 防抖判断
            if (!DebouncingUtils.isValid(view1, 1000)) {
                return;
            }
            SocialCardInfoData socialCardInfoData = mAdapter.getData().get(position);
            // The adapter item is toggled first; notifyUi may toggle it back when the limit is
            // hit. notifyItemChanged then redraws whichever state remains.
            socialCardInfoData.setSelected(!socialCardInfoData.getSelected());
            notifyUi(false, socialCardInfoData);
            mAdapter.notifyItemChanged(position);
        });
        cardList.setAdapter(mAdapter);
        // The first call passes no item, so it only prepares the selection, title and button, and
        // requests the card list.
        notifyUi(true, null);
    }

    /**
     * Set by notifyUi from cardType. With an unknown type it stays 0, so the first attempt to
     * select a card is refused because 0 selected equals the limit.
     */
    private int maxSize = 0;
    private String toastContent = "";

    private void notifyUi(boolean requestApi, SocialCardInfoData item){
        int labelType = -1;

        // The JSON is parsed only while the list is still null; after that, taps change the list
        // in place.
        if(socialCardInfoData == null){
            if(!TextUtils.isEmpty(cardInfoDataJson) && !TextUtils.equals("null", cardInfoDataJson)){
                Gson gson = new Gson();
                Type type = new TypeToken<List<SocialCardInfoData>>() {}.getType();
                socialCardInfoData = (List<SocialCardInfoData>) NBSGsonInstrumentation.fromJson(gson, cardInfoDataJson, type);
            }else{
                socialCardInfoData = new ArrayList<>();
            }
        }

        if(item != null){
            // A field-by-field copy goes into the selection list, so the selection holds its own
            // objects rather than the adapter's.
            SocialCardInfoData socialCardInfoData = new SocialCardInfoData();
            socialCardInfoData.setId(item.getId());
            socialCardInfoData.setName(item.getName());
            socialCardInfoData.setBackgroundImage(item.getBackgroundImage());
            socialCardInfoData.setSelected(item.getSelected());
            socialCardInfoData.setStatus(item.getStatus());
            socialCardInfoData.setExtendType(item.getExtendType());
            socialCardInfoData.setCreateTime(item.getCreateTime());
            socialCardInfoData.setUpdateTime(item.getUpdateTime());

            int selectedSize = this.socialCardInfoData.size();
            // Example: hobbies allow 3. With 3 already chosen, tapping an unselected card makes it
            // selected, so it is reverted and the toast is shown. A deselect at the limit passes,
            // because getSelected is then false.
            if(selectedSize == maxSize && item.getSelected()){
                item.setSelected(!item.getSelected()); // 重置选项
                MGToast.showShortToast(this, toastContent);
                return;
            }

            // With a non-empty selection, a newly selected card is appended, and a deselected one
            // removes the entries whose id matches.
            if(selectedSize > 0){
                if(socialCardInfoData.getSelected()){
                    this.socialCardInfoData.add(socialCardInfoData);
                }else{
                    for (int i = 0; i < selectedSize; i++) {
                        if(this.socialCardInfoData.get(i) != null && this.socialCardInfoData.get(i).getId() == socialCardInfoData.getId()){
                            this.socialCardInfoData.remove(this.socialCardInfoData.get(i));
                            selectedSize--;
                        }
                    }
                }
            }else{
                // With nothing selected yet, the copy is added directly.
                this.socialCardInfoData.add(socialCardInfoData);
            }

        }

            // The title shows the current count over the limit, e.g. "(2/3)". labelType tells the
            // presenter which category of cards to fetch.
            if (TextUtils.equals(cardType, "route_key_type_hobbies")) {
                labelType = 0;
                maxSize = 3;
                toastContent = "最多可选择3个兴趣爱好";
                tvTitle.setText("选择兴趣爱好(" + socialCardInfoData.size() + "/3）");
                tvContent.setText("有趣的灵魂万里挑一");
            } else if (TextUtils.equals(cardType, "route_key_type_occupation")) {
                labelType = 1;
                maxSize = 3;
                toastContent = "最多可选择3个职业";
                tvTitle.setText("选择职业(" + socialCardInfoData.size() + "/3)");
                tvContent.setText("总有远方可以奔赴～");
            } else if (TextUtils.equals(cardType, "route_key_type_preference")) {
                labelType = 2;
                maxSize = 2;
                toastContent = "最多可选择2个对R的偏爱";
                tvTitle.setText("对R的偏爱(" + socialCardInfoData.size() + "/2)");
                tvContent.setText("总有一个是你的偏爱～");
            }

        // Save is enabled only while at least one card is selected.
        if (socialCardInfoData.size() > 0) {
            setCommitBtn(true);
        } else {
            setCommitBtn(false);
        }
        
        // Only the initial call from setUpView fetches cards; taps pass false.
        if(requestApi && mUserPresenter != null){
            mUserPresenter.getUserFavors(labelType);
        }
    }

    /**
     * 保存按钮状态变化
     */
    private void setCommitBtn(boolean isEnabledStatus) {

        // Blue background and enabled when there is a selection, grey and disabled when there is
        // none.
        if (isEnabledStatus) {
            btnSave.setBackgroundColor(Color.parseColor("#008FBA"));
            btnSave.setEnabled(true);
        } else {

            btnSave.setBackgroundColor(Color.parseColor("#ACB4BF"));
            btnSave.setEnabled(false);

        }
    }

    @Override
    protected void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        View titleBar = findViewById(R.id.rl_title_bar);
        if (titleBar != null && mImmersionBar != null) {
            // Dark status bar text is requested, and the title bar view is passed so ImmersionBar
            // can place it below the status bar.
            mImmersionBar.navigationBarColor(R.color.black)
                    .titleBar(titleBar)
                    .statusBarDarkFont(true)
                    .addTag(TAG_3)
                    .init();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Dagger fills mUserPresenter first. ARouter then fills cardInfoDataJson and cardType, and
        // the presenter is bound to this view.
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
        ARouter.getInstance().inject(this);
        if (mUserPresenter != null) {
            mUserPresenter.onSubscribe(this);
        }
    }

    @Override
    public void onGetCardInfoSucc(List<SocialCardInfoData> cardInfoData) {
        if(mAdapter !=null){
            // Once the adapter holds cards, later results are ignored, so the user's toggles are
            // not overwritten.
            if(mAdapter.getData().size() > 0){
                showSocialContent();
                return;
            }
            if(cardInfoData != null && cardInfoData.size() > 0){
                for (SocialCardInfoData socialCardInfoData : cardInfoData) {
                    // Cards whose id appears in the current selection are marked selected. Flags
                    // already set in the incoming data are left as they are.
                    for (SocialCardInfoData cardInfoDatum : this.socialCardInfoData) {
                        if(cardInfoDatum.getId() == socialCardInfoData.getId()){
                            socialCardInfoData.setSelected(true);
                        }
                    }
                }
                mAdapter.setNewData(cardInfoData);
                showSocialContent();
            }else{
                // A null or empty result shows the empty state instead of the grid.
                showSocialEmpty();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUserPresenter != null) {
            // Unbinds the presenter from this view.
            mUserPresenter.onUnSubscribe();
        }

        if (mImmersionBar != null) {
            // ImmersionBar state is released and the reference cleared, so setStatusBar would need
            // to run again to use it.
            mImmersionBar.destroy();
            mImmersionBar = null;
        }

    }

    /**
     * This and the following lifecycle overrides wrap the normal super calls with
     * performance-tracing hooks and change no behaviour.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

}
