// Stand-in for the AMap SDK (not served): search: district search; answers each search with no districts through the listener, on the main thread.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictSearch {

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The stored query is never read, so every search gets the same empty answer with code 1000,
     * whatever its keywords, unlike the SDK, which looks them up.
     */
    public void searchDistrictAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistrictSearched(new DistrictResult(new ArrayList<DistrictItem>(),
                            new AMapException(AMapException.CODE_AMAP_SUCCESS)));
                }
            }
        });
    }
}
