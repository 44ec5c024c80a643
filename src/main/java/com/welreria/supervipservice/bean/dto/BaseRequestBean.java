/*
 * Empty base that request beans extend to inherit Serializable.
 */
package com.welreria.supervipservice.bean.dto;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {
}
