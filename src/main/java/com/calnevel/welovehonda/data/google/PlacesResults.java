package com.calnevel.welovehonda.data.google;

import java.util.List;

/**
 * Places nearby search answer: {"results":[Place...]}
 */
public class PlacesResults {
    List<Place> results;

    public List<Place> getResults() {
        return results;
    }
}
