package com.alnetor.platform.basic.share.utils;

import com.alnetor.kit.share.defaultui.resource.ISharerResource;
import com.alnetor.platform.basic.share.build.ShareData;

/**
 * A share-sheet resource that also carries the ShareData it was created for.
 */
public interface IShareManagerResource extends ISharerResource {
    ShareData getShareData();
}
