/*
 * Serializable notification record: title, body, date, type, image, a redirect URL with its button
 * label, a share text, and links to a product and a shake-and-win prize. is_read is a string
 * rather than a boolean, and it is the only field with a setter, so read state can be updated on
 * the object in place.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Notification
 */
public class notification implements Serializable {
    String id;
    String title;
    String created_date;
    String is_read;
    String type_notif;
    String body;
    String image;
    String redirect_url;
    String button_label;
    product product;
    /**
     * prize implements Serializable, which this field needs for the enclosing object to serialize.
     */
    prize shake_win_redeem;
    String sharetext;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getType_notif() {
        return type_notif;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getButton_label() {
        return button_label;
    }

    public product getProduct() {
        return product;
    }

    public prize getShake_win_redeem() {
        return shake_win_redeem;
    }

    public String getSharetext() {
        return sharetext;
    }
}
