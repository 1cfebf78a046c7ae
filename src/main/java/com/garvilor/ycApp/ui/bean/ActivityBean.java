/*
 * Holds one recruiting activity as plain properties with getters and setters, and is Serializable
 * so a whole instance fits in an Intent extra.
 */
package com.garvilor.ycApp.ui.bean;

import java.io.Serializable;

/**
 * One recruiting activity, an item of data.items in the recruit list; passed whole to
 * ZMDetailActivity. isSignUp is non-empty once the user has signed up; recruitStatus "1" means
 * still recruiting. recruitPeoples is a String because it is set as text.
 */
public class ActivityBean implements Serializable {
    /**
     * A plain int, so it stays 0 when never set, unlike the String fields, which stay null.
     */
    private int id;
    private String activityName;
    private String introduction;
    private String place;
    /**
     * Times are held as the server's text; nothing here parses them or applies a time zone.
     */
    private String startTime;
    private String endTime;
    /**
     * A String, not a boolean, so a check must test for null and empty text rather than true or
     * false.
     */
    private String isSignUp;
    /**
     * A String, so a check against "1" must use equals; == compares references and can fail even
     * when the text is "1".
     */
    private String recruitStatus;
    /**
     * Holding the count as text means arithmetic needs Integer.parseInt first, which throws on
     * non-numeric text.
     */
    private String recruitPeoples;
    private String contactPeopleName;
    /**
     * Kept as text, so leading zeros and symbols in the number survive.
     */
    private String contactPhone;

    /**
     * Every field is an int or a String, so default Java serialization carries the whole object.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        this.isSignUp = isSignUp;
    }

    public String getRecruitStatus() {
        return recruitStatus;
    }

    public void setRecruitStatus(String recruitStatus) {
        this.recruitStatus = recruitStatus;
    }

    public String getRecruitPeoples() {
        return recruitPeoples;
    }

    public void setRecruitPeoples(String recruitPeoples) {
        this.recruitPeoples = recruitPeoples;
    }

    public String getContactPeopleName() {
        return contactPeopleName;
    }

    public void setContactPeopleName(String contactPeopleName) {
        this.contactPeopleName = contactPeopleName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
