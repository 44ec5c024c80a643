/*
 * Bottom-anchored dialog that opens a shop location in the Baidu or Gaode map app by starting an
 * Intent with a map URI. A showDialog overload stores the shop name, the coordinates and, in one
 * overload, whether to navigate instead of planning a route. It then calls show(), so onCreate
 * inflates the layout and wires the rows, and hides one row when the item list does not hold two
 * entries. A click on a map row dismisses the dialog and builds the URI from the stored fields.
 * The Baidu path converts the coordinates first; the Gaode path uses them as given and falls back
 * from route planning to navigation when no activity handles the route URI.
 */
package com.welreria.rmim.salecard.views;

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
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.utils.MapCorrelationUtils;

import java.util.ArrayList;

/**
 * Dialog for choosing a map app (Baidu or Gaode) to route or navigate to a shop.
 */
public class RMIMNaviChoiceDialog extends Dialog implements View.OnClickListener {

    /**
     * Looked up in initView, so they stay null until the dialog is first shown.
     */
    private RelativeLayout rl_dialog_dismiss, rl_dialog_gaode, rl_dialog_baidu;

    private String shopName;
    /**
     * Coordinate strings, set only by the showDialog overloads that take them; parsed to numbers
     * only on the Baidu path.
     */
    private String latitude;
    private String longitude;

    onItemChoiceListener mListener;

    private Context mContext;
    /**
     * Picks navigation URIs over route planning. Only the five-argument showDialog sets it, so the
     * other overloads keep whatever value was set last.
     */
    private boolean isNavi = false;

    public RMIMNaviChoiceDialog(Context context) {
        super(context, R.style.RMIMMyDialog);
        mContext = context;
    }

    public RMIMNaviChoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs during the first show(). The content view must be set before initView looks up the
        // rows, and initListener needs the rows that initView found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rmim_dialog_navi_custom);
        initView();
        initData();
        initListener();
    }

    /**
     * initView
     */
    private void initView() {
        final Window window = getWindow();
        window.setWindowAnimations(R.style.rmim_dialog_animation_updown);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Sized from the display: on a 1080 x 1920 screen the window is 972 px wide and 576 px
        // tall, anchored to the bottom.
        attributes.height = (int) (displayMetrics.heightPixels * 0.3);
        attributes.width = (int) (displayMetrics.widthPixels * 0.9);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        rl_dialog_dismiss = findViewById(R.id.rl_dialog_dismiss);
        rl_dialog_baidu = findViewById(R.id.rl_dialog_baidu);
        rl_dialog_gaode = findViewById(R.id.rl_dialog_gaode);
    }

    /**
     * Shows the dialog; unless both maps are listed, only the first listed map stays visible.
     */
    public void showDialog(ArrayList items) {
        // show() comes first because the row fields are set in onCreate, which runs during the
        // first show.
        show();
        VdsAgent.showDialog(this);
        // With any item count other than two, the first item picks the row to keep: "百度地图" keeps
        // Baidu and hides Gaode, and anything else keeps Gaode. Items are compared with equals, so
        // an element that is not that exact string always keeps Gaode.
        if (items.size() != 2) {
            if (items.get(0).equals("百度地图")) {
                rl_dialog_gaode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_gaode, View.GONE);
            } else {
                rl_dialog_baidu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_baidu, View.GONE);
            }
        }
    }

    /**
     * Stores the name and coordinates that a later map-row click reads, then shows the dialog the
     * same way as the one-argument overload.
     */
    public void showDialog(ArrayList items, String slatitude, String slongitude, String sshopName) {
        latitude = slatitude;
        longitude = slongitude;
        shopName = sshopName;
        show();
        VdsAgent.showDialog(this);
        if (items.size() != 2) {
            if (items.get(0).equals("百度地图")) {
                rl_dialog_gaode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_gaode, View.GONE);
            } else {
                rl_dialog_baidu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_baidu, View.GONE);
            }
        }
    }

    public void showDialog(ArrayList items, String slatitude, String slongitude, String sshopName, boolean autoNavi) {
        latitude = slatitude;
        longitude = slongitude;
        shopName = sshopName;
        isNavi = autoNavi;
        show();
        VdsAgent.showDialog(this);
        if (items.size() != 2) {
            if (items.get(0).equals("百度地图")) {
                rl_dialog_gaode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_gaode, View.GONE);
            } else {
                rl_dialog_baidu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_baidu, View.GONE);
            }
        }
    }

    /**
     * initListener
     */
    private void initListener() {
        rl_dialog_dismiss.setOnClickListener(this);
        rl_dialog_gaode.setOnClickListener(this);
        rl_dialog_baidu.setOnClickListener(this);
    }

    /**
     * Whether to display the Baidu map
     */
    public void setBaiduVisible(int index) {
        // Takes a View visibility constant such as View.GONE; call it only after the first show,
        // when the row exists.
        rl_dialog_baidu.setVisibility(index);
        VdsAgent.onSetViewVisibility(rl_dialog_baidu, index);
    }

    /**
     * Whether to display the Gaode map
     */
    public void setGaodeVisible(int index) {
        rl_dialog_gaode.setVisibility(index);
        VdsAgent.onSetViewVisibility(rl_dialog_gaode, index);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.rl_dialog_dismiss) {
            dismiss();
        } else if (id == R.id.rl_dialog_baidu) {
            dismiss();
            // The coordinates go through MapCorrelationUtils.gcj02_To_Bd09, and the two returned
            // values are joined with a comma for the Baidu URI. latitude and longitude must have
            // been set by a coordinate overload, since Double.parseDouble throws on null or
            // non-numeric text.
            double[] doubles = MapCorrelationUtils.gcj02_To_Bd09(Double.parseDouble(latitude), Double.parseDouble(longitude));
            String position = doubles[0] + "," + doubles[1];

            if (!isNavi) {
                Intent intent = new Intent();
                // The shop name is URI-encoded so that characters such as & or spaces stay inside
                // the name parameter.
                intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(shopName) +
                        "|latlng:" + position + "&mode=driving"));
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/navi?location=" + position));
                mContext.startActivity(intent);
            }
        } else if (id == R.id.rl_dialog_gaode) {
            dismiss();
            // Gaode receives the stored coordinate strings unchanged, with no conversion.
            if (!isNavi) {  // 路线绘制
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        //路线绘制
                        android.net.Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat="
                                + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(shopName) + "&dev=0&t=0"
                        )
                );
                // setPackage limits the intent to that app. If it is not installed, startActivity
                // throws ActivityNotFoundException, which the catch below turns into the
                // navigation fallback.
                intent.setPackage("com.autonavi.minimap");
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    //路线规划无法打开时，改用导航方式打开高德地图
                    startGaoDeMapError();
                }

            } else { // 导航
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        //路线导航
                        android.net
                                .Uri
                                .parse("androidamap://navi?" +
                                        "sourceApplication=" + mContext.getPackageName()
                                        + "&poiname=" + Uri.encode(shopName) + "&lat=" + latitude
                                        + "&lon=" + longitude + "&dev=1&style=2"
                                ));
                intent.setPackage("com.autonavi.minimap");
                mContext.startActivity(intent);

            }
        }
        // The exit hook runs after every branch, pairing the enter hook above.
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Fallback that opens Gaode in navigation mode with the same URI the navigation branch builds.
     * If this also finds no activity, the exception is caught and nothing opens.
     */
    private void startGaoDeMapError() {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                //路线导航
                android.net.Uri.parse("androidamap://navi?" +
                        "sourceApplication=" + mContext.getPackageName()
                        + "&poiname=" + Uri.encode(shopName) + "&lat=" + latitude
                        + "&lon=" + longitude + "&dev=1&style=2"));
        intent.setPackage("com.autonavi.minimap");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    public interface onItemChoiceListener {
        /**
         * Get choice
         */
        void onItemChoice(int i);
    }

    public void addOnItemChoiceListener(onItemChoiceListener listener) {
        this.mListener = listener;
    }

    private void initData() {
    }
}
