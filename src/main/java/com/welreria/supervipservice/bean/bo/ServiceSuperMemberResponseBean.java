/*
 * Plain holder with getters only. The JSON parser fills its fields by name, so each field name
 * must match its key in the reply.
 */
package com.welreria.supervipservice.bean.bo;

/**
 * Super-member status, parsed from the raw JSON string of isExistSuperMember; rtnCode 200 means a member.
 */
public class ServiceSuperMemberResponseBean {

    private int rtnCode;
    private ContentBean content;

    public int getRtnCode() {
        return rtnCode;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * The member's coverage details. The validity bounds stay strings as received, and no date is
     * parsed here.
     */
    public static class ContentBean {

        private String insuranceNo;
        private String vipType;
        private String insuranceType;
        private String validBegin;
        private String validEnd;

        public String getInsuranceNo() {
            return insuranceNo;
        }

        public String getVipType() {
            return vipType;
        }

        public String getInsuranceType() {
            return insuranceType;
        }

        public String getValidBegin() {
            return validBegin;
        }

        public String getValidEnd() {
            return validEnd;
        }
    }
}
