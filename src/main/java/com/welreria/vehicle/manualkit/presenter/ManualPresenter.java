package com.welreria.vehicle.manualkit.presenter;

/**
 * Loads the owner's manual books and a book's manuals.
 */
public interface ManualPresenter {

    void requestBooks();

    /**
     * @param ebooks   the eBooks already on the phone, as JSON
     * @param language the book's language
     */
    void requestManuals(String vin, String bookId, String ebooks, String language);
}
