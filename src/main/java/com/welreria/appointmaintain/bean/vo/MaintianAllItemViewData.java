/*
 * One service project: its id, its name, and the boolean s, which is false until setS changes it.
 * All three have a getter and a setter.
 */
package com.welreria.appointmaintain.bean.vo;

public class MaintianAllItemViewData {

    private String projectId;
    private String projectName;
    private boolean s;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean isS() {
        return s;
    }

    public void setS(boolean s) {
        this.s = s;
    }
}
