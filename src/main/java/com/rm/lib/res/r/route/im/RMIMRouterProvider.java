/*
 * Supplies the IM module's route paths for its init entry and for the rebinding page. It also
 * supplies RMIMCounselor, which names the data keys for a counselor's dealer code, id, image,
 * phone and name.
 */
package com.rm.lib.res.r.route.im;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RMIMRouterProvider extends IProvider {

    /**
     * 获取快速IM入口(rmim初始化)
     */
    String getRMIMCounselorInitPath();

    /**
     * 获取环信易配置入口
     */
    default String getRMIMHxInitPath(){
        // The default returns an empty string rather than null, so a null check alone will not
        // detect an unset path.
        return "";
    }

    /**
     * 获取换绑界面
     */
    String getRMIMChangeBindPath();

    /**
     * 获取智能助理快速IM入口使用到的数据字段名
     */
    RMIMCounselor getRMIMCounselor();

    interface RMIMCounselor{
        /**
         * 经销商code数据key
         */
        String getKeyDealerCode();

        /**
         * 顾问ID数据key
         */
        String getKeySaId();

        /**
         * 顾问图片key
         */
        String getKeySaImg();

        /**
         * 顾问电话键值
         */
        String getKeySaMobile();

        /**
         * 顾问名字键值
         */
        String getKeySaleName();
    }
}
