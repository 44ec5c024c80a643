/*
 * Typed response whose payload is a list of FolderBean entries.
 */
package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;

import java.util.List;

public final class FolderListResponse extends BaseResponseBean<List<FolderBean>> {
}
