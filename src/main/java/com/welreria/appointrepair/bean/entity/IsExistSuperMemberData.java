package com.welreria.appointrepair.bean.entity;

/**
 * Reply of isExistSuperMember: the member found for the phone number, in content.
 */
public class IsExistSuperMemberData {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String customerName;

        public String getCustomerName() {
            return customerName;
        }
    }
}
