package com.welreria.vehicle.core.component.share;

import android.content.Context;

/**
 * 分享（项目外定义）服务: the host app shares a link through its share panel.
 */
public interface VehicleShareSupporter {

    void share(Context context, String url, String title, String desc, String smsContent);
}
