/*
 * Wraps one nested bean that carries module IDs and a source ID for a comment label summary
 * request. The outer object holds only that bean, which stays null until set, so callers build a
 * CommentLabelSummaryReqDtoBean, fill it through its setters and attach it here.
 */
package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.base.IKeepBean;

import java.util.List;

public class CommentLabelSummaryReqDto extends BaseRequestBean {
    private CommentLabelSummaryReqDtoBean commentLabelSummaryReqDto;

    public CommentLabelSummaryReqDtoBean getCommentLabelSummaryReqDto() {
        return commentLabelSummaryReqDto;
    }

    public void setCommentLabelSummaryReqDto(CommentLabelSummaryReqDtoBean commentLabelSummaryReqDto) {
        this.commentLabelSummaryReqDto = commentLabelSummaryReqDto;
    }

    public static class CommentLabelSummaryReqDtoBean implements IKeepBean {

        /**
         * Holds boxed Long elements, and the setter stores the list reference as given.
         */
        private List<Long> moduleIds;
        private String sourceId;

        public List<Long> getModuleIds() {
            return moduleIds;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setModuleIds(List<Long> moduleIds) {
            this.moduleIds = moduleIds;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }
}
