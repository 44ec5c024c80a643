/*
 * Groups several recommendation components into one block. componentDatas holds the child cards,
 * each itself a RwSocialRecommendBaseComponentData, and groupType picks their layout from the
 * GROUP_TYPE_ constants. The class is plain accessor state reporting component type 11, and it
 * declares no Parcel methods of its own.
 */
package com.welreria.social.model.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 组件组对象
 */
public class RwSocialRecommendGroupItemData extends RwSocialRecommendBaseComponentData {

    /**
     * groupType starts at GROUP_TYPE_NULL because an unset int field is 0; setGroupType accepts
     * any int without checking it against these four values.
     */
    public static final int GROUP_TYPE_NULL = 0;

    public static final int GROUP_TYPE_SLIDE = 1;
    public static final int GROUP_TYPE_VERTICAL = 2;
    public static final int GROUP_TYPE_HORIZONTAL = 3;


    /**
     * Typed as ArrayList rather than List, so setComponentDatas takes and getComponentDatas
     * returns that concrete type; the reference is stored and handed back as is.
     */
    private ArrayList<RwSocialRecommendBaseComponentData> componentDatas;
    /**
     * topicIds.
     */
    private List<String> topicIds;
    /**
     * 0 空占位  1 横向滑动  2 大图竖向列表  3 小图横向列表
     */
    private int groupType;
    private String linkUrl;
    private int contentType;
    private int businessType;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }


    public ArrayList<RwSocialRecommendBaseComponentData> getComponentDatas() {
        return componentDatas;
    }

    /**
     * Gets topic ids.
     *
     * @return the topic ids
     */
    public List<String> getTopicIds() {
        return topicIds;
    }

    /**
     * Sets topic ids.
     *
     * @param topicIds the topic ids
     */
    public void setTopicIds(List<String> topicIds) {
        this.topicIds = topicIds;
    }

    public void setComponentDatas(ArrayList<RwSocialRecommendBaseComponentData> componentDatas) {
        this.componentDatas = componentDatas;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public int getComponentType() {
        return 11;
    }
}
