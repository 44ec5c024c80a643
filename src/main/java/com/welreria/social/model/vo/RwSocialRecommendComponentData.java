/*
 * Groups the component items loaded for one area with the widget id, position and area type they
 * belong to.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * The components loaded for one placeholder area.
 */
public class RwSocialRecommendComponentData {
    private String widgetId;
    private int position;
    private String areaType;
    /**
     * The list can hold any subclass of RwSocialRecommendBaseComponentData, each naming its own
     * view through getComponentType; it is null until setComponentDataList runs.
     */
    private List<RwSocialRecommendBaseComponentData> componentDataList;

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public List<RwSocialRecommendBaseComponentData> getComponentDataList() {
        return componentDataList;
    }

    public void setComponentDataList(List<RwSocialRecommendBaseComponentData> componentDataList) {
        this.componentDataList = componentDataList;
    }
}
