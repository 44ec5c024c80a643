/*
 * Holds one HTTP reply: result code, elapsed time, typed payload, error text, server date and a
 * success flag. A reply is built in one of three ways: copied field by field from another reply,
 * built from explicit values, or built from a Throwable as a failure. Callers then read it through
 * getters. isSuccessful decides success from the result code alone.
 */
package com.rm.lib.basemodule.model.http.data;

public class BaseResponse<ResultType> {
    private int resultCode;
    private int elapsedMilliseconds;
    private ResultType data;
    private String errMsg;
    private String systemDate;
    private boolean success;

    /**
     * Copies every field, including systemDate, which the value constructor cannot set; data is
     * shared by reference with the source reply.
     */
    public BaseResponse(BaseResponse<ResultType> baseResponse){
        this.resultCode = baseResponse.resultCode;
        this.elapsedMilliseconds = baseResponse.elapsedMilliseconds;
        this.data = baseResponse.data;
        this.errMsg = baseResponse.errMsg;
        this.systemDate = baseResponse.systemDate;
        this.success = baseResponse.success;
    }

    public BaseResponse(int resultCode, int elapsedMilliseconds, ResultType data, String errMsg, boolean success) {
        this.resultCode = resultCode;
        this.elapsedMilliseconds = elapsedMilliseconds;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    /**
     * Builds a failure reply with code 500 and the exception's message. success stays false,
     * elapsedMilliseconds 0 and systemDate null, so isSuccessful returns false.
     */
    public BaseResponse(Throwable e) {
        this.resultCode = 500;
        this.data = null;
        this.errMsg = e.getMessage();
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getElapsedMilliseconds() {
        return elapsedMilliseconds;
    }

    public void setElapsedMilliseconds(int elapsedMilliseconds) {
        this.elapsedMilliseconds = elapsedMilliseconds;
    }

    public ResultType getData() {
        return data;
    }

    public void setData(ResultType data) {
        this.data = data;
    }

    /**
     * Ignores the success field: a reply built with success true but code 201 still counts as
     * unsuccessful.
     */
    public boolean isSuccessful() {
        return this.resultCode == 200;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getSystemDate() {
        return systemDate;
    }
}
