/*
 * Wraps a task list response for the view, keeping only the task list that the response returns at
 * construction time.
 */
package com.alnetor.module.mine.biz.vip.model.data.vo;

import com.alnetor.module.mine.biz.vip.model.data.bo.RTaskListResponse;

import java.util.List;

public class RTaskListData {
    private List<RTaskListResponse.RTask> taskList;
     public List<RTaskListResponse.RTask> getTaskList() {
        return taskList;
    }
    public RTaskListData(RTaskListResponse rTaskListResponse) {
        taskList = rTaskListResponse.getTaskList();
    }
}
