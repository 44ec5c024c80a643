/*
 * A request that adds one AddHistoryAddressParams object under jsonParams to what BaseRequestBean
 * carries. Its accessors only store and return that object.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

public class AddHistoryAddressRequestBean extends BaseRequestBean {

    /**
     * jsonParams : {"addressId":"2","appType":"2003","chassis":"","flag":"0","flag1":"0"}
     */

    private AddHistoryAddressParams jsonParams;

    public AddHistoryAddressParams getJsonParams() {
        return jsonParams;
    }

    public void setJsonParams(AddHistoryAddressParams jsonParams) {
        this.jsonParams = jsonParams;
    }
}
