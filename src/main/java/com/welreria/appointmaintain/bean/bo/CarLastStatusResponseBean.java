/*
 * Carries one snapshot of vehicle readings: the outer object only wraps a VehicleValueBean, and
 * that nested object holds 32 readings, each a String. Each reading is a public field with a
 * getter and setter over that same field, so a direct write and a setter call are interchangeable
 * and see each other's changes. No value is parsed, converted or validated here, so numbers,
 * percentages, statuses and the update time stay as text and read as null until set. toString on
 * the nested object renders all readings as one line.
 */
package com.welreria.appointmaintain.bean.bo;

/**
 * There is no toString override here, so printing this object gives Object's default
 * class-and-hash text; print getVehicle_value() to see the readings.
 */
public class CarLastStatusResponseBean {

    /**
     * Public, so callers may bypass the accessors; it stays null until assigned, and a caller
     * reading nested values must check for that first.
     */
    public VehicleValueBean vehicle_value;

    /**
     * Returns the held instance itself, so edits made through the returned object change this
     * response.
     */
    public VehicleValueBean getVehicle_value() {
        return vehicle_value;
    }

    /**
     * Replaces the whole nested snapshot; passing null clears it.
     */
    public void setVehicle_value(VehicleValueBean vehicle_value) {
        this.vehicle_value = vehicle_value;
    }

    /**
     * Static nested, so it can be built and passed around without an outer response object.
     */
    public static class VehicleValueBean {
        /**
         * The two pm25 readings, exterior here and interior_pm25 further down, are separate
         * strings with no unit attached; nothing here compares them.
         */
        public String exterior_pm25;
        /**
         * Tyre pressures are four independent fields, declared front left and rear right here,
         * then front right and rear left much later, so pick them by name rather than by position
         * in the class.
         */
        public String front_left_tyre_pressure;
        public String rear_right_tyre_pressure;
        /**
         * Kept as text; a caller that converts it with Double.parseDouble gets a
         * NumberFormatException for an empty or non-numeric string, and a NullPointerException
         * while the field is still null.
         */
        public String inst_fuel_consumption;
        /**
         * Status values are strings, so tests against a status must use equals, because ==
         * compares references and can fail for equal text.
         */
        public String charge_status;
        public String tbox_internal_battery;
        public String battery_pack_fault_status;
        /**
         * Speed is text with no unit; this class accepts any string, including negative or
         * non-numeric ones.
         */
        public String speed;
        public String front_right_tyre_pressure;
        public String vehicle_battery_dev;
        /**
         * battery_pack_prc, fuel_level_prc and vehicle_battery_prc are percentages only by name;
         * no 0 to 100 range is enforced, and any string is stored as given.
         */
        public String battery_pack_prc;
        /**
         * driving_range, battery_pack_range and fuel_range are three separate fields; nothing here
         * derives one from the others, so a caller wanting a combined figure must compute it
         * itself.
         */
        public String driving_range;
        public String power_mode;
        public String battery_pack_range;
        public String engine_status;
        public String exterior_temperature;
        public String fuel_range;
        /**
         * current_journey_id and current_journey_distance are set independently, so nothing
         * guarantees that a distance belongs to the journey named here.
         */
        public String current_journey_id;
        public String interior_temperature;
        public String fuel_level_prc;
        public String interior_pm25;
        /**
         * Stored as text, so any leading zeros or decimal digits are kept exactly as received.
         */
        public String odometer;
        public String heading;
        /**
         * update_time is not parsed into a date; comparing two values as strings orders them
         * correctly only when their text format sorts the same way as time does.
         */
        public String update_time;
        public String current_journey_distance;
        public String last_key_seen;
        public String vehicle_alarm_status;
        public String wheel_tyre_monitor_status;
        public String rear_left_tyre_pressure;
        public String vehicle_battery;
        public String vehicle_battery_prc;
        /**
         * fuel_level_disp sits beside fuel_level_prc with no link between them, so updating one
         * leaves the other unchanged.
         */
        public String fuel_level_disp;

        /**
         * Each getter here returns its field as is, and each setter overwrites just its own field
         * with no checks, events or effect on other readings.
         */
        public String getExterior_pm25() {
            return exterior_pm25;
        }

        public void setExterior_pm25(String exterior_pm25) {
            this.exterior_pm25 = exterior_pm25;
        }

        /**
         * Accessor names keep the underscores of the field names, such as
         * getFront_left_tyre_pressure, so renaming a field means renaming its getter and setter
         * too.
         */
        public String getFront_left_tyre_pressure() {
            return front_left_tyre_pressure;
        }

        public void setFront_left_tyre_pressure(String front_left_tyre_pressure) {
            this.front_left_tyre_pressure = front_left_tyre_pressure;
        }

        public String getRear_right_tyre_pressure() {
            return rear_right_tyre_pressure;
        }

        public void setRear_right_tyre_pressure(String rear_right_tyre_pressure) {
            this.rear_right_tyre_pressure = rear_right_tyre_pressure;
        }

        public String getInst_fuel_consumption() {
            return inst_fuel_consumption;
        }

        public void setInst_fuel_consumption(String inst_fuel_consumption) {
            this.inst_fuel_consumption = inst_fuel_consumption;
        }

        public String getCharge_status() {
            return charge_status;
        }

        public void setCharge_status(String charge_status) {
            this.charge_status = charge_status;
        }

        public String getTbox_internal_battery() {
            return tbox_internal_battery;
        }

        public void setTbox_internal_battery(String tbox_internal_battery) {
            this.tbox_internal_battery = tbox_internal_battery;
        }

        public String getBattery_pack_fault_status() {
            return battery_pack_fault_status;
        }

        public void setBattery_pack_fault_status(String battery_pack_fault_status) {
            this.battery_pack_fault_status = battery_pack_fault_status;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getFront_right_tyre_pressure() {
            return front_right_tyre_pressure;
        }

        public void setFront_right_tyre_pressure(String front_right_tyre_pressure) {
            this.front_right_tyre_pressure = front_right_tyre_pressure;
        }

        public String getVehicle_battery_dev() {
            return vehicle_battery_dev;
        }

        public void setVehicle_battery_dev(String vehicle_battery_dev) {
            this.vehicle_battery_dev = vehicle_battery_dev;
        }

        public String getBattery_pack_prc() {
            return battery_pack_prc;
        }

        public void setBattery_pack_prc(String battery_pack_prc) {
            this.battery_pack_prc = battery_pack_prc;
        }

        public String getDriving_range() {
            return driving_range;
        }

        public void setDriving_range(String driving_range) {
            this.driving_range = driving_range;
        }

        public String getPower_mode() {
            return power_mode;
        }

        public void setPower_mode(String power_mode) {
            this.power_mode = power_mode;
        }

        public String getBattery_pack_range() {
            return battery_pack_range;
        }

        public void setBattery_pack_range(String battery_pack_range) {
            this.battery_pack_range = battery_pack_range;
        }

        public String getEngine_status() {
            return engine_status;
        }

        public void setEngine_status(String engine_status) {
            this.engine_status = engine_status;
        }

        public String getExterior_temperature() {
            return exterior_temperature;
        }

        public void setExterior_temperature(String exterior_temperature) {
            this.exterior_temperature = exterior_temperature;
        }

        public String getFuel_range() {
            return fuel_range;
        }

        public void setFuel_range(String fuel_range) {
            this.fuel_range = fuel_range;
        }

        public String getCurrent_journey_id() {
            return current_journey_id;
        }

        public void setCurrent_journey_id(String current_journey_id) {
            this.current_journey_id = current_journey_id;
        }

        public String getInterior_temperature() {
            return interior_temperature;
        }

        public void setInterior_temperature(String interior_temperature) {
            this.interior_temperature = interior_temperature;
        }

        public String getFuel_level_prc() {
            return fuel_level_prc;
        }

        public void setFuel_level_prc(String fuel_level_prc) {
            this.fuel_level_prc = fuel_level_prc;
        }

        public String getInterior_pm25() {
            return interior_pm25;
        }

        public void setInterior_pm25(String interior_pm25) {
            this.interior_pm25 = interior_pm25;
        }

        public String getOdometer() {
            return odometer;
        }

        public void setOdometer(String odometer) {
            this.odometer = odometer;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        /**
         * Returns the raw update time text; a caller that needs a time value must parse it in a
         * format it knows.
         */
        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCurrent_journey_distance() {
            return current_journey_distance;
        }

        public void setCurrent_journey_distance(String current_journey_distance) {
            this.current_journey_distance = current_journey_distance;
        }

        public String getLast_key_seen() {
            return last_key_seen;
        }

        public void setLast_key_seen(String last_key_seen) {
            this.last_key_seen = last_key_seen;
        }

        public String getVehicle_alarm_status() {
            return vehicle_alarm_status;
        }

        public void setVehicle_alarm_status(String vehicle_alarm_status) {
            this.vehicle_alarm_status = vehicle_alarm_status;
        }

        public String getWheel_tyre_monitor_status() {
            return wheel_tyre_monitor_status;
        }

        public void setWheel_tyre_monitor_status(String wheel_tyre_monitor_status) {
            this.wheel_tyre_monitor_status = wheel_tyre_monitor_status;
        }

        public String getRear_left_tyre_pressure() {
            return rear_left_tyre_pressure;
        }

        public void setRear_left_tyre_pressure(String rear_left_tyre_pressure) {
            this.rear_left_tyre_pressure = rear_left_tyre_pressure;
        }

        public String getVehicle_battery() {
            return vehicle_battery;
        }

        public void setVehicle_battery(String vehicle_battery) {
            this.vehicle_battery = vehicle_battery;
        }

        public String getVehicle_battery_prc() {
            return vehicle_battery_prc;
        }

        public void setVehicle_battery_prc(String vehicle_battery_prc) {
            this.vehicle_battery_prc = vehicle_battery_prc;
        }

        public String getFuel_level_disp() {
            return fuel_level_disp;
        }

        public void setFuel_level_disp(String fuel_level_disp) {
            this.fuel_level_disp = fuel_level_disp;
        }

        @Override
        public String toString() {
            // Concatenates all 32 readings in declaration order, each as name='value'. A null
            // reading prints as 'null' in quotes, which looks the same as the literal text null,
            // and a quote inside a value is not escaped. For example, speed "60" with everything
            // else null gives VehicleValueBean{exterior_pm25='null', ..., speed='60', ...}.
            return "VehicleValueBean{" +
                    "exterior_pm25='" + exterior_pm25 + '\'' +
                    ", front_left_tyre_pressure='" + front_left_tyre_pressure + '\'' +
                    ", rear_right_tyre_pressure='" + rear_right_tyre_pressure + '\'' +
                    ", inst_fuel_consumption='" + inst_fuel_consumption + '\'' +
                    ", charge_status='" + charge_status + '\'' +
                    ", tbox_internal_battery='" + tbox_internal_battery + '\'' +
                    ", battery_pack_fault_status='" + battery_pack_fault_status + '\'' +
                    ", speed='" + speed + '\'' +
                    ", front_right_tyre_pressure='" + front_right_tyre_pressure + '\'' +
                    ", vehicle_battery_dev='" + vehicle_battery_dev + '\'' +
                    ", battery_pack_prc='" + battery_pack_prc + '\'' +
                    ", driving_range='" + driving_range + '\'' +
                    ", power_mode='" + power_mode + '\'' +
                    ", battery_pack_range='" + battery_pack_range + '\'' +
                    ", engine_status='" + engine_status + '\'' +
                    ", exterior_temperature='" + exterior_temperature + '\'' +
                    ", fuel_range='" + fuel_range + '\'' +
                    ", current_journey_id='" + current_journey_id + '\'' +
                    ", interior_temperature='" + interior_temperature + '\'' +
                    ", fuel_level_prc='" + fuel_level_prc + '\'' +
                    ", interior_pm25='" + interior_pm25 + '\'' +
                    ", odometer='" + odometer + '\'' +
                    ", heading='" + heading + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", current_journey_distance='" + current_journey_distance + '\'' +
                    ", last_key_seen='" + last_key_seen + '\'' +
                    ", vehicle_alarm_status='" + vehicle_alarm_status + '\'' +
                    ", wheel_tyre_monitor_status='" + wheel_tyre_monitor_status + '\'' +
                    ", rear_left_tyre_pressure='" + rear_left_tyre_pressure + '\'' +
                    ", vehicle_battery='" + vehicle_battery + '\'' +
                    ", vehicle_battery_prc='" + vehicle_battery_prc + '\'' +
                    ", fuel_level_disp='" + fuel_level_disp + '\'' +
                    '}';
        }
    }
}
