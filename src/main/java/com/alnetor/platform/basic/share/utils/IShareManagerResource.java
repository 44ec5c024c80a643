/*
 * A sharer resource that also hands back the ShareData it was made for.
 */
package com.alnetor.platform.basic.share.utils;

import com.rm.lib.share.ui.resource.ISharerResource;
import com.rm.lib.share.manager.build.ShareData;

public interface IShareManagerResource extends ISharerResource {
    ShareData getShareData();
}
