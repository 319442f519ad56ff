/*
 * Redemption-order response: status, msg and a nested data object describing the redeemed item and
 * the points left. Only the nested DataBean is Serializable, so it alone can go into an Intent
 * extra. The outer object keeps status and msg, which are what a caller reads when the balance is
 * too low.
 */
package com.fenmedor.drive.bean.mine;

import java.io.Serializable;

/**
 * 兑换下单的返回：data是兑换的商品和兑换后剩下的积分（放进Intent传给兑换结果页）。
 * 积分不够时status为"false"，msg为"Insufficient account balance"
 */
public class CreditMallExchangeBean {

    /**
     * status : true
     * data : {"proName":"车载手机支架","proImg":"upload/goods1.png","priceJF":"30","uIntegral":70}
     */

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable on its own because it travels without its outer object; its fields are Strings
     * and a long, which serialize by default.
     */
    public static class DataBean implements Serializable {

        private String proName;
        private String proImg;
        private String priceJF;
        /**
         * 兑换后的积分余额
         */
        private long uIntegral;

        public String getProName() {
            return proName;
        }

        public String getProImg() {
            return proImg;
        }

        public String getPriceJF() {
            return priceJF;
        }

        public long getUIntegral() {
            return uIntegral;
        }
    }
}
