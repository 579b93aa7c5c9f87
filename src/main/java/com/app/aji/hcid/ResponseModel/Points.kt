/*
 * Holds one points entry read from JSON by Gson, each key mapped by @SerializedName onto a
 * nullable String that defaults to empty.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class Points(
        @SerializedName("id")
        var id : String?="",
        @SerializedName("type")
        var type : String?="",
        @SerializedName("poin")
        var poin : String?="",
        @SerializedName("event")
        var event : String?="",
        @SerializedName("activity")
        var activity : String?="",
        @SerializedName("date")
        var date : String?=""


)
