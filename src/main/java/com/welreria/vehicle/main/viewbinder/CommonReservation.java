/*
 * Concrete reservation that adds an int temperature to the schedule fields inherited from
 * RemoteReservation. parseReservationList builds these, giving TEMPERATURE_INVALID when an entry's
 * controlType is not 1.
 */
package com.welreria.vehicle.main.viewbinder;

import com.welreria.vehicle.base.IKeepBean;

import java.util.Arrays;

public class CommonReservation extends RemoteReservation implements IKeepBean {

    private int temperature;

    /**
     * The boxed id is unboxed for the parent constructor, so a null id throws
     * NullPointerException; vin is left empty.
     */
    public CommonReservation(Long id,
                             int temperature,
                             int type,
                             boolean oneShot,
                             boolean enable,
                             long startTime,
                             int[] weeks) {
        super(id, type, oneShot, enable, startTime, weeks);
        this.temperature = temperature;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        // Mirrors the parent's toString with temperature added first, and prints weeks element by
        // element.
        return "CommonReservation{" +
                "temperature=" + temperature + ", id=" + id +
                ", type=" + type +
                ", vin='" + vin + '\'' +
                ", oneShot=" + oneShot +
                ", enable=" + enable +
                ", weeks=" + Arrays.toString(weeks) +
                ", startTime=" + startTime +
                '}';
    }

    /**
     * Like the other constructor but also stores vin; in the argument order, vin comes before
     * temperature.
     */
    public CommonReservation(Long id,
                             String vin,
                             int temperature,
                             int type,
                             boolean oneShot,
                             boolean enable,
                             long startTime,
                             int[] weeks) {
        super(id, vin, type, oneShot, enable, startTime, weeks);
        this.temperature = temperature;
    }

}
