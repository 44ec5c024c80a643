/*
 * Declares the social main screen. The presenter loads the tab list for a path name, the city list
 * and a city's weather. The view receives each result in its own success callback.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.vo.SocaiHomeWeatherData;
import com.welreria.social.model.vo.SocialMainGetTabListData;
import com.welreria.social.model.vo.citypicker.SocailHomeCity;

import java.util.List;

public interface SocialMainContract {
    interface SocialMainView extends BaseView{

        void onTabListSuccess(List<SocialMainGetTabListData> dto);

        void onChinaCitySuccess(List<SocailHomeCity> cities);

        /**
         * The view declares success callbacks only, so this contract has no way to report a
         * failure back.
         */
        void onCityWeatherSuccess(SocaiHomeWeatherData weather);

    }
    interface SocialMainPresenter extends BasePresenter<SocialMainView> {

        void getTabList(String pathname);

        void getChinaCity(String type, String code);

        /**
         * Takes a type string, a parameter and a second type string, all passed as plain strings.
         */
        void getCityWeather(String type, String param, String type1);

    }
}
