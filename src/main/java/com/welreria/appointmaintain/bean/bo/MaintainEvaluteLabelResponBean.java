/*
 * Describes one entry of an evaluation form: a question or label module with its display settings,
 * its candidate labels, the labels picked for the reply and any answer options. It implements
 * MultiItemEntity from the BaseRecyclerViewAdapterHelper list library. getItemType returns
 * isQuestion, so that field decides the item type an adapter sees for this entry. The nested beans
 * hold the label choices, the module's media limits and the answer options, each as a plain holder
 * with only getters and setters.
 */
package com.welreria.appointmaintain.bean.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MaintainEvaluteLabelResponBean implements MultiItemEntity {

  /**
   * Starts at -1 rather than Java's default 0, so an entry whose status was never set can be told
   * apart from one set to 0.
   */
  private int checkboxStatus = -1;
  /**
   * label is an untyped Object, so readers must check its runtime type before casting it.
   */
  private Object label;
  private ModuleDtoBean moduleDto;
  private int moduleSatisfactionType;
  private long moduleShowTypeId;
  private int moduleLabelTypeIndex;
  private int moduleIsLabel;

  private String labelTypeName;
  private String showTypeName;
  private int indexCount;
  private int isLabelLinkage;

  /**
   * currentCount and startCount are only stored. Nothing in the class keeps them within a range or
   * ties them to the size of labelList.
   */
  private int currentCount;
  private int startCount;


  private List<LabelListBean> labelList;
  /**
   * Holds whatever list the setter was given and stays null until then.
   */
  private List<String> selectedLabel;//回复时要提交的已选标签
  private List<AnswerListBean> answerList;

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

  /**
   * Returns isQuestion directly, so the item type is exactly the number the reply sent in that
   * field. For example, an isQuestion of 1 reports type 1. Calling setIsQuestion later changes the
   * type this method reports.
   */
  @Override
  public int getItemType() {
    return isQuestion;
  }

  /**
   * 2 联动关系 3 独立关系
   */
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

  /**
   * labelTypeId is declared further down with the other reply fields; methods may use a field
   * declared later in the class.
   */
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

  /**
   * These fields sit below the accessors but belong to the same object. goodLabel and badLabel are
   * plain strings, separate from the structured labelList.
   */
  private String goodLabel;
  private String badLabel;
  private String id;//标签Id，回复是提交
  /**
   * labelTypeId and moduleShowTypeId are longs while moduleId is an int, so an id above 2147483647
   * fits only the long fields.
   */
  private long labelTypeId;
  private int moduleId;//模块Id，回复是提交
  /**
   * Besides being stored, this value is what getItemType returns, so it doubles as the entry's
   * item type.
   */
  private int isQuestion;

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
   * One candidate label: its type, its name and a per-label blS flag that stays false until set.
   */
  public static class LabelListBean {

    private int type;//0标签
    private String name;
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
   * Module settings from the reply: int switches for writing, anonymity, images and video, plus
   * matching maximum counts. Nothing here enforces the maxima. With imageMax set to 3, for
   * example, this class would not stop a fourth image; the caller must compare counts itself.
   */
  public static class ModuleDtoBean {

    private int isWriting;
    private int isAnonymous;
    private int isImage;
    private int moduleSourceId;
    private String moduleName;
    private int isVideo;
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

  /**
   * One answer option with its text, a jump link and a blS flag. jumpUrl is a plain string and is
   * not checked as a link here.
   */
  public static class AnswerListBean {

    private String answer;
    private boolean blS;
    private String jumpUrl;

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
}
