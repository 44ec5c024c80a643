/*
 * Models a list of remote-command switch states. Each entry pairs a command code, read from the
 * JSON key commandCode into tag, with a type and a status, and isSwitchOn turns that pair into an
 * on/off flag.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar;

import com.google.gson.annotations.SerializedName;
import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;
import java.util.List;

public class CarRemoteCommandSwitchStateResponse extends BaseResponseBean<List<CarRemoteCommandSwitchStateResponse.SwitchState>> {

    public static class SwitchState implements Serializable,IKeepBean {

        //远控状态 1 group  0 switchButton
        public int commandType;
        public String commandStatus = "";
        @SerializedName("commandCode")
        public String tag;

        //根据 commandType（指令类型）和 commandStatus（状态码）判断开关是否打开
        public boolean isSwitchOn(){
            if (commandType == 1){
                return commandStatus.equals("01");

            } else if (commandType == 0){
                return commandStatus.equals("03");
            }
            return false;
        }
    }

}
