/*
 * Describes one city with its id, parent and province ids, name, municipality flag and a selected
 * flag.
 */
package com.welreria.social.model.vo;

public class SocialCityInfoData {
    private String id;
    /**
     * pid, provId and municipality have setters but no getters, so values written to them cannot
     * be read back through this class.
     */
    private String pid;
    private String provId;
    private String name;
    private boolean municipality;
    /**
     * Defaults to false until setSelected is called.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProvId(String provId) {
        this.provId = provId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMunicipality(boolean municipality) {
        this.municipality = municipality;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
