/*
 * Serializable record of a product: an id, a title, a category, three image strings, and lists of
 * color types and variants. Every accessor reads or writes its field directly, so lists go in and
 * out by reference and edits made through a returned list change the product. Java serialization
 * of a product also writes its category and list contents, so those objects must be serializable
 * too, or writeObject fails with NotSerializableException.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;
import java.util.List;

/**
 * Product
 *
 */

public class product implements Serializable{
    String id;
    String title;
    product_category category;
    String image_main_feature;
    String image_specification;
    String image_accessories;
    /**
     * Null until setColor_type_product runs, since no empty default is created.
     */
    List<product_color_type> color_type_product;
    List<product_variant> variant_product;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public product_category getCategory() {
        return category;
    }

    public void setCategory(product_category category) {
        this.category = category;
    }

    public String getImage_main_feature() {
        return image_main_feature;
    }

    public void setImage_main_feature(String image_main_feature) {
        this.image_main_feature = image_main_feature;
    }

    public String getImage_specification() {
        return image_specification;
    }

    public void setImage_specification(String image_specification) {
        this.image_specification = image_specification;
    }

    public String getImage_accessories() {
        return image_accessories;
    }

    public void setImage_accessories(String image_accessories) {
        this.image_accessories = image_accessories;
    }

    public List<product_color_type> getColor_type_product() {
        return color_type_product;
    }

    public void setColor_type_product(List<product_color_type> color_type_product) {
        this.color_type_product = color_type_product;
    }

    public List<product_variant> getVariant_product() {
        return variant_product;
    }

    public void setVariant_product(List<product_variant> variant_product) {
        this.variant_product = variant_product;
    }
}
