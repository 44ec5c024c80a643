package com.welreria.vehicle.core.component.viewer;

/**
 * 页面导航（项目外定义）服务: pages of the host app that the vehicle screens open.
 */
public interface VehicleExternalViewer {

    void showExhibitionPage();

    /**
     * @param message JSON carrying the "informationId" of the news item
     */
    void showManualVideoDetailPage(String message);

    void showOnlineServicePage();

    void showMessageCenterPage();

    void showOrderPager();

    boolean exhibitionPageIsShowing();
}
