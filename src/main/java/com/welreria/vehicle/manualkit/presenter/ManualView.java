package com.welreria.vehicle.manualkit.presenter;

import com.welreria.vehicle.manual.model.vo.ManualBook;
import com.welreria.vehicle.manual.model.vo.ManualEntity;

import java.util.List;

/**
 * The owner's manual screen.
 */
public interface ManualView {

    /**
     * The owner's books could not be loaded.
     */
    void showLoadError(String vin, String code);

    /**
     * The book's manuals could not be loaded: the manuals kept on the phone are shown.
     */
    void showManualData(String vin, String code, String message);

    /**
     * The book's manuals from the server, merged with what is on the phone.
     */
    void showManualList(String vin, List<ManualEntity> entities);

    /**
     * The owner's books, one per bound car; empty without a bound car.
     */
    void setBooks(List<ManualBook> books);
}
