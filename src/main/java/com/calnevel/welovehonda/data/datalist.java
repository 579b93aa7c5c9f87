package com.calnevel.welovehonda.data;

/**
 * Prayer times response: {"data":{one schedule_sholat}}
 */
public class datalist {
    schedule_sholat data;

    public schedule_sholat getData() {
        return data;
    }
}
