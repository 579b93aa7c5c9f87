/*
 * One news entry with title, creation date, image and body, all plain text; the date is not parsed
 * here, so sorting by it needs parsing first.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Racing news
 */
public class racing implements Serializable {
    String title;
    String created_date;
    String image;
    String body;

    public String getTitle() {
        return title;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getImage() {
        return image;
    }

    public String getBody() {
        return body;
    }
}
