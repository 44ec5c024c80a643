/*
 * Wraps a DataBean payload holding one isChanged flag.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class UpdateVehicleNoResponseBean extends BaseResponseBean<UpdateVehicleNoResponseBean.DataBean>{

    public static class DataBean implements Serializable, IKeepBean {
        private boolean isChanged;

        /**
         * The field name already starts with is, so the accessors become isIsChanged and
         * setIsChanged.
         */
        public boolean isIsChanged() {
            return isChanged;
        }

        public void setIsChanged(boolean isChanged) {
            this.isChanged = isChanged;
        }

    }
}
