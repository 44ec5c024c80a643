/*
 * Manual list item for videos, always reporting item type TYPE_VIDEO (2).
 */
package com.welreria.vehicle.manual.model.vo;

public class VideoManualEntity extends ManualEntity {

    public static final int TYPE_VIDEO = 2;

    @Override
    public int getItemType() {
        return TYPE_VIDEO;
    }
}
