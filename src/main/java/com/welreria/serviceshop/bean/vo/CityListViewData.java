/*
 * Serializable holder pairing a list of city letter strings with a list of city view entries; the
 * setters keep the given lists by reference, and both start null.
 */
package com.welreria.serviceshop.bean.vo;

import java.io.Serializable;
import java.util.List;

public class CityListViewData implements Serializable {
    private List<String> cityLetters;
    private List<CityInfoViewData> cityInfoViewDataList;

    public List<String> getCityLetters() {
        return cityLetters;
    }

    public void setCityLetters(List<String> cityLetters) {
        this.cityLetters = cityLetters;
    }

    public List<CityInfoViewData> getCityInfoViewDataList() {
        return cityInfoViewDataList;
    }

    public void setCityInfoViewDataList(List<CityInfoViewData> cityInfoViewDataList) {
        this.cityInfoViewDataList = cityInfoViewDataList;
    }
}
