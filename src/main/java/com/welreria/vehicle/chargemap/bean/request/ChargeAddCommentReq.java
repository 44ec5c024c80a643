/*
 * Gathers what is needed to submit a comment: text and label, an anonymity flag, order, station
 * and module identifiers, attached files as FileDtoBean entries, per-label satisfaction scores as
 * SatisfactionDtoBean entries, and four extension strings in ExtObj. The outer object is filled
 * through setters, while the nested beans are built through their constructors and then attached
 * as a list or a single object. Three fields start with values instead of null: userId,
 * defaultGoodcommentFlag and replyType, so a caller that sets none of them still has those values
 * in the request.
 */
package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

import java.util.List;

public class ChargeAddCommentReq extends BaseRequestBean {

  private String city;
  private String commentContent;
  private String commentLabel;
  private ExtObj commentParamsDto;
  /**
   * The setter stores the caller's list reference itself, so adding to that list afterwards
   * changes what this request holds.
   */
  private List<FileDtoBean> fileDto;
  private String isAnonymous;
  /**
   * A primitive long, so it reads 0 until set, unlike the String identifiers beside it, which read
   * null.
   */
  private long moduleId;
  private String moduleSourceId;
  private String orderCreateDateString;
  private String orderId;
  private String parentId;
  private String projectName;
  private List<SatisfactionDtoBean> satisfactionDto;
  private String sourceId;
  private String stationId;
  /**
   * Read from VehicleBusinessCacheManager once, when the request object is constructed; a later
   * change in the cache does not reach an existing instance unless setUserId is called.
   */
  private String userId = VehicleBusinessCacheManager.getUserId();
  /**
   * Starts as the string "0", and replyType below starts as "1"; both keep these values unless
   * their setters replace them.
   */
  private String defaultGoodcommentFlag = "0";
  private String replyType = "1";

  public String getCity() {
    return city;
  }

  public String getCommentContent() {
    return commentContent;
  }

  public String getCommentLabel() {
    return commentLabel;
  }

  public ExtObj getCommentParamsDto() {
    return commentParamsDto;
  }

  public String getDefaultGoodcommentFlag() {
    return defaultGoodcommentFlag;
  }

  public List<FileDtoBean> getFileDto() {
    return fileDto;
  }

  public String getIsAnonymous() {
    return isAnonymous;
  }

  public long getModuleId() {
    return moduleId;
  }

  public String getModuleSourceId() {
    return moduleSourceId;
  }

  public String getOrderCreateDateString() {
    return orderCreateDateString;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getParentId() {
    return parentId;
  }

  public String getProjectName() {
    return projectName;
  }

  public String getReplyType() {
    return replyType;
  }

  public List<SatisfactionDtoBean> getSatisfactionDto() {
    return satisfactionDto;
  }

  public String getSourceId() {
    return sourceId;
  }

  public String getStationId() {
    return stationId;
  }

  public String getUserId() {
    return userId;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCommentContent(String commentContent) {
    this.commentContent = commentContent;
  }

  public void setCommentLabel(String commentLabel) {
    this.commentLabel = commentLabel;
  }

  public void setCommentParamsDto(
      ExtObj commentParamsDto) {
    this.commentParamsDto = commentParamsDto;
  }

  public void setDefaultGoodcommentFlag(String defaultGoodcommentFlag) {
    this.defaultGoodcommentFlag = defaultGoodcommentFlag;
  }

  public void setFileDto(List<FileDtoBean> fileDto) {
    this.fileDto = fileDto;
  }

  public void setIsAnonymous(String isAnonymous) {
    this.isAnonymous = isAnonymous;
  }

  public void setModuleId(long moduleId) {
    this.moduleId = moduleId;
  }

  public void setModuleSourceId(String moduleSourceId) {
    this.moduleSourceId = moduleSourceId;
  }

  public void setOrderCreateDateString(String orderCreateDateString) {
    this.orderCreateDateString = orderCreateDateString;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public void setReplyType(String replyType) {
    this.replyType = replyType;
  }

  public void setSatisfactionDto(
      List<SatisfactionDtoBean> satisfactionDto) {
    this.satisfactionDto = satisfactionDto;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  public void setStationId(String stationId) {
    this.stationId = stationId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * A static nested type, so it can be created without an outer request; it has no no-argument
   * constructor, so both values must be given at creation.
   */
  public static class FileDtoBean implements IKeepBean {

    private String fileId;
    private String fileType;

    public FileDtoBean(String fileId, String fileType) {
      this.fileId = fileId;
      this.fileType = fileType;
    }

    public String getFileId() {
      return fileId;
    }

    public String getFileType() {
      return fileType;
    }

    public void setFileId(String fileId) {
      this.fileId = fileId;
    }

    public void setFileType(String fileType) {
      this.fileType = fileType;
    }
  }

  public static class SatisfactionDtoBean implements IKeepBean {

    private String moduleLabelTypeId;
    private String satisfactionScore;
    private long labelTypeId;
    private String moduleLabel;
    private String satificationType;

    /**
     * The fourth argument is satificationType and the fifth is moduleLabel, which differs from the
     * order the fields are declared in, so callers must match this parameter order; those two
     * values are set only here, as no accessor exists for them.
     */
    public SatisfactionDtoBean(String moduleLabelTypeId, String satisfactionScore, long labelTypeId,
        String satificationType, String moduleLabel) {
      this.moduleLabelTypeId = moduleLabelTypeId;
      this.satisfactionScore = satisfactionScore;
      this.labelTypeId = labelTypeId;
      this.moduleLabel = moduleLabel;
      this.satificationType = satificationType;
    }

    public long getLabelTypeId() {
      return labelTypeId;
    }

    public String getModuleLabelTypeId() {
      return moduleLabelTypeId;
    }

    public String getSatisfactionScore() {
      return satisfactionScore;
    }

    public void setLabelTypeId(long labelTypeId) {
      this.labelTypeId = labelTypeId;
    }

    public void setModuleLabelTypeId(String moduleLabelTypeId) {
      this.moduleLabelTypeId = moduleLabelTypeId;
    }

    public void setSatisfactionScore(String satisfactionScore) {
      this.satisfactionScore = satisfactionScore;
    }
  }

  /**
   * Unlike the two static nested types, this is an inner class, so creating it needs an enclosing
   * ChargeAddCommentReq instance, as in request.new ExtObj(a, b, c, d).
   */
  public class ExtObj implements IKeepBean {

    private String ext1;
    private String ext2;
    private String ext3;
    private String ext4;

    /**
     * Takes all four extension strings at once; any may be passed as null, and the setters can
     * replace them later.
     */
    public ExtObj(String ext1, String ext2, String ext3,
        String ext4) {
      this.ext1 = ext1;
      this.ext2 = ext2;
      this.ext3 = ext3;
      this.ext4 = ext4;
    }

    public String getExt1() {
      return ext1;
    }

    public String getExt2() {
      return ext2;
    }

    public String getExt3() {
      return ext3;
    }

    public String getExt4() {
      return ext4;
    }

    public void setExt1(String ext1) {
      this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
      this.ext2 = ext2;
    }

    public void setExt3(String ext3) {
      this.ext3 = ext3;
    }

    public void setExt4(String ext4) {
      this.ext4 = ext4;
    }
  }
}
