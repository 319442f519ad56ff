/*
 * Gson model for the interest activity list. Unlike the other response beans here, it has setters,
 * so code can build or change one after parsing.
 */
package com.fenmedor.drive.bean.interest;

import java.util.List;

/**
 * 兴趣活动列表的返回：status为"true"时data是活动列表
 */
public class InterestListResponse {

    /**
     * status : true
     * data : [{...}]
     */

    private String status;
    /**
     * Each element is the same InterestLsitDataResponse type that SearchAdapter displays.
     */
    private List<InterestLsitDataResponse> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<InterestLsitDataResponse> getData() {
        return data;
    }

    public void setData(List<InterestLsitDataResponse> data) {
        this.data = data;
    }
}
