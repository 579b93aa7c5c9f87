/*
 * Groups dealers under one city name. The constructor starts the list with one dealer and
 * addDealer appends more, while getCityname shows "-" when the name is null.
 */
package com.calnevel.welovehonda.data;

import java.util.ArrayList;
import java.util.List;

/**
 * BigWing dealers
 *
 */

public class bigbikecity {
    String cityname;
    /**
     * getDealers returns this same list, so a caller's edits to it change this city's dealers.
     */
    List<dealer> dealers = new ArrayList();

    public bigbikecity(String cityname, dealer dealer) {
        this.cityname = cityname;
        dealers.add(dealer);
    }

    public String getCityname() {
        return cityname == null ? "-" : cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public List<dealer> getDealers() {
        return dealers;
    }

    public void setDealers(List<dealer> dealers) {
        this.dealers = dealers;
    }

    public void addDealer(dealer dealer) {
        dealers.add(dealer);
    }
}
