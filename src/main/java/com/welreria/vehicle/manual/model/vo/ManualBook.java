/*
 * One owner's manual book per car: the car's VIN, model name, book id and language, plus a flag
 * marking the one picked in the title.
 */
package com.welreria.vehicle.manual.model.vo;

import com.welreria.vehicle.base.IKeepBean;

/**
 * The owner's manual of one bound car (its model and language); the user picks one in the title.
 */
public class ManualBook implements IKeepBean {

    private String vin;
    private String modelName;
    private String bookId;
    private String language;
    /**
     * UI state only; nothing here stops several books from being selected at once.
     */
    private boolean selected;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
