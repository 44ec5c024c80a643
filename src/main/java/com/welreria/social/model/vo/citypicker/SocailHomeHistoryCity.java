/*
 * Builds a city entry whose third superclass argument is fixed to the history-city label.
 */
package com.welreria.social.model.vo.citypicker;

public class SocailHomeHistoryCity extends SocailHomeCity {

    public SocailHomeHistoryCity(String cityName, String cityCode, String sortKey) {
        super(cityName, cityCode, "历史城市", sortKey);
    }

}
