package com.welreria.vehicle.main.model.vo;

/**
 * A phone-book contact in the contact picker: name and number, the index letter it is listed
 * under, and its place in that letter's group.
 */
public class ContactVo {

    private String name;
    private String phone;
    private String letter;
    private int groupIndex;
    private int groupCount;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public ContactVo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
