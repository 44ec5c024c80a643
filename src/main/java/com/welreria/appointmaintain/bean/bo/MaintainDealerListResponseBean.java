/*
 * Holds the dealer-list reply: a message, a numeric code and a string count at the top level, with
 * the dealer records nested inside DataBean as a list of DealerInfoAfterSalesBean. Every member is
 * a plain field with a getter and a setter, except getIsArrived, which turns its stored int into a
 * boolean. Nothing here validates or computes across fields. Callers must check the code
 * themselves and handle a null data block or a null dealer list.
 */
package com.welreria.appointmaintain.bean.bo;

import java.io.Serializable;
import java.util.List;

/**
 * Only the innermost dealer record implements the imported Serializable; this outer wrapper and
 * DataBean do not.
 */
public class MaintainDealerListResponseBean {
  private String msg;
  private int code;
  /**
   * Stays null when the reply carries no data, and getData returns that null unchanged.
   */
  private DataBean data;
  /**
   * count is kept as a String, so any arithmetic on it needs the caller to parse it first and to
   * cope with a null or non-numeric value.
   */
  private String count;

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }


  /**
   * Wraps only the dealer list. No default list is assigned, so a reply without dealers can leave
   * dealerInfoAfterSales null rather than empty.
   */
  public static class DataBean {
    private List<DealerInfoAfterSalesBean> dealerInfoAfterSales;

    public List<DealerInfoAfterSalesBean> getDealerInfoAfterSales() {
      return dealerInfoAfterSales;
    }

    public void setDealerInfoAfterSales(
        List<DealerInfoAfterSalesBean> dealerInfoAfterSales) {
      this.dealerInfoAfterSales = dealerInfoAfterSales;
    }

    /**
     * One dealer's after-sales record. Because it implements Serializable, every field takes part
     * when it is serialized, so the actual List objects stored in businessScope and supportBrand
     * must themselves be serializable for that to succeed.
     */
    public static class DealerInfoAfterSalesBean implements Serializable {
      /**
       * 经销商售后评分
       */
      private String afterScore;
      /**
       *经销商用户评价数
       */
      private String afterScoreNum;
      /**
       * Score and count values are strings, so ranking dealers by them needs parsing first.
       * Comparing the strings directly puts "10" before "9".
       */
      private String allScoreNum;
      private String avgScore;
      private String ascCode;
      private String ascFullname;
      private String ascName;
      /**
       * 经销商邮箱
       */
      private String ascMailbox;
      // 1 表示已到店
      private int isArrived;
      private String poi_pic;
      /**
       * distance, lat and lng default to 0.0 when never set, which looks the same as a real zero
       * value.
       */
      private double distance;
      private String city;
      private int ascStatus;

      private String province;

      private int isLast;
      private String icon;

      private double lat;
      private double lng;
      private String businessHour;

      /**
       * sort is only stored here; nothing in this class orders records by it.
       */
      private int sort;

      private String rName;
      /**
       * 是否支持保养预约0不支持 1支持
       */
      private int maintenanceBooking;

      private String finishPercent;
      private String hotLine;
      private String companyAddress;//详细地址

      private String region;
      /**
       * The setters keep the list objects they are given, and the getters return those same
       * references, so changes made through a returned list show up in this record.
       */
      private List<String> businessScope;
      private List<String> supportBrand;
      private String supplierCode;// 经销商代码
      private String totalCount;

      private boolean blS;

      public boolean isBlS() {
        return blS;
      }

      public void setBlS(boolean blS) {
        this.blS = blS;
      }

      public double getDistance() {
        return distance;
      }

      public void setDistance(double distance) {
        this.distance = distance;
      }

      public String getCity() {
        return city;
      }

      public void setCity(String city) {
        this.city = city;
      }

      public int getIsLast() {
        return isLast;
      }

      public void setIsLast(int isLast) {
        this.isLast = isLast;
      }

      public String getIcon() {
        return icon;
      }

      public void setIcon(String icon) {
        this.icon = icon;
      }

      public String getSupplierCode() {
        return supplierCode;
      }

      public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
      }

      public String getTotalCount() {
        return totalCount;
      }

      public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
      }

      public String getAscName() {
        return ascName;
      }

      public void setAscName(String ascName) {
        this.ascName = ascName;
      }

      public String getPoi_pic() {
        return poi_pic;
      }

      public void setPoi_pic(String poi_pic) {
        this.poi_pic = poi_pic;
      }

      /**
       * Any stored value other than exactly 1 reads as false: 1 gives true, while 0, 2 or -1 all
       * give false. The getter returns a boolean but the setter takes an int, so the getter's
       * result can't be passed straight back to the setter.
       */
      public boolean getIsArrived() {
        return isArrived == 1;
      }

      public void setIsArrived(int isArrived) {
        this.isArrived = isArrived;
      }

      public int getAscStatus() {
        return ascStatus;
      }

      public void setAscStatus(int ascStatus) {
        this.ascStatus = ascStatus;
      }

      public String getProvince() {
        return province;
      }

      public void setProvince(String province) {
        this.province = province;
      }

      public String getAvgScore() {
        return avgScore;
      }

      public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
      }

      public String getHotLine() {
        return hotLine;
      }

      public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
      }

      public String getFinishPercent() {
        return finishPercent;
      }

      public void setFinishPercent(String finishPercent) {
        this.finishPercent = finishPercent;
      }

      public double getLat() {
        return lat;
      }

      public void setLat(double lat) {
        this.lat = lat;
      }

      public double getLng() {
        return lng;
      }

      public void setLng(double lng) {
        this.lng = lng;
      }

      public String getBusinessHour() {
        return businessHour;
      }

      public void setBusinessHour(String businessHour) {
        this.businessHour = businessHour;
      }

      public String getAscMailbox() {
        return ascMailbox;
      }

      public void setAscMailbox(String ascMailbox) {
        this.ascMailbox = ascMailbox;
      }

      public String getAfterScore() {
        return afterScore;
      }

      public void setAfterScore(String afterScore) {
        this.afterScore = afterScore;
      }

      public int getSort() {
        return sort;
      }

      public void setSort(int sort) {
        this.sort = sort;
      }

      public String getAscCode() {
        return ascCode;
      }

      public void setAscCode(String ascCode) {
        this.ascCode = ascCode;
      }

      public String getAscFullname() {
        return ascFullname;
      }

      public void setAscFullname(String ascFullname) {
        this.ascFullname = ascFullname;
      }

      /**
       * The accessor names keep the lower-case r right after get and set, exactly as the field is
       * spelled.
       */
      public String getrName() {
        return rName;
      }

      public void setrName(String rName) {
        this.rName = rName;
      }

      /**
       * Returns the raw int with no mapping. Any value outside the field note's 0 and 1 passes
       * through unchanged.
       */
      public int getMaintenanceBooking() {
        return maintenanceBooking;
      }

      public void setMaintenanceBooking(int maintenanceBooking) {
        this.maintenanceBooking = maintenanceBooking;
      }

      public String getCompanyAddress() {
        return companyAddress;
      }

      public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
      }

      public String getAllScoreNum() {
        return allScoreNum;
      }

      public void setAllScoreNum(String allScoreNum) {
        this.allScoreNum = allScoreNum;
      }

      public String getAfterScoreNum() {
        return afterScoreNum;
      }

      public void setAfterScoreNum(String afterScoreNum) {
        this.afterScoreNum = afterScoreNum;
      }

      public String getRegion() {
        return region;
      }

      public void setRegion(String region) {
        this.region = region;
      }

      public List<String> getBusinessScope() {
        return businessScope;
      }

      public void setBusinessScope(List<String> businessScope) {
        this.businessScope = businessScope;
      }

      public List<String> getSupportBrand() {
        return supportBrand;
      }

      public void setSupportBrand(List<String> supportBrand) {
        this.supportBrand = supportBrand;
      }
    }
  }
}
