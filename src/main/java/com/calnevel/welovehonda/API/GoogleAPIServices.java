/*
 * Runs a nearby-places search through Retrofit 1, with every parameter, including the key, given
 * by the caller. The PlacesResults parsed by Gson arrive on the Callback.
 */
package com.calnevel.welovehonda.API;

import com.calnevel.welovehonda.data.google.PlacesResults;
import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Google Places web service (nearby search).
 */
public interface GoogleAPIServices {

    /**
     * Adds no interceptor, so no token header is sent, and any argument passed as null is dropped
     * from the query.
     */
    static GoogleAPIServices generateService() {
        return new RestAdapter.Builder()
                .setEndpoint("https://maps.googleapis.com/")
                .setConverter(new GsonConverter(new Gson()))
                .build()
                .create(GoogleAPIServices.class);
    }

    @GET("/maps/api/place/nearbysearch/json")
    void getPlaces(@Query("location") String location, @Query("radius") String radius, @Query("type") String type,
                   @Query("rankby") String rankby, @Query("sensor") String sensor, @Query("key") String key,
                   Callback<PlacesResults> callback);
}
