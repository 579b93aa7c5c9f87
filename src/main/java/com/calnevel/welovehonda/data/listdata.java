/*
 * Generic response envelope. The registration and credit screens read only getMessage, and fall
 * back to built-in text when it is null.
 */
package com.calnevel.welovehonda.data;

import java.util.List;

/**
 * Response wrapper for lists: {"data":[T...],"message":...,"description":...,"xs":...}
 */
public class listdata<T> {
    List<T> data;
    String message;
    String description;
    String xs;

    public List<T> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public String getXs() {
        return xs;
    }
}
