package com.welreria.rmim.salecard.utils;

import com.welreria.rmim.salecard.models.RMIMCardSaleDistrict;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the district picker.
 */
public class RMIMCardSaleUtil {

    /** The index letters of the (sorted) districts, each once, in list order. */
    public static List<String> getIndexs(List<RMIMCardSaleDistrict> districts) {
        List<String> letters = new ArrayList<>();
        if (districts == null) {
            return letters;
        }
        for (RMIMCardSaleDistrict district : districts) {
            if (district.getLetter() != null && !letters.contains(district.getLetter())) {
                letters.add(district.getLetter());
            }
        }
        return letters;
    }
}
