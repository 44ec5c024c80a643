package com.welreria.vehicle.manual.bean.request;

/**
 * Request of a book's manuals: the car, the book (as downloadId), the eBooks already on the phone
 * (a JSON text) and the language.
 */
public class ManualEBookListRequest extends UserManualListRequest {

    private String ebooks;
    private String language;

    public String getEbooks() {
        return ebooks;
    }

    public void setEbooks(String ebooks) {
        this.ebooks = ebooks;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
