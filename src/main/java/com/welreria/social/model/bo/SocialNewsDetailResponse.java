/*
 * Carries three strings for a label's name, picture and remark, each read through a getter and
 * null until filled from outside.
 */
package com.welreria.social.model.bo;

/**
 * 资讯标签详情（标签页头部）。
 */
public class SocialNewsDetailResponse {
    private String labelName;
    private String labelPic;
    private String labelRemark;

    public String getLabelName() {
        return labelName;
    }

    public String getLabelPic() {
        return labelPic;
    }

    public String getLabelRemark() {
        return labelRemark;
    }
}
