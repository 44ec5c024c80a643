package com.welreria.social.adapter.citypicker;

import com.welreria.social.model.vo.citypicker.SocailHomeLocationCity;

/**
 * Receives the located city for the picker's "定位城市" row.
 */
public interface OnLocationListener {

    /**
     * @param location    the located city
     * @param locateState one of SocailHomeLocateState.LOCATING, SUCCESS or FAILURE
     */
    void onLocationChanged(SocailHomeLocationCity location, int locateState);
}
