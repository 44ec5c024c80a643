/*
 * Holds the outcome of a remote call: a result code, a payload, an error message, the elapsed time
 * and a success flag. isSuccessful judges success from the result code alone, so a caller marks a
 * failure by setting any code other than 200.
 */
package com.alnetor.platform.basic.model.remote.data;

public class BaseResponse<ResultType> {

    private int resultCode;
    private int elapsedMilliseconds;
    private ResultType data;
    private String errMsg;
    private boolean success;

    /**
     * Copies each field of another response, and the data object is shared by reference rather
     * than cloned.
     */
    public BaseResponse(BaseResponse<ResultType> response) {
        this.resultCode = response.resultCode;
        this.elapsedMilliseconds = response.elapsedMilliseconds;
        this.data = response.data;
        this.errMsg = response.errMsg;
        this.success = response.success;
    }


    public BaseResponse(int resultCode, int elapsedMilliseconds, ResultType data, String errMsg, boolean success) {
        this.resultCode = resultCode;
        this.elapsedMilliseconds = elapsedMilliseconds;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    /**
     * Builds a failure with code 500 and the throwable's message, which may be null, while
     * elapsedMilliseconds stays 0 and success stays false.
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
     * Ignores the success field, so for example code 404 gives false whatever success holds.
     */
    public boolean isSuccessful() {
        return resultCode == 200;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

}
