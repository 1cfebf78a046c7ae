/*
 * Maps the activity detail reply: an outer object with data, and data holding the activity's text
 * fields plus the list of names. Missing keys leave fields null, so getData() and getPeoples()
 * need null checks before use.
 */
package com.garvilor.ycApp.ui.bean;

import java.util.List;

/**
 * Activity detail: {"code":10000,"data":{"activityName":…,"startTime":…,"endTime":…,"place":…,
 * "peoples":["name",…],"contactPeopleName":…,"contactPhone":…,"introduction":…}}.
 */
public class HDDetailBean {
    /**
     * There is no property for the reply's code, so it is not kept.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same text fields as the notice items, plus peoples, but without an id.
     */
    public static class DataBean {
        private String activityName;
        /**
         * Start and end times stay as server text with no parsing.
         */
        private String startTime;
        private String endTime;
        private String place;
        /**
         * size() gives the number of names, e.g. ["A","B"] gives 2; the list is null when the key
         * is absent, so check before calling size().
         */
        private List<String> peoples;
        private String contactPeopleName;
        /**
         * Kept as text, so leading zeros survive.
         */
        private String contactPhone;
        private String introduction;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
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

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public List<String> getPeoples() {
            return peoples;
        }

        public void setPeoples(List<String> peoples) {
            this.peoples = peoples;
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

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
