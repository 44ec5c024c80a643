/*
 * Request body for submitting a name, card type, id number, vin and file ids, all filled by the
 * constructor.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class SubmitRealAuthReq extends BaseRequestBean {

    private String name;
    /**
     * gender is public, not set by the constructor and has no accessors. Every instance starts
     * with "M" unless a caller assigns the field.
     */
    public String gender = "M";
    private int card_type;
    private String id_no;
    private String vin;
    /**
     * All file ids travel in this one String.
     */
    private String file_ids;

    /**
     * Parameter order is vin, name, card_type, id_no, file_ids, which differs from the field
     * order. Four of the five are Strings.
     */
    public SubmitRealAuthReq(String vin, String name, int card_type, String id_no, String file_ids) {
        this.vin = vin;
        this.name = name;
        this.card_type = card_type;
        this.id_no = id_no;
        this.file_ids = file_ids;
    }

    public int getCard_type() {
        return this.card_type;
    }

    public String getFile_ids() {
        return this.file_ids;
    }

    public String getId_no() {
        return this.id_no;
    }

    public String getName() {
        return this.name;
    }

    public String getVin() {
        return this.vin;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setFile_ids(String file_ids) {
        this.file_ids = file_ids;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
