/*
 * Sign-in response: a status string and a nested data object with points after signing, the
 * consecutive-day count and a today-signed flag. The flag is a string, so it is checked with
 * "true".equals rather than as a boolean.
 */
package com.fenmedor.drive.bean.mine;

/**
 * 连续签到天数和签到的返回：data里是签到后的积分、连续签到天数和今天是否已签到
 */
public class SignDaysBean {

    /**
     * status : true
     * data : {"uIntegral":105,"continuityDays":1,"issignIn":"true"}
     */

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The two counts are ints and read 0 until set.
     */
    public static class DataBean {

        private int uIntegral;
        private int continuityDays;
        /**
         * "true"表示今天已签到
         */
        private String issignIn;

        public int getUIntegral() {
            return uIntegral;
        }

        public int getContinuityDays() {
            return continuityDays;
        }

        public String getIssignIn() {
            return issignIn;
        }
    }
}
