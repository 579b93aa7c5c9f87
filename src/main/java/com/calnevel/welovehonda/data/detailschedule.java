package com.calnevel.welovehonda.data;

/**
 * Menu schedule response: {"data":{"start_date":"yyyy-MM-dd","end_date":"yyyy-MM-dd"}}.
 * The data record is detail_posko, which already carries start_date and end_date.
 */
public class detailschedule {
    detail_posko data;

    public detail_posko getData() {
        return data;
    }
}
