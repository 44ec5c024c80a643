/*
 * Describes one segment of a driving route: its polyline as separate longitude and latitude lists,
 * the maneuver, distance and toll cost, all as public fields.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both coordinate lists start empty rather than null; a point is read by pairing the same index in
 * each, and nothing here keeps their lengths equal.
 */
public class BmDriveStep implements Serializable {

    private static final long serialVersionUID = -4462676268377310194L;

    /**
     * 道路经纬数据（分段）经度密集串
     */
    public List<Double> polylineLons = new ArrayList<Double>();
    /**
     * 道路经纬数据（分段）纬度密集串
     */
    public List<Double> polylineLats = new ArrayList<Double>();
    /**
     * 行驶动作(直行、左转等，若无导航信息，则为空)
     */
    public String assistantAction;
    /**
     * 该段行驶距离(单位：米)
     */
    public float distance;
    /**
     * 车辆通行成本
     */
    public float tolls;

}
