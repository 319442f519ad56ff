/*
 * Model list for one brand: a status string and a list of entries, each carrying only a model name
 * read through getCartypeName.
 */
package com.fenmedor.drive.bean.mine;

import java.util.List;

/**
 * 某个品牌的车型列表的返回
 */
public class MineCarTypeBean {

    /**
     * status : true
     * data : [{"cartypeName":"高尔夫"}]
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

        private String cartypeName;

        public String getCartypeName() {
            return cartypeName;
        }
    }
}
