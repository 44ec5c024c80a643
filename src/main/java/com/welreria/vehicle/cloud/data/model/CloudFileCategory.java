package com.welreria.vehicle.cloud.data.model;

/**
 * A kind of file on the cloud drive (images, videos) and the space its files take.
 */
public class CloudFileCategory {

    private String name;
    private long size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
