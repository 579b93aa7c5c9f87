/*
 * Holds one news item from a Gson-parsed response, with two image sizes and two detail URLs kept
 * as raw strings.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * The date stays an unparsed string; missing keys default to empty strings, and explicit nulls
 * become null.
 */
data class Berita(
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("date")
    var date: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("summary")
    var summary: String? = "",
    @SerializedName("domain")
    var domain: String? = "",
    @SerializedName("image_thumb")
    var image_thumb: String? = "",
    @SerializedName("image_medium")
    var image_medium: String? = "",
    @SerializedName("detail_url")
    var detail_url: String? = "",
    @SerializedName("detail_url_web")
    var detail_url_web: String? = "",
    @SerializedName("content")
    var content: String? = ""
)
