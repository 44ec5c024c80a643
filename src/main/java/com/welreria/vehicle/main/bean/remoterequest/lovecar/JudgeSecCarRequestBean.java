/*
 * Request body with a vin, an engine number and a card type, all as public strings.
 */
package com.welreria.vehicle.main.bean.remoterequest.lovecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class JudgeSecCarRequestBean extends BaseRequestBean {

    public String vin;

    public String engine_no;

    public String card_type;

    /**
     * This two-argument form leaves engine_no null, for requests sent without an engine number.
     */
    public JudgeSecCarRequestBean(String vin, String card_type) {
        this.vin = vin;
        this.card_type = card_type;
    }


    public JudgeSecCarRequestBean(String vin, String engine_no, String card_type) {
        this.vin = vin;
        this.engine_no = engine_no;
        this.card_type = card_type;
    }

}
