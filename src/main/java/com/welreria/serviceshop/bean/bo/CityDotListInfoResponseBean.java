/*
 * Models a city listing in two shapes: cityLists sorts CityInfoBean records into 26 lists, one per
 * letter A to Z, and hotCity wraps a single list of HotCityBean records. HotCityBean and
 * CityInfoBean declare the same 21 fields with the same types, but they are separate classes. A
 * record from one list therefore cannot be placed in the other without copying each field. Every
 * type here is a plain mutable holder with one getter and one setter per field, and no method
 * needs another to be called first. Unset references read as null and unset numeric fields read as
 * 0.
 */
package com.welreria.serviceshop.bean.bo;

import java.util.List;

/**
 * The getters return the stored objects themselves, so edits made through them change this
 * instance.
 */
public class CityDotListInfoResponseBean {

    /**
     * Null until setCityLists is called, so reading one letter list means checking this field for
     * null and then the letter field.
     */
    private CityListsBean cityLists;
    /**
     * Holds the wrapper, not the records: the HotCityBean list is reached by
     * getHotCity().getHotCity(), and each record then has its own int getHotCity().
     */
    private HotCityListBean hotCity;

    public CityListsBean getCityLists() {
        return cityLists;
    }

    /**
     * Stores the passed reference as is, with no copy, so later changes to that object show here.
     */
    public void setCityLists(CityListsBean cityLists) {
        this.cityLists = cityLists;
    }

    public HotCityListBean getHotCity() {
        return hotCity;
    }

    /**
     * Replaces the whole wrapper, so the previous wrapper and its list can no longer be reached
     * from this object.
     */
    public void setHotCity(HotCityListBean hotCity) {
        this.hotCity = hotCity;
    }

    /**
     * Adds nothing but one list field named hotCity, so a null wrapper and a wrapper holding a
     * null list both mean no hot-city records.
     */
    public static class HotCityListBean {
        private List<HotCityBean> hotCity;

        public List<HotCityBean> getHotCity() {
            return hotCity;
        }

        /**
         * Null and an empty list are both accepted and kept as given; neither is replaced by a
         * default.
         */
        public void setHotCity(List<HotCityBean> hotCity) {
            this.hotCity = hotCity;
        }

        /**
         * One hot-city record; its 21 fields and their types match CityInfoBean one for one.
         */
        public static class HotCityBean {

            private String code;
            /**
             * One of nine Object-typed fields in this record; its runtime type is whatever was
             * stored, so check it with instanceof before casting.
             */
            private Object rowVersion;
            private String displayName;
            private Object lastUpdateDate;
            /**
             * Object rather than boolean, so it can hold null, a Boolean, a number or a string
             * alike.
             */
            private Object isValid;
            /**
             * A String kept apart from the numeric parentId below; nothing here keeps the two
             * consistent.
             */
            private String parentIds;
            private Object createBy;
            private Object description;
            /**
             * Primitive, so an unset sort reads as 0 just like a real 0; nothing in this class
             * orders any list by it.
             */
            private int sort;
            /**
             * An int with no range check, so any value, for example 2 or -1, is stored as given.
             */
            private int delFlag;
            /**
             * Shares its name with the wrapper's list field and the top-level hotCity, but it is
             * separate storage: an int on this one record.
             */
            private int hotCity;
            private int type;
            /**
             * Reads 0 when never set, which cannot be told apart from a real parentId of 0.
             */
            private long parentId;
            private String areaCode;
            private Object pinyin;
            private String name;
            /**
             * A long, so ids beyond the int range fit; an unset id also reads as 0.
             */
            private long id;
            private String remarks;
            private Object status;
            private Object lastUpdateBy;
            private Object createDate;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getRowVersion() {
                return rowVersion;
            }

            public void setRowVersion(Object rowVersion) {
                this.rowVersion = rowVersion;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public Object getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(Object lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public Object getIsValid() {
                return isValid;
            }

            public void setIsValid(Object isValid) {
                this.isValid = isValid;
            }

            public String getParentIds() {
                return parentIds;
            }

            public void setParentIds(String parentIds) {
                this.parentIds = parentIds;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            /**
             * Returns this record's int, not a list, unlike HotCityListBean.getHotCity, which
             * returns the records.
             */
            public int getHotCity() {
                return hotCity;
            }

            public void setHotCity(int hotCity) {
                this.hotCity = hotCity;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getParentId() {
                return parentId;
            }

            /**
             * Any long is accepted, including 0 or the record's own id; no check ties parentId to
             * an existing record.
             */
            public void setParentId(long parentId) {
                this.parentId = parentId;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public Object getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            public Object getPinyin() {
                return pinyin;
            }

            public void setPinyin(Object pinyin) {
                this.pinyin = pinyin;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(Object lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public Object getCreateDate() {
                return createDate;
            }

            /**
             * Takes any Object, so a Date, a String or a number is stored unchanged, with no
             * conversion.
             */
            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }
        }
    }

    // Cities grouped by initial letter; field names match the JSON keys
    public static class CityListsBean {
        /**
         * Each letter is its own nullable field; a letter with no cities can be null or an empty
         * list, so treat both as no entries.
         */
        private List<CityInfoBean> A;
        private List<CityInfoBean> B;
        private List<CityInfoBean> C;
        private List<CityInfoBean> D;
        private List<CityInfoBean> E;
        private List<CityInfoBean> F;
        private List<CityInfoBean> G;
        private List<CityInfoBean> H;
        private List<CityInfoBean> I;
        private List<CityInfoBean> J;
        private List<CityInfoBean> K;
        private List<CityInfoBean> L;
        private List<CityInfoBean> M;
        private List<CityInfoBean> N;
        private List<CityInfoBean> O;
        private List<CityInfoBean> P;
        private List<CityInfoBean> Q;
        private List<CityInfoBean> R;
        private List<CityInfoBean> S;
        private List<CityInfoBean> T;
        private List<CityInfoBean> U;
        private List<CityInfoBean> V;
        private List<CityInfoBean> W;
        private List<CityInfoBean> X;
        private List<CityInfoBean> Y;
        /**
         * Letters are fixed fields, not a map, so picking a letter known only at runtime needs a
         * switch over getA to getZ; no field exists for keys outside A to Z.
         */
        private List<CityInfoBean> Z;

        /**
         * Returns the stored list itself: getA().add(x) makes x visible to every later getA()
         * call, and throws NullPointerException if A was never set.
         */
        public List<CityInfoBean> getA() {
            return A;
        }

        public void setA(List<CityInfoBean> A) {
            this.A = A;
        }

        public List<CityInfoBean> getB() {
            return B;
        }

        public void setB(List<CityInfoBean> B) {
            this.B = B;
        }

        public List<CityInfoBean> getC() {
            return C;
        }

        public void setC(List<CityInfoBean> C) {
            this.C = C;
        }

        public List<CityInfoBean> getD() {
            return D;
        }

        public void setD(List<CityInfoBean> D) {
            this.D = D;
        }

        public List<CityInfoBean> getE() {
            return E;
        }

        public void setE(List<CityInfoBean> E) {
            this.E = E;
        }

        public List<CityInfoBean> getF() {
            return F;
        }

        public void setF(List<CityInfoBean> F) {
            this.F = F;
        }

        public List<CityInfoBean> getG() {
            return G;
        }

        public void setG(List<CityInfoBean> G) {
            this.G = G;
        }

        public List<CityInfoBean> getH() {
            return H;
        }

        public void setH(List<CityInfoBean> H) {
            this.H = H;
        }

        public List<CityInfoBean> getI() {
            return I;
        }

        public void setI(List<CityInfoBean> I) {
            this.I = I;
        }

        public List<CityInfoBean> getJ() {
            return J;
        }

        public void setJ(List<CityInfoBean> J) {
            this.J = J;
        }

        public List<CityInfoBean> getK() {
            return K;
        }

        public void setK(List<CityInfoBean> K) {
            this.K = K;
        }

        public List<CityInfoBean> getL() {
            return L;
        }

        public void setL(List<CityInfoBean> L) {
            this.L = L;
        }

        public List<CityInfoBean> getM() {
            return M;
        }

        public void setM(List<CityInfoBean> M) {
            this.M = M;
        }

        public List<CityInfoBean> getN() {
            return N;
        }

        public void setN(List<CityInfoBean> N) {
            this.N = N;
        }

        public List<CityInfoBean> getO() {
            return O;
        }

        public void setO(List<CityInfoBean> O) {
            this.O = O;
        }

        public List<CityInfoBean> getP() {
            return P;
        }

        public void setP(List<CityInfoBean> P) {
            this.P = P;
        }

        public List<CityInfoBean> getQ() {
            return Q;
        }

        public void setQ(List<CityInfoBean> Q) {
            this.Q = Q;
        }

        public List<CityInfoBean> getR() {
            return R;
        }

        public void setR(List<CityInfoBean> R) {
            this.R = R;
        }

        /**
         * Reading the S group from a response takes getCityLists().getS(); the first call returns
         * null if cityLists was never set, and the second returns null if S was never set.
         */
        public List<CityInfoBean> getS() {
            return S;
        }

        public void setS(List<CityInfoBean> S) {
            this.S = S;
        }

        public List<CityInfoBean> getT() {
            return T;
        }

        public void setT(List<CityInfoBean> T) {
            this.T = T;
        }

        public List<CityInfoBean> getU() {
            return U;
        }

        public void setU(List<CityInfoBean> U) {
            this.U = U;
        }

        public List<CityInfoBean> getV() {
            return V;
        }

        public void setV(List<CityInfoBean> V) {
            this.V = V;
        }

        public List<CityInfoBean> getW() {
            return W;
        }

        public void setW(List<CityInfoBean> W) {
            this.W = W;
        }

        public List<CityInfoBean> getX() {
            return X;
        }

        public void setX(List<CityInfoBean> X) {
            this.X = X;
        }

        public List<CityInfoBean> getY() {
            return Y;
        }

        public void setY(List<CityInfoBean> Y) {
            this.Y = Y;
        }

        public List<CityInfoBean> getZ() {
            return Z;
        }

        /**
         * Replacing one letter's list leaves the other 25 lists untouched.
         */
        public void setZ(List<CityInfoBean> Z) {
            this.Z = Z;
        }

        /**
         * A separate class from HotCityBean despite identical fields. A record cannot move between
         * the letter lists and the hot-city list without copying each field, and a change to the
         * record shape has to be made in both classes.
         */
        public static class CityInfoBean {

            private String code;
            private Object rowVersion;
            private String displayName;
            private Object lastUpdateDate;
            private Object isValid;
            private String parentIds;
            private Object createBy;
            private Object description;
            private int sort;
            private int delFlag;
            /**
             * Nothing links this int to whether the same city appears in the top-level hotCity
             * list; the two are set independently.
             */
            private int hotCity;
            private int type;
            private long parentId;
            private String areaCode;
            /**
             * Object rather than String; confirm it is a String before using it as text.
             */
            private Object pinyin;
            private String name;
            /**
             * Primitive long, so a record built without setId reports id 0.
             */
            private long id;
            private String remarks;
            /**
             * Typed Object, so a status value of any kind, or null, is stored without a check.
             */
            private Object status;
            private Object lastUpdateBy;
            private Object createDate;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getRowVersion() {
                return rowVersion;
            }

            public void setRowVersion(Object rowVersion) {
                this.rowVersion = rowVersion;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public Object getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(Object lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public Object getIsValid() {
                return isValid;
            }

            public void setIsValid(Object isValid) {
                this.isValid = isValid;
            }

            public String getParentIds() {
                return parentIds;
            }

            public void setParentIds(String parentIds) {
                this.parentIds = parentIds;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public int getSort() {
                return sort;
            }

            /**
             * Any int is accepted; sort values can repeat, and nothing here settles ties.
             */
            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public int getHotCity() {
                return hotCity;
            }

            public void setHotCity(int hotCity) {
                this.hotCity = hotCity;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getParentId() {
                return parentId;
            }

            public void setParentId(long parentId) {
                this.parentId = parentId;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public Object getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            public Object getPinyin() {
                return pinyin;
            }

            public void setPinyin(Object pinyin) {
                this.pinyin = pinyin;
            }

            public String getName() {
                return name;
            }

            /**
             * Stored as given, with null and empty strings kept; name is independent of
             * displayName, so setting one does not fill the other.
             */
            public void setName(String name) {
                this.name = name;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(Object lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public Object getCreateDate() {
                return createDate;
            }

            /**
             * Accepts any Object and stores it unchanged; a value copied here from a HotCityBean
             * keeps its runtime type.
             */
            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }
        }
    }


}
