/*
 * Holds one town of the department tree together with its stations. deptId identifies the node,
 * and each child's parentId links that child back to a town. The children list stays non-null in
 * two ways: the field initializer creates an empty list, and setChildren swaps a null argument for
 * a new empty list.
 */
package com.garvilor.ycApp.ui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A town (镇/街道) node of the department tree from api/usercenter/dept/select, with its stations as
 * children: {"deptId":11,"parentId":1,"name":…,"children":[{"deptId":1101,"parentId":11,"name":…}]}.
 */
public class TownListBean {
    /**
     * Node id. In the sample reply, town 11's station 1101 has parentId 11, so a child's parentId
     * holds this value.
     */
    private int deptId;
    private int parentId;
    private String name;
    /**
     * Never null: VillageAdapter counts it for every town.
     */
    private List<ChildrenBean> children = new ArrayList<>();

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

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        // A null argument (a reply that omits children or sends null) becomes an empty list, which
        // keeps the never-null rule. A non-null list is stored as given, not copied.
        this.children = children != null ? children : new ArrayList<ChildrenBean>();
    }

    /**
     * A station (站点) of the town.
     */
    public static class ChildrenBean {
        private int deptId;
        private int parentId;
        private String name;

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
}
