package com.welreria.vehicle.common.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * 获取用户车辆绑定列表的请求参数实体类
 */
public class CarListInfoRequestBean extends BaseRequestBean {
}
