package com.welreria.pickupcar;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.welreria.pickupcar";
  public static final String BUILD_TYPE = "release";
  public static final String HTTP_PROTOCOL_PICKUPCAR_SERVICE_INTRODUCTION = "https://supply.example/h5/wfServiceH5/pickupCar/serviceExplain.html";
  public static final String HTTP_PROTOCOL_PICKUPCAR_SERVICE_PRICE_RULE = "https://supply.example/h5/wfServiceH5/pickupCar/priceRules.html";
  public static final String HTTP_PROTOCOL_PICKUPCAR_SERVICE_REFUND_RULE = "https://supply.example/h5/wfServiceH5/pickupCar/refundRules.html";
}
