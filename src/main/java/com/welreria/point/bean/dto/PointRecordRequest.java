/*
 * Asks for one page of a member's point records by user id, brand code and token. The page number
 * and page size are strings, so a caller turns its counters into text before setting them.
 */
package com.welreria.point.bean.dto;

/**
 * 会员积分明细查询请求
 */
public class PointRecordRequest {

    private String userId;
    private String brandCode;
    private String token;
    private String pageNum;
    private String pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
