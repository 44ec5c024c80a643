/*
 * Wraps a remote command reply whose payload holds only a command identifier under the key
 * command_id; the field stays null when the reply omits it.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class CarRegulationResponseBean extends BaseResponseBean<CarRegulationResponseBean.DataBean> {


    public static class DataBean implements Serializable,IKeepBean {

        private String command_id;

        public String getCommand_id() {
            return command_id;
        }

        public void setCommand_id(String command_id) {
            this.command_id = command_id;
        }
    }
}
