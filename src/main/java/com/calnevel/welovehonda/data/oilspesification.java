/*
 * Serializable holder for three text values. getVelume and setVelume read and write volume, getNet
 * and setNet read and write het, and part_number has matching accessors.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Oil Menu
 *
 */

public class oilspesification implements Serializable {

    String volume;
    String part_number;
    String het;

    public String getVelume() {
        return volume;
    }

    public void setVelume(String velume) {
        this.volume = velume;
    }

    public String getPart_number() {
        return part_number;
    }

    public void setPart_number(String part_number) {
        this.part_number = part_number;
    }

    public String getNet() {
        return het;
    }

    public void setNet(String net) {
        this.het = net;
    }

}
