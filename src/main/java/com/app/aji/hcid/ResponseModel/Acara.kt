/*
 * Gson fills this data class from a JSON response, binding each property to its JSON key through
 * @SerializedName. Every parameter has a default, so Kotlin generates a no-argument constructor:
 * keys missing from the JSON keep these defaults, while an explicit JSON null still yields null.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Dates (date, startdate, enddate, info_date) stay raw strings with no parsing, and only
 * total_join and total_not_join are numeric.
 */
data class Acara(
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("dealer_id")
    var dealer_id: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("desc")
    var desc: String? = "",
    @SerializedName("date")
    var date: String? = "",
    @SerializedName("startdate")
    var startdate: String? = "",
    @SerializedName("enddate")
    var enddate: String? = "",
    @SerializedName("location")
    var location: String? = "",
    @SerializedName("dealer")
    var dealer: String? = "",
    @SerializedName("image")
    var image: String? = "",
    @SerializedName("total_join")
    var total_join: Int? = 0,
    @SerializedName("info_event")
    var info_event: String? = "",

    @SerializedName("info_date")
    var info_date: String? = "",

    @SerializedName("total_not_join")
    var total_not_join: Int? = 0,

    @SerializedName("status_join")
    var status_join: String? = "",

    @SerializedName("url_map_location")
    var url_map_location: String? = ""
)
