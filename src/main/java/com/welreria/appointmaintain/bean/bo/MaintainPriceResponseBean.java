/*
 * Holds a price reply made of several double amounts and one coupon description string, with plain
 * getters and setters and no arithmetic among them.
 */
package com.welreria.appointmaintain.bean.bo;

public class MaintainPriceResponseBean {
  /**
   * An amount missing from the reply stays at 0.0, which looks the same as a real zero price. No
   * field here is derived from the others; each holds the value it was set to.
   */
  private double allPrice;
  private double realmanHourPrice;
  private String coupondesc;
  private double itemPrice;
  private double realprice;
  private double couponprice;

  public double getAllPrice() {
    return allPrice;
  }

  public void setAllPrice(double allPrice) {
    this.allPrice = allPrice;
  }

  public double getRealmanHourPrice() {
    return realmanHourPrice;
  }

  public void setRealmanHourPrice(double realmanHourPrice) {
    this.realmanHourPrice = realmanHourPrice;
  }

  public String getCoupondesc() {
    return coupondesc;
  }

  public void setCoupondesc(String coupondesc) {
    this.coupondesc = coupondesc;
  }

  public double getItemPrice() {
    return itemPrice;
  }

  public void setItemPrice(double itemPrice) {
    this.itemPrice = itemPrice;
  }

  public double getRealprice() {
    return realprice;
  }

  public void setRealprice(double realprice) {
    this.realprice = realprice;
  }

  public double getCouponprice() {
    return couponprice;
  }

  public void setCouponprice(double couponprice) {
    this.couponprice = couponprice;
  }
}
