/*
 * Goods-detail response whose single item is at index 0 of the data list. The outer class and its
 * nested DataBean both implement Serializable, so the whole response can be put into an Intent
 * extra as one unit.
 */
package com.fenmedor.drive.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情的返回：data只有一项。整个对象放进Intent传给详情页，所以要能序列化
 */
public class CreditMallGoodsDetailBean implements Serializable {

    /**
     * status : true
     * data : [{"proID":1,"proName":"车载手机支架","proImg":"upload/goods1.png","priceJF":"30","proContent":"..."}]
     */

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Must be Serializable as well; otherwise serializing the outer object would throw
     * NotSerializableException when it reaches a DataBean in the list.
     */
    public static class DataBean implements Serializable {

        private String proName;
        private String proImg;
        private String priceJF;
        /**
         * 商品介绍
         */
        private String proContent;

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
         * Product description text; like the other fields it has a getter only.
         */
        public String getProContent() {
            return proContent;
        }
    }
}
