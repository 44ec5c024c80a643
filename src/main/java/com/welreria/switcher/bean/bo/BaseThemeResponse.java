/*
 * Generic envelope for a list-valued theme reply.
 */
package com.welreria.switcher.bean.bo;

import java.io.Serializable;
import java.util.List;

public class BaseThemeResponse<T> implements Serializable {
    public List<T> data;
    public String errMsg;
    public int resultCode;
    public boolean success;
    public int elapsedMilliseconds;
    public String systemDate;

    /**
     * Success is judged only by resultCode 200, and the success field is not consulted.
     */
    public boolean isSuccess() {
        return resultCode == 200;
    }
}
