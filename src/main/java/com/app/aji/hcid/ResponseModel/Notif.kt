/*
 * Carries one notification parsed by Gson, each property bound to its JSON key through
 * @SerializedName.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Only id lacks a default, so code building one must pass it; the string fields default to empty
 * but stay nullable.
 */
data class Notif(
    @SerializedName("id")
    var id: Int?,

    @SerializedName("date")
    var date: String? = "",

    @SerializedName("message")
    var message: String? = "",

    @SerializedName("info")
    var info: String? = "",

    @SerializedName("image")
    var image: String? = "",

    @SerializedName("url_share")
    var url_share: String? = "",

    @SerializedName("url")
    var url: String? = "",

    @SerializedName("type")
    var type: String? = "",

    @SerializedName("click_action")
    var click_action: String? = "",

    @SerializedName("button_name")
    var button_name: String? = "",

    @SerializedName("content_id")
    var content_id: String? = ""

)
