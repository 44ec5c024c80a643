/*
 * Gson model for one evaluation entry in the list that RepairApi.getRepairEvaluateLabel returns.
 * Through MultiItemEntity it also serves as a row item for a BaseRecyclerViewAdapterHelper
 * multi-type adapter. The server fills the label, count and module fields. checkboxStatus,
 * selectedLabel and the blS flags on the nested answer and label items are plain mutable fields
 * that setters can change after parsing. ModuleDtoBean carries the per-module switches and limits
 * for images, video and text, and getItemType ties the row layout to isQuestion.
 */
package com.welreria.appointrepair.bean.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 评价标签
 */
public class EvaluateLabelResponseBean implements MultiItemEntity {

    private String badLabel;
    /**
     * currentCount, indexCount and startCount are plain ints that read as 0 when the server omits
     * them.
     */
    private int currentCount;
    private String goodLabel;
    private String id;
    private int indexCount;
    /**
     * isLabelLinkage, isQuestion and the module flags are ints, not booleans, so callers test them
     * numerically.
     */
    private int isLabelLinkage;
    private int isQuestion;
    /**
     * Declared as Object, so Gson builds whatever the JSON holds: a map for an object, a list for
     * an array, a Double for a number, or null.
     */
    private Object label;
    /**
     * Stays null if the entry has no moduleDto object, so callers reading image or video limits
     * must check it first.
     */
    private ModuleDtoBean moduleDto;
    private int moduleId;
    private int moduleIsLabel;
    private int moduleLabelTypeIndex;
    private int moduleSatisfactionType;
    /**
     * long rather than int, as is labelTypeId, so ids above 2147483647 still parse.
     */
    private long moduleShowTypeId;
    private String showTypeName;
    private int startCount;
    /**
     * These lists stay null when absent from the JSON; Gson does not substitute empty lists.
     */
    private List<AnswerListBean> answerList;
    private List<LabelListBean> labelList;
    /**
     * Holds Strings, unlike labelList, which holds LabelListBean objects. The two lists are
     * separate, and nothing here keeps them in step.
     */
    private List<String> selectedLabel;
    private long labelTypeId;
    private String labelTypeName;
    /**
     * Starts at -1 because Gson builds this class through its implicit no-argument constructor,
     * which runs the initializer. The value is replaced only if the JSON carries checkboxStatus.
     */
    private int checkboxStatus=-1;

    public int getCheckboxStatus() {
        return checkboxStatus;
    }

    public void setCheckboxStatus(int checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    public int getStartCount() {
        return startCount;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public List<String> getSelectedLabel() {
        return selectedLabel;
    }

    public void setSelectedLabel(List<String> selectedLabel) {
        this.selectedLabel = selectedLabel;
    }

    public int getIsLabelLinkage() {
        return isLabelLinkage;
    }

    public void setIsLabelLinkage(int isLabelLinkage) {
        this.isLabelLinkage = isLabelLinkage;
    }

    public int getIndexCount() {
        return indexCount;
    }

    public void setIndexCount(int indexCount) {
        this.indexCount = indexCount;
    }

    public String getShowTypeName() {
        return showTypeName;
    }

    public void setShowTypeName(String showTypeName) {
        this.showTypeName = showTypeName;
    }

    public long getLabelTypeId() {
        return labelTypeId;
    }

    public void setLabelTypeId(long labelTypeId) {
        this.labelTypeId = labelTypeId;
    }

    public String getGoodLabel() {
        return goodLabel;
    }

    public void setGoodLabel(String goodLabel) {
        this.goodLabel = goodLabel;
    }

    public int getIsQuestion() {
        return isQuestion;
    }

    public void setIsQuestion(int isQuestion) {
        this.isQuestion = isQuestion;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public ModuleDtoBean getModuleDto() {
        return moduleDto;
    }

    public void setModuleDto(ModuleDtoBean moduleDto) {
        this.moduleDto = moduleDto;
    }

    public int getModuleSatisfactionType() {
        return moduleSatisfactionType;
    }

    public void setModuleSatisfactionType(int moduleSatisfactionType) {
        this.moduleSatisfactionType = moduleSatisfactionType;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    public int getModuleIsLabel() {
        return moduleIsLabel;
    }

    public void setModuleIsLabel(int moduleIsLabel) {
        this.moduleIsLabel = moduleIsLabel;
    }

    public int getModuleLabelTypeIndex() {
        return moduleLabelTypeIndex;
    }

    public void setModuleLabelTypeIndex(int moduleLabelTypeIndex) {
        this.moduleLabelTypeIndex = moduleLabelTypeIndex;
    }

    public long getModuleShowTypeId() {
        return moduleShowTypeId;
    }

    public void setModuleShowTypeId(long moduleShowTypeId) {
        this.moduleShowTypeId = moduleShowTypeId;
    }

    public String getLabelTypeName() {
        return labelTypeName;
    }

    public void setLabelTypeName(String labelTypeName) {
        this.labelTypeName = labelTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getBadLabel() {
        return badLabel;
    }

    public void setBadLabel(String badLabel) {
        this.badLabel = badLabel;
    }

    /**
     * The adapter picks the view type from this value. Every isQuestion value the server can send,
     * for example 0 or 1, must have a layout registered with the adapter.
     */
    @Override
    public int getItemType() {
        return isQuestion;
    }

    /**
     * One answer option; jumpUrl is kept as the raw string the server sent.
     */
    public static class AnswerListBean {

        private String answer;
        private String jumpUrl;
        /**
         * Defaults to false when the key is missing, and setBlS lets callers flip it after
         * parsing.
         */
        private boolean blS;

        public boolean isBlS() {
            return blS;
        }

        public void setBlS(boolean blS) {
            this.blS = blS;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * One selectable label with a numeric type and its own blS flag, independent of the flag on
     * AnswerListBean.
     */
    public static class LabelListBean {

        private String name;
        private int type;
        private boolean blS;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isBlS() {
            return blS;
        }

        public void setBlS(boolean blS) {
            this.blS = blS;
        }
    }

    /**
     * The per-module switches are ints rather than booleans, so callers compare them against
     * numbers; absent keys read as 0.
     */
    public static class ModuleDtoBean {

        private int isAnonymous;
        private int isImage;
        private int isVideo;
        private int isWriting;
        private String moduleName;
        private int moduleSourceId;
        /**
         * The three max fields are counts read as sent; a missing key gives 0.
         */
        private int videoMax;
        private int imageMax;
        private int writingMax;

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public int getIsImage() {
            return isImage;
        }

        public void setIsImage(int isImage) {
            this.isImage = isImage;
        }

        public int getModuleSourceId() {
            return moduleSourceId;
        }

        public void setModuleSourceId(int moduleSourceId) {
            this.moduleSourceId = moduleSourceId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public int getIsVideo() {
            return isVideo;
        }

        public void setIsVideo(int isVideo) {
            this.isVideo = isVideo;
        }

        public int getVideoMax() {
            return videoMax;
        }

        public void setVideoMax(int videoMax) {
            this.videoMax = videoMax;
        }

        public int getImageMax() {
            return imageMax;
        }

        public void setImageMax(int imageMax) {
            this.imageMax = imageMax;
        }

        public int getWritingMax() {
            return writingMax;
        }

        public void setWritingMax(int writingMax) {
            this.writingMax = writingMax;
        }

        public int getIsWriting() {
            return isWriting;
        }

        public void setIsWriting(int isWriting) {
            this.isWriting = isWriting;
        }
    }
}
