/*
 * Holds one game record that Gson fills from JSON keys matching its field names.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so a key missing from the JSON leaves that field empty.
 */
data class Games (
        @SerializedName("id")
        var id : String = "",
        @SerializedName("title")
        var title : String = "",
        @SerializedName("type")
        var type : String = "",
        @SerializedName("url")
        var url : String = "",
        @SerializedName("banner")
        var banner : String = "",
        @SerializedName("description")
        var description : String = ""
)
