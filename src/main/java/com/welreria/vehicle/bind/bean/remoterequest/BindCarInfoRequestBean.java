/*
 * Mutable request body for binding a car. It holds car and engine numbers, card photos with their
 * ids, card number with its id, card type, driver card photo, name and order number, each exposed
 * through a plain getter and setter.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class BindCarInfoRequestBean extends BaseRequestBean {
  private String carNumber;
  private String engineNumber;
  /**
   * Each photo string and its id are separate fields set independently, and nothing here keeps
   * them in step.
   */
  private String cardBackPhoto;
  private String cardBackPhotoId;
  private String cardFacePhoto;
  private String cardFacePhotoId;
  private String cardNumber;
  private String cardNumberId;
  /**
   * Starts at -1, not 0, so a request built without setCardType carries -1.
   */
  private int cardType = -1;
  private String driverCardPhoto;
  private String name;
  /**
   * Starts as an empty string rather than null. setOrderNum can still replace it with null.
   */
  private String orderNum = "";

  public String getCarNumber() {
    return carNumber;
  }

  public String getCardBackPhoto() {
    return cardBackPhoto;
  }

  public String getCardBackPhotoId() {
    return cardBackPhotoId;
  }

  public String getCardFacePhoto() {
    return cardFacePhoto;
  }

  public String getCardFacePhotoId() {
    return cardFacePhotoId;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public String getCardNumberId() {
    return cardNumberId;
  }

  public int getCardType() {
    return cardType;
  }

  public String getDriverCardPhoto() {
    return driverCardPhoto;
  }

  public String getEngineNumber() {
    return engineNumber;
  }

  public String getName() {
    return name;
  }

  public String getOrderNum() {
    return orderNum;
  }

  public void setCarNumber(String carNumber) {
    this.carNumber = carNumber;
  }

  public void setCardBackPhoto(String cardBackPhoto) {
    this.cardBackPhoto = cardBackPhoto;
  }

  public void setCardBackPhotoId(String cardBackPhotoId) {
    this.cardBackPhotoId = cardBackPhotoId;
  }

  public void setCardFacePhoto(String cardFacePhoto) {
    this.cardFacePhoto = cardFacePhoto;
  }

  public void setCardFacePhotoId(String cardFacePhotoId) {
    this.cardFacePhotoId = cardFacePhotoId;
  }

  public void setCardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public void setCardNumberId(String cardNumberId) {
    this.cardNumberId = cardNumberId;
  }

  public void setCardType(int cardType) {
    this.cardType = cardType;
  }

  public void setDriverCardPhoto(String driverCardPhoto) {
    this.driverCardPhoto = driverCardPhoto;
  }

  public void setEngineNumber(String engineNumber) {
    this.engineNumber = engineNumber;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrderNum(String orderNum) {
    this.orderNum = orderNum;
  }
}
