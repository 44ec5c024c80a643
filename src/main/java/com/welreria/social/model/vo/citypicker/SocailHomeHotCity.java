/*
 * Builds a city entry whose third superclass argument is fixed to the hot-city label.
 */
package com.welreria.social.model.vo.citypicker;

/***
 * TypeHot
 ***/
public class SocailHomeHotCity extends SocailHomeCity {

    public SocailHomeHotCity(String cityName, String cityCode, String sortKey) {
        super(cityName, cityCode, "热门城市", sortKey);
    }

}
