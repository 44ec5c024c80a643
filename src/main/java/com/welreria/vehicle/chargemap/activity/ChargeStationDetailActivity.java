/*
 * Shows one charging station's details, keeps the header in step with what the presenter supplies,
 * and sends user actions back to it. The presenter pushes data in through the view callbacks:
 * showStationDetail fills the header, setupViewPager builds the tab pages, and setDistance adds
 * the distance to the address. Clicks, the throttled navigation button, the confirmed dialogs and
 * the ground-lock actions are forwarded to the presenter or open other activities. The tab-title
 * updaters rely on tab positions 1 to 3, so the presenter must supply the tabs in a matching
 * order, and setupViewPager must run before any page reports a count.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding3.view.RxView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.ChargePagerAdapter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.config.AppConfig2;
import com.welreria.vehicle.charge.view.ChargeStationDetailView;
import com.welreria.vehicle.charge.dialog.DialogManager;
import com.welreria.vehicle.charge.fragment.CommentFragment;
import com.welreria.vehicle.charge.fragment.CommentListFragment;
import com.welreria.vehicle.charge.fragment.DebunkListFragment;
import com.welreria.vehicle.charge.fragment.OverviewFragment;
import com.welreria.vehicle.charge.presenter.ChargeStationDetailPresenter;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.chargemap.bean.ChargeCommentBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter-backed view: the presenter calls the ChargeStationDetailView methods, and the activity
 * reads presenter.stationDetail when it builds the comment payload and the activity result.
 */
public class ChargeStationDetailActivity extends BaseMvpActivity<ChargeStationDetailPresenter> implements ChargeStationDetailView, View.OnClickListener {

    private TextView stationTypeText;//站点类型
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView editButton;
    private TextView naviButton;
    private ImageView pileImage;
    private TextView pileNameText;
    private TextView pileAddressText;
    private TextView openTimeText;
    private TextView favoriteText;
    private TextView fastChargeText, commonChargeText;
    private TextView debunkText;
    private ImageView callPhoneIcon;
    private View backButton;
    private View sendToCarView, scanChargeView;
    /**
     * Image URLs split from the station's pics string; stays null until a non-empty list arrives,
     * and the header image click checks for that.
     */
    private List<String> picUrls;
    /**
     * Distance from setDistance, in the same units as the 500 limit in reserveLock and shown
     * divided by 1000; it stays 0 until set.
     */
    private float distance;
    /**
     * Last address from showStationDetail, kept so setDistance can rebuild the address line with
     * the distance added.
     */
    private String stationAddress;
    /**
     * Assigned only when the tabs passed to setupViewPager include the matching title;
     * finishWithResult and onReserveSuccess both call refresh on it.
     */
    private CommentFragment commentFragment;

    /**
     * On confirm the dialog runs onSendToCarConfirmed; the cancel action gets no listener.
     */
    private void showSendToCarDialog() {
        DialogManager.getInstance().showDialog(this, getString(R.string.vehicle_chargemap_send_to_car_dialog_title_hint),
                getString(R.string.vehicle_chargemap_send_to_car_alarm_hint),
                getString(R.string.vehicle_chargemap_send),
                getString(R.string.vehicle_chargemap_cancel),
                this::onSendToCarConfirmed, null);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Passes this activity as the presenter's view, so presenter callbacks land on the
        // overrides below.
        return new ChargeStationDetailPresenter(this);
    }

    @Override
    public void startScanActivity() {
        startActivity(new Intent(this, ChargeMapScanActivity.class));
    }

    @Override
    public void setFavoriteVisible(boolean visible) {
        // A true value shows the edit button and the selected favorite icon; false hides the edit
        // button and shows the unselected icon.
        Drawable favoriteDrawable;
        if (visible) {
            editButton.setVisibility(View.VISIBLE);
            favoriteDrawable = ContextCompat.getDrawable(this, R.drawable.vehicle_chargemap_favorite_yes);
        } else {
            editButton.setVisibility(View.GONE);
            favoriteDrawable = ContextCompat.getDrawable(this, R.drawable.vehicle_chargemap_favorite_no);
        }
        if (favoriteDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without these bounds
            // the icon would have zero size.
            favoriteDrawable.setBounds(0, 0, favoriteDrawable.getMinimumWidth(), favoriteDrawable.getMinimumHeight());
        }
        // Places the icon above the favorite label's text.
        favoriteText.setCompoundDrawables(null, favoriteDrawable, null, null);
    }

    @Override
    public void openOrderDetail(String unionOrderId) {
        Intent intent = new Intent(this, ChargeOrderDetailsActivity.class);
        intent.putExtra("key_union_order_id", unionOrderId);
        startActivity(intent);
    }

    @Override
    public void finishWithResult() {
        // Reloads the comment page, then stores the presenter's current station detail as an OK
        // result for the screen that opened this one.
        commentFragment.refresh();
        Intent intent = new Intent();
        intent.putExtra("key_charge_sp_detail", presenter.stationDetail);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // The ids are checked one by one without else, so each id is compared even after a match;
        // only the debunk branch returns early.
        if (id == R.id.iv_back) {
            onBackPressed();
        }
        if (id == R.id.iv_editor) {
            presenter.editStationName(pileNameText.getText().toString());
        }
        if (id == R.id.iv_call_phone) {
            presenter.callPhone();
        }
        if (id == R.id.tv_scan_charge) {
            presenter.scanCharge();
        }
        if (id == R.id.tv_favorite) {
            presenter.toggleFavorite();
        }
        if (id == R.id.tv_send_to_car) {
            showSendToCarDialog();
        }
        if (id == R.id.tv_debunk) {
            //去吐槽
            ChargeCommentBean  chargeCommentBean=new ChargeCommentBean();
            // Builds the same source id from stationId and operatorId that the comment list page
            // receives as key_source_id, so new entries and the list refer to one key.
            String stationId = presenter.stationDetail.stationId + presenter.stationDetail.operatorId;
            chargeCommentBean.setStationName(presenter.stationDetail.getStationName());
            chargeCommentBean.setOperatorId(presenter.stationDetail.operatorId);
            chargeCommentBean.setShortName(presenter.stationDetail.getShortName());
            // Type 1 is the value this screen sends with a debunk entry; the comment activity
            // reads it from the serialized bean under "params".
            chargeCommentBean.setType(1);
            chargeCommentBean.setSourceId(stationId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("params", chargeCommentBean);
            Intent intent = new Intent(mContext, ChargeCommentActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        if (id == R.id.iv_pile_img) {
            // With no pictures, tapping the header image does nothing.
            if (picUrls == null || picUrls.size() == 0) return;
            Bundle bundle = new Bundle();
            // putStringArrayList needs an ArrayList, and picUrls comes from Arrays.asList, so the
            // URLs are copied into a new one.
            bundle.putStringArrayList("PIC_URL", new ArrayList<>(picUrls));
            Intent intent = new Intent(this, ChargePreviewPicActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When scanMode is 1 the scan button is hidden and navigation takes the other background;
        // this is checked again on every resume, so a change to the mode is picked up on return.
        if (AppConfig2.scanMode == 1) {
            scanChargeView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(scanChargeView, View.GONE);
            naviButton.setBackgroundResource(R.drawable.vehicle_chargemap_shape_bg_navigation2);
        } else {
            scanChargeView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(scanChargeView, View.VISIBLE);
            naviButton.setBackgroundResource(R.drawable.vehicle_chargemap_shape_bg_navigation);
        }
    }

    @Override
    public void setStationName(String stationName) {
        // Null or empty names are ignored, so the current title stays.
        if (!TextUtils.isEmpty(stationName)) {
            pileNameText.setText(stationName);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_station_detail;
    }

    @Override
    protected void setUpListener() {
        // throttleFirst passes the first tap and drops any more within two seconds: taps at 0 s, 1
        // s and 2.5 s start navigation at 0 s and 2.5 s only.
        RxView.clicks(naviButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onNavigateClick);
        backButton.setOnClickListener(this);
        callPhoneIcon.setOnClickListener(this);
        pileImage.setOnClickListener(this);
        sendToCarView.setOnClickListener(this);
        debunkText.setOnClickListener(this);
        favoriteText.setOnClickListener(this);
        editButton.setOnClickListener(this);
        scanChargeView.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        // Views are bound before super.setUpView() so that the fields are set by the time the base
        // class goes on.
        stationTypeText = findViewById(R.id.stationType_text);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        editButton = findViewById(R.id.iv_editor);
        naviButton = findViewById(R.id.tv_pile_navi);
        pileImage = findViewById(R.id.iv_pile_img);
        pileNameText = findViewById(R.id.tv_pile_name);
        pileAddressText = findViewById(R.id.tv_pile_address);
        TextView distanceText = findViewById(R.id.tv_distance);
        openTimeText = findViewById(R.id.tv_open_time);
        favoriteText = findViewById(R.id.tv_favorite);
        fastChargeText = findViewById(R.id.tv_charge_type_fast);
        debunkText = findViewById(R.id.tv_debunk);
        commonChargeText = findViewById(R.id.tv_charge_type_common);
        callPhoneIcon = findViewById(R.id.iv_call_phone);
        backButton = findViewById(R.id.iv_back);
        sendToCarView = findViewById(R.id.tv_send_to_car);
        scanChargeView = findViewById(R.id.tv_scan_charge);
        super.setUpView();
        debunkText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(debunkText, View.VISIBLE);
        // Lifts any line limit so long station names and addresses wrap in full.
        pileNameText.setMaxLines(Integer.MAX_VALUE);
        pileAddressText.setMaxLines(Integer.MAX_VALUE);
    }

    private void onSendToCarConfirmed(View view) {
        // Reports the dialog button click to the GrowingIO agent, then asks the presenter to send
        // the station to the car.
        VdsAgent.lambdaOnClick(view);
        presenter.sendToCar();
    }

    private List<Fragment> createFragments(String[] tabs, ChargeSpLbsDetailBean detail) {
        List<Fragment> fragments = new ArrayList<>();
        for (String tab : tabs) {
            // Each tab title is matched against a localized string to choose its page; a title
            // that matches none adds no fragment.
            if (TextUtils.equals(tab, getString(R.string.vehicle_chargemap_overview))) {
                OverviewFragment overview = new OverviewFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_charge_sp_detail", detail);
                overview.setArguments(bundle);
                fragments.add(overview);
            } else if (TextUtils.equals(tab, getString(R.string.vehicle_chargemap_comment_ep))) {
                commentFragment = new CommentFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_charge_sp_detail", detail);
                commentFragment.setArguments(bundle);
                fragments.add(commentFragment);
            } else if (TextUtils.equals(tab, getString(R.string.vehicle_chargemap_comment_txt))) {
                //评价列表
                CommentListFragment chargeCommentListFragment = new CommentListFragment();
                // The comment list reports its total count back, and setCommentTabTitle writes it
                // into the title of tab 2.
                chargeCommentListFragment.setOnTotalCountListener(this::setCommentTabTitle);
                Bundle bundle = new Bundle();
                // Source id made of stationId and operatorId, the same key used for the debunk
                // payload in onClick.
                bundle.putSerializable("key_source_id", detail.stationId + detail.operatorId);
                chargeCommentListFragment.setArguments(bundle);

                fragments.add(chargeCommentListFragment);
            }else if (TextUtils.equals(tab, getString(R.string.vehicle_chargemap_debunk))) {
                //吐槽列表
                DebunkListFragment DebunkListFragment = new DebunkListFragment();
                // The debunk list reports its total count back, and setDebunkTabTitle writes it
                // into the title of tab 3.
                DebunkListFragment.setOnTotalCountListener(this::setDebunkTabTitle);

                Bundle bundle = new Bundle();
                // The debunk list receives the whole station detail under "data_id", not only the
                // source id.
                bundle.putSerializable("data_id", detail);
                DebunkListFragment.setArguments(bundle);
                fragments.add(DebunkListFragment);
            }
        }
        return fragments;
    }

    private void onNavigateClick(Unit unit) {
        // The emitted Unit from RxView is ignored; only the throttled tap matters.
        presenter.navigate();
    }
    /**
     * 显示站点详情
     *
     * @param stationAddress 站点地址
     * @param detail         站点详情
     * @param salePoolType   站点类型
     */
    @Override
    public void showStationDetail(String stationAddress, ChargeSpLbsDetailBean detail, int salePoolType) {
        // The address is stored for setDistance; when a distance is already known the line gets
        // the formatted distance, for example 2350 becomes 2.35.
        pileAddressText.setText(stationAddress);
        this.stationAddress = stationAddress;

        if (distance != 0) {
            pileAddressText.setText(String.format("%s%s", stationAddress, String.format(getString(R.string.vehicle_chargemap_card_distance), (distance / 1000f))));
        } else {
            pileAddressText.setText(stationAddress);
        }
        //站点 名称
        if (detail != null) {
            String shortName = detail.getShortName();
            String stationName = detail.getStationName();

            // When a short name exists it is combined with the full name through a format
            // resource; otherwise the full name is shown alone.
            if (shortName != null) {
                stationName = String.format(getString(R.string.vehicle_chargemap_crad_and), shortName, stationName);
            }
            //站点名称
            pileNameText.setText(stationName);
            //营业时间
            String openTime = detail.getOpenTime();
            // An empty or null opening time is replaced with a fallback text from resources.
            openTimeText.setText(String.format(getString(R.string.vehicle_chargemap_station_open_time), TextUtils.isEmpty(openTime) ? getString(R.string.vehicle_chargemap_card_open_time_empty) : openTime));

            // Count strings are HTML in the resources, so Html.fromHtml turns their markup into
            // styled text.
            fastChargeText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_detail_total_default), detail.getQuickChargeNum())));
            commonChargeText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_detail_total_default), detail.getSlowChargeNum())));
            callPhoneIcon.setVisibility(TextUtils.isEmpty(detail.getStationTel()) ? View.GONE : View.VISIBLE);
            String pics = detail.getPics();
            if (!TextUtils.isEmpty(pics)) {
                // split drops trailing empty strings, so a value of ";" gives no entries and the
                // length check skips it; "a.jpg;b.jpg" gives two URLs and the first is loaded into
                // the header image.
                String[] picUrls = pics.split(";");
                if (picUrls.length > 0) {
                    this.picUrls = Arrays.asList(picUrls);
                    // The default station picture shows while loading and also when loading fails.
                    Glide.with(this).load(this.picUrls.get(0)).apply(new RequestOptions().placeholder(R.drawable.vehicle_chargemap_station_def_pic)
                            .error(R.drawable.vehicle_chargemap_station_def_pic)).into(pileImage);
                }
            }
            // Writes "available of total" counts into the same two views, using the fast and
            // common charge format resources.
            fastChargeText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_detail_fast_charge), detail.getQuickAvailableNum(), detail.getQuickChargeNum())));
            commonChargeText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_detail_common_charge), detail.getSlowAvailableNum(), detail.getSlowChargeNum())));

            List<ChargeSpLbsDetailBean.EquipmentListBean> equipmentList = detail.getEquipmentList();
            if (null != equipmentList) {
                int pileNum = equipmentList.size();
                //更新桩数量
                TabLayout.Tab pilesTab = tabLayout.getTabAt(1);
                if (null != pilesTab) {
                    pilesTab.setText(String.format(getString(R.string.vehicle_chargemap_pile_list_title_r), pileNum));
                }
            }
        }
        //站点类型展示
        if (detail != null && !"1000".equals(detail.titleSponsorID)) {
            stationTypeText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(stationTypeText, View.VISIBLE);
            // A null or empty charge level gets a fixed default label.
            if (detail.chargeLevel != null && !detail.chargeLevel.equals("")) {
                stationTypeText.setText(detail.chargeLevel);
            } else {
                //默认值
                stationTypeText.setText("\u4e00\u822c\u573a\u7ad9");
            }
            // The label uses the second background only when the charge level contains a fixed
            // substring; otherwise it uses the first.
            if (detail.chargeLevel != null && detail.chargeLevel.contains("\u8f83\u5dee")) {
                stationTypeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg2);
            } else {
                stationTypeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg1);
            }
        } else if (salePoolType == 1) {
            //目的地站
            stationTypeText.setText("\u76ee\u7684\u5730\u7ad9");
            stationTypeText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(stationTypeText, View.VISIBLE);
            stationTypeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg2);
        } else if (salePoolType == 2) {
            //补能站
            stationTypeText.setText("\u8865\u80fd\u7ad9");
            stationTypeText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(stationTypeText, View.VISIBLE);
            stationTypeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg1);
        } else if (salePoolType == 3) {
            //快充站
            stationTypeText.setText("\u5feb\u5145\u7ad9");
            stationTypeText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(stationTypeText, View.VISIBLE);
            stationTypeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg1);
        } else if (salePoolType == 4) {
            stationTypeText.setText("\u8d85\u5145\u7ad9");
            stationTypeText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(stationTypeText, View.VISIBLE);
            //超充站
            stationTypeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg1);
        } else {
            // Any other salePoolType, including 0, hides the label.
            stationTypeText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(stationTypeText, View.GONE);
        }
    }

    public void showReserveDialog(final ChargeSpLbsDetailBean.EquipmentListBean equipment) {
        // When reserveLockEnabled is off this method shows nothing; on confirm the presenter
        // reserves the lock for this equipment.
        if (ChargeFilterPrefs.reserveLockEnabled) {
            DialogManager.getInstance().showDialog(this, "\u9884\u7ea6\u5730\u9501\u63d0\u793a", "\u9884\u7ea6\u5730\u9501\u4e00\u5929\u6700\u591a\u9884\u7ea63\u6b21\uff0c\u6bcf\u6b21\u9884\u7ea6\n15\u5206\u949f\uff0c\u662f\u5426\u7ee7\u7eed\u9884\u7ea6", "\u7acb\u5373\u9884\u7ea6", "\u53d6\u6d88",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            presenter.reserveGroundLock(equipment);
                        }
                    }, null);
        }
    }
    //tab title
    private void setDebunkTabTitle(Integer totalElements) {
        // Position 3 must be the debunk tab; if fewer tabs exist getTabAt returns null and the
        // count is dropped.
        TabLayout.Tab commentTab = tabLayout.getTabAt(3);
        if (null != commentTab) {
            commentTab.setText(String.format(getString(R.string.vehicle_chargemap_debunk_list_title),totalElements));
        }
    }
    //地锁解锁，需在500米内
    public void reserveLock(ChargeSpLbsDetailBean.EquipmentListBean equipmentListBean) {
        // Without a selected vehicle VIN the unlock is refused with a toast before distance is
        // checked.
        if (TextUtils.isEmpty(VehicleBusinessCacheManager.getSelectVin())) {
            showToast(getString(R.string.vehicle_chargemap_disable_not_r_owner));
        } else {
            // A distance of -1 or over 500 shows the same toast; 320 unlocks, and so does the
            // default 0 when no distance has arrived yet.
            if (distance == -1) {
                showToast(getString(R.string.vehicle_chargemap_unlock_within_500_m));
            } else if (distance > 500) {
                showToast(getString(R.string.vehicle_chargemap_unlock_within_500_m));
            } else {
                presenter.unlockGroundLock(equipmentListBean);
            }
        }
    }
    //创建Tabs
    @Override
    public void setupViewPager(String[] tabs, ChargeSpLbsDetailBean detail) {
        List<Fragment> fragments = createFragments(tabs, detail);
        ChargePagerAdapter adapter = new ChargePagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(adapter);
        // Keeps every page alive, so the comment page instance and the reported counts are not
        // recreated on swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Builds the tabs from the adapter's pages, so tab positions follow the order of the tabs
        // array.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setDistance(float distance) {
        this.distance = distance;
        // Before showStationDetail has run, only the value is stored, and the address line picks
        // it up later.
        if (stationAddress != null) {
            pileAddressText.setText(String.format("%s%s", stationAddress, String.format(getString(R.string.vehicle_chargemap_card_distance), (this.distance / 1000f))));
        }
    }

    @Override
    public void openChargingPage(StatusBean statusBean) {
        Intent intent = new Intent(this, ChargingActivity.class);
        // The charging screen gets the QR code, the full status bean and a marker that it was
        // started from a scan.
        intent.putExtra("key_qr_code", statusBean.qrCode);
        intent.putExtra("key_init_status", statusBean);
        intent.putExtra("from", "from_scan");
        startActivity(intent);
    }
    //tab title
    private void setCommentTabTitle(Integer totalElements) {
        // Position 2 must be the comment list tab; a missing tab means the count is not shown.
        TabLayout.Tab commentTab = tabLayout.getTabAt(2);
        if (null != commentTab) {
            commentTab.setText(String.format(getString(R.string.vehicle_chargemap_comment_list_title_r),totalElements));
        }
    }

    @Override
    public void onReserveSuccess(ChargeSpLbsDetailBean.EquipmentListBean equipmentListBean) {
        // Posts the reserved equipment on the default EventBus so that subscribers for that type
        // can update, then reloads the comment page.
        EventBus.getDefault().post(equipmentListBean);
        commentFragment.refresh();
    }

    @Override
    public BaseMvpActivity<ChargeStationDetailPresenter> getPresenterView() {
        // The activity itself serves as the presenter's view.
        return this;
    }
    
}
