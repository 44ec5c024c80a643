package com.welreria.vehicle.core.component.safe;

/**
 * 该接口封装网易易盾的相关能力
 *
 */
public interface VehicleNeteaseDunComponent {
    /**
     * 获取网易易盾相关token
     *
     * @return 易盾 token
     */
    String getWatchManToken(String dataInfo);
}
