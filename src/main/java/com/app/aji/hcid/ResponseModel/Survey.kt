/*
 * Holds a survey's JSON fields as strings: id, title, desc, greeting, start and end dates,
 * required, a join URL and an image.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Dates and required stay raw strings, and nothing here parses them.
 */
data class Survey(
        @SerializedName("id")
        var id: String? = "",
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("desc")
        var desc: String? = "",
        @SerializedName("greeting")
        var greeting: String? = "",
        @SerializedName("startdate")
        var startdate: String? = "",
        @SerializedName("enddate")
        var enddate: String? = "",
        @SerializedName("required")
        var required: String? = "",
        @SerializedName("urljoin")
        var urljoin: String? = "",
        @SerializedName("image")
        var image: String? = ""
)
