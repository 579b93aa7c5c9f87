/*
 * Serializable slide entry. The constructor fills id, image and slide_order, while created_date,
 * first_redirect_url and the linked product stay null until their setters run.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

public class slider implements Serializable {

    String id;
    String image;
    /**
     * Kept as text, so if slides are ordered by comparing this value as strings, "10" comes before
     * "2".
     */
    String slide_order;
    String created_date;
    String first_redirect_url;
    /**
     * Serializing a slider also serializes this product, which is Serializable itself.
     */
    product product;


    public slider(String id, String image, String slide_order) {
        this.id = id;
        this.image = image;
        this.slide_order = slide_order;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSlide_order() {
        return slide_order;
    }

    public void setSlide_order(String slide_order) {
        this.slide_order = slide_order;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public product getProduct() {
        return product;
    }

    public void setProduct(product product) {
        this.product = product;
    }

    public String getFirst_redirect_url() {
        return first_redirect_url;
    }

    public void setFirst_redirect_url(String first_redirect_url) {
        this.first_redirect_url = first_redirect_url;
    }
}
