/*
 * Holds one user's profile as strings behind plain getters and setters, with no checks or
 * conversions. It implements Serializable and declares no serialVersionUID, so Java computes that
 * id from the class's shape. Adding, removing or retyping a field therefore makes objects
 * serialized earlier unreadable. Five fields start as "" and the rest start as null.
 */
package com.garvilor.ycApp.ui.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Like every other field here, point is stored as text, so numeric use needs parsing.
     */
    private String point;
    private String honor;
    private String user_id;
    private String avatar;
    private String fullname;
    /**
     * Starts as "" instead of null, so a caller can call string methods on getDept_id without a
     * null check until a setter stores null.
     */
    private String dept_id = "";
    private String mobile;
    private String gender;
    /**
     * Also defaults to ""; setDept_nam(null) replaces that default with null.
     */
    private String dept_nam = "";
    private String directionps;
    private String group_id;
    private String alias;
    private String tel;
    private String address;
    /**
     * user_team and team_id both default to "" and are set independently; nothing keeps them
     * consistent with each other.
     */
    private String user_team = "";
    private String team_id = "";
    private String villages;
    private String conversion;
    private String bornself;
    /**
     * Defaults to ""; the value is stored as a single string, whatever it holds.
     */
    private String specialityuser = "";
    /**
     * No default, so getLocalized returns null until setLocalized runs.
     */
    private String localized;

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getHonor() {
        return honor;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDirectionps() {
        return directionps;
    }

    public void setDirectionps(String directionps) {
        this.directionps = directionps;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLocalized() {
        return localized;
    }

    public void setLocalized(String localized) {
        this.localized = localized;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVillages() {
        return villages;
    }

    public void setVillages(String villages) {
        this.villages = villages;
    }

    public String getConversion() {
        return conversion;
    }

    /**
     * Returns "" for a fresh object, unlike getConversion above, which returns null.
     */
    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public String getBornself() {
        return bornself;
    }

    public void setBornself(String bornself) {
        this.bornself = bornself;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getUser_team() {
        return user_team;
    }

    public void setUser_team(String user_team) {
        this.user_team = user_team;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getSpecialityuser() {
        return specialityuser;
    }

    public void setSpecialityuser(String specialityuser) {
        this.specialityuser = specialityuser;
    }

    public String getDept_nam() {
        return dept_nam;
    }

    public void setDept_nam(String dept_nam) {
        this.dept_nam = dept_nam;
    }
}
