/*
 * Service-type record carrying id, name, body text, description and two image-related strings.
 * Every field has both a getter and a setter, so an instance can be filled by hand as well as
 * read. It is Serializable, so it can be stored or passed in serialized form.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Dealer type (service)
 */
public class dealer_type implements Serializable {
    /**
     * The id is a string, not a number, as in the other records.
     */
    String id;
    String name;
    String body;
    String image;
    String description;
    String image_description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_description() {
        return image_description;
    }

    public void setImage_description(String image_description) {
        this.image_description = image_description;
    }
}
