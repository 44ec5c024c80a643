package com.welreria.order.bean.dto.base;

import java.io.Serializable;

/**
 * 请求体基类
 */
public class OrderBaseRequestBean implements Serializable {

}
