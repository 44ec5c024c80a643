/*
 * Holds one answer option with a jump URL and a selected flag, built empty or with all three
 * values and changed through setters.
 */
package com.welreria.appointmaintain.bean.entity;

public class RadioDataEntity {

    private String answer;

    private String jumpUrl;

    /**
     * A plain flag, so nothing here unsets other options when one is selected.
     */
    private boolean blS;

    public RadioDataEntity() {
    }

    public RadioDataEntity(String answer, String jumpUrl, boolean blS) {
        this.answer = answer;
        this.jumpUrl = jumpUrl;
        this.blS = blS;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isBlS() {
        return blS;
    }

    public void setBlS(boolean blS) {
        this.blS = blS;
    }
}
