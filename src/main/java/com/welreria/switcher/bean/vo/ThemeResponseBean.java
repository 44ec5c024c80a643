/*
 * Copies the dataList entries of a ThemeConvertResponse into a new ArrayList, so the bean owns its
 * list while sharing the same ThemeResponseData elements.
 */
package com.welreria.switcher.bean.vo;

import com.welreria.switcher.bean.bo.ThemeConvertResponse;
import com.welreria.switcher.bean.bo.ThemeResponseData;

import java.util.ArrayList;
import java.util.List;

public class ThemeResponseBean {
    public List<ThemeResponseData> dataList;

    public ThemeResponseBean(ThemeConvertResponse themeConvertResponse) {
        dataList = new ArrayList<>();
        dataList.addAll(themeConvertResponse.dataList);
    }
}
