/*
 * Wraps a reply carrying a status, a message and a DataBean of red-packet limits plus two user
 * flags. Every field is reached through plain getters and setters with no checks.
 */
package com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity;

public class LimitResponse {

    /**
     * Primitive, so a status that is never set reads as 0 rather than null.
     */
    private int status;
    private DataBean data;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * All limits are int and both flags boolean, so any value never set stays 0 or false. A caller
     * comparing an amount against a limit such as bonusMaxPoints would then see a limit of 0.
     */
    public static class DataBean {

        private int bonusMaxNum;
        private int bonusMaxNumEveryone;
        private int bonusMaxPoints;
        private int bonusMaxTotalEveryone;
        private int bonusMaxTotalPoints;
        private boolean carOwner;
        private boolean whiteUser;

        public int getBonusMaxNum() {
            return bonusMaxNum;
        }

        public void setBonusMaxNum(int bonusMaxNum) {
            this.bonusMaxNum = bonusMaxNum;
        }

        public int getBonusMaxPoints() {
            return bonusMaxPoints;
        }

        public void setBonusMaxPoints(int bonusMaxPoints) {
            this.bonusMaxPoints = bonusMaxPoints;
        }

        public int getBonusMaxTotalPoints() {
            return bonusMaxTotalPoints;
        }

        public void setBonusMaxTotalPoints(int bonusMaxTotalPoints) {
            this.bonusMaxTotalPoints = bonusMaxTotalPoints;
        }

        public int getBonusMaxNumEveryone() {
            return bonusMaxNumEveryone;
        }

        public void setBonusMaxNumEveryone(int bonusMaxNumEveryone) {
            this.bonusMaxNumEveryone = bonusMaxNumEveryone;
        }

        public int getBonusMaxTotalEveryone() {
            return bonusMaxTotalEveryone;
        }

        public void setBonusMaxTotalEveryone(int bonusMaxTotalEveryone) {
            this.bonusMaxTotalEveryone = bonusMaxTotalEveryone;
        }

        /**
         * The boolean getters use the is prefix, the JavaBeans form that bean-based serializers
         * map to the properties carOwner and whiteUser.
         */
        public boolean isCarOwner() {
            return carOwner;
        }

        public void setCarOwner(boolean carOwner) {
            this.carOwner = carOwner;
        }

        public boolean isWhiteUser() {
            return whiteUser;
        }

        public void setWhiteUser(boolean whiteUser) {
            this.whiteUser = whiteUser;
        }
    }
}
