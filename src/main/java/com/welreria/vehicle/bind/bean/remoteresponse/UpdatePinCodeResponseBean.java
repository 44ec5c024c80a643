/*
 * Reply to changing a PIN code. DataBean holds one primitive isChanged flag, read through
 * isIsChanged. It is false when never set, so an absent flag reads as not changed.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

/**
 * Describe: 修改欧尚Pin码接口返回
 */
public class UpdatePinCodeResponseBean extends BaseResponseBean<UpdatePinCodeResponseBean.DataBean> {

    public static class DataBean implements IKeepBean {

        /**
         * "data": {
         * "isChanged": true
         * }
         */

        private boolean isChanged;

        public boolean isIsChanged() {
            return isChanged;
        }

        public void setIsChanged(boolean isChanged) {
            this.isChanged = isChanged;
        }
    }


}
