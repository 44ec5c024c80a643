/*
 * Reads picture addresses and a starting index from the screen's extras and hands them to the
 * preview view, using an empty list and index 0 when the extras or values are missing.
 */
package com.welreria.vehicle.charge.presenter;

import android.os.Bundle;

import com.welreria.vehicle.charge.contract.ChargePreviewPicView;
import com.welreria.vehicle.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of a station, starting at the chosen one.
 */
public class ChargePreviewPicPresenter extends BasePresenter<ChargePreviewPicPresenter> {

    /** The picture addresses. */
    public static final String EXTRA_PIC_URL = "PIC_URL";
    /** The picture shown first. */
    public static final String EXTRA_INDEX = "index";

    public ChargePreviewPicPresenter(ChargePreviewPicView view) {
        super(view);
    }

    /**
     * Does nothing while no view is attached; the list is set before the page, so the view already
     * has its pages when it moves to the index.
     */
    public void loadPictures(Bundle extras) {
        if (!isViewAttached()) {
            return;
        }
        List<String> pictures = extras == null ? null : extras.getStringArrayList(EXTRA_PIC_URL);
        ChargePreviewPicView view = (ChargePreviewPicView) getView();
        view.showPictures(pictures == null ? new ArrayList<>() : pictures);
        view.setCurrentPage(extras == null ? 0 : extras.getInt(EXTRA_INDEX, 0));
    }
}
