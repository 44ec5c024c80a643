/*
 * Builds a city entry whose third superclass argument is fixed to the located-city label.
 */
package com.welreria.social.model.vo.citypicker;

/***
 * TypeLocation
 ***/
public class SocailHomeLocationCity extends SocailHomeCity {

    public SocailHomeLocationCity(String cityName, String cityCode, String sortKey) {
        super(cityName, cityCode, "定位城市", sortKey);
    }

}
