// Stand-in for the map SDK's PoiSearch (not the real SDK): there is no map service. Places come
// from a small table in this file; a query keeps those whose name or address holds the keyword
// (an empty keyword keeps all), that lie in the query's city (none given: any city), of the
// category if one is given, and within the search bound if one is set (nearest first). The page
// asked for (pageNum from 0, pageSize rows) is delivered to the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    /** What to search for: keyword, category, city and the page wanted. */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        public Query(String queryString, String category) {
            this(queryString, category, null);
        }

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize > 0 ? pageSize : 20;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }

        public int getPageNum() {
            return pageNum;
        }

        /**
         * The flag is stored and compared in equals, but searchPOI never reads it. A given city
         * always limits the results, as if the flag were true, while the SDK lets places outside
         * the city through when it is false.
         */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return same(queryString, q.queryString) && same(category, q.category) && same(city, q.city)
                    && pageSize == q.pageSize && pageNum == q.pageNum && cityLimit == q.cityLimit;
        }

        @Override
        public int hashCode() {
            int h = text(queryString).hashCode();
            h = h * 31 + text(category).hashCode();
            h = h * 31 + text(city).hashCode();
            return h * 31 + pageSize * 7 + pageNum;
        }

        private static boolean same(String a, String b) {
            return text(a).equals(text(b));
        }
    }

    /** A circle around a point, radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    /** name, address, city, category, latitude, longitude */
    private static final Object[][] PLACES = {
            {"天安门广场", "北京市东城区东长安街", "北京市", "风景名胜", 39.903100, 116.397600},
            {"故宫博物院", "北京市东城区景山前街4号", "北京市", "风景名胜", 39.916300, 116.397200},
            {"国家大剧院", "北京市西城区西长安街2号", "北京市", "科教文化服务", 39.903500, 116.389300},
            {"王府井步行街", "北京市东城区王府井大街", "北京市", "购物服务", 39.914900, 116.410800},
            {"前门大街", "北京市东城区前门大街", "北京市", "购物服务", 39.896700, 116.398000},
            {"景山公园", "北京市西城区景山西街44号", "北京市", "风景名胜", 39.925400, 116.396500},
            {"北海公园", "北京市西城区文津街1号", "北京市", "风景名胜", 39.925000, 116.389000},
            {"北京站", "北京市东城区毛家湾胡同甲13号", "北京市", "交通设施服务", 39.903000, 116.427000},
            {"中国石化加油站(东单)", "北京市东城区东单北大街", "北京市", "汽车服务", 39.912000, 116.418000},
            {"颐和园", "北京市海淀区新建宫门路19号", "北京市", "风景名胜", 39.999900, 116.275500},
            {"外滩", "上海市黄浦区中山东一路", "上海市", "风景名胜", 31.240000, 121.490000},
            {"东方明珠广播电视塔", "上海市浦东新区世纪大道1号", "上海市", "风景名胜", 31.239700, 121.499800},
            {"广州塔", "广州市海珠区阅江西路222号", "广州市", "风景名胜", 23.106600, 113.324500},
            {"西湖风景名胜区", "杭州市西湖区龙井路1号", "杭州市", "风景名胜", 30.259000, 120.145000},
            {"世界之窗", "深圳市南山区深南大道9037号", "深圳市", "风景名胜", 22.536400, 113.973000},
    };

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub, unlike the SDK search, which uses it to reach the map
     * service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Runs the search and delivers the result to the listener on the main thread. */
    public void searchPOIAsyn() {
        // The search runs at once on the calling thread in this stub, and only the callback is
        // posted. The SDK runs the search itself in the background.
        PoiResult result = null;
        int code;
        try {
            result = searchPOI();
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final PoiResult answer = result;
        final int resultCode = code;
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(answer, resultCode);
            }
        });
    }

    /** Runs the search at once and returns the page asked for. */
    public PoiResult searchPOI() throws AMapException {
        if (query == null) {
            throw new AMapException("no query", AMapException.CODE_AMAP_INVALID_QUERY);
        }
        String keyword = text(query.getQueryString()).toLowerCase(Locale.ROOT);
        String category = text(query.getCategory());
        String city = cityKey(query.getCity());
        if (keyword.isEmpty() && category.isEmpty() && city.isEmpty() && bound == null) {
            throw new AMapException("keyword, category, city or bound needed", AMapException.CODE_AMAP_INVALID_QUERY);
        }
        List<PoiItem> matches = new ArrayList<PoiItem>();
        for (Object[] row : PLACES) {
            String name = (String) row[0];
            String address = (String) row[1];
            String placeCity = (String) row[2];
            if (!keyword.isEmpty() && !name.toLowerCase(Locale.ROOT).contains(keyword)
                    && !address.toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            if (!city.isEmpty() && !cityKey(placeCity).equals(city)) {
                continue;
            }
            if (!category.isEmpty() && !((String) row[3]).contains(category)) {
                continue;
            }
            LatLonPoint point = new LatLonPoint((Double) row[4], (Double) row[5]);
            PoiItem item = new PoiItem(null, point, name, address);
            item.setCityName(placeCity);
            if (bound != null && bound.getCenter() != null) {
                double distance = bound.getCenter().distanceTo(point);
                if (distance > bound.getRange()) {
                    continue;
                }
                item.setDistance((int) Math.round(distance));
            }
            matches.add(item);
        }
        if (bound != null && bound.getCenter() != null) {
            Collections.sort(matches, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int size = query.getPageSize();
        int from = Math.min(matches.size(), query.getPageNum() * size);
        int to = Math.min(matches.size(), from + size);
        return new PoiResult(query, new ArrayList<PoiItem>(matches.subList(from, to)));
    }

    /** "北京" and "北京市" name the same city. */
    private static String cityKey(String city) {
        String c = text(city);
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    static String text(String s) {
        return s == null ? "" : s.trim();
    }
}
