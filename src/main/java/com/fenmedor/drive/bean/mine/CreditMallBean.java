/*
 * One page of points-mall goods: a status string and a list of items, each with an int id, a name,
 * an image path and a points price. The class has getters only.
 */
package com.fenmedor.drive.bean.mine;

import java.util.List;

/**
 * 积分商城某个积分段的一页商品
 */
public class CreditMallBean {

    /**
     * status : true
     * data : [{"proID":1,"proName":"车载手机支架","proImg":"upload/goods1.png","priceJF":"30"}]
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

        /**
         * Numeric product id, unlike the other item fields, which are all strings.
         */
        private int proID;
        private String proName;
        private String proImg;
        /**
         * 兑换所需积分
         */
        private String priceJF;

        public int getProID() {
            return proID;
        }

        public String getProName() {
            return proName;
        }

        public String getProImg() {
            return proImg;
        }

        /**
         * The price is a string such as "30", so any arithmetic on it needs parsing first.
         */
        public String getPriceJF() {
            return priceJF;
        }
    }
}
