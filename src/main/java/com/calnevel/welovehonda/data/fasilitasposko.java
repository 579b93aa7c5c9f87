/*
 * Facility group with a title, a category description and a body. Its images come as a list whose
 * element type the caller chooses through T.
 */
package com.calnevel.welovehonda.data;

import java.util.List;

/**
 * Posko facility group, with its images in posts_facilities_image
 */
public class fasilitasposko<T> {
    List<T> posts_facilities_image;
    String title;
    String desc_category;
    String body;

    public List<T> getPosts_facilities_image() {
        return posts_facilities_image;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc_category() {
        return desc_category;
    }

    public String getBody() {
        return body;
    }
}
