/*
 * Redemption-history response: a status string and a list of orders. Each order names the product
 * and gives its image path, points price and creation time, all as strings, with getters only.
 */
package com.fenmedor.drive.bean.mine;

import java.util.List;

/**
 * 兑换记录（订单列表），最新的在前
 */
public class CreditMallOrderBean {

    /**
     * status : true
     * data : [{"proName":"车载手机支架","proImg":"upload/goods1.png","priceJF":"30","createDate":"2024-05-01 10:00"}]
     */

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String proName;
        private String proImg;
        private String priceJF;
        private String createDate;

        public String getProName() {
            return proName;
        }

        public String getProImg() {
            return proImg;
        }

        public String getPriceJF() {
            return priceJF;
        }

        /**
         * Creation time is a formatted string, not a timestamp, so sorting or comparing by it
         * needs parsing.
         */
        public String getCreateDate() {
            return createDate;
        }
    }
}
