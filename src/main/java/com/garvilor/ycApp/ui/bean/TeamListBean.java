package com.garvilor.ycApp.ui.bean;

/**
 * One volunteer team: {"deptId":201,"name":"…"}. selected is kept on the client only, for the
 * multi-select list.
 */
public class TeamListBean {
    private int deptId;
    private String name;
    private boolean isSelected = false;

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
