package com.welreria.serviceshop.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.util.CommonUtil;
import com.welreria.serviceshop.util.MapCorrelationUtils;

import java.util.ArrayList;

public class ServiceShopNavChoiceDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout rl_dialog_dismiss;
    private RelativeLayout rl_dialog_baidu;
    private RelativeLayout rl_dialog_gaode;
    /**
     * Kept as strings: only the baidu branch parses them to doubles, while the gaode URIs
     * concatenate them verbatim.
     */
    private String latitude;
    private String longitude;
    onItemChoiceListener mListener;
    private Context mContext;
    private String shopName;
    /**
     * Selects the navigation URI over the route-plan URI in onClick. Only the five-argument
     * showDialog changes it, so other overloads keep whatever value was last set.
     */
    private boolean isNavi = false;

    public ServiceShopNavChoiceDialog(Context context) {
        super(context, R.style.Base_Dialog);
        this.mContext = context;
    }

    public ServiceShopNavChoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows are looked up in initView and only then wired in initListener, so this order
        // must hold. onCreate runs on the first show(), which is why the showDialog methods call
        // show() before touching any row.
        setContentView(R.layout.serviceshop_dialog_navi_custom);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_animation_up_down);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        //获取窗口宽度
        display.getMetrics(dm);
        // Sizes the window from screen metrics: a 1080x2000 display gives a 972-pixel-wide,
        // 600-pixel-high dialog at the bottom.
        lp.height = (int) (dm.heightPixels * 0.3);
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        rl_dialog_dismiss = (RelativeLayout) findViewById(R.id.rl_dialog_dismiss);
        rl_dialog_baidu = (RelativeLayout) findViewById(R.id.rl_dialog_baidu);
        rl_dialog_gaode = (RelativeLayout) findViewById(R.id.rl_dialog_gaode);
    }

    /**
     * Sets no coordinates or name, so a later tap acts on whatever an earlier overload stored, or
     * on null fields if none did.
     */
    public void showDialog(ArrayList<String> type) {
        show();
        VdsAgent.showDialog(this);
        // With exactly two entries both rows stay visible. Otherwise the first entry is compared
        // with the fixed string: a match hides the gaode row, and anything else hides the baidu
        // row. A hidden row stays GONE on later shows of the same instance unless setBaiduVisible
        // or setGaodeVisible restores it.
        if (type.size()!=2){
        if ("\u767e\u5ea6\u5730\u56fe".equals(type.get(0))){
                rl_dialog_gaode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_gaode, View.GONE);
            }else {
                rl_dialog_baidu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_baidu, View.GONE);
            }
        }
    }

    /**
     * @param type      地图类型
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void showDialog(ArrayList<String> type, String latitude, String longitude, String shopName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopName = shopName;
        show();
        VdsAgent.showDialog(this);
        if (type.size()!=2){
            if ("\u767e\u5ea6\u5730\u56fe".equals(type.get(0))){
                rl_dialog_gaode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_gaode, View.GONE);
            }else {
                rl_dialog_baidu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_baidu, View.GONE);
            }
        }
    }
    /**
     * Same flow as the overload above, but also records whether onClick should open turn-by-turn
     * navigation instead of route planning.
     */
    public void showDialog(ArrayList<String> type, String latitude, String longitude, String shopName, boolean isNavi) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopName = shopName;
        this.isNavi = isNavi;
        show();
        VdsAgent.showDialog(this);
        if (type.size()!=2){
            if ("\u767e\u5ea6\u5730\u56fe".equals(type.get(0))){
                rl_dialog_gaode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_gaode, View.GONE);
            }else {
                rl_dialog_baidu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_baidu, View.GONE);
            }
        }
    }

    private void initListener() {
        rl_dialog_dismiss.setOnClickListener(this);
        rl_dialog_gaode.setOnClickListener(this);
        rl_dialog_baidu.setOnClickListener(this);
    }

    private void initData() {

    }

    /**
     * Must run after the first show(), since the row field is null until onCreate has run.
     */
    public void setBaiduVisible(int visible) {
        rl_dialog_baidu.setVisibility(visible);
        VdsAgent.onSetViewVisibility(rl_dialog_baidu, visible);
    }

    public void setGaodeVisible(int visible) {
        rl_dialog_gaode.setVisibility(visible);
        VdsAgent.onSetViewVisibility(rl_dialog_gaode, visible);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.rl_dialog_dismiss) {
            dismiss();
        } else if (id == R.id.rl_dialog_baidu) {
            dismiss();
            // Both rows close the dialog before launching the map app. Here the coordinates go
            // through MapCorrelationUtils.gcj02_To_Bd09 before use.
            double[] dataPoint = MapCorrelationUtils.gcj02_To_Bd09(CommonUtil.parseDouble(latitude), CommonUtil.parseDouble(longitude));
            // Joins the two converted values as "lat,lng". For example, a result of {30.506,
            // 114.306} gives "30.506,114.306".
            String location = dataPoint[0] + "," + dataPoint[1];
            if (!isNavi){
                Intent intent = new Intent();
                // The shop name is URI-encoded so characters such as '&' or '|' cannot break the
                // query or the name|latlng separator.
                intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(shopName) + "|latlng:" + location + "&mode=driving"));
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/navi?location=" + location));
                mContext.startActivity(intent);
            }
        } else if (id == R.id.rl_dialog_gaode) {
            dismiss();
            if (!isNavi){
                // Pinned to a single package via setPackage, so the intent fails with
                // ActivityNotFoundException instead of opening a chooser when that package cannot
                // handle it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(shopName) + "&dev=0&t=0"));
                intent.setPackage("com.autonavi.minimap");
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // On failure, the route-plan request falls back to the navigation URI built in
                    // startGaoDeMapError.
                    startGaoDeMapError();
                }
            } else {
                // The navigation branch has no try/catch, so an ActivityNotFoundException from
                // this launch propagates out of onClick.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=" + mContext.getPackageName() + "&poiname=" + Uri.encode(shopName) + "&lat=" + latitude + "&lon=" + longitude + "&dev=1&style=2"));
                intent.setPackage("com.autonavi.minimap");
                mContext.startActivity(intent);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 高德打开失败
     */
    private void startGaoDeMapError() {
        // Builds the same navigation URI as the isNavi branch, using the raw stored coordinates. A
        // second ActivityNotFoundException is caught and dropped, so the tap simply does nothing.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=" + mContext.getPackageName() + "&poiname=" + Uri.encode(shopName) + "&lat=" + latitude + "&lon=" + longitude + "&dev=1&style=2"));
        intent.setPackage("com.autonavi.minimap");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    /**
     * Stores the listener only; nothing in this class invokes it.
     */
    public void addOnItemChoiceListener(onItemChoiceListener mListener) {
        this.mListener = mListener;
    }

    public interface onItemChoiceListener {
        void onItemChoice(int position);
    }
}
