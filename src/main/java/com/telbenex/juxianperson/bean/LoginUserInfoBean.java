/*
 * Holds the login answer: a text status in code, a message, and in result the logged-in user as a
 * nested ResultBean with name, phone, image, place ids, role, user type, video account and camera
 * list. Nothing here ties code to result, so a caller has to test code before it uses result,
 * since getResult returns null whenever result was never set.
 */
package com.telbenex.juxianperson.bean;

/**
 * The login answer (inside BaseResultBean.result). code is "Success" when the phone number and
 * password match; otherwise message says why and result is null.
 */
public class LoginUserInfoBean {

    /**
     * Text, not a number or enum, so a test with equals is case sensitive: "success" would not
     * match "Success".
     */
    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The user who logged in. monitorUserId and monitorPwd are the video platform account;
     * cameraID lists the camera (group or device) ids the user may watch, comma separated, empty
     * when none.
     */
    public static class ResultBean {

        private int id;
        private String name;
        private String phoneNumber;
        private String imageUrl;
        /**
         * townID, areaID and villageID are ints and read 0 when the answer left them out.
         */
        private int townID;
        private int areaID;
        private int villageID;
        private String monitorUserId;
        private String monitorPwd;
        private String roleName;
        /**
         * An int with no set of values shown here; 0 when the answer left it out, which a caller
         * cannot tell apart from a sent 0.
         */
        private int userType;
        /**
         * One string rather than a list, so a caller splits it at the commas: "3,7" gives "3" and
         * "7". An empty string has to be treated as no ids before splitting, since splitting it on
         * commas yields one empty part.
         */
        private String cameraID;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getTownID() {
            return townID;
        }

        public void setTownID(int townID) {
            this.townID = townID;
        }

        public int getAreaID() {
            return areaID;
        }

        public void setAreaID(int areaID) {
            this.areaID = areaID;
        }

        public int getVillageID() {
            return villageID;
        }

        public void setVillageID(int villageID) {
            this.villageID = villageID;
        }

        public String getMonitorUserId() {
            return monitorUserId;
        }

        public void setMonitorUserId(String monitorUserId) {
            this.monitorUserId = monitorUserId;
        }

        public String getMonitorPwd() {
            return monitorPwd;
        }

        public void setMonitorPwd(String monitorPwd) {
            this.monitorPwd = monitorPwd;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getCameraID() {
            return cameraID;
        }

        public void setCameraID(String cameraID) {
            this.cameraID = cameraID;
        }
    }
}
