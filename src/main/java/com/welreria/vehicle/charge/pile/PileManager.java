package com.welreria.vehicle.charge.pile;

import com.welreria.vehicle.charge.data.PileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The home charging piles bound on this phone.
 */
public final class PileManager {

    private static final List<PileInfo> piles = new ArrayList<>();

    private PileManager() {
    }

    /**
     * The bound piles; empty when there is none.
     */
    public static synchronized List<PileInfo> getPileList() {
        return new ArrayList<>(piles);
    }
}
