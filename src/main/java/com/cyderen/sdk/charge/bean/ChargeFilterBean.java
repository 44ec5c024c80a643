/*
 * Holds the five lists of choices for filtering the charging-station search. Each entry is a small
 * bean made of a code and a display name. The class has getters only, so the lists stay null until
 * something outside these methods writes the fields.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The filter options of the charging-station list: charging modes, operators, parking modes,
 * station brands and charging levels.
 */
public class ChargeFilterBean implements Serializable {

    /**
     * Every nested bean is Serializable too, because serializing this object also serializes the
     * list elements, and a non-serializable element would make that fail.
     */
    private List<ChargemodesBean> chargemodes;
    private List<SplistBean> splist;
    private List<ParkmodesBean> parkmodes;
    private List<Brandstationtype> brandstationtypes;
    private List<ChargeLevel> chargelevels;

    public List<ChargemodesBean> getChargemodes() {
        return chargemodes;
    }

    public List<SplistBean> getSplist() {
        return splist;
    }

    public List<ParkmodesBean> getParkmodes() {
        return parkmodes;
    }

    public List<Brandstationtype> getBrandstationtypes() {
        return brandstationtypes;
    }

    public List<ChargeLevel> getChargelevels() {
        return chargelevels;
    }

    /**
     * A charging mode (fast, slow, rights station ...).
     */
    public static class ChargemodesBean implements Serializable {
        /**
         * modeType is an int, like the chargeModes and parkModeType filters that ChargeHelper
         * sends. ChargemodesBean and ParkmodesBean have the same shape but are distinct types.
         */
        private int modeType;
        private String modeName;

        public int getModeType() {
            return modeType;
        }

        public String getModeName() {
            return modeName;
        }
    }

    /**
     * A charging operator.
     */
    public static class SplistBean implements Serializable {
        /**
         * spId is a String, the same type as the spIdList filters that ChargeHelper passes on.
         */
        private String spId;
        private String spName;

        public String getSpId() {
            return spId;
        }

        public String getSpName() {
            return spName;
        }
    }

    /**
     * A parking mode (free, paid ...).
     */
    public static class ParkmodesBean implements Serializable {
        private int modeType;
        private String modeName;

        public int getModeType() {
            return modeType;
        }

        public String getModeName() {
            return modeName;
        }
    }

    /**
     * A station brand type.
     */
    public static class Brandstationtype implements Serializable {
        /**
         * value is an int, like brandStationType in ChargeSpTogetherListBean.ExtBean.
         */
        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A charging power level.
     */
    public static class ChargeLevel implements Serializable {
        /**
         * ChargeLevel ids are strings, matching the List<String> chargeLevels filters in query5km
         * and getChargeSpLbsTogetherList.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
