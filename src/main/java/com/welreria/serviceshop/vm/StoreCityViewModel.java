/*
 * Holds the city-picker state as LiveData: the city list, the letter-index list, whether the
 * picker is visible, the selected city and its label. Every post method uses postValue, so callers
 * may post from any thread, and observers receive the latest value on the main thread. The getters
 * expose the holders so views can observe them.
 */
package com.welreria.serviceshop.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.LogUtils;
import com.welreria.serviceshop.bean.vo.CityInfoViewData;

import java.util.List;

/**
 * 提供选择城市的ViewModel
 */
public class StoreCityViewModel extends ViewModel {

    private static final String TAG = "StoreCityViewModel";

    private MutableLiveData<List<CityInfoViewData>> cityDotListInfoResponseBeanLiveData = new MutableLiveData<>();

    private MutableLiveData<List<String>> cityLetters = new MutableLiveData<>();

    public void postCityData(List<CityInfoViewData> cities) {

        // Logs the whole list at debug level before posting it.
        LogUtils.dTag(TAG, cities);

        cityDotListInfoResponseBeanLiveData.postValue(cities);
    }

    /**
     * 传递字母导航的所有数据。
     *
     * @param cityLetters
     */
    public void postCityLetterData(List<String> cityLetters) {

        LogUtils.dTag(TAG, cityLetters);

        this.cityLetters.postValue(cityLetters);

    }


    /**
     * 获取字母导航数据
     *
     * @return
     */
    public MutableLiveData<List<String>> getCityLetterLiveData() {

        // Returned as MutableLiveData, so holders of this reference can also set values directly.
        return cityLetters;
    }

    /**
     * 获取城市数据
     *
     * @return
     */
    public MutableLiveData<List<CityInfoViewData>> getCityDotListInfoResponseBeanLiveData() {
        return cityDotListInfoResponseBeanLiveData;
    }

    /**
     * 城市选择视图是否可见
     */
    private MutableLiveData<Boolean> cityViewVisible = new MutableLiveData<>();

    public void postCityViewVisible(boolean value) {

        cityViewVisible.postValue(value);
    }

    public LiveData<Boolean> getCityViewVisible() {
        return cityViewVisible;
    }

    private MutableLiveData<String> selectedCity = new MutableLiveData<>();

    public void postSelectedCity(String city) {

        selectedCity.postValue(city);
    }

    public LiveData<String> getSelectedCity() {
        return selectedCity;
    }

    /**
     * getValue returns only the value already applied. A city just passed to postSelectedCity may
     * not be visible yet, and the result is null before the first post.
     */
    public String getCurrentSelectedCity() {
        if (selectedCity != null) {
            return selectedCity.getValue();
        }
        return null;
    }

    private MutableLiveData<String> selectedCityLabel = new MutableLiveData<>();

    public LiveData<String> getSelectedCityLabel() {
        return selectedCityLabel;
    }

    public void postSelectedCityLabel(String value) {
        selectedCityLabel.postValue(value);
    }

}
