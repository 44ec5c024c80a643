/*
 * Request body with no fields of its own beyond those inherited from BaseRequestBean.
 */
package com.welreria.vehicle.moment.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class GetSceneListRequestBean extends BaseRequestBean {

}
