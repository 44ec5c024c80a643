package com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity;

/**
 * Reply of grabbing a points packet: status (0 grabbed; 80000 none, 80001 all taken, 80002 timed
 * out, 80003 already grabbed) and the points won.
 */
public class GrabResponse {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int points;

        public int getPoints() {
            return points;
        }
    }
}
