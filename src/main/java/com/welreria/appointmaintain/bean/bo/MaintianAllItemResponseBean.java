package com.welreria.appointmaintain.bean.bo;

/**
 * One maintenance project of the record page: its id, name and whether it is checked.
 */
public class MaintianAllItemResponseBean {

    private String project_id;
    private String project_name;
    private boolean s;

    public String getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public boolean isS() {
        return s;
    }
}
