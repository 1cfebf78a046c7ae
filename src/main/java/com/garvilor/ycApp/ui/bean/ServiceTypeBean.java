/*
 * Pairs a numeric service type id with its display name; id is an int, so it reads 0 when never
 * set.
 */
package com.garvilor.ycApp.ui.bean;

/**
 * One volunteer service type: {"id":1,"serviceName":"…"}.
 */
public class ServiceTypeBean {
    private int id;
    private String serviceName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
