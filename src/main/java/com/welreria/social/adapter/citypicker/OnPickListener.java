package com.welreria.social.adapter.citypicker;

import com.welreria.social.model.vo.citypicker.SocailHomeCity;

/**
 * Callbacks of the city picker.
 */
public interface OnPickListener {

    /**
     * A city was picked; position is its row in the picker list.
     */
    void onPick(int position, SocailHomeCity data);

    /**
     * The picker needs the current city; report it through locationListener.
     */
    void onLocate(OnLocationListener locationListener);

    /**
     * The picker was closed without a pick.
     */
    void onCancel();
}
