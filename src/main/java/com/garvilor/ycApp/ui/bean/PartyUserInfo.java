/*
 * Carries the member info reply as a status plus a content object of account fields. These fields
 * overlap those of LoginSuccessBean's account, but the phone is named mobile here rather than tel.
 * Code copying between the two therefore has to pair those fields by name. Field names match the
 * reply keys exactly, and getters return the stored values.
 */
package com.garvilor.ycApp.ui.bean;

/**
 * Reply of the member info request (c=usercp): {"status":"ok","content":{"mobile":"…",…}}. The
 * "my" page and the profile copy content onto the stored UserInfo.
 */
public class PartyUserInfo {
    /**
     * Text; test it with equals against "ok", not ==.
     */
    private String status;
    /**
     * Null until set, so check it before reading the account.
     */
    private ContentBean content;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * gender is a number (1 男, 0 女, 3 保密); every other field is a string.
     */
    public static class ContentBean {
        private String mobile;
        private String avatar;
        private String alias;
        private String fullname;
        /**
         * Stays 0 if never set, the same value as 女, so a 0 alone does not show the user's choice.
         */
        private int gender;
        private String honor;
        /**
         * Text; parse it before arithmetic, for example "120" becomes 120.
         */
        private String point;
        /**
         * Keeps the reply's spelling, so its getter is getDept_nam.
         */
        private String dept_nam;
        private String dept_id;
        /**
         * user_team and team_id are both strings set independently; nothing here keeps them in
         * step.
         */
        private String user_team;
        private String team_id;
        private String specialityuser;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getDept_nam() {
            return dept_nam;
        }

        public void setDept_nam(String dept_nam) {
            this.dept_nam = dept_nam;
        }

        public String getDept_id() {
            return dept_id;
        }

        public void setDept_id(String dept_id) {
            this.dept_id = dept_id;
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
    }
}
