/*
 * Holds one photo entry parsed by Gson, each property bound to its JSON key.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization can write and restore it through Serializable; every field is a nullable
 * String defaulting to empty.
 */
data class Photo(
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("klub")
    var klub: String? = "",
    @SerializedName("domain")
    var domain: String? = "",
    @SerializedName("image_thumb")
    var image_thumb: String? = "",
    @SerializedName("image_big")
    var image_big: String? = "",
    @SerializedName("image_ori")
    var image_ori: String? = "",
    @SerializedName("detail_url")
    var detail_url: String? = ""

) : Serializable {}
