/*
 * Provides the mine-module service: both fragment getters return null, and getParams reports
 * whether a brand code is configured.
 */
package com.welreria.mine.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.IMineService;

import java.util.HashMap;
import java.util.Map;

public class MineService implements IMineService {

    private Fragment rFragment;

    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getRMineFragment() {

        return null;
    }

    @Override
    public Fragment getSMineFragment() {

        return null;
    }

    /**
     * 有品牌码时设置 hideSwitch 为 "1"
     */
    public Map getParams() {
        // With no brand code the caller receives an empty map, not null, so it can look up
        // hideSwitch without a null check.
        Map map = new HashMap();
        String brandCode = BaseUrlConfig.getBrandCode();
        if (brandCode != null && !TextUtils.isEmpty(brandCode)) {
            map.put("hideSwitch", "1");
        }
        return map;
    }

}
