/*
 * Gets a single location fix through the AMap client and reports the city and coordinates to a
 * LocationCallBack. initAMap creates the client, attaches mLocationListener, configures a one-shot
 * request for the latest most accurate fix, and starts it. startLocation, stopLocation and destroy
 * act only on that client, so before initAMap they do nothing.
 */
package com.welreria.social.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class AMapLocationHelper {
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    private LocationCallBack callBack;

    public AMapLocationHelper(LocationCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * Each call creates a new client and option and starts locating right away.
     */
    public void initAMap(Context context){
        //初始化定位
        mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);

        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener=new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // The event is forwarded to VdsAgent before it is handled here.
            VdsAgent.onLocationChanged(this, amapLocation);
            // A null location triggers no callback at all.
            if (amapLocation != null) {
                // Error code 0 means success; only then are the city and coordinates passed on.
                // Any other code gives the callback an empty city and no coordinates.
                if (amapLocation.getErrorCode() == 0) {
                    String address = "";
                    address = address + amapLocation.getCity();
                    if(callBack!=null) {
                        callBack.getCity(address);
                        callBack.getLocation(amapLocation.getLongitude(), amapLocation.getLatitude());
                    }
                }else{
                    if(callBack!=null)
                        callBack.getCity("");
                }
            }
        }
    } ;

    public void startLocation(){
        if(mLocationClient != null)
            mLocationClient.startLocation();
    }

    public void stopLocation(){
        if(mLocationClient != null)
            mLocationClient.stopLocation();
    }

    public void destroy(){
        if(mLocationClient != null)
            mLocationClient.onDestroy();
    }

    public interface LocationCallBack{
        void getCity(String city);
        /**
         * Default no-op, so implementers need only getCity.
         */
        default void getLocation(double longitude,double latitude){};
    }
}
