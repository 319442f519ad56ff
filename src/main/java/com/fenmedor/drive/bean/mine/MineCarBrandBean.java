/*
 * Car brand list response: a status string and a list of brands, each with an int carId and a name
 * string. The class has getters only.
 */
package com.fenmedor.drive.bean.mine;

import java.util.List;

/**
 * 汽车品牌列表的返回：每个品牌有id和名称，按id查它的车型
 */
public class MineCarBrandBean {

    /**
     * status : true
     * data : [{"carId":1,"carname":"大众"}]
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

        private int carId;
        private String carname;

        public int getCarId() {
            return carId;
        }

        public String getCarname() {
            return carname;
        }
    }
}
