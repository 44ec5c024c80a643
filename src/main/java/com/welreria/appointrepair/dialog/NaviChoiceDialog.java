/*
 * Bottom-anchored dialog that lets the user pick one of two map rows and hands a destination to
 * the matching external map app through a URI intent. A showDialog overload stores the shop name,
 * coordinates and isNavi flag, shows the dialog and may hide one row; onClick later reads that
 * stored state to build either a route-planning or a direct-navigation URI. The rows are looked up
 * in onCreate, which the first show() triggers, so showDialog must call show() before touching
 * them. The rl_dialog_baidu row converts the coordinates with MapCorrelationUtils first, while the
 * rl_dialog_gaode row passes the stored strings unchanged and falls back to a navigation URI when
 * no activity handles the route intent.
 */
package com.welreria.appointrepair.dialog;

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

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.lib.webview.util.MapCorrelationUtils;
import com.welreria.appointrepair.R;

import java.util.ArrayList;

public class NaviChoiceDialog extends Dialog implements View.OnClickListener {
    /**
     * Both constructors store mContext, which onClick and startGaoDeMapError use to start the
     * map intents.
     */
    public NaviChoiceDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    public NaviChoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private Context mContext;
    private RelativeLayout rl_dialog_dismiss,rl_dialog_baidu,rl_dialog_gaode;
    /**
     * Destination values written only by the coordinate-taking showDialog overloads and read in
     * onClick and startGaoDeMapError; latitude and longitude stay strings and are parsed to
     * doubles only for the rl_dialog_baidu row.
     */
    private String shopName,latitude,longitude;
    /**
     * Chooses the URI form in onClick, false for a route plan and true for direct navigation; only
     * the five-argument showDialog sets it, and it keeps its last value across later shows.
     */
    private boolean isNavi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_repair_dialog_navi_custom);
        initView();
        initData();
        initListener();
    }

    /**
     * Sizes the window from the display metrics before the rows are looked up; on a 1080 x 2340
     * display the window becomes 972 wide and 702 high, with any fraction cut off by the int cast.
     */
    private void initView() {
        //设置宽度为屏幕的0.9，根据实际需要适当修改
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_animation_updown);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        lp.height = (int) (dm.heightPixels * 0.3);         // 高度设置为屏幕的0.3
        lp.width = (int) (dm.widthPixels * 0.9);         // 宽度设置为屏幕的0.9
        lp.gravity = Gravity.BOTTOM;                 //靠底
        dialogWindow.setAttributes(lp);
        // These three fields exist only after setContentView in onCreate, and both the showDialog
        // overloads and initListener depend on them.
        rl_dialog_dismiss = findViewById(R.id.rl_dialog_dismiss);
        rl_dialog_baidu = findViewById(R.id.rl_dialog_baidu);
        rl_dialog_gaode = findViewById(R.id.rl_dialog_gaode);
    }

    /**
     * Shows the dialog without setting any destination, so a later tap on a map row uses whatever
     * an earlier overload stored.
     */
    public void showDialog(ArrayList<String > list){
        // show() comes first because on the first call it runs onCreate, which assigns the row
        // fields used just below.
        show();
        // Reports the show to the VdsAgent SDK; each visibility change and click in this class is
        // paired the same way with a VdsAgent call.
        VdsAgent.showDialog((Dialog) this);
        // Two entries keep both rows; any other size is decided by the first entry alone, where
        // "百度地图" hides rl_dialog_gaode and any other value hides rl_dialog_baidu, so the list
        // needs at least one entry whenever its size is not two.
        if (list.size() != 2) {
            if (list.get(0).equals("百度地图")) {
                rl_dialog_gaode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_gaode, View.GONE);
            } else {
                rl_dialog_baidu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_baidu, View.GONE);
            }
        }
    }

    public void showDialog(ArrayList<String > list,String latitude,String longitude,String shopName){
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopName = shopName;
        show();
        VdsAgent.showDialog((Dialog) this);
        if (list.size() != 2) {
            if (list.get(0).equals("百度地图")) {
                rl_dialog_gaode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_gaode, View.GONE);
            } else {
                rl_dialog_baidu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_baidu, View.GONE);
            }
        }
    }

    /**
     * Same as the four-argument overload but also sets isNavi, which switches both rows from route
     * planning to direct navigation.
     */
    public void showDialog(ArrayList<String > list,String latitude,String longitude,String shopName,boolean isNavi){
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopName = shopName;
        this.isNavi = isNavi;
        show();
        VdsAgent.showDialog((Dialog) this);
        if (list.size() != 2) {
            if (list.get(0).equals("百度地图")) {
                rl_dialog_gaode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_gaode, View.GONE);
            } else {
                rl_dialog_baidu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_dialog_baidu, View.GONE);
            }
        }
    }

    private void initData() {
    }

    private void initListener() {
        rl_dialog_dismiss.setOnClickListener(this);
        rl_dialog_gaode.setOnClickListener(this);
        rl_dialog_baidu.setOnClickListener(this);
    }

    /**
     * Lets callers show or hide a row directly, since showDialog only ever hides rows and never
     * makes a hidden one visible again.
     */
    public void setBaiduVisible(int visble) {
        rl_dialog_baidu.setVisibility(visble);
        VdsAgent.onSetViewVisibility(rl_dialog_baidu, visble);
    }
    public void setGaodeVisible(int visble) {
        rl_dialog_gaode.setVisibility(visble);
        VdsAgent.onSetViewVisibility(rl_dialog_gaode, visble);
    }
    @Override
    public void onClick(@NonNull View v) {
        // The NBSActionInstrumentation enter and exit calls bracket the whole click handling, so
        // any new branch has to stay between them.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.rl_dialog_dismiss) {
            dismiss();
        } else if (id == R.id.rl_dialog_baidu) {
            // Each map branch dismisses the dialog before it launches the intent.
            dismiss();
            // Both strings must parse as doubles here; the two entries of the converted array are
            // joined in order with a comma, so a result of {31.2, 121.5} becomes "31.2,121.5".
            double[] transfer = MapCorrelationUtils.gcj02_To_Bd09(Double.parseDouble(latitude), Double.parseDouble(longitude));
            String latlng = transfer[0] + "," + transfer[1];
            // Route mode names the destination with the URI-encoded shop name and asks for
            // driving, while navigation mode sends only the converted point.
            if (!isNavi){
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(shopName) + "|latlng:" + latlng + "&mode=driving"));
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/navi?location=" + latlng));
                mContext.startActivity(intent);
            }

        } else if (id == R.id.rl_dialog_gaode) {
            dismiss();
            // Route planning is bound to the com.autonavi.minimap package; if no activity accepts
            // it, startGaoDeMapError retries with the navigation URI.
            if (!isNavi){
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(shopName) + "&dev=0&t=0"));
                intent.setPackage("com.autonavi.minimap");
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startGaoDeMapError();
                }
            }else {
                // Uses the raw stored coordinates and this app's package name as the source
                // application.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                        + mContext.getPackageName() + "&poiname=" + Uri.encode(shopName) + "&lat=" + latitude +
                        "&lon=" + longitude + "&dev=1&style=2"));
                intent.setPackage("com.autonavi.minimap");
                mContext.startActivity(intent);
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Last attempt for the rl_dialog_gaode row: it builds the same navigation URI as the isNavi
     * branch of onClick and, if that also finds no activity, ends with no visible result.
     */
    private void startGaoDeMapError() {
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + mContext.getPackageName() + "&poiname=" + Uri.encode(shopName) + "&lat=" + latitude +
                "&lon=" + longitude + "&dev=1&style=2"));
        mIntent.setPackage("com.autonavi.minimap");
        try {
            mContext.startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    /**
     * 通知外界选择了哪个Item
     */
    public interface onItemChoiceListener {
        public void onItemChoice(int choicePosition);
    }

    onItemChoiceListener mListener;

    public void addOnItemChoiceListener(onItemChoiceListener mListener) {
        this.mListener = mListener;
    }
}
