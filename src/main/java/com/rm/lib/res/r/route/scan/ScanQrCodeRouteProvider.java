/*
 * Supplies the route path of the QR code scanning page.
 */
package com.rm.lib.res.r.route.scan;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ScanQrCodeRouteProvider extends IProvider {

    /**
     * 扫码页面路由
     */
    String getScanPagePath();

}
