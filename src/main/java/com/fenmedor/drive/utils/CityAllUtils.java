/*
 * Holds one process-wide list of city entries, built lazily from a fixed array of names, and hands
 * out copies of it. getCityUtils creates the single instance on its first call, under the class
 * lock. The constructor wraps each name in a CityListBean in array order, and getList copies that
 * list so a caller's additions or removals never reach the shared one.
 */
package com.fenmedor.drive.utils;

import com.fenmedor.drive.bean.interest.city.CityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择用的全部城市：直辖市、省会和主要地级市（名称与定位得到的城市名一致，带“市”）
 */
public class CityAllUtils {

    /**
     * The order here is the order callers get back from getList.
     */
    private static final String[] CITIES = {
            "北京市", "上海市", "天津市", "重庆市",
            "石家庄市", "保定市", "唐山市", "秦皇岛市", "太原市", "大同市", "呼和浩特市", "包头市",
            "沈阳市", "大连市", "长春市", "吉林市", "哈尔滨市", "大庆市",
            "南京市", "苏州市", "无锡市", "常州市", "扬州市", "杭州市", "宁波市", "温州市", "绍兴市",
            "合肥市", "芜湖市", "黄山市", "福州市", "厦门市", "泉州市", "南昌市", "九江市", "赣州市",
            "济南市", "青岛市", "烟台市", "威海市", "郑州市", "洛阳市", "开封市",
            "武汉市", "宜昌市", "襄阳市", "长沙市", "张家界市", "岳阳市",
            "广州市", "深圳市", "珠海市", "佛山市", "东莞市", "汕头市", "南宁市", "桂林市", "北海市",
            "海口市", "三亚市", "成都市", "绵阳市", "乐山市", "贵阳市", "遵义市", "昆明市", "丽江市", "大理市",
            "拉萨市", "日喀则市", "西安市", "延安市", "兰州市", "敦煌市", "西宁市", "银川市",
            "乌鲁木齐市", "喀什市", "香港", "澳门", "台北市"};

    private static CityAllUtils cityUtils;
    private final List<CityListBean> list = new ArrayList<>();

    private CityAllUtils() {
        for (String city : CITIES) {
            list.add(new CityListBean(city));
        }
    }

    public static synchronized CityAllUtils getCityUtils() {
        if (cityUtils == null) {
            cityUtils = new CityAllUtils();
        }
        return cityUtils;
    }

    /**
     * 返回副本，调用方可以随意增删
     */
    public List<CityListBean> getList() {
        return new ArrayList<>(list);
    }
}
