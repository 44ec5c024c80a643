/*
 * Wraps the task list from an RTaskListResponse by holding whatever list that response's
 * getTaskList returns.
 */
package com.welreria.mine.bean.vo;

import com.welreria.mine.bean.bo.RTaskListResponse;

import java.util.List;

public class RTaskListData {
    private List<RTaskListResponse.RTask> taskList;

    public List<RTaskListResponse.RTask> getTaskList() {
        return taskList;
    }

    /**
     * A null response throws NullPointerException here.
     */
    public RTaskListData(RTaskListResponse response) {
        this.taskList = response.getTaskList();
    }
}
