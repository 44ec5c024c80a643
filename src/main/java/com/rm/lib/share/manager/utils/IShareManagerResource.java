package com.rm.lib.share.manager.utils;

import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.ui.resource.ISharerResource;

/**
 * A share dialog item that carries the data to share when it is tapped.
 */
public interface IShareManagerResource extends ISharerResource {

    ShareData getShareData();
}
