/*
 * Shows one charging station as a card: bindStation fills the title, type badge, address with
 * distance, hours, price, power and pile counts from a ChargeSpInfo and a ChargeSpLbsDetailBean,
 * then asks the server whether the station is a favorite. Taps on the card and its buttons open
 * detail, comment, navigation, booking and favorite-list screens, or post favorite requests, with
 * each button click debounced. Favorites and comments key the station by stationId joined to
 * operatorId. While attached the view is registered on the default EventBus, and the attached flag
 * makes late async favorite callbacks do nothing.
 */
package com.welreria.vehicle.chargemap.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.Utils;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.charge.helper.IChargeHelper;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.charge.config.AppConfig2;
import com.welreria.vehicle.charge.dialog.DialogManager;
import com.welreria.vehicle.charge.dialog.MapNavigationDialog;
import com.welreria.vehicle.charge.api.FavoriteApi;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.chargemap.activity.ChargeCommentActivity;
import com.welreria.vehicle.chargemap.activity.ChargeFavoriteListActivity;
import com.welreria.vehicle.chargemap.activity.ChargeMapActivity;
import com.welreria.vehicle.chargemap.activity.ChargeStationDetailActivity;
import com.welreria.vehicle.chargemap.activity.WebActivity;
import com.welreria.vehicle.chargemap.bean.ChargeCommentParams;
import com.welreria.vehicle.chargemap.bean.ChargeSpBean;
import com.welreria.vehicle.chargemap.bean.ChargeSpInfo;
import com.welreria.vehicle.chargemap.bean.request.AddFavoriteReq;
import com.welreria.vehicle.chargemap.bean.request.QueryStationFavoriteInfoReq;
import com.welreria.vehicle.chargemap.bean.response.ChargeResponseBean;
import com.welreria.vehicle.chargemap.bean.response.FavoriteResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.library.widget.VehicleToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StationCardView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Constructor context, used for strings, starting activities, and cast to BaseMvpActivity for
     * phone calls.
     */
    private final Context context;
    TextView titleText;
    TextView typeText;
    ImageView callPhoneIcon;
    TextView addressText;
    TextView openTimeText;
    TextView fastChargeText;
    TextView commonChargeText;
    TextView priceText;
    TextView electricityText;
    TextView detailText;
    TextView debunkText;
    TextView navText;
    TextView favoriteText;
    View scanChargeView;
    View sendToCarView;
    /**
     * Map-side station data; null until bindStation supplies it, and detail, navigation and
     * add-favorite return early while it is null.
     */
    private ChargeSpInfo stationInfo;
    /**
     * Detail bean whose stationId plus operatorId forms the favorite and comment key; pile counts
     * and equipment lock states are read from it.
     */
    private ChargeSpLbsDetailBean stationBean;
    /**
     * Fetched from ChargeHelperProvider on the first scan-to-charge click and reused after that.
     */
    private IChargeHelper chargeHelper;
    /**
     * Mirrors the favorite icon and decides whether a favorite tap sends a delete or an add
     * request.
     */
    private boolean favorited;
    private View appointmentView;
    private View closeView;

    /**
     * True between attach and detach; the async favorite handlers check it before touching the UI.
     */
    boolean attached = false;
    /**
     * Only tested for null here; the send-to-car and close actions cast it to ChargeMapActivity.
     */
    private StationCardListener listener;


    public StationCardView(Context context){
        this(context,null);
    }

    public StationCardView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * Inflating with this as root puts the layout's children directly under the card, so initViews
     * must come after it for findViewById to find them.
     */
    public StationCardView(Context context, AttributeSet attrs , int defStyleAttr){
        super(context,attrs,defStyleAttr);
        this.context = context;
        View.inflate(context, R.layout.vehicle_chargemap_station_card,this);
        initViews();

        // A tap anywhere on the card that no child consumes opens the same detail screen as the
        // detail button.
        setOnClickListener(this::onCardClick);
    }

    private void onCardClick(View v) {
        openStationDetail();
    }

    /**
     * Posts a deletion for the station key; on the main thread, result code 0 clears the favorite
     * state and any other code shows the server message.
     */
    private void checkFavorite() {
        FavoriteApi.deleteFavorite(stationBean.stationId + stationBean.operatorId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFavoriteQueryResult, this::onLoadError);
    }

    /**
     * Looks up child views, routes the clickable ones through this class's onClick, and sets the
     * starting button visibility.
     */
    private void initViews() {
        typeText = findViewById(R.id.stationType_text);
        titleText = findViewById(R.id.tv_pile_name);
        callPhoneIcon = findViewById(R.id.iv_call_phone);
        addressText = findViewById(R.id.tv_pile_address);
        appointmentView = findViewById(R.id.tv_appointment);
        openTimeText = findViewById(R.id.tv_open_time);
        ImageView pileCountIcon = findViewById(R.id.iv_pile_count);
        fastChargeText = findViewById(R.id.tv_charge_type_fast);
        findViewById(R.id.divider_pile_type);
        commonChargeText = findViewById(R.id.tv_charge_type_common);
        priceText = findViewById(R.id.tv_charge_price);
        electricityText = findViewById(R.id.tv_pile_electricity_info);
        detailText = findViewById(R.id.tv_pile_detail);
        debunkText = findViewById(R.id.tv_pile_debunk);
        navText = findViewById(R.id.tv_pile_nav);
        favoriteText = findViewById(R.id.tv_favorite);
        scanChargeView = findViewById(R.id.tv_scan_charge);
        sendToCarView = findViewById(R.id.tv_send_to_car);
        closeView = findViewById(R.id.iv_station_close);
        closeView.setOnClickListener(this);

        callPhoneIcon.setOnClickListener(this);
        detailText.setOnClickListener(this);
        debunkText.setOnClickListener(this);
        navText.setOnClickListener(this);
        scanChargeView.setOnClickListener(this);
        sendToCarView.setOnClickListener(this);
        favoriteText.setOnClickListener(this);
        appointmentView.setOnClickListener(this);

        // The comment button starts visible and the detail button hidden; the detail screen is
        // still reachable by tapping the card.
        debunkText.setVisibility(VISIBLE);
        detailText.setVisibility(GONE);
        updateNavButton();
    }
    /**
     * Mode 1 hides scan-to-charge and gives navigation the alternate background; every other mode
     * shows scan and uses the default background.
     */
    public void updateNavButton() {
        if(AppConfig2.appMode == 1){
            scanChargeView.setVisibility(GONE);
            navText.setBackgroundResource(R.drawable.vehicle_chargemap_shape_bg_navigation2);
        }else{
            scanChargeView.setVisibility(VISIBLE);
            navText.setBackgroundResource(R.drawable.vehicle_chargemap_shape_bg_navigation);
        }

    }

    /**
     * Packs address, coordinates, POI id, brand type and the whole detail bean into a bundle for
     * ChargeStationDetailActivity.
     */
    private void openStationDetail() {
        if(stationInfo == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_charge_sp_address", stationInfo.getAddress());
        bundle.putSerializable("key_charge_sp_lat", stationInfo.getLat());
        bundle.putSerializable("key_charge_sp_lng", stationInfo.getLng());
        bundle.putSerializable("key_charge_sp_poi_idc", stationInfo.getPoiIdC());
        bundle.putSerializable("key_brand_station_type", stationInfo.getBrandStationType());
        bundle.putSerializable("key_charge_sp_detail", stationBean);

        Intent intent = new Intent(context, ChargeStationDetailActivity.class);
        intent.putExtras(bundle);
        Activity activity = null;

        // Shadows the field and unwraps ContextWrapper layers until an Activity turns up; if none
        // is found, the loop ends and nothing is started.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity)context;
                break;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        if(activity != null){

            // Started for a result with request code 1001, so the hosting activity receives the
            // reply in onActivityResult.
            activity.startActivityForResult(intent,1001);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration pairs with the unregister in onDetachedFromWindow, so lock-status events
        // arrive only while the card is on screen.
        EventBus.getDefault().register(this);
        attached = true;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the same view within 800 ms of the last accepted one are dropped, so a double
        // tap sends only one request or opens one screen.
        if(!DebouncingUtils.isValid(v, 800)){
            return;
        }

        int id = v.getId();
        if(id == R.id.iv_call_phone){
            if(stationBean != null){
                // Dials the detail bean's station telephone through the hosting activity, which
                // must be a BaseMvpActivity.
                ChargeFilterPrefs.callPhone((BaseMvpActivity) context,stationBean.getStationTel());
            }
        }else if (id == R.id.tv_pile_detail){
            openStationDetail();
            return;
        }else if(id == R.id.tv_pile_debunk){
            // Does nothing until a detail bean is bound. Comment type 1 is sent.
            if(stationBean == null){
                return;
            }
            ChargeCommentParams filter = new ChargeCommentParams();

            filter.setStationName(stationBean.getStationName());

            filter.setCommentType(1);
            filter.setOperatorId(stationBean.operatorId);
            filter.setShortName(stationBean.getShortName());

            // The comment screen gets the joined key, e.g. stationId "S1" and operatorId "OP9"
            // give "S1OP9", the same key used for favorites.
            filter.setStationId(stationBean.stationId + stationBean.operatorId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("params",filter);
            Intent intent = new Intent(context,ChargeCommentActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }else if(id == R.id.tv_send_to_car){
            // Hands the current station to the map activity; after this branch the later id checks
            // do not match, so nothing else runs.
            if(listener != null){
                ((ChargeMapActivity) listener).sendToCar(stationInfo);
            }

        }

        // Toggles by current state: a favorited station sends a deletion through checkFavorite,
        // otherwise an add request is built.
        if(id == R.id.tv_favorite){
            if(favorited){
                checkFavorite();
            }else{
                addFavorite();
            }
        }

        if(id == R.id.tv_pile_nav){
            // With a station bound, a map app present opens the navigation chooser with address
            // and coordinates as strings; without one, a toast is shown instead.
            if(stationInfo != null && MapNavigationDialog.isMapAvailable(context)){
                MapNavigationDialog dialog = new MapNavigationDialog(context);
                dialog.setAddress(stationInfo.getAddress());
                dialog.setLatitude(String.valueOf(stationInfo.getLat()));
                dialog.setLongitude(String.valueOf(stationInfo.getLng()));
                dialog.show();
            }else if(stationInfo != null){
                VehicleToast.showShortToast(Utils.getApp(),context.getString(R.string.vehicle_chargemap_maptoast));
            }
            return;
        }

        if (id == R.id.tv_scan_charge) {
            // Fetched lazily so the helper is only requested once a scan is actually tried.
            if(chargeHelper == null){
                chargeHelper = ChargeHelperProvider.getInstance().getChargeHelper();
            }
            // Asks the charge helper about unpaid orders; the callback object keeps a reference to
            // this card.
            chargeHelper.unpaidOrder(new UnpaidOrderCallback(this));
        }

        if (id == R.id.tv_appointment) {
            // Opens the booking page in WebActivity with the cached user id appended as the uid
            // query value and CacheMode 2 passed through.
            Bundle bundle = new Bundle();
            bundle.putString("URL", "https://booking.example/#/?uid=" + VehicleBusinessCacheManager.getUserId());
            bundle.putInt("CacheMode", 2);
           Intent intent = new Intent(getContext(), WebActivity.class);
           intent.putExtras(bundle);
           getContext().startActivity(intent);
        }

        // The close icon asks the map activity to restore its bottom sheet when a listener is set.
        if(id == R.id.iv_station_close){
            if(listener != null){
                ((ChargeMapActivity) listener).restoreBottomSheet();
            }

        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared before unregistering, so favorite responses that arrive after detach
        // are ignored.
        attached = false;
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Receives equipment updates from EventBus and copies the lock status onto every entry in the
     * bound detail bean with the same equipment id.
     */
    @Subscribe
    public void onLockDownStatusChanged(ChargeSpLbsDetailBean.EquipmentListBean equip){
        if(stationBean == null || stationBean.getEquipmentList() == null
            || stationBean.getEquipmentList().size() <= 0){
            return;
        }

        for(ChargeSpLbsDetailBean.EquipmentListBean eq : stationBean.getEquipmentList()){
            // Null entries are skipped; ids are compared with TextUtils.equals, so two null ids
            // also match.
            if(eq == null) continue;
            if(TextUtils.equals(eq.getEquipmentId(), equip.getEquipmentId())){
                eq.lockStatus = equip.lockStatus;
            }
        }

    }

    /**
     * Falls through to the default touch handling, which delivers the card click to onCardClick.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            long time = System.currentTimeMillis();
            float x = event.getX();
            float y = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Result of the deletion request; code 0 means removed and switches the icon to not-favorited.
     */
    private void onFavoriteQueryResult(ChargeResponseBean.DataBean resp) {
        if(!attached) return;
        if(resp.getResultCode() == 0){
            setFavorite(false);
        }else{
            showToast(resp.getMessage());
        }
    }

    /**
     * Queries the server for the station by key; a non-null bean means it is a favorite, and
     * errors are only printed.
     */
    private void loadStationById(String stationId) {
        QueryStationFavoriteInfoReq req = new QueryStationFavoriteInfoReq();
        req.setStationId(stationId);

        VehicleBasicDataManager.doPostToBeanData(
                "saicpower/1.0/getStationByID",req, FavoriteResponseBean.DataBean.class)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Drops stale replies: if the card was rebound to another station while the
                    // request was in flight, the key no longer matches and the result is ignored.
                    if(stationBean != null
                            && TextUtils.equals(stationId, stationBean.stationId + stationBean.operatorId)){
                        onFavoriteStatusLoaded(bean);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Error path of the deletion request; shows the exception message only while attached.
     */
    private void onLoadError(Throwable throwable) {
        if(!attached) return;
        showToast(throwable.getMessage());
    }

    /**
     * Needs both station objects, since the request mixes coordinates and POI id from the map data
     * with name and pictures from the detail bean.
     */
    private void addFavorite() {
        if(stationInfo == null || stationBean == null){
            return;
        }

        AddFavoriteReq req = new AddFavoriteReq();
        req.setStationId(stationBean.stationId + stationBean.operatorId);
        req.setAddress(stationInfo.getAddress());
        req.setLat(stationInfo.getLat());
        req.setLng(stationInfo.getLng());
        req.setPics(stationBean.getPics());
        req.setPoiIdC(stationInfo.getPoiIdC());
        req.setStationName(stationBean.getStationName());
        VehicleBasicDataManager.doPostToBeanData("saicpower/1.0/insertStation",req, ChargeResponseBean.DataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddFavoriteResult, this::onAddFavoriteError);
    }

    /**
     * Codes 0 and 1 both count as success; 30002 opens a confirm dialog whose action leads to the
     * favorite list; any other code shows the server message.
     */
    private void onAddFavoriteResult(ChargeResponseBean.DataBean resp) {
        if(!attached) return;
        switch (resp.getResultCode()){
            case 0:
            case 1:
                setFavorite(true);
                showToast(context.getString(R.string.vehicle_chargemap_favorite_add_success));
                break;
            case 30002:
                DialogManager.getInstance().showConfirmDialog((BaseMvpActivity) getContext(), context.getString(R.string.vehicle_chargemap_favorite_overflow),context.getString(R.string.vehicle_chargemap_favorite_need_del),context.getString(R.string.vehicle_chargemap_go),this::openFavoriteList);
                break;
            default:
                showToast(resp.getMessage());
                break;
        }

    }

    public void setListener(StationCardListener listener) {
        this.listener = listener;
    }

    /**
     * Static entry point that uses chargeHelper as fetched by a scan-to-charge click, passing a
     * ChargeStatusCallback that holds the card.
     */
    static void refreshChargeStatus(StationCardView instance){
        instance.chargeHelper.getStatus(new ChargeStatusCallback(instance));
    }

    /**
     * Uses the application context and centers the toast, so the message can still be shown if the
     * card's activity is finishing.
     */
    private void showToast(String msg){
        Toast toast = Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0, 0);
        toast.show();
    }

    /**
     * Shows or hides the close icon according to the flag.
     */
    public void setScanVisible(boolean visible){
        closeView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Action of the over-limit dialog; opens the favorite list so the user can remove entries.
     */
    private void openFavoriteList(View view) {
        getContext().startActivity(new Intent(getContext(), ChargeFavoriteListActivity.class));
    }

    /**
     * Error path of the add request; shows the exception message only while attached.
     */
    private void onAddFavoriteError(Throwable throwable) {
        if(!attached) return;
        showToast(throwable.getMessage());
    }

    /**
     * Stores both objects before filling views; either may be null, and each block below checks
     * the one it reads.
     */
    public void bindStation(ChargeSpInfo spInfo, ChargeSpLbsDetailBean spBean){
        this.stationInfo = spInfo;
        this.stationBean = spBean;
        if(spInfo != null){
            ChargeSpInfo.Detail stationDetail = spInfo.getDetail();
            // When the detail has a non-empty short name, the title comes from the two-argument
            // resource pattern with short name first, then station name.
            String spName = stationInfo.getName();
            if(stationDetail != null){
                String shortName = stationDetail.getShortName();
                if(!TextUtils.isEmpty(shortName)){
                    spName = String.format(context.getString(R.string.vehicle_chargemap_crad_and), shortName,spName);
                }
            }

            //设置站点名称
            titleText.setText(spName);


            if(stationDetail != null){
                // Type code "1000" stations get a badge for station types 1 to 4, with type 1 on
                // the second background; other types hide the badge.
                if("1000".equals(stationDetail.getTypeCode())){
                    int stationType = stationDetail.getStationType();
                    if(stationType == 1){
                        typeText.setText("目的地站");
                        typeText.setVisibility(VISIBLE);
                        typeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg2);
                    }else if(stationType == 2){
                        typeText.setText("补能站");
                        typeText.setVisibility(VISIBLE);
                        typeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg1);
                    }else if(stationType == 3){
                        typeText.setText("快充站");
                        typeText.setVisibility(VISIBLE);
                        typeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg1);
                    }else if(stationType == 4){
                        typeText.setText("超充站");
                        typeText.setVisibility(VISIBLE);
                        typeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg1);
                    }else{
                        typeText.setVisibility(GONE);
                    }

                }else{
                    // Other type codes always show the badge, with a default label when the remark
                    // is empty and the remark text otherwise.
                    typeText.setVisibility(VISIBLE);
                    String remark = stationDetail.getRemark();
                    if(TextUtils.isEmpty(remark)){
                        typeText.setText("一般场站");
                        typeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg1);
                    }else{
                        // Remarks containing the marker text get the second background; all others
                        // use the first.
                        if(remark.contains("较差")){
                            typeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg2);
                        }else{
                            typeText.setBackgroundResource(R.drawable.vehicle_chargemap_station_txt_bg1);
                        }
                        typeText.setText(remark);

                    }
                }

            }else{
                typeText.setVisibility(GONE);
            }

            // Distance is divided by 1000.0 before formatting, e.g. 2350 becomes 2.35 and is
            // rendered by the resource pattern in the default locale.
            String distanceStr = String.format(Locale.getDefault(), context.getString(R.string.vehicle_chargemap_card_distance), stationInfo.getDistance() / 1000.0);

            String address = stationInfo.getAddress() + distanceStr;
            addressText.setText(address);

            if(stationDetail != null){
                // An empty opening time is replaced by the resource's placeholder text before
                // formatting.
                openTimeText.setText(String.format(context.getString(R.string.vehicle_chargemap_station_open_time), TextUtils.isEmpty(stationDetail.getOpenTime())? context.getString(R.string.vehicle_chargemap_card_open_time_empty):stationDetail.getOpenTime()));

                String park = null;
                // Park fee type 0 is free, 1 uses the fee text, and any other value uses the
                // time-limited fee text.
                if(stationDetail.getParkFeeType() == 0){
                    park = context.getString(R.string.vehicle_chargemap_park_free);
                }else{
                    park = context.getString(stationDetail.getParkFeeType() == 1 ? R.string.vehicle_chargemap_card_park_fee : R.string.vehicle_chargemap_card_park_fee_limit_time);
                }

                double unitPrice = stationDetail.getUnitPrice();
                String unitPriceText = String.format(context.getString(R.string.vehicle_chargemap_charge_unit_price), unitPrice);
                String desc = String.format(context.getString(R.string.vehicle_chargemap_card_charge_price), park, unitPriceText);

                SpannableString spannableString = new SpannableString(desc);


                // The styled range covers the first place the formatted unit price appears inside
                // the full description.
                int start = desc.indexOf(unitPriceText);
                int end = start + unitPriceText.length();

                spannableString.setSpan(new ForegroundColorSpan( ContextCompat.getColor(context,android.R.color.black)), start,end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Size is 14 in density-independent units, since the second argument is true.
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), start, end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                priceText.setText(spannableString);

                // Voltage, current and power are formatted in that order by the resource pattern.
                electricityText.setText(
                        String.format(
                                context.getString(R.string.vehicle_chargemap_electricity_info),
                                stationDetail.getVoltage(),
                                stationDetail.getCurrent(),
                                stationDetail.getPower()
                        ));

            }

            //如果场站有电话，显示拨打电话按钮
            callPhoneIcon.setVisibility(stationDetail == null || TextUtils.isEmpty(stationDetail.getTelephone()) ? GONE : VISIBLE);

        }

        if(stationBean != null){
            // Counts are formatted as available then total and passed through Html.fromHtml, so
            // markup in the resource pattern is rendered.
            fastChargeText.setText(Html.fromHtml(String.format(context.getString(R.string.vehicle_chargemap_card_fast_charge), stationBean.getQuickAvailableNum(), stationBean.getQuickChargeNum())));

            commonChargeText.setText(Html.fromHtml(String.format(context.getString(R.string.vehicle_chargemap_card_common_charge), stationBean.getSlowAvailableNum(), stationBean.getSlowChargeNum())));

        }

        if(stationInfo != null && stationInfo.getDetail() != null && this.stationBean != null){
            // The booking button appears only for type code "1000" together with the one station
            // id given here; every other case hides it.
            appointmentView.setVisibility(TextUtils.equals("1000",stationInfo.getDetail().getTypeCode())
                    && TextUtils.equals(this.stationBean.stationId,"MA1FP022812161")
                    ? VISIBLE : GONE);
        }else{
            appointmentView.setVisibility(GONE);
        }

        // Resets the icon before the lookup so the previous station's favorite state never shows
        // on the new one.
        setFavorite(false);

        if(stationBean != null){
            loadStationById(stationBean.stationId + stationBean.operatorId);
        }
    }

    /**
     * Any non-null server bean counts as favorited; null means the station is not in the list.
     */
    private void onFavoriteStatusLoaded(ChargeSpBean spBean) {
        setFavorite(spBean != null);
    }

    /**
     * Updates the flag and the icon together, so the next favorite tap always matches what is
     * displayed.
     */
    private void setFavorite(boolean isFavorite) {
        favorited = isFavorite;
        Drawable drawable;
        if(isFavorite){
             drawable = ContextCompat.getDrawable(getContext(), R.drawable.vehicle_chargemap_favorite_yes);
        }else{
             drawable = ContextCompat.getDrawable(getContext(), R.drawable.vehicle_chargemap_favorite_no);
        }
        if(drawable != null){
            // setCompoundDrawables does not set bounds itself, so the intrinsic minimum size is
            // applied first; the drawable goes in the top slot.
            drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        favoriteText.setCompoundDrawables(null,drawable,null,null);
    }

    /**
     * Has no methods; callers only set it, and the card casts it to ChargeMapActivity to reach
     * that activity's methods.
     */
    public interface StationCardListener {

    }
}
