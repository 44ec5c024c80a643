/*
 * Typed response whose payload is a list of CloudFileBean entries.
 */
package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;

import java.util.List;

public final class FileListResponse extends BaseResponseBean<List<CloudFileBean>> {
}
