/*
 * Describes a list of rating dimensions returned through BaseResponseBean. Each DataBean pairs
 * label texts and type IDs with a nested ModuleDtoBean, which gives a module's name and its image,
 * video, writing and anonymity switches and limits. Values are only stored and returned. Nothing
 * here checks that moduleId agrees with the nested module, or that the flag fields hold particular
 * values.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.util.List;

public class DimensionResp extends BaseResponseBean<List<DimensionResp.DataBean>> {

    /**
     * One dimension entry: id, labelTypeId and moduleShowTypeId are held as long, and the
     * module-related numbers as int, so a module value beyond int range cannot be stored.
     */
    public static class DataBean implements IKeepBean{

        /**
         * badLabel and goodLabel are separate strings, and nothing links them to the label field,
         * which is typed Object.
         */
        private String badLabel;

        private String goodLabel;

        private long id;

        /**
         * indexCount is stored as given and is not compared with any list length here.
         */
        private int indexCount;

        /**
         * Held as an int rather than a boolean, so callers compare it to a number; nothing here
         * restricts which numbers it may hold.
         */
        private int isLabelLinkage;

        /**
         * Typed Object, so its runtime type is whatever was assigned; check it with instanceof
         * before casting, or a ClassCastException follows.
         */
        private Object label;

        private long labelTypeId;

        /**
         * Also Object and null when unset, so the same type check is needed before use.
         */
        private Object labelTypeName;

        /**
         * Null until set; check it for null before reading the nested module's limits.
         */
        private ModuleDtoBean moduleDto;

        private int moduleId;

        /**
         * moduleIsLabel and moduleSatisfactionType are plain ints with no range check, and zero is
         * also what an unset value reads.
         */
        private int moduleIsLabel;

        /**
         * moduleLabelTypeIndex is kept independently of labelTypeId; setting one does not update
         * the other.
         */
        private int moduleLabelTypeIndex;

        private int moduleSatisfactionType;

        private long moduleShowTypeId;

        /**
         * Object like label and labelTypeName, even though moduleShowTypeId beside it is a typed
         * long.
         */
        private Object showTypeName;

        public String getBadLabel() {
            return badLabel;
        }

        public String getGoodLabel() {
            return goodLabel;
        }

        public long getId() {
            return id;
        }

        public int getIndexCount() {
            return indexCount;
        }

        public int getIsLabelLinkage() {
            return isLabelLinkage;
        }

        public Object getLabel() {
            return label;
        }

        public long getLabelTypeId() {
            return labelTypeId;
        }

        public Object getLabelTypeName() {
            return labelTypeName;
        }

        public ModuleDtoBean getModuleDto() {
            return moduleDto;
        }

        public int getModuleId() {
            return moduleId;
        }

        public int getModuleIsLabel() {
            return moduleIsLabel;
        }

        public int getModuleLabelTypeIndex() {
            return moduleLabelTypeIndex;
        }

        public int getModuleSatisfactionType() {
            return moduleSatisfactionType;
        }

        public long getModuleShowTypeId() {
            return moduleShowTypeId;
        }

        public Object getShowTypeName() {
            return showTypeName;
        }

        public void setBadLabel(String badLabel) {
            this.badLabel = badLabel;
        }

        public void setGoodLabel(String goodLabel) {
            this.goodLabel = goodLabel;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIndexCount(int indexCount) {
            this.indexCount = indexCount;
        }

        public void setIsLabelLinkage(int isLabelLinkage) {
            this.isLabelLinkage = isLabelLinkage;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public void setLabelTypeId(long labelTypeId) {
            this.labelTypeId = labelTypeId;
        }

        public void setLabelTypeName(Object labelTypeName) {
            this.labelTypeName = labelTypeName;
        }

        public void setModuleDto(ModuleDtoBean moduleDto) {
            this.moduleDto = moduleDto;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleIsLabel(int moduleIsLabel) {
            this.moduleIsLabel = moduleIsLabel;
        }

        public void setModuleLabelTypeIndex(int moduleLabelTypeIndex) {
            this.moduleLabelTypeIndex = moduleLabelTypeIndex;
        }

        public void setModuleSatisfactionType(int moduleSatisfactionType) {
            this.moduleSatisfactionType = moduleSatisfactionType;
        }

        public void setModuleShowTypeId(long moduleShowTypeId) {
            this.moduleShowTypeId = moduleShowTypeId;
        }

        public void setShowTypeName(Object showTypeName) {
            this.showTypeName = showTypeName;
        }

        /**
         * Nested module settings: the is-prefixed ints act as switches and the Max ints as counts.
         * They are stored independently, so for example videoMax stays at whatever was set even
         * when isVideo is 0.
         */
        public static class ModuleDtoBean implements IKeepBean {
            private int imageMax;
            private int isAnonymous;
            private int isImage;
            private int isVideo;
            private int isWriting;
            /**
             * moduleName is the only text field in the module settings; every other field is an
             * int.
             */
            private String moduleName;
            /**
             * An int, while moduleId in the enclosing DataBean is also an int but held separately,
             * so the two need not match.
             */
            private int moduleSourceId;
            private int videoMax;
            private int writingMax;

            public int getImageMax() {
                return imageMax;
            }

            public int getIsAnonymous() {
                return isAnonymous;
            }

            public int getIsImage() {
                return isImage;
            }

            public int getIsVideo() {
                return isVideo;
            }

            public int getIsWriting() {
                return isWriting;
            }

            public String getModuleName() {
                return moduleName;
            }

            public int getModuleSourceId() {
                return moduleSourceId;
            }

            public int getVideoMax() {
                return videoMax;
            }

            public int getWritingMax() {
                return writingMax;
            }

            public void setImageMax(int imageMax) {
                this.imageMax = imageMax;
            }

            public void setIsAnonymous(int isAnonymous) {
                this.isAnonymous = isAnonymous;
            }

            public void setIsImage(int isImage) {
                this.isImage = isImage;
            }

            public void setIsVideo(int isVideo) {
                this.isVideo = isVideo;
            }

            public void setIsWriting(int isWriting) {
                this.isWriting = isWriting;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public void setModuleSourceId(int moduleSourceId) {
                this.moduleSourceId = moduleSourceId;
            }

            public void setVideoMax(int videoMax) {
                this.videoMax = videoMax;
            }

            public void setWritingMax(int writingMax) {
                this.writingMax = writingMax;
            }
        }
    }
}
