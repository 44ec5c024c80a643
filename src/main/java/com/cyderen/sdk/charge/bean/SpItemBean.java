/*
 * Holds one service-provider entry: its id, name and an integer business id.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;

public class SpItemBean implements Serializable {
    private static final long serialVersionUID = 919422447255491148L;
    public String spId;
    public String name;
    public int bizId;
}
