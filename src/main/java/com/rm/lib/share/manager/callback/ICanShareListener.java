package com.rm.lib.share.manager.callback;

import com.rm.lib.share.manager.build.ShareData;

import java.util.List;

/**
 * Told by ShareImplements once the share data are prepared for each platform, or what is missing.
 */
public interface ICanShareListener {

    void canShare(List<ShareData> shares);

    void errorShare(String errorTip);
}
