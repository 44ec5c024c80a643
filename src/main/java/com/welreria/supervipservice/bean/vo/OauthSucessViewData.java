/*
 * Filled by the partner login calls. A login counts as done only when code is 200 and url is not
 * empty. The caller then opens url, or a given partner page with pidToken appended as pid_token.
 */
package com.welreria.supervipservice.bean.vo;

/**
 * Result of a third-party login: the page to open and the partner's token.
 */
public class OauthSucessViewData {

    private int code;
    /**
     * This text is shown in a toast when the login fails and no view is attached. If it is empty,
     * a generic network error is shown instead.
     */
    private String message;
    private String url;
    private String pidToken;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPidToken() {
        return pidToken;
    }

    public void setPidToken(String pidToken) {
        this.pidToken = pidToken;
    }
}
