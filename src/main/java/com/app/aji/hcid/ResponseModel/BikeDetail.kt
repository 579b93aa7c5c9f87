/*
 * Gson model for one bike_type entry, with each JSON key mapped to a nullable String field.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; keys absent
 * from the JSON keep the empty string, while an explicit JSON null sets the field to null.
 */
data class BikeDetail(@SerializedName(value = "tm_id") var tm_id: String? = "",
                      @SerializedName(value = "tm_name") var tm_name: String? = "",
                      @SerializedName(value = "tm_status") var tm_status: String? = "",
                      @SerializedName(value = "time_add") var time_add: String? = "",
                      @SerializedName(value = "user_add") var user_add: String? = "",
                      @SerializedName(value = "time_update") var time_update: String? = "",
                      @SerializedName(value = "user_update") var user_update: String? = "",
                      @SerializedName(value = "is_trash") var is_trash: String? = "")
