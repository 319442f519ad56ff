/*
 * Wraps a city name with a key computed once from it by HanToPin.hanZiToPinyin in the constructor,
 * and orders cities by those keys.
 */
package com.fenmedor.drive.bean.interest.city;

import com.fenmedor.drive.utils.HanToPin;

public class City implements Comparable<City> {

    private String city;

    private String pinying;




    public String getCity() {

        return city;

    }



    public String getPinying() {

        return pinying;

    }



    public City(String city) {

        this.city = city;

        this.pinying = HanToPin.hanZiToPinyin(city);

    }



    @Override

    public String toString() {

        return "City{" +

                "city='" + city + '\'' +

                '}';

    }



    @Override

    public int compareTo(City other) {

        // Plain String order of the stored keys; a null other throws NullPointerException.
        return pinying.compareTo(other.getPinying());

    }


}
