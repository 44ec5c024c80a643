/*
 * A city with an id and a name; only the name has a getter.
 */
package com.welreria.appointmaintain.bean.vo;

public class CityViewData {

    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
