// Stand-in for the AMap SDK (not served): search: reverse geocoding; answers each request through the listener, on the main thread, with the address of the device's fix (the location stand-in's) when the point is within the request's radius of it, else an empty address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    AMapLocation fix = AMapLocationClient.getTestLocation();
                    float[] metres = {Float.MAX_VALUE};
                    if (fix != null && query.getPoint() != null) {
                        Location.distanceBetween(query.getPoint().getLatitude(), query.getPoint().getLongitude(),
                                fix.getLatitude(), fix.getLongitude(), metres);
                    }
                    listener.onRegeocodeSearched(new RegeocodeResult(query,
                            new RegeocodeAddress(metres[0] <= query.getRadius() ? fix : null)),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
