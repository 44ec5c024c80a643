/*
 * Shows a screen of recommended sales stores and advisors that is loaded from the user's location
 * and lets the user navigate to, call, open or chat with them. onCreate inflates the layout,
 * styles the status bar, binds views and then starts data loading. After permission is granted,
 * one AMap location fix goes through MapLocationListener, and then through reverse geocoding when
 * it lacks area codes, before it reaches getSaleRecommend. getSaleRecommend posts the request and
 * switches between the loading, error and content containers on the main-thread Handler. The last
 * valid coordinates are kept in fields so that returning from a chat, which is started by bindSale
 * with request code 2, reloads with the same location.
 */
package com.welreria.rmim.salecard.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnetor.platform.basic.route.RouterManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.easeui.utils.CommonToast;
import com.hyphenate.easeui.utils.GIOTracker;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.widget.loading.Loading;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.common.OnNetResponse;
import com.welreria.imsdk.ui.ChatActivity;
import com.welreria.rmim.salecard.OnRMIMCardSaleSaleViewClick;
import com.welreria.rmim.salecard.OnRMIMCardSaleStoreViewClick;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.RMIMActivityLifeUtil;
import com.welreria.rmim.salecard.models.RMIMCardSaleResponseBean;
import com.welreria.rmim.salecard.models.RMIMCardSaleSaleBean;
import com.welreria.rmim.salecard.models.RMIMCardSaleStoreBean;
import com.welreria.rmim.salecard.models.SearchBranchResponseBean;
import com.welreria.rmim.salecard.utils.AmapTTSController;
import com.welreria.rmim.salecard.utils.MapCorrelationUtils;
import com.welreria.rmim.salecard.views.RMIMCardSaleStoreSelectView2;
import com.welreria.rmim.salecard.views.RMIMNaviChoiceDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the click listener for the back, search, map and error views; onClick tells them
 * apart by view id.
 */
public class RMIMCardSaleStoreActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Log tag used when a response body cannot be parsed as JSON.
   */
  private final String TAG = "RMIMCardSaleStoreActivity";
  // 地图
  private AMapLocationClient mLocationClient;
  /**
   * Kept so that onDestroy can unregister it; the listener sets this field to null itself after
   * its first callback, and onDestroy then skips the unregister.
   */
  private MapLocationListener mapLocationListener;
  /**
   * Created in setUpData before location starts, because MapLocationListener may run a
   * reverse-geocode query on it from the first fix.
   */
  private GeocodeSearch geocoderSearch;
  private String currentMark;
  /**
   * Passed to MapCorrelationUtils.startNavi only when no navigation app is found on the device.
   */
  private AmapTTSController amapTTSController;
  /**
   * Created lazily on the first navigation tap that finds apps, then reused for later taps.
   */
  private RMIMNaviChoiceDialog naviDialog;
  /**
   * The last location accepted by getSaleRecommend; it stays 0 until a fix with positive
   * coordinates and both codes arrives, and it is replayed after returning from chat.
   */
  private double latitude;
  private double longitude;
  /**
   * Stays null until a valid location is stored; in that case a chat-return reload sends the
   * request without gps.
   */
  private String adCode;
  private String cityCode;
  // 主线程Handler
  private Handler handler;
  // UI视图
  private RMIMCardSaleStoreSelectView2 cardSaleStoreSelectView;// 打点结果列表
  private View rlCardHeader;
  private View flCardFooter;
  private FrameLayout flCardLoadingContainer;
  private FrameLayout flCardErrorContainer;

  /**
   * Layout resource inflated by onCreate; a subclass can override it to supply another layout.
   */
  protected int setLayoutResourceID() {
    return R.layout.rmim_card_sale_store;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // setContentView must come before setUpView's findViewById calls, and setUpView must come
    // before setUpData, because the location and network callbacks use the handler and views it
    // sets up.
    super.onCreate(savedInstanceState);
    setContentView(setLayoutResourceID());
    setStatusBar();
    setUpView();
    setUpData();
  }

  protected void setStatusBar() {
    // Devices that support dark status-bar text get it directly; otherwise the bar is darkened
    // with a 0.2 alpha overlay so that dark text stays readable.
    if (ImmersionBar.isSupportStatusBarDarkFont()) {
      ImmersionBar.with(this)
          .fitsSystemWindows(true)
          .statusBarDarkFont(true)
          .keyboardEnable(true)
          .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
          .init();
    } else {
      ImmersionBar.with(this)
          .statusBarDarkFont(true, 0.2f)
          .fitsSystemWindows(true)
          .keyboardEnable(true)
          .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
          .init();
    }
  }

  protected void setUpView() {
    // 初始化tts播报
    amapTTSController = AmapTTSController.getInstance(Utils.getApp());
    // Initialised here because onLocation may hand this controller to startNavi for spoken
    // navigation.
    amapTTSController.init();
    // 初始化handler
    handler = new Handler();
    // 打点
    cardSaleStoreSelectView = findViewById(R.id.rmim_card_sale_store_select_view2);

    flCardFooter = findViewById(R.id.fl_card_footer);
    rlCardHeader = findViewById(R.id.rl_card_header);
    // Initial state: only the loading container is visible; header and footer appear only once a
    // non-empty dealer list arrives.
    rlCardHeader.setVisibility(View.GONE);
    flCardFooter.setVisibility(View.GONE);
    flCardLoadingContainer = findViewById(R.id.fl_card_loading_container);
    flCardLoadingContainer.setVisibility(View.VISIBLE);
    flCardErrorContainer = findViewById(R.id.fl_card_error_container);
    // Tapping the error text opens the online service page through gotoOnline.
    findViewById(R.id.tv_card_sale_error).setOnClickListener(this);
    findViewById(R.id.iv_back).setOnClickListener(this);
    findViewById(R.id.tv_search).setOnClickListener(this);
    findViewById(R.id.iv_map).setOnClickListener(this);
  }

  protected void setUpData() {

    // 地图逆向地理编码
    geocoderSearch = new GeocodeSearch(this);
    // The reverse-geocode result always ends in a recommendation request, even on failure, so the
    // loading container is never left waiting on geocoding.
    geocoderSearch.setOnGeocodeSearchListener(
        new GeocodeSearch.OnGeocodeSearchListener() {
          @Override
          public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Zero and empty defaults make getSaleRecommend send gps as null when the query fails
            // or returns no address.
            double latitude = 0;
            double longitude = 0;
            String adCode = "";
            String cityCode = "";
            if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
              if (result.getRegeocodeAddress() != null) {
                adCode = result.getRegeocodeAddress().getAdCode();
                cityCode = result.getRegeocodeAddress().getCityCode();
              }
              // Coordinates are read back from the original query point rather than from the
              // address, so they equal the fix that started the query.
              if (result.getRegeocodeQuery() != null && result.getRegeocodeQuery().getPoint() != null) {
                latitude = result.getRegeocodeQuery().getPoint().getLatitude();
                longitude = result.getRegeocodeQuery().getPoint().getLongitude();
              }
            }
            getSaleRecommend(latitude,longitude,adCode,cityCode);
          }

          @Override
          public void onGeocodeSearched(GeocodeResult result, int rCode) {
            // Forward geocoding is not requested by this screen; if it ever reports back, data
            // still loads without a location.
            getSaleRecommend(0,0,"","");
          }
        });

    // 初始化定位
    PermissionsUtil.requestPermission(this, new PermissionListener() {
          @Override
          public void permissionGranted(@NonNull String[] permission) {
            // The application context keeps the location client from holding this activity.
            mLocationClient = new AMapLocationClient(Utils.getApp().getApplicationContext());
           // 设置定位回调监听
            mapLocationListener = new MapLocationListener();
            mLocationClient.setLocationListener(mapLocationListener);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔
            mLocationOption.setInterval(1000);
            //是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            // Network part of positioning times out after 8000 ms.
            mLocationOption.setHttpTimeOut(8000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 异步获取定位结果
            mLocationClient.startLocation();
          }

          @Override
          public void permissionDenied(@NonNull String[] permission) {
            // Without location permission the list still loads, only without gps.
            getSaleRecommend(0,0,"","");
          }
        }, RMIMRLoactionActivity.LOCATION_PERMISSIONS
    );
  }

  /**
   * Loads recommended stores for a location, or for none when the data is incomplete, and drives
   * the four containers from the outcome. It is reached from the location listener, the geocoder,
   * a denied permission, the map picker result and the return from chat.
   */
  private void getSaleRecommend(double latitude, double longitude, String adCode, String cityCode) {
    boolean isTokenEmpty = false;
    try {
      // Any exception while reading the local token, such as a missing delegate, counts as no
      // token.
      isTokenEmpty = TextUtils.isEmpty(RMIMClient.getInstance().getRmimClientDelegate().getLocalToken());
    } catch (Exception e) {
      e.printStackTrace();
      isTokenEmpty = true;
    }
    // With no token, or after the activity is destroyed, no request is sent: the error container
    // is shown and the quick-login route is opened.
    if (isTokenEmpty || RMIMActivityLifeUtil.isDestroy(this)) {
      rlCardHeader.setVisibility(View.GONE);
      flCardFooter.setVisibility(View.GONE);
      flCardErrorContainer.setVisibility(View.VISIBLE);
      flCardLoadingContainer.setVisibility(View.GONE);
      ARouter.getInstance().build("/RLogin/quickLogin").navigation();
      return;
    }

    Map<String, Object> params = new HashMap<>();
    params.put("application", "R");
    params.put("classfication", "S");
    params.put("company", "welreria");
    params.put("serviceType", 0);
    // Example: 31.2, 121.4, "310101", "021" stores all four fields and sends gps with those four
    // keys; a latitude of 0 or below, a longitude of 0 or below, or an empty code sends gps as
    // null and leaves the stored fields unchanged.
    if (latitude <= 0 || longitude <= 0 || TextUtils.isEmpty(adCode) || TextUtils.isEmpty(cityCode)) {
      params.put("gps", null);
    } else {
      this.latitude = latitude;
      this.longitude = longitude;
      this.adCode = adCode;
      this.cityCode = cityCode;
      Map<String, Object> map = new HashMap<>();
      map.put("adcode", adCode);
      map.put("citycode", cityCode);
      map.put("latitude", latitude);
      map.put("longitude", longitude);
      params.put("gps", map);
    }


    // The response callbacks make every view change through handler.post, so no view is touched
    // from them directly.
    RMIMClient.getInstance().getSaleRecommend(params, new OnNetResponse() {
      @Override
      public void onResponse(String response) {
        // An empty body, or an activity that has already been destroyed, ends in the error state.
        if ( TextUtils.isEmpty(response) || RMIMActivityLifeUtil.isDestroy(RMIMCardSaleStoreActivity.this)) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              rlCardHeader.setVisibility(View.GONE);
              flCardFooter.setVisibility(View.GONE);
              flCardLoadingContainer.setVisibility(View.GONE);
              flCardErrorContainer.setVisibility(View.VISIBLE);
            }
          });
          return;
        }

        RMIMCardSaleResponseBean<RMIMCardSaleResponseBean.RMIMCardSaleStoreData<RMIMCardSaleStoreBean>> responseData = null;
        Gson gson = new Gson();
        try {
          // The TypeToken keeps the nested generic type so that Gson builds the store-data wrapper
          // and RMIMCardSaleStoreBean items; a parse exception is only logged and leaves
          // responseData null.
          Type jsonType = new TypeToken<RMIMCardSaleResponseBean<RMIMCardSaleResponseBean.RMIMCardSaleStoreData<RMIMCardSaleStoreBean>>>() {
          }.getType();
          responseData = gson.fromJson(response, jsonType);
        } catch (Exception e) {
          LogUtils.eTag(TAG, "json解析异常", response);
        }
        if (responseData == null) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              rlCardHeader.setVisibility(View.GONE);
              flCardFooter.setVisibility(View.GONE);
              flCardLoadingContainer.setVisibility(View.GONE);
              flCardErrorContainer.setVisibility(View.VISIBLE);
            }
          });
          return;
        }
        // Success requires status 0 and a non-null data object; any other status shows the error
        // container.
        if (responseData.getStatus() == 0 && responseData.getData() != null) {
          // 获取到数据
          RMIMCardSaleResponseBean finalResponseData = responseData;
          handler.post(new Runnable() {
            @Override
            public void run() {
              // A null or empty dealer list is treated like a failure and shows the error
              // container instead of an empty list.
              if (((RMIMCardSaleResponseBean.RMIMCardSaleStoreData) finalResponseData.getData()).getDealerList() != null &&
                  !((RMIMCardSaleResponseBean.RMIMCardSaleStoreData) finalResponseData.getData()).getDealerList().isEmpty()) {
                flCardLoadingContainer.setVisibility(View.GONE);
                flCardErrorContainer.setVisibility(View.GONE);
                rlCardHeader.setVisibility(View.VISIBLE);
                flCardFooter.setVisibility(View.VISIBLE);
                // The view receives the dealer list and two handlers: the first covers store
                // actions (navigate, call, online service, detail) and the second covers advisor
                // chat.
                cardSaleStoreSelectView.setStoresData(((RMIMCardSaleResponseBean.RMIMCardSaleStoreData) finalResponseData.getData()).getDealerList(), new OnRMIMCardSaleStoreViewClick() {
                  @Override
                  public void onLocation(View view, RMIMCardSaleStoreBean saleStoreBean) {
                    String latitude = saleStoreBean.getDealerLatitude();
                    String longitude = saleStoreBean.getDealerLongitude();

                    // Both dealer coordinates must be present before any navigation starts;
                    // otherwise a toast is shown.
                    if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                      CommonToast.showToast("当前门店无有效地址");
                      return;
                    }
                    ArrayList<String> naviAppList = MapCorrelationUtils.getNaviAppList(RMIMCardSaleStoreActivity.this);
                    // With no navigation app found, a route is started directly with the TTS
                    // controller; otherwise the choice dialog lists the apps that were found.
                    if (naviAppList.size() == 0) {
                      //没有找到可用地图直接打开高德地图规划路线
                      LatLng targetLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                      MapCorrelationUtils.startNavi(amapTTSController, saleStoreBean.getDealerName(), targetLatLng);
                    } else {
                      if (naviDialog == null) {
                        naviDialog = new RMIMNaviChoiceDialog(RMIMCardSaleStoreActivity.this);
                      }
                      naviDialog.showDialog(naviAppList, latitude, longitude, saleStoreBean.getDealerName());
                    }
                  }

                  @Override
                  public void onCall(View view, RMIMCardSaleStoreBean saleStoreBean) {
                    String tel = saleStoreBean.getBussinessTel();
                    if (TextUtils.isEmpty(tel)) {
                      CommonToast.showToast("当前门店无有效电话");
                      return;
                    }
                    // A single-item action sheet shows the phone label plus the number, and
                    // tapping it dismisses the sheet and opens the dialer.
                    ActionSheetDialog dialog = new ActionSheetDialog(RMIMCardSaleStoreActivity.this, new String[]{getString(R.string.rmim_service_dot_pre_phone) + tel}, null);
                    dialog.isTitleShow(false).show();
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                      @Override
                      public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        // ACTION_DIAL only pre-fills the dialer with a tel: URI, so it needs no
                        // call permission.
                        Intent dial = new Intent(Intent.ACTION_DIAL);
                        // 设置拨号界面号码
                        dial.setData(Uri.parse("tel:" + tel));
                        // 打开拨号界面
                        startActivity(dial);
                      }
                    });
                  }

                  @Override
                  public void onCallOnline(View view) {
                    gotoOnline();
                  }

                  @Override
                  public void onStore(View view, RMIMCardSaleStoreBean saleStoreBean) {
                    // 跳转门店详情
                    SearchBranchResponseBean.BranchInfosBean branchInfosBean = new SearchBranchResponseBean.BranchInfosBean();
                    branchInfosBean.setBusinessStartHour(saleStoreBean.getBussinessStartTime());
                    branchInfosBean.setBusinessEndHour(saleStoreBean.getBussinessStartTime());
                    branchInfosBean.setPreServiceHotline(saleStoreBean.getBussinessTel());
                    branchInfosBean.setAfterServiceHotline(saleStoreBean.getBussinessTel());
                    branchInfosBean.setPreAddress(saleStoreBean.getDealerAddress());
                    branchInfosBean.setAfterAddress(saleStoreBean.getDealerAddress());
                    branchInfosBean.setPreAscCode(saleStoreBean.getDealerCode());
                    branchInfosBean.setAfterAscCode(saleStoreBean.getDealerCode());
                    branchInfosBean.setBranchCode(saleStoreBean.getDealerCode());
                    branchInfosBean.setAscName(saleStoreBean.getDealerName());
                    // The flag is 1 when the dealer mark equals "R" in any case, so "r" gives 1,
                    // and a null mark gives 0 because equalsIgnoreCase(null) is false.
                    branchInfosBean.setIsRB("R".equalsIgnoreCase(saleStoreBean.getDealerMark()) ? 1 : 0);
                    // Each coordinate is parsed only when present, so a dealer without coordinates
                    // leaves the lat/lng setters uncalled.
                    if (!TextUtils.isEmpty(saleStoreBean.getDealerLatitude())) {
                      double lat = Double.parseDouble(saleStoreBean.getDealerLatitude());
                      branchInfosBean.setPreLat(lat);
                      branchInfosBean.setAfterLat(lat);
                    }
                    if (!TextUtils.isEmpty(saleStoreBean.getDealerLongitude())) {
                      double lng = Double.parseDouble(saleStoreBean.getDealerLongitude());
                      branchInfosBean.setPreLng(lng);
                      branchInfosBean.setAfterLng(lng);
                    }
                    branchInfosBean.setDealerBrand(saleStoreBean.getDealerBrand());
                    ARouter.getInstance().build("/RWServiceModule/showDotDetailPage").withString("storeId", branchInfosBean.getBranchCode()).navigation();
                  }
                }, new OnRMIMCardSaleSaleViewClick() {
                  @Override
                  public void onChat(View view, RMIMCardSaleSaleBean saleBean) {
                    //埋点
                    Map<String, Object> map = new HashMap<>();
                    map.put("pitname_var", "顾问推荐页_卡片_联系TA");
                    map.put("brand_var", "荣威");
                    map.put("application_var", "安卓");
                    map.put("motorcycletype_var", "");
                    GIOTracker.getsInstance().onAction("IM_entranceclick", map);
                    bindSale(saleBean);
                  }
                });
              } else {
                rlCardHeader.setVisibility(View.GONE);
                flCardFooter.setVisibility(View.GONE);
                flCardLoadingContainer.setVisibility(View.GONE);
                flCardErrorContainer.setVisibility(View.VISIBLE);
              }
            }
          });
        } else {
          handler.post(new Runnable() {
            @Override
            public void run() {
              rlCardHeader.setVisibility(View.GONE);
              flCardFooter.setVisibility(View.GONE);
              flCardLoadingContainer.setVisibility(View.GONE);
              flCardErrorContainer.setVisibility(View.VISIBLE);
            }
          });
        }
      }

      @Override
      public void onFailure(int status, String msg) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            rlCardHeader.setVisibility(View.GONE);
            flCardFooter.setVisibility(View.GONE);
            flCardLoadingContainer.setVisibility(View.GONE);
            flCardErrorContainer.setVisibility(View.VISIBLE);
          }
        });
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Tears down location in order: unregister the listener if it is still set, stop a running
    // client, then destroy it.
    super.onDestroy();
    // 销毁高德地图定位监听
    if (mLocationClient != null) {
      if (mapLocationListener != null) {
        mLocationClient.unRegisterLocationListener(mapLocationListener);
        mapLocationListener = null;
      }
      if (mLocationClient.isStarted()) {
        mLocationClient.stopLocation();
      }
      mLocationClient.onDestroy();
      mLocationClient = null;
    }
    if(handler!=null){
      // A null token clears every queued Runnable, so callbacks that arrive late cannot update
      // views after destruction.
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_back) {
      onBackPressed();
    } else if (v.getId() == R.id.iv_map) {
      // The map picker needs location permission; when it is denied nothing happens. It is opened
      // with request code 1, which onActivityResult matches.
      PermissionsUtil.requestPermission(RMIMCardSaleStoreActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
              Intent intent = new Intent(RMIMCardSaleStoreActivity.this, RMIMCardMapPoiSelectActivity.class);
              // isFrom 1 is passed to the picker activity, which reads it.
              intent.putExtra("isFrom",1);
              startActivityForResult(intent, 1);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
            }
          }, RMIMRLoactionActivity.LOCATION_PERMISSIONS
      );
    } else if (v.getId() == R.id.tv_search) {
      ARouter.getInstance().build("/RWServiceModule/showServiceSearchPage")
          .navigation();
    }else if (v.getId() == R.id.tv_card_sale_error) {
      gotoOnline();
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request 1 with result code 1 carries a picked point; a null intent is ignored, and
    // missing extras default to 0 or null, which makes the request go without gps.
    if (requestCode == 1 && resultCode == 1) {
      if (data == null) {
        return;
      }
      double latitude = data.getDoubleExtra("latitude", 0);
      double longitude = data.getDoubleExtra("longitude", 0);
      String adCode = data.getStringExtra("adcode");
      String cityCode = data.getStringExtra("citycode");
      getSaleRecommend(latitude, longitude, adCode, cityCode);
    }
    // Request 2 is the chat started by bindSale; on any result the list reloads with the last
    // stored location, which is 0 and null if none was ever accepted.
    if(requestCode == 2){
      // 从聊天返回后刷新界面
      getSaleRecommend(latitude, longitude, adCode, cityCode);
    }
  }

  /**
   * 绑定销售
   */
  private void bindSale(RMIMCardSaleSaleBean saleBean) {
    // The loading overlay shown here is hidden on every path below: empty response, parse failure,
    // non-zero status, network failure and success.
    showHud();
    String openId = saleBean.getOpenId();
    Map<String, Object> params = new HashMap<>(1);
    params.put("company", "welreria");
    params.put("application", "R");
    params.put("classfication", "S");
    // The advisor's openId identifies whom to bind; the same id is later the chat userId.
    params.put("saleOpenId", openId);
    params.put("serviceType", 0);
    RMIMClient.getInstance().bindExclusiveSale(params, new OnNetResponse() {
      @Override
      public void onResponse(String response) {
        // An empty body or a destroyed activity only hides loading and shows a retry toast.
        if (TextUtils.isEmpty(response) || RMIMActivityLifeUtil.isDestroy(RMIMCardSaleStoreActivity.this)) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              hideHud();
              CommonToast.showToast("请稍后重试");
            }
          });
          return;
        }

        RMIMCardSaleResponseBean responseData = null;
        Gson gson = new Gson();
        try {
          // Parsed as the raw response bean, because only the status is read here.
          responseData = gson.fromJson(response, RMIMCardSaleResponseBean.class);
        } catch (Exception e) {
          LogUtils.eTag(TAG, "json解析异常", response);
        }
        if (responseData == null) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              hideHud();
              CommonToast.showToast("请稍后重试");
            }
          });
          return;
        }
        // Status 0 means the bind succeeded; any other status shows the retry toast.
        if (responseData.getStatus() == 0) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              // 跳转IM聊天详情
              Intent intent = new Intent(RMIMCardSaleStoreActivity.this, ChatActivity.class);
              // The chat screen receives the advisor's id, mark, nickname and avatar as extras,
              // and chattype_from_key 1.
              intent.putExtra("userId", openId);
              intent.putExtra("chattype_from_outside_user_mark", saleBean.getSaMark());
              intent.putExtra("chattype_from_outside_user_nickname", saleBean.getSaName());
              intent.putExtra("chattype_from_outside_user_avatar", saleBean.getSaImg());
              intent.putExtra("chattype_from_key", 1);
              // Request code 2 makes onActivityResult reload the recommendations when the user
              // comes back.
              startActivityForResult(intent, 2);
              hideHud();
            }
          });
        } else {
          handler.post(new Runnable() {
            @Override
            public void run() {
              hideHud();
              CommonToast.showToast("请稍后重试");
            }
          });
        }
      }

      @Override
      public void onFailure(int status, String msg) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            hideHud();
            CommonToast.showToast("请稍后重试");
          }
        });
      }
    });
  }

  private void hideHud() {
    // Dismisses the loading overlay opened by showHud for this activity.
    Loading.dismiss(RMIMCardSaleStoreActivity.this);
  }

  private void showHud() {
    // Shows the loading overlay while the bind request is in flight.
    Loading.show(RMIMCardSaleStoreActivity.this);
  }


  /**
   * 高德地图定位获取当前地理位置
   */
  private class MapLocationListener implements AMapLocationListener {
    /**
     * Handles one fix: with both area codes it requests directly; with a code missing but positive
     * coordinates it reverse-geocodes within 200 m and the geocoder listener continues; with a
     * code missing and a coordinate of 0 or below it requests without gps; a null fix also
     * requests without gps.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
      if (amapLocation != null) {
        double lat = amapLocation.getLatitude();
        double lng = amapLocation.getLongitude();
        String adCode = amapLocation.getAdCode();
        String cityCode = amapLocation.getCityCode();
        if (TextUtils.isEmpty(adCode) || TextUtils.isEmpty(cityCode)) {
          if(lat > 0 && lng > 0 ){
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200F, GeocodeSearch.AMAP);
            // 异步查询经纬度对应的地址
            geocoderSearch.getFromLocationAsyn(query);
          } else {
            getSaleRecommend(lat, lng, adCode, cityCode);
          }
        } else {
          getSaleRecommend(lat, lng, adCode, cityCode);
        }
      } else {
        getSaleRecommend(0,0,"","");
      }
      // Unregistering, clearing the field and stopping location after the first callback makes
      // positioning one-shot, so the list is not reloaded every interval.
      mLocationClient.unRegisterLocationListener(this);
      mapLocationListener = null;
      mLocationClient.stopLocation();
    }
  }

  private void gotoOnline() {
    // Opens the online service page through the platform router; used by the error text and by the
    // store view's online-service action.
    RouterManager.getInstance().navigation("/ROnlineService/showOnlineServicePage");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only delegates to the default key handling.
    return super.onKeyDown(keyCode, event);
  }
}
