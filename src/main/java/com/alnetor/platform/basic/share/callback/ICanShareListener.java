/*
 * Callback that gets either the list of shareable items or an error message.
 */
package com.alnetor.platform.basic.share.callback;

import com.rm.lib.share.manager.build.ShareData;

import java.util.List;

public interface ICanShareListener {
    void canShare(List<ShareData> list);

    void errorShare(String errorMsg);
}
