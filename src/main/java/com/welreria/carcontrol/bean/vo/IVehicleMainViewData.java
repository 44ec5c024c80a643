package com.welreria.carcontrol.bean.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 主界面多类型数据接口类
 */
public interface IVehicleMainViewData extends MultiItemEntity {
}
