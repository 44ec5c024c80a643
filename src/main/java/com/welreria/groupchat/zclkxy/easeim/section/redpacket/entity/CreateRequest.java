/*
 * Holds the fields sent to create a red packet. It can be filled all at once through the
 * seven-argument constructor, or field by field via setters after the empty constructor. toString
 * prints every field on one line.
 */
package com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity;

public class CreateRequest {

    /**
     * The int arguments are boxed into the Integer fields, so a request built here never has null
     * numbers. bonusNums is the sixth argument, after the two id strings, even though it is
     * assigned before them.
     */
    public CreateRequest(int bonusType, int bonusPoints, int targetType,
                         String targetUserOpenId, String targetGroupId, int bonusNums, String bonusDescription
    ) {
        this.bonusType = bonusType;
        this.bonusPoints = bonusPoints;
        this.targetType = targetType;
        this.bonusNums = bonusNums;
        this.targetUserOpenId = targetUserOpenId;
        this.targetGroupId = targetGroupId;
        this.bonusDescription = bonusDescription;
    }


    /**
     * Leaves every field null, so a caller that unboxes a getter such as getBonusPoints() into an
     * int before setting it gets a NullPointerException.
     */
    public CreateRequest() {
    }


    /**
     * Boxed types let a field stay unset as null, which the primitive-argument constructor cannot
     * express.
     */
    private Integer bonusType;
    private Integer bonusPoints;
    private Integer targetType;
    private Integer bonusNums;
    private String targetUserOpenId;
    private String targetGroupId;
    private String bonusDescription;

    public String getBonusDescription() {
        return bonusDescription;
    }

    public void setBonusDescription(String bonusDescription) {
        this.bonusDescription = bonusDescription;
    }

    public Integer getBonusNums() {
        return bonusNums;
    }

    public void setBonusNums(Integer bonusNums) {
        this.bonusNums = bonusNums;
    }

    public Integer getBonusPoints() {
        return bonusPoints;
    }

    public void setBonusPoints(Integer bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public Integer getBonusType() {
        return bonusType;
    }

    public void setBonusType(Integer bonusType) {
        this.bonusType = bonusType;
    }

    public String getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(String targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public String getTargetUserOpenId() {
        return targetUserOpenId;
    }

    public void setTargetUserOpenId(String targetUserOpenId) {
        this.targetUserOpenId = targetUserOpenId;
    }


    /**
     * Fields are listed alphabetically rather than in constructor order. String fields are quoted,
     * so a missing group id prints as targetGroupId='null'.
     */
    @Override
    public String toString() {
        return "CreateRequest{" +
                "bonusDescription='" + bonusDescription + '\'' +
                ", bonusNums=" + bonusNums +
                ", bonusPoints=" + bonusPoints +
                ", bonusType=" + bonusType +
                ", targetGroupId='" + targetGroupId + '\'' +
                ", targetType=" + targetType +
                ", targetUserOpenId='" + targetUserOpenId + '\'' +
                '}';
    }
}
