/*
 * Models the reply to a remote-command status query. The response wrapper's data holds a DataBean
 * whose two string codes are filled by field name during JSON parsing. Together they tell how far
 * a sent command has progressed and, when execution failed, why.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class CarControlStatusResponseBean extends BaseResponseBean<CarControlStatusResponseBean.DataBean> {

    @Override
    public String toString() {
        // Prints only the payload and leaves out the wrapper's own fields. String.valueOf turns a
        // missing data into the text "null" instead of throwing.
        return "" + String.valueOf(data);
    }

    public static class DataBean implements Serializable,IKeepBean {

        @Override
        public String toString() {
            return "DataBean{" +
                    "command_status='" + command_status + '\'' +
                    ", failure_type='" + failure_type + '\'' +
                    '}';
        }

        /**
         * 远程命令状态码，
         * 01，VMS发送指令给车机， Waiting to be delivered
         * 02，车机返回控制命令接收结果， Waiting for execute
         * 03，车机返回控制命令执行结果（执行成功或执行失败），Command response received
         * 05，cancelled：远控Cancelled 状态
         * 06，concelFailed：取消Cancel失败
         */
        private String command_status;
        /**
         * 如果command_status = 03，代表车机执行失败，0100代表车辆 不在线
         */
        private String failure_type;

        public String getCommand_status() {
            return command_status;
        }

        public void setCommand_status(String command_status) {
            this.command_status = command_status;
        }

        public String getFailure_type() {
            return failure_type;
        }

        public void setFailure_type(String failure_type) {
            this.failure_type = failure_type;
        }
    }
}
