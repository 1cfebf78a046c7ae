package com.garvilor.ycApp.ui.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A chosen town or station, posted on EventBus by SelectUnitActivity (unitId = the town's
 * dept_id) and by AllVillageActivity (unitName = town + station name, unitId = the town's deptId,
 * parentId = the station's deptId, which the order form sends as siteId). The index bar sorts and
 * groups by the name.
 */
public class UnitBean extends BaseIndexPinyinBean {
    private String unitName;
    private int unitId = -1;
    private int parentId = -1;

    public UnitBean(String unitName, int unitId) {
        this.unitName = unitName;
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public String getTarget() {
        return unitName;
    }
}
