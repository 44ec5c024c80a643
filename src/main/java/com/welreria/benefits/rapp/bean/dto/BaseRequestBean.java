package com.welreria.benefits.rapp.bean.dto;

import java.io.Serializable;

/**
 * 请求体基类
 */
public class BaseRequestBean implements Serializable {
}
