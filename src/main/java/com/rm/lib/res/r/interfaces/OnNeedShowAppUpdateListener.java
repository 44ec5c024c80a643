/*
 * Callback pair for app update prompts: one reports whether a prompt should show, the other
 * reports which of the three enum buttons was chosen.
 */
package com.rm.lib.res.r.interfaces;

public interface OnNeedShowAppUpdateListener {
    void onNeedShowAppUpdate(boolean need);

    void onNeedUpdate(AppUpdateButtonEnum position);

    enum AppUpdateButtonEnum {
        /**
         * 暂时不更新
         */
        SAY_NEXT_TIME,

        /**
         * 不在提醒
         */
        NOT_REMINDING,

        /**
         * 立即升级
         */
        UPDATE_IMMEDIATELY
    }
}
