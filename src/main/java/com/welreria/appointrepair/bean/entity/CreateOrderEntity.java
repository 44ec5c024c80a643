/*
 * Gathers what one repair-appointment order needs into a single object: user and vehicle details,
 * the booked date and hour, fault description, the upload URL and its video length, plus the
 * chosen service dealer's data. Every private field is set once by the constructor, and the class
 * has no getters or setters.
 */
package com.welreria.appointrepair.bean.entity;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.appointrepair.bean.bo.SelectDealerResponseBean;

public class CreateOrderEntity {
    private String badDesc;
    private String badParts;
    private String userName;
    private String userPhone;
    private String vin;
    private String model;
    private String subscribeHour;
    private String subscribeDate;
    private String carNumber;
    private String uploadUrl;
    private String remark;
    private String userId;
    private String ascAddress;
    private Double lng;
    private Double lat;
    private String ascFullName;
    private String ascShortName;
    private String ascCity;
    private String ascHotLine;
    private String ascCode;
    private String ascMailbox;
    private String supplierCode;
    /**
     * Only one constructor exists and it always assigns brandType, so this default of "1" is
     * replaced by whatever is passed, including null.
     */
    private String brandType = "1";

    public long mp4Second;

    public CreateOrderEntity( String userName, String model, String carNumber, String vin, String userPhone,
                             String subscribeDate, String subscribeHour, String remark, String badDesc, String badParts,
                             String uploadUrl, long mp4Second,
                             SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean item, String brandType) {

        this.userName = userName;
        this.userPhone = userPhone;
        this.remark = remark;
        this.badDesc = badDesc;
        this.badParts = badParts;
        this.uploadUrl = uploadUrl;
        this.subscribeDate = subscribeDate;
        this.subscribeHour = subscribeHour;
        this.carNumber = carNumber;
        this.model = model;
        // The dealer fields, coordinates included, are copied from item. A null item throws
        // NullPointerException here, before the remaining fields are set.
        this.ascCode = item.getAscCode();
        this.ascFullName = item.getAscFullname();
        this.ascShortName = item.getAscName();
        this.ascAddress = item.getCompanyAddress();
        this.ascCity = item.getCity();
        this.ascHotLine = item.getHotLine();
        this.ascMailbox = item.getAscMailbox();
        this.supplierCode = item.getSupplierCode();
        this.vin = vin;
        this.lat = item.getLat();
        this.lng = item.getLng();
        this.mp4Second = mp4Second;
        // The user id is taken from the login service at construction time rather than passed in,
        // so the order carries whoever is logged in when it is built.
        this.userId = RouterManager.getInstance().getService(ILoginService.class).getUserId();
        this.brandType = brandType;

    }

}
