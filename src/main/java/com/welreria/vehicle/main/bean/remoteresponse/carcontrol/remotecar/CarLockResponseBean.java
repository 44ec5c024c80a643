/*
 * Wraps the reply to a lock request; its payload carries only a command identifier.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class CarLockResponseBean extends BaseResponseBean<CarLockResponseBean.DataBean> {
    public static class DataBean implements Serializable, IKeepBean {

        /**
         * JSON keys bind by field name, so a reply using commandId fills this field and one using
         * command_id fills the next. The other one stays null, so readers need to check both.
         */
        private String commandId;
        private String command_id;

        public String getCommandId() {
            return commandId;
        }

        public String getCommand_id() {
            return command_id;
        }

        public void setCommandId(String commandId) {
            this.commandId = commandId;
        }

        public void setCommand_id(String command_id) {
            this.command_id = command_id;
        }
    }
}
