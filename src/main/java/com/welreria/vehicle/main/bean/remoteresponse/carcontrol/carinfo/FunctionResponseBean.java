/*
 * Describes a response whose payload is a List of DataBean entries, each pairing a functionCode
 * string with a permission string. The entries are plain holders with no logic.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;
import java.util.List;

public class FunctionResponseBean extends BaseResponseBean<List<FunctionResponseBean.DataBean>> {

    public static class DataBean implements Serializable, IKeepBean {

        /**
         * Both values are kept as raw strings; nothing here parses or validates the permission
         * value.
         */
        private String functionCode;
        private String permission;

        public String getFunctionCode() {
            return functionCode;
        }

        public String getPermission() {
            return permission;
        }

        public void setFunctionCode(String functionCode) {
            this.functionCode = functionCode;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

    }
}
