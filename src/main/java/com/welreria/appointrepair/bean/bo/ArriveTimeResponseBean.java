package com.welreria.appointrepair.bean.bo;

import java.util.List;

/**
 * Days a car can be brought in, as date strings. Shared by the maintain and repair APIs.
 */
public class ArriveTimeResponseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
