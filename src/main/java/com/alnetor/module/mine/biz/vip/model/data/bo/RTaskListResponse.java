/*
 * Holds a task list in which each RTask carries a string state and a list of RTaskUrl targets. The
 * state is compared with fixed codes to pick a button label. It is also matched against each
 * target's stateType to choose the link for the current state, and that link's jumpType tells
 * whether to open a web page or a local page.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

public class RTaskListResponse {


    /**
     * Public and also exposed through a getter, with no setter, so it is filled by deserialization
     * or direct assignment and may be null.
     */
    public List<RTask> taskList;

    public List<RTask> getTaskList() {
        return taskList;
    }


    public static class RTask {
        /**
         * taskId : 1
         * taskCode : 1
         * taskName : 绑定变更人
         * taskDescribe : 绑定变更人
         * taskRemark : 绑定变更人
         * taskState : 0
         * brandValue : 100
         * taskUrlList : [{"jumpType":1,"url":"this is a test","params":"{ title: \"园丁任务说明\", url: \"...\"}",
         * "stateType":"0"}]
         */

        private int taskId;
        private String taskCode;
        private String taskName;
        private String taskDescribe;
        private String taskRemark;
        private String taskState;
        private int brandValue;
        private List<RTaskUrl> taskUrlList;


        public int getTaskId() {
            return taskId;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskDescribe() {
            return taskDescribe;
        }

        public String getTaskRemark() {
            return taskRemark;
        }

        public String getTaskState() {
            return taskState;
        }

        public List<RTaskUrl> getTaskUrlList() {
            return taskUrlList;
        }

        /**
         * The three state checks put the constant first, so a null taskState returns false instead
         * of throwing.
         */
        public boolean isFinishedType() {
            return "1".equals(taskState);
        }

        public boolean isCheckType() {
            return "2".equals(taskState);
        }

        public boolean isNotFinishedType() {
            return "0".equals(taskState);
        }

        /**
         * Maps the state codes to labels: "1" to the completed label, "2" to the go-view label and
         * "0" to the go-complete label. Any other value, including null, yields null, so a caller
         * that shows this text must handle that case.
         */
        public String getStateString() {
            if (isFinishedType()) {
                return "已完成";
            } else if (isCheckType()) {
                return "去查看";
            } else if (isNotFinishedType()) {
                return "去完成";
            }
            return null;
        }

        public int getBrandValue() {
            return brandValue;
        }

        /**
         * Picks the first URL entry whose stateType equals the task's current state; with state
         * "2" and entries of stateType "0" then "2", the second is returned. Returns null when the
         * list is null or empty, when taskState is null or empty, or when no entry matches. An
         * entry with a null stateType never matches.
         */
        public RTaskUrl getTaskUrlBean() {
            if ( CollectionUtils.isEmpty(taskUrlList) || TextUtils.isEmpty(taskState) ) {
                return null;
            }

            for (RTaskUrl url : taskUrlList) {
                if ( taskState.equals(url.stateType) ) {
                    return url;
                }
            }

            return null;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskDescribe(String taskDescribe) {
            this.taskDescribe = taskDescribe;
        }

        public void setTaskRemark(String taskRemark) {
            this.taskRemark = taskRemark;
        }

        public void setTaskState(String taskState) {
            this.taskState = taskState;
        }

        public void setBrandValue(int brandValue) {
            this.brandValue = brandValue;
        }

        public void setTaskUrlList(List<RTaskUrl> taskUrlList) {
            this.taskUrlList = taskUrlList;
        }
    }

    public static class RTaskUrl {

        /**
         * jumpType : 1
         * url : this is a test
         * params : { title: "园丁任务说明", url: "..."}
         * stateType : 0
         */

        private int jumpType;
        private String url;
        private String params;
        private String stateType;


        public int getJumpType() {
            return jumpType;
        }

        public String getUrl() {
            return url;
        }

        public String getParamsString() {
            return params;
        }

        public String getStateType() {
            return stateType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setStateType(String stateType) {
            this.stateType = stateType;
        }

        /**
         * Only jumpType 1 counts as a web page and only 0 as a local page; any other value makes
         * both checks false.
         */
        public boolean isJumpToH5() {
            return jumpType == 1;
        }

        public boolean isJumpToLocalPage() {
            return jumpType == 0;
        }
    }
}
