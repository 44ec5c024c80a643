/*
 * Plain message data with public mutable fields and no accessors; eventTime is a boxed Long and
 * may be null.
 */
package com.welreria.vehicle.moment.bean;

import com.welreria.vehicle.base.IKeepBean;

public class MomentMessageBean  implements IKeepBean {


    public String brandCode;

    public String msg_type;

    public String msg_title;

    public String msg_content;

    public String address;

    public String city;

    public String deviceMode;

    public String district;

    public Long eventTime;

    public String location;

    public String province;

    public String sceneName;
}
