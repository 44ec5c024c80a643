package com.welreria.social.model.vo.citypicker;

/**
 * 城市选择器中的一个城市。
 */
public class SocailHomeCity {
    private String name;
    private String province;
    private String pinyin;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public SocailHomeCity() {
    }

    /**
     * @param name     城市名
     * @param province 省份
     * @param pinyin   拼音; for the hot, history and located entries it is the group label instead
     *                 (for example "热门城市")
     * @param code     城市编码, used for the weather request
     */
    public SocailHomeCity(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    /**
     * The index letter the city is listed under: the upper-case first letter of its pinyin, "#" when
     * that is not a letter.
     */
    public String getSection() {
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
