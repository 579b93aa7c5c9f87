/*
 * Dealer record with name, address, phone and category. bigwing_grouping is its only field with a
 * setter, so it can be changed after loading.
 */
package com.calnevel.welovehonda.data;

/**
 * Dealer
 */
public class dealer {
    String title;
    String address;
    String phone;
    /**
     * Reuses product_category, the shared id-and-name pair.
     */
    product_category category;
    String bigwing_grouping;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public product_category getCategory() {
        return category;
    }

    public String getBigwing_grouping() {
        return bigwing_grouping;
    }

    public void setBigwing_grouping(String bigwing_grouping) {
        this.bigwing_grouping = bigwing_grouping;
    }
}
