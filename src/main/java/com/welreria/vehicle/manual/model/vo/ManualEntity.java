/*
 * Abstract list item with a title and description, shared by manual entries whose item type picks
 * their row layout.
 */
package com.welreria.vehicle.manual.model.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welreria.vehicle.base.IKeepBean;

public abstract class ManualEntity implements MultiItemEntity, IKeepBean {

    public String title;

    public String desc;

}
