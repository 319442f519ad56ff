/*
 * Gson model for the live room user list, with a result string and one UsersBean per user.
 */
package com.fenmedor.drive.bean.live;

import java.util.List;

/**
 * 直播服务的房间用户接口（api/room/users）的返回：result 为 "OK" 时 users 是房间里的用户，
 * userRole 4 是观众
 */
public class LiveAudienceListBean {

    /**
     * A plain string, so the "OK" check has to be an exact string comparison.
     */
    private String result;
    private List<UsersBean> users;

    public String getResult() {
        return result;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class UsersBean {
        private String userId;
        private String userName;
        /**
         * A primitive int, so a user sent without a role reads as 0 rather than null.
         */
        private int userRole;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserRole() {
            return userRole;
        }
    }
}
