/*
 * Wraps one value of any type T together with a string xs, each set and read through plain
 * accessors.
 */
package com.calnevel.welovehonda.data;

public class data<T> {
    T data;
    String xs;

    public String getXs() {
        return xs;
    }

    public void setXs(String xs) {
        this.xs = xs;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
