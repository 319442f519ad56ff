/*
 * Holds one city name, set once through the constructor; it has no setter.
 */
package com.fenmedor.drive.bean.interest.city;

/**
 * 城市列表中的一个城市
 */
public class CityListBean {

    private String title;

    public CityListBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
