/*
 * Serializable pair of id and name strings. Both stay null until their setters run, since the
 * class sets no defaults and declares no constructor.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

public class propinsi implements Serializable {
    String propinsi_id;
    String propinsi_nama;

    public String getPropinsi_id() {
        return propinsi_id;
    }

    public void setPropinsi_id(String propinsi_id) {
        this.propinsi_id = propinsi_id;
    }

    public String getPropinsi_nama() {
        return propinsi_nama;
    }

    public void setPropinsi_nama(String propinsi_nama) {
        this.propinsi_nama = propinsi_nama;
    }
}
