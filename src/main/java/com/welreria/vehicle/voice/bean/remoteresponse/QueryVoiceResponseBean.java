package com.welreria.vehicle.voice.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 声音资源列表
 * </pre>
 */


public class QueryVoiceResponseBean extends BaseResponseBean<List<QueryVoiceResponseData>> {
}
