/*
 * Request body that adds no fields of its own, so any content comes from BaseRequestBean.
 */
package com.welreria.vehicle.main.bean.remoterequest.lovecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class FindBoundVinListRequestBean extends BaseRequestBean {
}
