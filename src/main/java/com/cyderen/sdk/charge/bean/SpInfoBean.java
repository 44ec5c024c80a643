/*
 * Holds a charging operator's id, short name, full name and phone number as public strings.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;

public class SpInfoBean implements Serializable {
    private static final long serialVersionUID = 6646746710287822703L;
    public String operatorId;
    public String shortName;
    public String operatorName;
    public String operatorTel1;
}
