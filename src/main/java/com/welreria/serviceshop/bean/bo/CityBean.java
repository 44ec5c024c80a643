/*
 * Holds a city listing in two parts: cities grouped under 26 letter fields in CityListsBean, and a
 * separate hot-city list reached through HotCityBeanX. Every member is a plain getter or setter
 * over a field, with no logic between them. A caller reaches the letter groups through
 * getCityLists().getA() and so on, and the hot list through getHotCity().getHotCity(), checking
 * each level for null. CityInfoBean and HotCityBean declare the same fields but are distinct
 * types, so an entry from one list cannot be stored in the other without copying.
 */
package com.welreria.serviceshop.bean.bo;

import java.util.List;

/**
 * Top-level container with one object for the letter groups and one for hot cities, and no derived
 * or cached values between them.
 */
public class CityBean {

    /**
     * Both this and hotCity are null on a new instance until their setters run, so callers must
     * check before chaining getters.
     */
    private CityListsBean cityLists;
    /**
     * Typed as the wrapper HotCityBeanX rather than the list itself, so reaching entries takes two
     * calls: getHotCity().getHotCity().
     */
    private HotCityBeanX hotCity;

    /**
     * Returns the stored object itself, not a copy, so changes made through it are seen by every
     * holder of this CityBean.
     */
    public CityListsBean getCityLists() {
        return cityLists;
    }

    /**
     * Keeps the reference passed in; passing null clears the groups.
     */
    public void setCityLists(CityListsBean cityLists) {
        this.cityLists = cityLists;
    }

    public HotCityBeanX getHotCity() {
        return hotCity;
    }

    public void setHotCity(HotCityBeanX hotCity) {
        this.hotCity = hotCity;
    }

    /**
     * Cities grouped by initial letter; field names are the JSON keys.
     */
    public static class CityListsBean {
        /**
         * Each letter field is independent and starts null rather than empty, so a loop from A to
         * Z must check every one before iterating.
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
         * Z is the last of the 26 letter fields; there is no map or array over them, so code that
         * walks all letters has to call the 26 getters one by one.
         */
        private List<CityInfoBean> Z;

        /**
         * Returns the list reference stored for A; mutating it changes this bean, and it is null
         * until setA runs.
         */
        public List<CityInfoBean> getA() {
            return A;
        }

        /**
         * Stores the caller's list without copying, so later edits to that list show up through
         * getA.
         */
        public void setA(List<CityInfoBean> list) {
            A = list;
        }

        public List<CityInfoBean> getB() {
            return B;
        }

        public void setB(List<CityInfoBean> list) {
            B = list;
        }

        public List<CityInfoBean> getC() {
            return C;
        }

        public void setC(List<CityInfoBean> list) {
            C = list;
        }

        public List<CityInfoBean> getD() {
            return D;
        }

        public void setD(List<CityInfoBean> list) {
            D = list;
        }

        public List<CityInfoBean> getE() {
            return E;
        }

        public void setE(List<CityInfoBean> list) {
            E = list;
        }

        public List<CityInfoBean> getF() {
            return F;
        }

        public void setF(List<CityInfoBean> list) {
            F = list;
        }

        public List<CityInfoBean> getG() {
            return G;
        }

        public void setG(List<CityInfoBean> list) {
            G = list;
        }

        public List<CityInfoBean> getH() {
            return H;
        }

        public void setH(List<CityInfoBean> list) {
            H = list;
        }

        public List<CityInfoBean> getI() {
            return I;
        }

        public void setI(List<CityInfoBean> list) {
            I = list;
        }

        public List<CityInfoBean> getJ() {
            return J;
        }

        public void setJ(List<CityInfoBean> list) {
            J = list;
        }

        public List<CityInfoBean> getK() {
            return K;
        }

        public void setK(List<CityInfoBean> list) {
            K = list;
        }

        public List<CityInfoBean> getL() {
            return L;
        }

        public void setL(List<CityInfoBean> list) {
            L = list;
        }

        public List<CityInfoBean> getM() {
            return M;
        }

        public void setM(List<CityInfoBean> list) {
            M = list;
        }

        public List<CityInfoBean> getN() {
            return N;
        }

        public void setN(List<CityInfoBean> list) {
            N = list;
        }

        public List<CityInfoBean> getO() {
            return O;
        }

        public void setO(List<CityInfoBean> list) {
            O = list;
        }

        public List<CityInfoBean> getP() {
            return P;
        }

        public void setP(List<CityInfoBean> list) {
            P = list;
        }

        public List<CityInfoBean> getQ() {
            return Q;
        }

        public void setQ(List<CityInfoBean> list) {
            Q = list;
        }

        /**
         * Like every letter accessor here, getR hands back the stored list unchanged; no sorting
         * or filtering happens in this class.
         */
        public List<CityInfoBean> getR() {
            return R;
        }

        public void setR(List<CityInfoBean> list) {
            R = list;
        }

        public List<CityInfoBean> getS() {
            return S;
        }

        public void setS(List<CityInfoBean> list) {
            S = list;
        }

        public List<CityInfoBean> getT() {
            return T;
        }

        public void setT(List<CityInfoBean> list) {
            T = list;
        }

        public List<CityInfoBean> getU() {
            return U;
        }

        public void setU(List<CityInfoBean> list) {
            U = list;
        }

        public List<CityInfoBean> getV() {
            return V;
        }

        public void setV(List<CityInfoBean> list) {
            V = list;
        }

        public List<CityInfoBean> getW() {
            return W;
        }

        public void setW(List<CityInfoBean> list) {
            W = list;
        }

        public List<CityInfoBean> getX() {
            return X;
        }

        public void setX(List<CityInfoBean> list) {
            X = list;
        }

        public List<CityInfoBean> getY() {
            return Y;
        }

        public void setY(List<CityInfoBean> list) {
            Y = list;
        }

        public List<CityInfoBean> getZ() {
            return Z;
        }

        public void setZ(List<CityInfoBean> list) {
            Z = list;
        }

        /**
         * One entry inside a letter group. Nothing in the entry records its letter: the letter is
         * known only from which list holds it, so keep that list when an entry is passed on.
         */
        public static class CityInfoBean {

            /**
             * id and parentId are long, so identifiers beyond the int limit of 2147483647 still
             * fit.
             */
            private long id;
            private long parentId;
            /**
             * parentIds stays a single String; this class does not split or parse it, so any
             * structure inside it is left to the caller.
             */
            private String parentIds;
            private String code;
            private String name;
            private String displayName;
            /**
             * type and sort are int and are 0 on a new instance, so 0 cannot be told apart from a
             * value that was never set.
             */
            private int type;
            private String remarks;
            /**
             * Declared as Object, this field accepts whatever value is assigned, so readers must
             * check its runtime type before casting.
             */
            private Object description;
            /**
             * sort is only stored; no code here orders entries by it.
             */
            private int sort;
            private String areaCode;
            /**
             * isValid is an Object, not a boolean, so a cast to Boolean fails with
             * ClassCastException if some other type was stored.
             */
            private Object isValid;
            private Object pinyin;
            /**
             * delFlag is an int that is 0 on a new instance; this class reads no meaning into its
             * value.
             */
            private int delFlag;
            /**
             * The fields from createDate to rowVersion are all Object, so no date or number
             * parsing happens in this class.
             */
            private Object createDate;
            private Object createBy;
            private Object lastUpdateDate;
            private Object lastUpdateBy;
            private Object status;
            private Object rowVersion;
            /**
             * This int shares its name with CityBean.hotCity and HotCityBeanX.hotCity, which hold
             * other types; getHotCity here returns the int, not a list.
             */
            private int hotCity;

            /**
             * Returns the primitive id; a new instance yields 0.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getParentId() {
                return parentId;
            }

            public void setParentId(long parentId) {
                this.parentId = parentId;
            }

            public String getParentIds() {
                return parentIds;
            }

            public void setParentIds(String parentIds) {
                this.parentIds = parentIds;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            /**
             * Returns the raw Object as stored; callers must test its type, as nothing here
             * converts it.
             */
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

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public Object getIsValid() {
                return isValid;
            }

            public void setIsValid(Object isValid) {
                this.isValid = isValid;
            }

            public Object getPinyin() {
                return pinyin;
            }

            public void setPinyin(Object pinyin) {
                this.pinyin = pinyin;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            public Object getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(Object lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public Object getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(Object lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getRowVersion() {
                return rowVersion;
            }

            public void setRowVersion(Object rowVersion) {
                this.rowVersion = rowVersion;
            }

            public int getHotCity() {
                return hotCity;
            }

            public void setHotCity(int hotCity) {
                this.hotCity = hotCity;
            }
        }
    }

    /**
     * Wrapper around the hot-city list; its only field is the list, and it adds no count or
     * lookup.
     */
    public static class HotCityBeanX {
        /**
         * Null until setHotCity is called; callers iterating it must check for null first.
         */
        private List<HotCityBean> hotCity;

        /**
         * Returns the stored list itself, so edits to it change this wrapper.
         */
        public List<HotCityBean> getHotCity() {
            return hotCity;
        }

        /**
         * Keeps the given reference without copying; null is accepted and clears the list.
         */
        public void setHotCity(List<HotCityBean> hotCity) {
            this.hotCity = hotCity;
        }

        /**
         * Its field set matches CityInfoBean one for one, with no shared supertype, so a helper
         * that accepts one type cannot take the other.
         */
        public static class HotCityBean {

            /**
             * Same numeric rules as in CityInfoBean: id and parentId are long, and primitives
             * start at 0.
             */
            private long id;
            private long parentId;
            private String parentIds;
            private String code;
            private String name;
            private String displayName;
            private int type;
            private String remarks;
            private Object description;
            private int sort;
            private String areaCode;
            /**
             * isValid, pinyin and the other Object fields carry no type guarantee; cast only after
             * an instanceof check.
             */
            private Object isValid;
            private Object pinyin;
            private int delFlag;
            private Object createDate;
            private Object createBy;
            private Object lastUpdateDate;
            private Object lastUpdateBy;
            private Object status;
            private Object rowVersion;
            /**
             * Unlike the enclosing HotCityBeanX.hotCity list, this hotCity is a per-entry int.
             */
            private int hotCity;


            /**
             * Returns the long id directly; neither entry type overrides equals, so two entries
             * with the same id still compare unequal as objects.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getParentId() {
                return parentId;
            }

            public void setParentId(long parentId) {
                this.parentId = parentId;
            }

            public String getParentIds() {
                return parentIds;
            }

            public void setParentIds(String parentIds) {
                this.parentIds = parentIds;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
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

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public Object getIsValid() {
                return isValid;
            }

            public void setIsValid(Object isValid) {
                this.isValid = isValid;
            }

            public Object getPinyin() {
                return pinyin;
            }

            public void setPinyin(Object pinyin) {
                this.pinyin = pinyin;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            public Object getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(Object lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public Object getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(Object lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getRowVersion() {
                return rowVersion;
            }

            public void setRowVersion(Object rowVersion) {
                this.rowVersion = rowVersion;
            }

            /**
             * Returns the per-entry int, 0 on a new instance.
             */
            public int getHotCity() {
                return hotCity;
            }

            /**
             * Assigns directly with no range check, so any int is kept.
             */
            public void setHotCity(int hotCity) {
                this.hotCity = hotCity;
            }
        }
    }
}
