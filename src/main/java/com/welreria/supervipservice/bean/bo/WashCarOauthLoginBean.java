/*
 * Holds a login response as plain data: an int return code, a message, and a nested ContentBean
 * with a pid_token string and a url string. No method transforms anything: each setter replaces
 * its field, and each getter returns it unchanged. RtnCode reads 0 and the other fields read null
 * until set.
 */
package com.welreria.supervipservice.bean.bo;

public class WashCarOauthLoginBean {

    private int RtnCode;
    private String RtnMsg;
    private ContentBean content;
    public int getRtnCode() {
        return RtnCode;
    }

    public void setRtnCode(int rtnCode) {
        RtnCode = rtnCode;
    }

    public String getRtnMsg() {
        return RtnMsg;
    }

    public void setRtnMsg(String rtnMsg) {
        RtnMsg = rtnMsg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private String pid_token;
        private String url;

        public String getPid_token() {
            return pid_token;
        }

        public void setPid_token(String pid_token) {
            this.pid_token = pid_token;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
