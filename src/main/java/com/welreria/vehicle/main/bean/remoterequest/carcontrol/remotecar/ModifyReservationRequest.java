/*
 * Request body for modifying a reservation. It has the same outer vin and DTO fields as
 * AddVehicleRes plus a long id in the DTO, but lacks the heating and cooling data classes.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.base.IKeepBean;

public class ModifyReservationRequest extends BaseRequestBean {

    public DTO vehicleReservation;

    public String vin;

    public static class DTO implements IKeepBean {
        public String controlData;
        public int controlType;
        public long effectiveTime;
        public int reservationType;
        public String vin;
        public String weeks;
        /**
         * The id is a primitive long, so an unset id is 0 rather than null.
         */
        public long id;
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
}
