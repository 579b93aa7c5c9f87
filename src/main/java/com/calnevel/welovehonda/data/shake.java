/*
 * Holds one message string behind a plain getter and setter.
 */
package com.calnevel.welovehonda.data;

public class shake {

    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
