package com.welreria.vehicle.charge.pile;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welreria.vehicle.charge.data.PileInfo;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;
import com.welreria.vehicle.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home charging piles bound on this phone (at most three), kept in the vehicle safe store
 * as JSON, with the pile the charging screen shows (current) and the pile last bound.
 */
public final class PileManager {

    static final String SP_NAME = "charge_bound_info";
    static final String KEY_PILES = "key_pile_bound";
    static final String KEY_CURRENT = "key_pile_current";
    static final String KEY_BOUND = "key_pile_bound_number";

    private PileManager() {
    }

    private static VehicleSafeDataStore store() {
        return VehicleComponentProvider.getVehicleSafeDataStore();
    }

    /**
     * The bound piles, newest last; empty when there is none.
     */
    public static synchronized List<PileInfo> getPiles() {
        String json = store().getString(SP_NAME, KEY_PILES, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<PileInfo> piles = GsonUtils.json2List(json, new TypeToken<List<PileInfo>>() {
        }.getType());
        return piles == null ? new ArrayList<>() : piles;
    }

    /**
     * Same as {@link #getPiles()}.
     */
    public static List<PileInfo> getPileList() {
        return getPiles();
    }

    private static void savePiles(List<PileInfo> piles) {
        store().putString(SP_NAME, KEY_PILES, GsonUtils.list2Json(piles));
    }

    /**
     * Stores the pile, replacing a stored pile with the same number.
     */
    public static synchronized void addPile(PileInfo pile) {
        if (pile == null) {
            return;
        }
        List<PileInfo> piles = getPiles();
        int index = indexOf(piles, pile.getPileNumber());
        if (index >= 0) {
            piles.set(index, pile);
        } else {
            piles.add(pile);
        }
        savePiles(piles);
    }

    /**
     * Stores what the pile reported (state, name) under its number, keeping the binding; does
     * nothing for a pile that is not stored.
     */
    public static synchronized void updatePile(PileInfo pile) {
        List<PileInfo> piles = getPiles();
        int index = indexOf(piles, pile.getPileNumber());
        if (index < 0) {
            return;
        }
        pile.setBindInfo(piles.get(index).getBindInfo());
        piles.set(index, pile);
        savePiles(piles);
    }

    public static synchronized void removePile(PileInfo pile) {
        if (pile == null) {
            return;
        }
        List<PileInfo> piles = getPiles();
        int index = indexOf(piles, pile.getPileNumber());
        if (index >= 0) {
            piles.remove(index);
            savePiles(piles);
        }
        if (TextUtils.equals(pile.getPileNumber(), store().getString(SP_NAME, KEY_CURRENT, ""))) {
            store().remove(SP_NAME, KEY_CURRENT);
        }
    }

    public static PileInfo findPile(String pileNumber) {
        List<PileInfo> piles = getPiles();
        int index = indexOf(piles, pileNumber);
        return index < 0 ? null : piles.get(index);
    }

    public static boolean containsPileNumber(String pileNumber) {
        return findPile(pileNumber) != null;
    }

    public static boolean containsPile(PileInfo pile) {
        return pile != null && containsPileNumber(pile.getPileNumber());
    }

    /**
     * The pile the charging screen shows, or null.
     */
    public static PileInfo getCurrentPile() {
        return findPile(store().getString(SP_NAME, KEY_CURRENT, ""));
    }

    public static void setCurrentPile(PileInfo pile) {
        setCurrentPileNumber(pile == null ? null : pile.getPileNumber());
    }

    public static void setCurrentPileNumber(String pileNumber) {
        if (TextUtils.isEmpty(pileNumber)) {
            store().remove(SP_NAME, KEY_CURRENT);
        } else {
            store().putString(SP_NAME, KEY_CURRENT, pileNumber);
        }
    }

    /**
     * Whether a pile with this number is already bound (stored).
     */
    public static boolean isBound(String pileNumber) {
        return containsPileNumber(pileNumber);
    }

    public static boolean isBound(PileInfo pile) {
        return containsPile(pile);
    }

    /**
     * Remembers the pile last bound; null forgets it.
     */
    public static void setBoundPile(PileInfo pile) {
        setBoundPile(pile == null ? null : pile.getPileNumber());
    }

    public static void setBoundPile(String pileNumber) {
        if (TextUtils.isEmpty(pileNumber)) {
            store().remove(SP_NAME, KEY_BOUND);
        } else {
            store().putString(SP_NAME, KEY_BOUND, pileNumber);
        }
    }

    private static int indexOf(List<PileInfo> piles, String pileNumber) {
        if (TextUtils.isEmpty(pileNumber)) {
            return -1;
        }
        for (int i = 0; i < piles.size(); i++) {
            if (pileNumber.equalsIgnoreCase(piles.get(i).getPileNumber())) {
                return i;
            }
        }
        return -1;
    }
}
