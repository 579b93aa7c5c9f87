/*
 * Holds one agenda entry parsed by Gson, with each JSON key mapped onto a nullable string.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists; keys absent from the JSON
 * stay empty strings, while explicit JSON nulls become null.
 */
data class Agenda(
    @SerializedName("id")
     var id: String? = "",
    @SerializedName("start")
     var start: String? = "",
    @SerializedName("end")
     var end: String? = "",
    @SerializedName("tema")
     var tema: String? = "",
    @SerializedName("tempat")
     var tempat: String? = "",
    @SerializedName("domain")
     var domain: String? = "",
    @SerializedName("image_small")
     var image_small: String? = "",
    @SerializedName("image_big")
     var image_big: String? = "",
    @SerializedName("detail_url")
     var detail_url: String? = "",
     @SerializedName("content")
    var content: String? = ""
)
