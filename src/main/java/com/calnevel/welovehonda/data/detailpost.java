package com.calnevel.welovehonda.data;

/**
 * Posko detail response: {"data":{detail_posko}}
 */
public class detailpost {
    detail_posko data;

    public detail_posko getData() {
        return data;
    }
}
