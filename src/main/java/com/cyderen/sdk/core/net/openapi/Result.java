package com.cyderen.sdk.core.net.openapi;

/**
 * The answer of an open-API call: the HTTP status, the body and its content type; an error the
 * body names is put into code and msg by the client.
 */
public class Result {

    private int code;
    private String msg;
    private byte[] content;
    private String contentType = "";

    public Result() {
    }

    public Result(int code, String contentType, byte[] content) {
        this.code = code;
        this.contentType = contentType == null ? "" : contentType;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    /**
     * Never null: empty when the server named none.
     */
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType == null ? "" : contentType;
    }
}
