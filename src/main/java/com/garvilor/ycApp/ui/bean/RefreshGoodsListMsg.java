/*
 * Wraps one leaveNum string, set by the constructor and replaceable through setLeaveNum.
 */
package com.garvilor.ycApp.ui.bean;

public class RefreshGoodsListMsg {
    private String leaveNum;

    public RefreshGoodsListMsg(String leaveNum) {
        this.leaveNum = leaveNum;
    }

    public String getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(String leaveNum) {
        this.leaveNum = leaveNum;
    }

}
