/*
 * Holds one content item decoded from JSON by Gson, with each property bound to its snake_case
 * key; every value, including the view count and trash flag, stays a nullable string.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, so Kotlin also emits a no-argument constructor; an
 * explicit JSON null still yields null.
 */
data class ContentDetail(
    @SerializedName("content_id")
    var content_id: String? = "",
    @SerializedName("content_date")
    var content_date: String? = "",
    @SerializedName("content_title")
    var content_title: String? = "",
    @SerializedName("content_body")
    var content_body: String? = "",
    @SerializedName("content_category")
    var content_category: String? = "",
    @SerializedName("content_photo")
    var content_photo: String? = "",
    @SerializedName("content_page_views")
    var content_page_views: String? = "",
    @SerializedName("content_status")
    var content_status: String? = "",
    @SerializedName("user_add")
    var user_add: String? = "",
    @SerializedName("time_update")
    var time_update: String? = "",
    @SerializedName("user_update")
    var user_update: String? = "",
    @SerializedName("is_trash")
    var is_trash: String? = ""
)
