/*
 * Gson wrapper whose data is parsed as a GroupDetailsBean. status and msg are plain strings, and
 * nothing can be set after parsing.
 */
package com.fenmedor.drive.bean.interest;

/**
 * 群组信息接口(GetGroupInfo)的返回：status为"true"时data是群的详情
 */
public class InterestGroupInfo {

    private String status;
    private String msg;
    private GroupDetailsBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public GroupDetailsBean getData() {
        return data;
    }
}
