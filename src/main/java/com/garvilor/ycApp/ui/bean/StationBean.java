package com.garvilor.ycApp.ui.bean;

/**
 * One volunteer station of the department tree (RegisterActivity): deptId, the town it belongs to
 * (parentId) and its name.
 */
public class StationBean {
    private int deptId;
    private int parentId;
    private String name;

    public StationBean(int deptId, int parentId, String name) {
        this.deptId = deptId;
        this.parentId = parentId;
        this.name = name;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
