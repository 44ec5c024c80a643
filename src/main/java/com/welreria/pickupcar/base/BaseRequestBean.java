package com.welreria.pickupcar.base;

import java.io.Serializable;

/**
 * 请求基类
 */
public class BaseRequestBean implements Serializable {
}
