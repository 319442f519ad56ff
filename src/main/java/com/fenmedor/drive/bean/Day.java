/*
 * Plain public fields; both flags stay false until the caller sets them.
 */
package com.fenmedor.drive.bean;

/**
 * 签到列表里的一天：day是第几天（从0起），isToday标出今天，isSign表示这天已签到
 */
public class Day {

    public int day;
    public boolean isToday;
    public boolean isSign;

    public Day(int day) {
        this.day = day;
    }
}
