/*
 * Carries nick_name and avatar strings, a vechile_model value and a list of per-category flow
 * balances as the typed payload of a response. Each FlowsurplusesBean pairs an original amount and
 * a surplus amount with a category id, name and unit. All values except vechile_model are stored
 * as Strings, so any arithmetic on the amounts needs parsing first.
 */
package com.welreria.vehicle.dataflow.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.util.List;

public class FlowResponseBean extends BaseResponseBean<FlowResponseBean.DataBean> {

    public static class DataBean implements IKeepBean {

        private String nick_name;
        private String avatar;
        /**
         * Typed Object, unlike the String fields beside it.
         */
        private Object vechile_model;
        private List<FlowsurplusesBean> flowsurpluses;

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public Object getVechile_model() {
            return vechile_model;
        }

        public List<FlowsurplusesBean> getFlowsurpluses() {
            return flowsurpluses;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setVechile_model(Object vechile_model) {
            this.vechile_model = vechile_model;
        }

        public void setFlowsurpluses(List<FlowsurplusesBean> flowsurpluses) {
            this.flowsurpluses = flowsurpluses;
        }

    }

    public static class FlowsurplusesBean implements IKeepBean {

        /**
         * flow_original and surplus are both Strings, so a difference such as 1024 minus 300
         * giving 724 is only possible after parsing each; a non-numeric value makes that parsing
         * throw.
         */
        private String flow_original;
        private String surplus;
        private String pcat_name;
        private String pcat_id;
        private String unit;

        public String getFlow_original() {
            return flow_original;
        }

        public String getSurplus() {
            return surplus;
        }

        public String getPcat_name() {
            return pcat_name;
        }

        public String getPcat_id() {
            return pcat_id;
        }

        public String getUnit() {
            return unit;
        }

        public void setFlow_original(String flow_original) {
            this.flow_original = flow_original;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
        }

        public void setPcat_name(String pcat_name) {
            this.pcat_name = pcat_name;
        }

        public void setPcat_id(String pcat_id) {
            this.pcat_id = pcat_id;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
