/*
 * Carries the login reply in two levels: status at the top and the account in content. Every field
 * is a plain value with a getter and setter, named exactly as its reply key, underscores included.
 * Renaming one, for example user_id to userId, breaks the match with the reply. The ids and point
 * are kept as strings, so any numeric use needs a parse first.
 */
package com.garvilor.ycApp.ui.bean;

/**
 * Reply of a login: {"status":"ok","content":{"user_id":"1","tel":"138…",…}}. content holds the
 * account that LoginActivity and the registration screens store as UserInfo.
 */
public class LoginSuccessBean {
    /**
     * A string; compare it with "ok" using equals, since == tests whether two String objects are
     * the same.
     */
    private String status;
    /**
     * Null until setContent runs, so it must be checked before any field of the account is read.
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
     * The logged-in account. gender is a number (1 男, 0 女, 3 保密); every other field is a
     * string.
     */
    public static class ContentBean {
        /**
         * Text such as "1", not a number, so ids compare as text: "01" and "1" are different
         * values.
         */
        private String user_id;
        private String tel;
        private String address;
        private String alias;
        private String avatar;
        private String bornself;
        private String conversion;
        private String directionps;
        private String fullname;
        /**
         * The only primitive field. If it is never set it stays 0, which is the same value as 女,
         * so a 0 alone does not prove the user chose it.
         */
        private int gender;
        private String honor;
        /**
         * Text like the ids; adding to it needs Integer.parseInt or similar first, for example
         * "120" plus 5 gives 125.
         */
        private String point;
        private String localized;
        private String villages;
        private String group_id;
        private String user_team;
        private String team_id;
        private String specialityuser;
        /**
         * Keeps the reply's spelling, so its getter is getDept_nam and a search for "name" will
         * not find it.
         */
        private String dept_nam;
        private String dept_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBornself() {
            return bornself;
        }

        public void setBornself(String bornself) {
            this.bornself = bornself;
        }

        public String getConversion() {
            return conversion;
        }

        public void setConversion(String conversion) {
            this.conversion = conversion;
        }

        public String getDirectionps() {
            return directionps;
        }

        public void setDirectionps(String directionps) {
            this.directionps = directionps;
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

        /**
         * Accepts any int; nothing here limits it to the 1, 0 or 3 listed above.
         */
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

        public String getLocalized() {
            return localized;
        }

        public void setLocalized(String localized) {
            this.localized = localized;
        }

        public String getVillages() {
            return villages;
        }

        public void setVillages(String villages) {
            this.villages = villages;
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

        public String getDept_id() {
            return dept_id;
        }

        public void setDept_id(String dept_id) {
            this.dept_id = dept_id;
        }
    }
}
