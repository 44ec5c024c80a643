/*
 * Models the latest vehicle snapshot in a reply. The wrapper's data is a DataBean grouping four
 * parts parsed from JSON by field name: boolean state flags, measured values mostly kept as text,
 * a position fix and a list of alerts. Each part carries its own update_time. The nested types are
 * plain holders with public fields, most of them with matching accessors, so callers may read
 * either way. The only logic is the four climate checks on VehicleValueBean, which compare one
 * integer code; the transient activation flag sits outside the parsed data.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar;

import com.google.gson.annotations.SerializedName;
import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;
import java.util.List;

public class CarLastStatusResponseBean extends BaseResponseBean<CarLastStatusResponseBean.DataBean> {

    /**
     * Top level of the payload. Any part missing from the reply stays null, so each getter's
     * result needs a null check before use.
     */
    public static class DataBean implements Serializable,IKeepBean {

        /**
         * Snapshot-wide timestamp kept as raw text. The nested beans carry their own update_time
         * fields, which are set separately and can hold values different from this one and from
         * each other.
         */
        public String update_time;

        public VehicleStateBean vehicle_state;

        public VehicleValueBean vehicle_value;

        public VehiclePostionBean vehicle_position;

        /**
         * Stays null rather than empty when the reply has no vehicle_alerts key, since nothing
         * initialises it.
         */
        public List<AlertBean> vehicle_alerts;


        /**
         * 获取数据更新时间
         *
         * @return {@link String} String类型更新时间
         */
        public String getUpdate_time() {
            return update_time;
        }


        /**
         * 获取车辆状态
         *
         * @return {@link VehicleStateBean} 车辆状态实体
         */
        public VehicleStateBean getVehicle_state() {
            return vehicle_state;
        }

        /**
         * 获取车辆控制状态
         *
         * @return {@link VehicleValueBean} 车辆控制状态实体
         */
        public VehicleValueBean getVehicle_value() {
            return vehicle_value;
        }

        /**
         * 获取位置状态
         *
         * @return {@link VehiclePostionBean} 位置状态状态实体
         */
        public VehiclePostionBean getVehicle_position() {
            return vehicle_position;
        }

        /**
         * 获取车辆异常告警
         *
         * @return {@link List<AlertBean>} 车辆异常告警实体集合
         */
        public List<AlertBean> getVehicle_alerts() {
            return vehicle_alerts;
        }


        /**
         * Each setter replaces one part of the snapshot on its own; nothing checks that the new
         * part's update_time agrees with the top-level one.
         */
        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setVehicle_state(VehicleStateBean vehicle_state) {
            this.vehicle_state = vehicle_state;
        }

        public void setVehicle_value(VehicleValueBean vehicle_value) {
            this.vehicle_value = vehicle_value;
        }

        public void setVehicle_position(VehiclePostionBean vehicle_position) {
            this.vehicle_position = vehicle_position;
        }

        public void setVehicle_alerts(List<AlertBean> vehicle_alerts) {
            this.vehicle_alerts = vehicle_alerts;
        }


    }

    /**
     * 车辆状态部分
     */
    public static class VehicleStateBean implements Serializable,IKeepBean {
        /**
         * Lists every boolean flag and update_time for logging, in an order unrelated to the field
         * declarations. The two second-row seat-heat fields are not included in the output.
         */
        @Override
        public String toString() {
            return "VehicleStateBean{" +
                    "door=" + door +
                    ", gnss_ant_connected=" + gnss_ant_connected +
                    ", rear_right_door=" + rear_right_door +
                    ", dipped_beam=" + dipped_beam +
                    ", vehicle_battery_connected=" + vehicle_battery_connected +
                    ", driver_window=" + driver_window +
                    ", battery_pack=" + battery_pack +
                    ", driver_door=" + driver_door +
                    ", seat_heat=" + seat_heat +
                    ", engine=" + engine +
                    ", lock=" + lock +
                    ", power=" + power +
                    ", boot=" + boot +
                    ", right_seat_heat=" + right_seat_heat +
                    ", charge=" + charge +
                    ", passenger_door=" + passenger_door +
                    ", can_bus=" + can_bus +
                    ", update_time='" + update_time + '\'' +
                    ", climate=" + climate +
                    ", left_seat_heat=" + left_seat_heat +
                    ", feed=" + feed +
                    ", horn=" + horn +
                    ", air_clean=" + air_clean +
                    ", light=" + light +
                    ", bonnet=" + bonnet +
                    ", rear_right_window=" + rear_right_window +
                    ", sunroof=" + sunroof +
                    ", rear_left_door=" + rear_left_door +
                    ", passenger_window=" + passenger_window +
                    ", window=" + window +
                    ", side_light=" + side_light +
                    ", rear_left_window=" + rear_left_window +
                    ", main_beam=" + main_beam +
                    '}';
        }

        /**
         * Every flag is a primitive boolean, so a key absent from the reply reads as false and
         * cannot be told apart from an explicit false.
         */
        public boolean air_clean;
        public boolean battery_pack;
        public boolean bonnet;
        public boolean boot;
        public boolean can_bus;
        public boolean charge;
        public boolean climate;
        public boolean dipped_beam;
        /**
         * door is stored independently of the four per-door flags, and seat_heat independently of
         * the per-seat flags. No code here derives one from the others, so they can disagree.
         */
        public boolean door;
        public boolean driver_door;
        public boolean engine;
        public boolean feed;
        public boolean gnss_ant_connected;
        public boolean horn;
        public boolean left_seat_heat;
        public boolean light;
        public boolean lock;
        public boolean main_beam;
        public boolean passenger_door;
        public boolean power;
        public boolean rear_left_door;
        public boolean rear_right_door;
        public boolean right_seat_heat;
        public boolean seat_heat;
        public boolean side_light;
        public boolean vehicle_battery_connected;
        /**
         * Text timestamp for this group only; it is null when the key is absent.
         */
        public String update_time;
        /**
         * The annotation binds the JSON key second_row_left_seat_heat to this Java name. Renaming
         * the field keeps parsing intact, but changing the annotation value breaks it. Neither
         * second-row field has accessors, so callers read the public field.
         */
        @SerializedName(value = "second_row_left_seat_heat")
        public boolean left_back_seat_heat;

        /**
         * Same binding as above for the right-hand second-row seat, from the key
         * second_row_right_seat_heat.
         */
        @SerializedName(value = "second_row_right_seat_heat")
        public boolean right_back_seat_heat;
        /**
         * 不同车型不同字段：driver_window--主驾车窗状态，passenger_window--副驾车窗状态,
         * window车窗状态,sunroof天窗状态
         */
        public boolean driver_window;

        /**
         * Which of these window and sunroof flags a reply fills depends on the vehicle, per the
         * note above. Unfilled ones stay false, so a false here can be a reported value or a key
         * this vehicle does not send.
         */
        public boolean passenger_window;
        public boolean rear_right_window;
        public boolean rear_left_window;
        public boolean window;
        public boolean sunroof;

        /**
         * The window and sunroof accessors come first and the rest follow. Every getter and setter
         * in this class only reads or writes its matching field, with no conversion.
         */
        public boolean isDriver_window() {
            return driver_window;
        }

        public boolean isPassenger_window() {
            return passenger_window;
        }

        public boolean isRear_right_window() {
            return rear_right_window;
        }

        public boolean isRear_left_window() {
            return rear_left_window;
        }

        public boolean isWindow() {
            return window;
        }

        public boolean isSunroof() {
            return sunroof;
        }

        public void setDriver_window(boolean driver_window) {
            this.driver_window = driver_window;
        }

        public void setPassenger_window(boolean passenger_window) {
            this.passenger_window = passenger_window;
        }

        public void setRear_right_window(boolean rear_right_window) {
            this.rear_right_window = rear_right_window;
        }

        public void setRear_left_window(boolean rear_left_window) {
            this.rear_left_window = rear_left_window;
        }

        public void setWindow(boolean window) {
            this.window = window;
        }

        public void setSunroof(boolean sunroof) {
            this.sunroof = sunroof;
        }

        /**
         * Returns the group timestamp unparsed; interpreting its format is up to the caller.
         */
        public String getUpdate_time() {
            return update_time;
        }

        public boolean isAir_clean() {
            return air_clean;
        }

        public boolean isBattery_pack() {
            return battery_pack;
        }

        public boolean isBonnet() {
            return bonnet;
        }

        public boolean isBoot() {
            return boot;
        }

        public boolean isCan_bus() {
            return can_bus;
        }

        public boolean isCharge() {
            return charge;
        }

        public boolean isClimate() {
            return climate;
        }

        public boolean isDipped_beam() {
            return dipped_beam;
        }

        public boolean isDoor() {
            return door;
        }

        public boolean isDriver_door() {
            return driver_door;
        }

        public boolean isEngine() {
            return engine;
        }

        public boolean isFeed() {
            return feed;
        }

        public boolean isGnss_ant_connected() {
            return gnss_ant_connected;
        }

        public boolean isHorn() {
            return horn;
        }

        public boolean isLeft_seat_heat() {
            return left_seat_heat;
        }

        public boolean isLight() {
            return light;
        }

        public boolean isLock() {
            return lock;
        }

        public boolean isMain_beam() {
            return main_beam;
        }

        public boolean isPassenger_door() {
            return passenger_door;
        }

        public boolean isPower() {
            return power;
        }

        public boolean isRear_left_door() {
            return rear_left_door;
        }

        public boolean isRear_right_door() {
            return rear_right_door;
        }

        public boolean isRight_seat_heat() {
            return right_seat_heat;
        }

        public boolean isSeat_heat() {
            return seat_heat;
        }

        public boolean isSide_light() {
            return side_light;
        }

        public boolean isVehicle_battery_connected() {
            return vehicle_battery_connected;
        }


        /**
         * Setters change only the field they name; no other flag is updated alongside.
         */
        public void setAir_clean(boolean air_clean) {
            this.air_clean = air_clean;
        }

        public void setBattery_pack(boolean battery_pack) {
            this.battery_pack = battery_pack;
        }

        public void setBonnet(boolean bonnet) {
            this.bonnet = bonnet;
        }

        public void setBoot(boolean boot) {
            this.boot = boot;
        }

        public void setCan_bus(boolean can_bus) {
            this.can_bus = can_bus;
        }

        public void setCharge(boolean charge) {
            this.charge = charge;
        }

        public void setClimate(boolean climate) {
            this.climate = climate;
        }

        public void setDipped_beam(boolean dipped_beam) {
            this.dipped_beam = dipped_beam;
        }

        public void setDoor(boolean door) {
            this.door = door;
        }

        public void setDriver_door(boolean driver_door) {
            this.driver_door = driver_door;
        }

        public void setEngine(boolean engine) {
            this.engine = engine;
        }

        public void setFeed(boolean feed) {
            this.feed = feed;
        }

        public void setGnss_ant_connected(boolean gnss_ant_connected) {
            this.gnss_ant_connected = gnss_ant_connected;
        }

        public void setHorn(boolean horn) {
            this.horn = horn;
        }

        public void setLeft_seat_heat(boolean left_seat_heat) {
            this.left_seat_heat = left_seat_heat;
        }

        public void setLight(boolean light) {
            this.light = light;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }

        public void setMain_beam(boolean main_beam) {
            this.main_beam = main_beam;
        }

        public void setPassenger_door(boolean passenger_door) {
            this.passenger_door = passenger_door;
        }

        public void setPower(boolean power) {
            this.power = power;
        }

        public void setRear_left_door(boolean rear_left_door) {
            this.rear_left_door = rear_left_door;
        }

        public void setRear_right_door(boolean rear_right_door) {
            this.rear_right_door = rear_right_door;
        }

        public void setRight_seat_heat(boolean right_seat_heat) {
            this.right_seat_heat = right_seat_heat;
        }

        public void setSeat_heat(boolean seat_heat) {
            this.seat_heat = seat_heat;
        }

        public void setSide_light(boolean side_light) {
            this.side_light = side_light;
        }

        public void setVehicle_battery_connected(boolean vehicle_battery_connected) {
            this.vehicle_battery_connected = vehicle_battery_connected;
        }

        /**
         * Accepts any string, null included, without checks.
         */
        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * 车辆控制部分
     */
    public static class VehicleValueBean implements Serializable,IKeepBean {

        /**
         * 发动机状态:开/关
         */
        public String engine_status;
        /**
         * 遥控空调状态：1=吹风，2=ATC，3=ETC制冷，4=ETC制热
         */
        public int remote_climate_status;
        /**
         * Boxed Integer, so it is null when the key is absent; unboxing it without a check throws
         * NullPointerException.
         */
        public Integer battery_lattice_number;
        public String current_journey_id;
        public String vehicle_battery;
        /**
         * 续航，单位km，取值范围0~16382
         */
        public String driving_range;
        /**
         * 车外PM2.5，单位μg/m3，取值范围0~65534
         */
        public String exterior_pm25;
        /**
         * 前右胎压，单位：kPa，0-800
         */
        public String front_right_tyre_pressure;
        /**
         * 当前驾驶周期的行程续航**
         */
        public String fuel_range;
        /**
         * 瞬时油耗**
         */
        public String inst_fuel_consumption;
        /**
         * Also boxed, so it is null when the key is missing, with the same unboxing caveat as
         * battery_lattice_number.
         */
        public Integer battery_type;

        /**
         * 当前驾驶周期的行程距离:
         * 当前驾驶周期行驶的总里程/0.1km,取值范围：0~6553.5
         */
        public String current_journey_distance;
        public String vehicle_battery_dev;
        /**
         * 车内PM2.5，单位μg/m3，取值范围0~65534
         */
        public String interior_pm25;
        /**
         * 车速 单位km/h, 取值范围：0~250
         */
        public String speed;
        /**
         * 胎压监测状态0/3,0为无告警，1为告警，2为不支持，3为数据无效
         */
        public String wheel_tyre_monitor_status;
        public String tbox_internal_battery;
        /**
         * 电池系统故障诊断,其含义为提醒驾驶员车载动力电池包出现故
         * 障。按故障等级（0-3级）变色；故障原因：一般故障（如：温度采
         * 样一致性故障、电压采样一致性故障、绝缘阻抗等故 障）导致电池系
         * 统无法正常工作及电池正负极错误状态下，严重提醒驾驶员立即停
         * 车，并且无法私自解除；对电池包正常运行无影响的其他故障时，
         * 仅提醒电池 存在轻微故障，此状态时驾驶员可以选择进入售后维修
         * 点进行维修保养及检测。0：无故障1：实时故障2： 熄火故障3：高
         * 级故障
         */
        public String battery_pack_fault_status;
        /**
         * 前左胎压，单位：kPa，0-800
         */
        public String front_left_tyre_pressure;
        /**
         * 油电混动系统高压电池电量百分比
         */
        public String battery_pack_prc;
        public String battery_pack_range;
        /**
         * 当前充电状态:
         * 00:default;01:01-- define;02:critical failure or no carge;
         * 03:all charge state in standard does not occur DC FC;
         * 04:AC FC;05:AC FC fail;06:ready;07:suspensd;08:dtting;
         * 09:stopped due to failure;10:begining remote diagnosis;
         * 11:unknown;12:invalid
         */
        public String charge_status;
        public String vehicle_battery_prc;
        /**
         * Kept as a raw code string; this class defines no mapping for its values.
         */
        public String power_mode;
        public String last_key_seen;
        /**
         * 车外温度单位：℃单位精度：1单位偏移量：-40，取值范围：-40℃～+
         * 60
         */
        public String exterior_temperature;
        /**
         * 告警类型
         */
        public String vehicle_alarm_status;
        /**
         * Interior counterpart of exterior_temperature, kept as text with no unit stated in this
         * class.
         */
        public String interior_temperature;
        /**
         * 液位状态（浮重）
         */
        public String fuel_level_disp;

        /**
         * 累计总里程:单位km，取值范围：0~2000000
         */
        public String odometer;
        /**
         * 车辆朝向:90度正东,270度正西,反馈的值为设备抓取的东西南北的角度
         */
        public String heading;
        /**
         * 油量百分比
         */
        public String fuel_level_prc;
        public String rear_right_tyre_pressure;
        public String rear_left_tyre_pressure;

        /**
         * Timestamp of this value group, separate from the state and position timestamps.
         */
        public String update_time;


        /**
         * Prints the String fields only. remote_climate_status, battery_lattice_number and
         * battery_type are left out, so a logged line cannot show the climate mode.
         */
        @Override
        public String toString() {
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

        /**
         * The getters and setters below only pass the String through; no parsing, unit conversion
         * or range check happens in this class.
         */
        public String getExterior_pm25() {
            return exterior_pm25;
        }

        public String getFront_left_tyre_pressure() {
            return front_left_tyre_pressure;
        }

        public String getRear_right_tyre_pressure() {
            return rear_right_tyre_pressure;
        }

        public String getInst_fuel_consumption() {
            return inst_fuel_consumption;
        }

        public String getCharge_status() {
            return charge_status;
        }


        public String getTbox_internal_battery() {
            return tbox_internal_battery;
        }

        public String getBattery_pack_fault_status() {
            return battery_pack_fault_status;
        }

        public String getSpeed() {
            return speed;
        }

        public String getFront_right_tyre_pressure() {
            return front_right_tyre_pressure;
        }


        public String getVehicle_battery_dev() {
            return vehicle_battery_dev;
        }

        public String getBattery_pack_prc() {
            return battery_pack_prc;
        }

        public String getDriving_range() {
            return driving_range;
        }

        public String getPower_mode() {
            return power_mode;
        }

        public String getBattery_pack_range() {
            return battery_pack_range;
        }

        public String getEngine_status() {
            return engine_status;
        }

        public String getExterior_temperature() {
            return exterior_temperature;
        }

        public String getFuel_range() {
            return fuel_range;
        }

        public String getCurrent_journey_id() {
            return current_journey_id;
        }

        public String getInterior_temperature() {
            return interior_temperature;
        }

        public String getFuel_level_prc() {
            return fuel_level_prc;
        }

        public String getInterior_pm25() {
            return interior_pm25;
        }

        public String getOdometer() {
            return odometer;
        }

        public String getHeading() {
            return heading;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getCurrent_journey_distance() {
            return current_journey_distance;
        }

        public String getLast_key_seen() {
            return last_key_seen;
        }

        public String getVehicle_alarm_status() {
            return vehicle_alarm_status;
        }

        public String getWheel_tyre_monitor_status() {
            return wheel_tyre_monitor_status;
        }

        public String getRear_left_tyre_pressure() {
            return rear_left_tyre_pressure;
        }

        public String getVehicle_battery() {
            return vehicle_battery;
        }

        public String getVehicle_battery_prc() {
            return vehicle_battery_prc;
        }

        public String getFuel_level_disp() {
            return fuel_level_disp;
        }

        public void setExterior_pm25(String exterior_pm25) {
            this.exterior_pm25 = exterior_pm25;
        }

        public void setFront_left_tyre_pressure(String front_left_tyre_pressure) {
            this.front_left_tyre_pressure = front_left_tyre_pressure;
        }

        public void setRear_right_tyre_pressure(String rear_right_tyre_pressure) {
            this.rear_right_tyre_pressure = rear_right_tyre_pressure;
        }

        public void setInst_fuel_consumption(String inst_fuel_consumption) {
            this.inst_fuel_consumption = inst_fuel_consumption;
        }

        public void setCharge_status(String charge_status) {
            this.charge_status = charge_status;
        }


        public void setTbox_internal_battery(String tbox_internal_battery) {
            this.tbox_internal_battery = tbox_internal_battery;
        }

        public void setBattery_pack_fault_status(String battery_pack_fault_status) {
            this.battery_pack_fault_status = battery_pack_fault_status;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setFront_right_tyre_pressure(String front_right_tyre_pressure) {
            this.front_right_tyre_pressure = front_right_tyre_pressure;
        }


        public void setVehicle_battery_dev(String vehicle_battery_dev) {
            this.vehicle_battery_dev = vehicle_battery_dev;
        }

        public void setBattery_pack_prc(String battery_pack_prc) {
            this.battery_pack_prc = battery_pack_prc;
        }

        public void setDriving_range(String driving_range) {
            this.driving_range = driving_range;
        }

        public void setPower_mode(String power_mode) {
            this.power_mode = power_mode;
        }

        public void setBattery_pack_range(String battery_pack_range) {
            this.battery_pack_range = battery_pack_range;
        }


        public void setEngine_status(String engine_status) {
            this.engine_status = engine_status;
        }

        public void setExterior_temperature(String exterior_temperature) {
            this.exterior_temperature = exterior_temperature;
        }

        public void setFuel_range(String fuel_range) {
            this.fuel_range = fuel_range;
        }

        public void setCurrent_journey_id(String current_journey_id) {
            this.current_journey_id = current_journey_id;
        }

        public void setInterior_temperature(String interior_temperature) {
            this.interior_temperature = interior_temperature;
        }

        public void setFuel_level_prc(String fuel_level_prc) {
            this.fuel_level_prc = fuel_level_prc;
        }

        public void setInterior_pm25(String interior_pm25) {
            this.interior_pm25 = interior_pm25;
        }

        public void setOdometer(String odometer) {
            this.odometer = odometer;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setCurrent_journey_distance(String current_journey_distance) {
            this.current_journey_distance = current_journey_distance;
        }

        public void setLast_key_seen(String last_key_seen) {
            this.last_key_seen = last_key_seen;
        }

        public void setVehicle_alarm_status(String vehicle_alarm_status) {
            this.vehicle_alarm_status = vehicle_alarm_status;
        }

        public void setWheel_tyre_monitor_status(String wheel_tyre_monitor_status) {
            this.wheel_tyre_monitor_status = wheel_tyre_monitor_status;
        }

        public void setRear_left_tyre_pressure(String rear_left_tyre_pressure) {
            this.rear_left_tyre_pressure = rear_left_tyre_pressure;
        }

        public void setVehicle_battery(String vehicle_battery) {
            this.vehicle_battery = vehicle_battery;
        }

        public void setVehicle_battery_prc(String vehicle_battery_prc) {
            this.vehicle_battery_prc = vehicle_battery_prc;
        }

        public void setFuel_level_disp(String fuel_level_disp) {
            this.fuel_level_disp = fuel_level_disp;
        }

        /**
         * All four climate checks compare the same integer against distinct constants, so at most
         * one returns true. With code 3, for instance, only isETCColdOn is true, and codes 0 or 5
         * leave all four false.
         */
        public boolean isBlowOn() {
            return remote_climate_status == 1;
        }

        public boolean isATCOn() {
            return remote_climate_status == 2;
        }

        public boolean isETCColdOn() {
            return remote_climate_status == 3;
        }

        public boolean isETCHotOn() {
            return remote_climate_status == 4;
        }
    }

    /**
     * 车辆位置状态
     */
    public static class VehiclePostionBean implements Serializable,IKeepBean {
        /**
         * Position fields, coordinates included, are kept as text exactly as received. A missing
         * key leaves the field null, so convert with a null check before doing any coordinate
         * arithmetic.
         */
        public String longitude;
        public String update_time;
        /**
         * gps_time and update_time are separate strings; nothing here compares or orders them.
         */
        public String gps_time;
        public String satellites;
        public String gps_status;
        public String hdop;
        public String altitude;

        public String latitude;

        /**
         * Accessors only pass the stored string through; latitude and longitude are not checked
         * for range or for being set together.
         */
        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAltitude() {
            return altitude;
        }

        public void setAltitude(String altitude) {
            this.altitude = altitude;
        }

        public String getHdop() {
            return hdop;
        }

        public void setHdop(String hdop) {
            this.hdop = hdop;
        }

        public String getGps_status() {
            return gps_status;
        }

        public void setGps_status(String gps_status) {
            this.gps_status = gps_status;
        }

        public String getSatellites() {
            return satellites;
        }

        public void setSatellites(String satellites) {
            this.satellites = satellites;
        }

        public String getGps_time() {
            return gps_time;
        }

        public void setGps_time(String gps_time) {
            this.gps_time = gps_time;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * 车辆告警状态集合
     */
    public static class AlertBean implements Serializable,IKeepBean {
        /**
         * The numeric alert fields are primitive ints, so an entry missing one of them reads 0 for
         * it, while alert_time stays text and may be null.
         */
        public int alert_id;

        public int alert_type;

        public String alert_time;

        public int alert_data;

        /**
         * Getters return the stored int as is, including the 0 default for a missing key.
         */
        public int getAlert_id() {
            return alert_id;
        }

        public void setAlert_id(int alert_id) {
            this.alert_id = alert_id;
        }

        public int getAlert_type() {
            return alert_type;
        }

        public void setAlert_type(int alert_type) {
            this.alert_type = alert_type;
        }

        public String getAlert_time() {
            return alert_time;
        }

        public void setAlert_time(String alert_time) {
            this.alert_time = alert_time;
        }

        public int getAlert_data() {
            return alert_data;
        }

        public void setAlert_data(int alert_data) {
            this.alert_data = alert_data;
        }
    }



    /**
     * Not part of the parsed payload. transient keeps it out of Java serialization and, under
     * Gson's default settings, out of JSON reading and writing. Parsing therefore never sets it,
     * and it starts as true when the object is built through a constructor.
     */
    public transient boolean activation = true;
}
