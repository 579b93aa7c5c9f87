/*
 * Holds the bike_type JSON array as BikeDetail entries for Gson.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Bike(@SerializedName(value = "bike_type") var bike_type: ArrayList<BikeDetail>?)
