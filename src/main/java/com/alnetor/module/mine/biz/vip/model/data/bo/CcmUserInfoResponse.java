package com.alnetor.module.mine.biz.vip.model.data.bo;

import java.util.List;

/**
 * User info from fetchCcmUserInfoV2: a content list whose first entry is the user.
 */
public class CcmUserInfoResponse {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String avatar1;
        private String nickName1;
        private String cellphone;

        public String getAvatar1() {
            return avatar1;
        }

        public String getNickName1() {
            return nickName1;
        }

        public String getCellphone() {
            return cellphone;
        }
    }
}
