/*
 * Maps one page of activity notices onto three nested beans: the outer one holds data, data holds
 * the page count and the item list, and each item holds one notice's text fields. Nothing here
 * fills in missing levels, so getData() or getItems() returns null when the reply lacks that key,
 * and a caller walking getData().getItems() must check each step.
 */
package com.garvilor.ycApp.ui.bean;

import java.util.List;

/**
 * One page of activity notices: {"code":10000,"data":{"totalPage":N,"items":[{"id":…,
 * "activityName":…,"introduction":…,"contactPeopleName":…,"contactPhone":…,"place":…,
 * "startTime":…,"endTime":…}]}}.
 */
public class ActivityNoticeBean {
    /**
     * There is no property for the reply's code, so that value is not kept on this object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page: how many pages exist, plus the items on this page.
     */
    public static class DataBean {
        /**
         * Number of pages.
         */
        private int totalPage;
        /**
         * Null when the reply has no items key; an empty array gives an empty list instead.
         */
        private List<ItemsBean> items;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Carries the same text fields as ActivityBean but no sign-up or recruiting state; it is
         * not Serializable, so it cannot go into an Intent extra as it is.
         */
        public static class ItemsBean {
            /**
             * An int, so it reads 0 when the key is missing.
             */
            private int id;
            private String activityName;
            private String introduction;
            private String contactPeopleName;
            private String contactPhone;
            private String place;
            /**
             * Start and end times stay as text; no parsing or time zone is applied here.
             */
            private String startTime;
            private String endTime;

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
        }
    }
}
