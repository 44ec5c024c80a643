package com.welreria.vehicle.main.model.vo;

import java.util.List;

/**
 * A car bound to the user, as "my cars" lists it: its relation to the user ("1" owner), model,
 * plate, whether it has a PIN, real-name status and all its relations.
 */
public class BoundVehicle {

    private String vin;
    private String relation;
    private String modelName;
    private String vehicleNo;
    private boolean havePin;
    private int realnameStatus;
    private List<Integer> relationList;

    public String getVin() {
        return vin;
    }

    public String getRelation() {
        return relation;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public boolean isHavePin() {
        return havePin;
    }

    public int getRealnameStatus() {
        return realnameStatus;
    }

    public void setRealnameStatus(int realnameStatus) {
        this.realnameStatus = realnameStatus;
    }

    public List<Integer> getRelationList() {
        return relationList;
    }

    public void setRelationList(List<Integer> relationList) {
        this.relationList = relationList;
    }

    public BoundVehicle(String vin, String relation, String modelName, String vehicleNo, boolean havePin) {
        this.vin = vin;
        this.relation = relation;
        this.modelName = modelName;
        this.vehicleNo = vehicleNo;
        this.havePin = havePin;
    }
}
