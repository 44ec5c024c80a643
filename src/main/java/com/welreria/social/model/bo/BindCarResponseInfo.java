/*
 * Holds two lists of bindings and reports whether either one has any entry.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class BindCarResponseInfo {
    private List strongBindDtos;
    private List weakBindUserDtos;
    public BindCarResponseInfo() {
    }

    /**
     * Null lists count as empty, and one non-empty list is enough.
     */
    public boolean hasBindCar(){
        if ((weakBindUserDtos!=null&&weakBindUserDtos.size()>0) ||
                (strongBindDtos!=null&&strongBindDtos.size()>0))
        {
            return  true;
        }

        return false;
    }

}
