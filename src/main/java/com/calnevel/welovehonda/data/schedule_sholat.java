/*
 * Holds one date and that day's times as text fields, each read-only through its own getter.
 */
package com.calnevel.welovehonda.data;

/**
 * Prayer times of one day
 */
public class schedule_sholat {
    String tanggal;
    /**
     * No field is parsed or checked here, so comparing or ordering times needs the caller to parse
     * them, and a missing one reads null.
     */
    String imsak;
    String subuh;
    String terbit;
    String dhuha;
    String dzuhur;
    String ashar;
    String maghrib;
    String isya;

    public String getTanggal() {
        return tanggal;
    }

    public String getImsak() {
        return imsak;
    }

    public String getSubuh() {
        return subuh;
    }

    public String getTerbit() {
        return terbit;
    }

    public String getDhuha() {
        return dhuha;
    }

    public String getDzuhur() {
        return dzuhur;
    }

    public String getAshar() {
        return ashar;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public String getIsya() {
        return isya;
    }
}
