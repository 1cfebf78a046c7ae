/*
 * Pairs a name with a selection flag; the constructor sets both, and setSelected changes the flag
 * afterwards.
 */
package com.garvilor.ycApp.ui.bean;

public class SpecialityBean {
    private String specilityName;
    /**
     * The false initializer is always overwritten, because the only constructor assigns this field
     * from its argument.
     */
    private boolean isSelected = false;

    public SpecialityBean(String specilityName, boolean isSelected) {
        this.specilityName = specilityName;
        this.isSelected = isSelected;
    }

    public String getSpecilityName() {
        return specilityName;
    }

    public void setSpecilityName(String specilityName) {
        this.specilityName = specilityName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only this object; any list view showing it must be refreshed separately to show the
     * new state.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
