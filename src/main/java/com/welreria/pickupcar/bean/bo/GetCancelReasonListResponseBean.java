package com.welreria.pickupcar.bean.bo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of getCancelReasonList: the cancel reasons offered to the user.
 */
public class GetCancelReasonListResponseBean {

    @SerializedName("data")
    private DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public static class DataBean {

        private List<String> cancelMsg;

        public List<String> getCancelMsg() {
            return cancelMsg;
        }
    }
}
