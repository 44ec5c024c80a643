/*
 * Request body for adding a vehicle reservation. It holds an outer vin plus a DTO with string
 * control data, a control type, an effective time, a reservation type, its own vin and weeks. Each
 * nested Control class carries one setting.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.base.IKeepBean;

public class AddVehicleRes extends BaseRequestBean {

    public DTO vehicleReservation;

    public String vin;

    public static class DTO implements IKeepBean {
        public String controlData;
        public int controlType;
        public long effectiveTime;
        public int reservationType;
        public String vin;
        public String weeks;
    }

    public static class ControlData implements IKeepBean{
        public int temperature;
    }

    public static class ControlAirCleanData implements IKeepBean {
        public boolean airClean;
    }

    public static class ControlSeatData implements IKeepBean {
        public String seatLevel;
    }

    public static class ControlHeatingData implements IKeepBean {
        private static final String KEY_VALUE = "acHeat";
        /**
         * This field is public and preset from KEY_VALUE, so each new instance carries that value
         * unless code reassigns it. ControlRefrigerationData does the same for acCool.
         */
        public String acHeat = KEY_VALUE;
    }

    public static class ControlRefrigerationData implements IKeepBean {
        private static final String KEY_VALUE = "acCool";
        public String acCool = KEY_VALUE;
    }
}
