/*
 * Route provider for the scan feature whose only work is returning the fixed router path of the
 * scan home page; init does nothing.
 */
package com.alnetor.module.scanqrcode.service;

import android.content.Context;

import com.rm.lib.res.r.route.scan.ScanQrCodeRouteProvider;

public class ScanQrCodeRouteImpl implements ScanQrCodeRouteProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getScanPagePath() {
        return "/RScanUnification/homePage";
    }

}
